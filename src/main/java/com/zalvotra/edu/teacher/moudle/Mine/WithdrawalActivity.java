/*
 * Lets the user withdraw part of an available balance. The count, name and balance arrive as
 * intent extras, and a digits-only field is checked on every edit against the integer part of that
 * balance. The withdraw button is disabled for empty input, a lone "0", or an amount above that
 * limit. Tapping it opens a non-cancelable dialog showing the amount and 95% of it; confirming
 * sends the typed string to the presenter, whose getSucess callback opens the success screen and
 * closes this one.
 */
package com.zalvotra.edu.teacher.moudle.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.base.BaseBarActivity;
import com.zalvotra.edu.teacher.moudle.Mine.presenter.WithdrawalPresenter;
import com.zalvotra.edu.teacher.moudle.Mine.presenter.WithdrawalViewer;
import com.zalvotra.edu.teacher.utils.DialogUtils;
import com.zalvotra.edu.teacher.view.ClearEditText;
import com.yu.common.mvp.PresenterLifeCycle;
import com.yu.common.toast.ToastUtils;
import com.yu.common.ui.DelayClickTextView;

import java.math.BigDecimal;

public class WithdrawalActivity extends BaseBarActivity implements WithdrawalViewer, View.OnClickListener {

    @PresenterLifeCycle
    WithdrawalPresenter presenter = new WithdrawalPresenter(this);
    private ClearEditText mClearEditText;
    /**
     * Integer part of the money extra, truncated: "250.75" becomes 250. Both the typed amount and
     * the all-withdraw fill are measured against it.
     */
    private int mMCompare;
    private String mMoney;
    /**
     * Kept in a field so the dialog's own button handlers can dismiss it.
     */
    private DialogUtils mWithdrawDialog;
    private String mCount;
    private String mName;
    private DelayClickTextView mTvWithdraw;

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_withdrawal_view);

    }

    @Override
    protected void loadData(Bundle data) {
        // These extras are read once. money must be a numeric string, or the Double.valueOf below
        // throws.
        mCount = getIntent().getStringExtra("count");
        mName = getIntent().getStringExtra("name");
        mMoney = getIntent().getStringExtra("money");

        bindText(com.yu.common.R.id.action_title, "提现");

        bindView(R.id.tv_all_withdraw, this);
        mClearEditText = bindView(R.id.et_withdraw);
        mTvWithdraw = bindView(R.id.tv_withdraw, this);
        mMCompare = Double.valueOf(mMoney).intValue();


        bindText(R.id.tv_residue, "当前可提现金额: ￥" + mMoney);
        bindView(R.id.tv_all_withdraw, true);


        bindText(R.id.tv_name, mName);
        bindText(R.id.tv_count, mCount);

        // Only digits are accepted, so the field never holds a sign or a decimal point.
        mClearEditText.setKeyListener(DigitsKeyListener.getInstance("0123456789"));

        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Empty input and a lone "0" both clear tv_beyond and disable the button before
                // any comparison is made.
                String toString = mClearEditText.getText().toString();
                if (toString.equals("0")) {
                    bindView(R.id.tv_beyond, false);
                    mTvWithdraw.setEnabled(false);
                    return;
                }
                if (TextUtils.isEmpty(toString)) {
                    bindView(R.id.tv_beyond, false);
                    mTvWithdraw.setEnabled(false);
                    return;
                }
                // With a limit of 250, "200" gives -1 and "250" gives 0, and both enable the
                // button. "300" gives 1, which turns tv_beyond on and disables the button.
                int i = new BigDecimal("" + toString).compareTo(new BigDecimal("" + mMCompare));
                if (i == -1 || i == 0) {
                    bindView(R.id.tv_beyond, false);
                    mTvWithdraw.setEnabled(true);
                } else {
                    bindView(R.id.tv_beyond, true);
                    mTvWithdraw.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_withdraw:
                // The lambda captures this string, so the confirm handler submits exactly what was
                // typed when the dialog opened.
                String toString = mClearEditText.getText().toString();
                if (TextUtils.isEmpty(toString)) {
                    return;
                }
                BigDecimal poundage = new BigDecimal("" + toString);
                // BigDecimal keeps the scales, so "200" shows as 200元 and arrives as 190.00元.
                BigDecimal multiply = poundage.multiply(new BigDecimal("0.95"));

                mWithdrawDialog = new DialogUtils.Builder(this)
                        .view(R.layout.dialog_withdrawl)
                        .cancelable(false)
                        .addViewOnclick(R.id.tv_got_it, v1 -> {

                            if (mWithdrawDialog.isShowing()) {
                                if (mWithdrawDialog != null) {
                                    mWithdrawDialog.dismiss();
                                }
                            }
                        })
                        .addViewOnclick(R.id.tv_sure, v1 -> {
                            if (mWithdrawDialog != null) {
                                if (mWithdrawDialog.isShowing()) {
                                    mWithdrawDialog.dismiss();
                                }
                            }
                            // The dialog is dismissed first; the result then comes back through
                            // getSucess.
                            presenter.dayiWithDraw(toString);
                        }).settext(mCount, R.id.tv_count)
                        .settext(mName, R.id.tv_name).settext(poundage + "元", R.id.tv_withdraw_amount)
                        .settext(multiply + "元", R.id.tv_arrival_amount)
                        .gravity(Gravity.CENTER)
                        .style(R.style.Dialog_NoAnimation)
                        .build();
                mWithdrawDialog.show();
                break;
            case R.id.tv_all_withdraw:
                // Round the available amount down to a multiple of 100
                int a = mMCompare / 100;
                // Setting the text fires the watcher, so a limit of 250 fills in 200 and enables
                // the button. A limit below 100 fills in "0", which leaves the button disabled.
                bindText(R.id.et_withdraw, a * 100 + "");
                mClearEditText.setSelection(String.valueOf(a * 100).length());

                break;
        }
    }

    /**
     * WithdrawalViewer callback. The returned money is forwarded to the success screen, and
     * finish() keeps back navigation from returning to the form.
     */
    @Override
    public void getSucess(String money) {
        ToastUtils.show(this, "提现已提交审核");
        Intent intent = new Intent(this, GetMoneySuccessActivity.class);
        intent.putExtra("money", money);
        startActivity(intent);
        finish();
    }
}
