/*
 * Bottom-anchored wheel picker with two gender entries. OK passes the shown text to selectGender
 * and dismisses, while cancel only dismisses. show does nothing if the window is already visible.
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

public abstract class GenderPopup {
    private PopupWindow window;

    public GenderPopup(Context context) {

        //加载布局
        View view = LayoutInflater.from(context).inflate(R.layout.gender_popup,null);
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
        // Only the text is reported, not the index, so the callback receives the label exactly as
        // listed here.
        wheelView.setEntries("男","女");
        tvOk.setOnClickListener(v -> {
            String selectText = (String) wheelView.getCurrentItem();
            selectGender(selectText);
            window.dismiss();
        });
    }

    /**
     * The popup sits at the bottom of the window that holds view, and the view supplies only that
     * window.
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
     * 选择性别
     * @param gender
     */
    public abstract void selectGender(String gender);

}
