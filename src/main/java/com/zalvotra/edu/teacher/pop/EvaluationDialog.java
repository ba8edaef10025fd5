/*
 * Collects a star rating, up to three tag choices and required text, then hands them to the
 * subclass through submit. init, called once from the constructor, binds the eight tag checkboxes
 * into an ordered array, tracks the rating through the star listener and keeps a running count of
 * checked tags. Submit refuses empty text. Otherwise it serialises the checked positions as JSON
 * and calls submit, and the dialog stays open unless the subclass closes it.
 */
package com.zalvotra.edu.teacher.pop;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.cb.ratingbar.CBRatingBar;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.view.EditTextWithScrollView;
import com.yu.common.toast.ToastUtils;
import com.yu.common.ui.DelayClickTextView;

import java.util.ArrayList;
import java.util.List;

public abstract class EvaluationDialog extends Dialog {

    private CheckBox cbLabel01;
    private CheckBox cbLabel02;
    private CheckBox cbLabel03;
    private CheckBox cbLabel04;
    private CheckBox cbLabel05;
    private CheckBox cbLabel06;
    private CheckBox cbLabel07;
    private CheckBox cbLabel08;
    private Context context;
    private TextView tvCancel;
    private DelayClickTextView tvSubmit;
    private EditTextWithScrollView etContent;
    private CBRatingBar mRb;
    /**
     * Starts at 5, so submitting without touching the stars reports five.
     */
    private int mRating = 5;
    private CheckBox[] checkBoxes;
    public EvaluationDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        setContentView(R.layout.dialog_evaluation);
        // The back key and taps outside do not close it.
        setCancelable(false);
        cbLabel01 = findViewById(R.id.cbLabel01);
        cbLabel02 = findViewById(R.id.cbLabel02);
        cbLabel03 = findViewById(R.id.cbLabel03);
        cbLabel04 = findViewById(R.id.cbLabel04);
        cbLabel05 = findViewById(R.id.cbLabel05);
        cbLabel06 = findViewById(R.id.cbLabel06);
        cbLabel07 = findViewById(R.id.cbLabel07);
        cbLabel08 = findViewById(R.id.cbLabel08);
        // Array order fixes each tag's number: cbLabel01 is tag 1 and cbLabel08 is tag 8.
        checkBoxes = new CheckBox[]{cbLabel01,cbLabel02,cbLabel03,cbLabel04,cbLabel05,cbLabel06,cbLabel07,cbLabel08};
        tvCancel = findViewById(R.id.tv_cancel);
        tvSubmit = findViewById(R.id.tv_submit);
        etContent = findViewById(R.id.et_evaluation);
        mRb = findViewById(R.id.rating_bar);

        tvCancel.setOnClickListener(view -> cancel());

        mRb.setOnStarTouchListener(star -> mRating = star);

        tvSubmit.setOnClickListener(view -> {
            String contentStr = etContent.getText().toString();
            if (TextUtils.isEmpty(contentStr)){
                ToastUtils.show(context,"请输入内容");
                return;
            }
            List<Integer> list = new ArrayList<>();
            for (int i = 0; i < checkBoxes.length; i++) {
                if (checkBoxes[i].isChecked()){
                    // Stores 1-based positions: checking the second and fifth boxes yields [2,5],
                    // which is sent as the string "[2,5]".
                    list.add(i+1);
                }
            }
            submit(mRating,JSON.toJSONString(list), contentStr);
        });

        // 最多允许勾选三个标签
        for (CheckBox checkBox:checkBoxes) {
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The click has already toggled the box, so isChecked shows the new state.
                    // Below three, the count follows the toggle. At three, a new check is reverted
                    // with a toast and not counted, while an uncheck still decrements. Example:
                    // with two checked, checking a third makes the count 3, and a fourth is then
                    // unchecked again.
                    if (checkCount < 3){
                        if (checkBox.isChecked()){
                            checkCount ++;
                        }else {
                            checkCount --;
                        }
                    }else {
                        if (checkBox.isChecked()){
                            ToastUtils.show(context,"最多只可以选择三个标签");
                            checkBox.setChecked(false);
                        }else {
                            checkCount --;
                        }

                    }
                }
            });
        }



    }

    /**
     * Number of tags currently checked, kept in step by the listeners above and starting at 0.
     */
    private int checkCount;

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Sizes the dialog to its content and centres it each time it is shown.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    public abstract void submit(int rating, String evaluationTagArr, String commentContent);

}
