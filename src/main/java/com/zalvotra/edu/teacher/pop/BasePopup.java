/*
 * Bottom-anchored wheel picker whose title and entries come from the constructor and whose chosen
 * entry is reported to a subclass. The constructor inflates the layout and wires cancel to
 * dismiss. OK reads the wheel, calls selectText and then dismisses. show displays the window only
 * if it is not already showing.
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

import java.util.List;

public abstract class BasePopup {
    private PopupWindow window;

    public BasePopup(Context context, String title, List list) {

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
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvOk = view.findViewById(R.id.tvOk);
        tvCancel.setOnClickListener(v -> window.dismiss());
        final WheelView wheelView = view.findViewById(R.id.wheel);
        tvTitle.setText(title);
        // The list is raw, but OK casts the current item to String, so every entry must be a
        // String or the click throws ClassCastException.
        wheelView.setEntries(list);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectText = (String) wheelView.getCurrentItem();
                // The index is shifted to start at 1: picking the third entry passes index 2 + 1 =
                // 3.
                selectText(selectText, wheelView.getCurrentIndex()+1);
                window.dismiss();
            }
        });
    }

    public void show(View view) {
        if (!window.isShowing()) {
            window.showAtLocation(view, Gravity.BOTTOM,0,0);
        }
    }

    public void dissmiss() {
        window.dismiss();
    }

    /**
     * 选中回调：选中的文本及其序号(从1开始)
     */
    public abstract void selectText( String grade,int subjectId);

}
