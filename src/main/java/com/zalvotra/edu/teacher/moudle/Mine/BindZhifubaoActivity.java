/*
 * Screen where the teacher enters an Alipay account and real name. Tapping tv_bind hands both to
 * the presenter's bindZFB, and on success bindSucess opens BindSuccess and finishes this screen so
 * back does not return to the form.
 */
package com.zalvotra.edu.teacher.moudle.Mine;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.yu.common.mvp.PresenterLifeCycle;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.base.BaseBarActivity;
import com.zalvotra.edu.teacher.moudle.Mine.presenter.BindZhifubaoPresenter;
import com.zalvotra.edu.teacher.moudle.Mine.presenter.BindZhifubaoViewer;

/**
 * Binds the Alipay payout account (account and real name); success opens BindSuccess. The extra
 * "isBind" is "isBind" when an account is bound already, so the screen changes it.
 */
public class BindZhifubaoActivity extends BaseBarActivity implements BindZhifubaoViewer, View.OnClickListener {
    /**
     * The annotated presenter is created with this screen as its viewer, which receives
     * bindSucess.
     */
    @PresenterLifeCycle
    BindZhifubaoPresenter presenter = new BindZhifubaoPresenter(this);
    private EditText mEtAccount;
    private EditText mEtName;

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_bind_zhifubao_view);
    }

    @Override
    protected void loadData(@Nullable Bundle savedInstanceState) {
        // Comparing from the constant's side keeps a missing extra from throwing; a missing extra
        // then gets the bind title.
        bindText(com.yu.common.R.id.action_title, "isBind".equals(getIntent().getStringExtra("isBind")) ? "更换支付宝" : "绑定支付宝");
        mEtAccount = bindView(R.id.et_zhifubao_account);
        mEtName = bindView(R.id.et_zhifubao_name);
        bindView(R.id.tv_bind, this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_bind) {
            // Values are trimmed; an empty field is sent as an empty string.
            presenter.bindZFB(mEtAccount.getText().toString().trim(), mEtName.getText().toString().trim());
        }
    }

    @Override
    public void bindSucess() {
        getLaunchHelper().startActivity(BindSuccess.class);
        finish();
    }
}
