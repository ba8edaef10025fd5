/*
 * Bottom-anchored wheel picker over the three level names from SubjectLevelEnum. OK reports the
 * chosen name and its 1-based position, then dismisses, while cancel only dismisses. Unlike the
 * other pickers here it has no public dismiss method, so it closes only through its own buttons or
 * outside taps.
 */
package com.zalvotra.edu.teacher.pop;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cncoderx.wheelview.WheelView;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.enums.SubjectLevelEnum;

public abstract class SubjectLevelPopup {
    private PopupWindow window;

    public SubjectLevelPopup(Context context) {

        //加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.subject_level_popup,null);
        //指定布局的宽高，宽度铺满
        window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //点击外部关闭
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置点击外部消失
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        //设置点击事件
        TextView tvCancel = view.findViewById(R.id.tvCancel);

        TextView tvOk = view.findViewById(R.id.tvOk);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        final WheelView wheelView = view.findViewById(R.id.wheel);
        // The names are listed L01, L02, L03, so the numbers sent are 1, 2 and 3 in that order.
        // The constants are named one by one, not iterated, so constants added to the enum do not
        // appear here.
        wheelView.setEntries(SubjectLevelEnum.L01.levelName, SubjectLevelEnum.L02.levelName, SubjectLevelEnum.L03.levelName);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectText = (String) wheelView.getCurrentItem();
                int currentIndex = wheelView.getCurrentIndex();
                // Choosing the second name, index 1, sends level 2.
                selectSubjectLevel(selectText, currentIndex+1);
                window.dismiss();
            }
        });
    }

    /**
     * Ignores the call while the window is visible, so repeated taps do not open it again.
     */
    public void show(View view) {
        if (!window.isShowing()) {
            window.showAtLocation(view, Gravity.BOTTOM,0,0);
        }
    }

    /**
     * 选择老师科目等级：等级名称及其序号(从1开始)
     */
    public abstract void selectSubjectLevel( String levelName,int level);

}
