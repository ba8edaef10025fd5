/*
 * Shows a full-width popup that puts the given text into the question-description layout, with a
 * close control that dismisses it.
 */
package com.zalvotra.edu.teacher.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zalvotra.edu.teacher.R;

public class QuestionPopup extends PopupWindow {

    private Activity mActivity;

    public QuestionPopup(Activity context, String s) {
        mActivity = context;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_question_desc, null);
        //设置Popup的背景
        setBackgroundDrawable(new ColorDrawable(0x0000000));
        //设置Popup的加载页面
        setContentView(view);
        //设置可以获取焦点
        setFocusable(true);
        //设置popup可以触摸
        setTouchable(true);

        //设置Popup的高宽
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Matching the parent's width while wrapping the height lets the popup span the width and
        // grow with the text.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
        ((TextView) view.findViewById(R.id.tv_question)).setText(s);
        // The lambda calls the popup's own dismiss(), so no outside reference is needed to close
        // it.
        view.findViewById(R.id.tv_close).setOnClickListener(v -> dismiss());

    }



}
