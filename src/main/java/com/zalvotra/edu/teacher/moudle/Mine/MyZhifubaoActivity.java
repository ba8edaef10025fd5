/*
 * Shows the teacher's linked Alipay account, or an empty state with a bind entry when none is
 * linked. The presenter is asked again on every resume, so the page reflects any change made in
 * BindZhifubaoActivity once the user returns. The success and failure callbacks switch between the
 * two layouts. Both entries open the same binding screen and differ only in the isBind extra.
 */
package com.zalvotra.edu.teacher.moudle.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.base.BaseBarActivity;
import com.zalvotra.edu.teacher.moudle.Mine.bean.ZFBBean;
import com.zalvotra.edu.teacher.moudle.Mine.presenter.MyZhifubaoPresenter;
import com.zalvotra.edu.teacher.moudle.Mine.presenter.MyZhifubaoViewer;
import com.yu.common.mvp.PresenterLifeCycle;

public class MyZhifubaoActivity extends BaseBarActivity implements MyZhifubaoViewer, View.OnClickListener {
    @PresenterLifeCycle
    MyZhifubaoPresenter presenter = new MyZhifubaoPresenter(this);

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_zhifubao_view);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        bindText(com.yu.common.R.id.action_title, "我的支付宝");
        bindView(R.id.rl_zhifubao, this);
        bindView(R.id.bind_zhifubao, this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.getZFB();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The account row, shown when an account exists, passes "Bind"; the bind button of the
            // empty state passes "reSet".
            case R.id.rl_zhifubao:
                Intent intentNo = new Intent(this, BindZhifubaoActivity.class);
                intentNo.putExtra("isBind", "Bind");
                getLaunchHelper().startActivity(intentNo);
                break;
            case R.id.bind_zhifubao:
                Intent intent = new Intent(this, BindZhifubaoActivity.class);
                intent.putExtra("isBind", "reSet");
                getLaunchHelper().startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void getZfbSucess(ZFBBean zfbBean) {
        // The account counts as bound only when both the bean and its data are non-null; then the
        // account row with zfbId is shown and the bind button and empty image are hidden.
        if (zfbBean != null && zfbBean.data != null) {
            bindView(R.id.rl_zhifubao, true);
            bindView(R.id.bind_zhifubao, false);
            bindView(R.id.iv_empty, false);
            bindText(R.id.tv_zhifubao_code, zfbBean.data.zfbId);
        } else {
            bindView(R.id.rl_zhifubao, false);
            bindView(R.id.bind_zhifubao, true);
            bindView(R.id.iv_empty, true);
        }
    }

    @Override
    public void getZfbFailure() {
        {
            bindView(R.id.rl_zhifubao, false);
            bindView(R.id.bind_zhifubao, true);
            bindView(R.id.iv_empty, true);

        }
    }
}
