/*
 * Bottom-anchored wheel picker of nine fixed grade names. OK reports the chosen name with its
 * 1-based position and dismisses, while cancel only dismisses. show does nothing while the window
 * is already visible.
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

public abstract class GradePopup {
    private PopupWindow window;

    public GradePopup(Context context) {

        //加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.grade_popup,null);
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
        tvCancel.setOnClickListener(v -> window.dismiss());
        final WheelView wheelView = view.findViewById(R.id.wheel);
        // Entry order sets the number sent on OK: the first entry gives 1 and the ninth gives 9,
        // so reordering or inserting entries changes the numbers callers receive.
        wheelView.setEntries("一年级","二年级","三年级","四年级","五年级","六年级","初一","初二","初三");
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectText = (String) wheelView.getCurrentItem();
                // The wheel's index is 0-based, plus one: the seventh entry, index 6, is reported
                // as 7.
                selectGrade(selectText, wheelView.getCurrentIndex()+1);
                window.dismiss();
            }
        });
    }

    /**
     * Anchored at the bottom of the window that holds view, with no offset.
     */
    public void show(View view) {
        if (!window.isShowing()) {
            window.showAtLocation(view, Gravity.BOTTOM,0,0);
        }
    }

    public void dissmiss() {
        window.dismiss();
    }

    /**
     * 选择年级：年级名称及其序号(从1开始)
     */
    public abstract void selectGrade( String grade,int subjectId);

}
