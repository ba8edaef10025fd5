/*
 * Small helpers for null-or-empty string checks and for placing one compound drawable on a
 * TextView.
 */
package com.zalvotra.edu.teacher.utils;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class StringUtils {



    /**
     * Whitespace counts as content, so " " is not empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }


    public static boolean isNotEmpyt(String str) {
        return !isEmpty(str);
    }


    public static void modifyTextViewDrawable(TextView textView, Drawable drawable, int postion) {
        // 位置 0左1上2右其他下
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Position 0 puts the drawable on the left, 1 on top and 2 on the right. Any other value,
        // such as 3 or -1, puts it at the bottom, and the other three sides are cleared.
        if(postion == 0){
            textView.setCompoundDrawables(drawable, null, null, null);
        }else if(postion == 1){
            textView.setCompoundDrawables(null, drawable, null, null);
        }else if(postion == 2){
            textView.setCompoundDrawables(null, null, drawable, null);
        }else{
            textView.setCompoundDrawables(null, null, null, drawable);
        }
    }
}
