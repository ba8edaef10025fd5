/*
 * Recharge-center screen that sets its layout, uses the shared title bar layout and turns on the
 * immersive bar. Its presenter is created with the activity and handled through
 * @PresenterLifeCycle.
 */
package com.zalvotra.edu.teacher.moudle.Mine;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.base.BaseBarActivity;
import com.zalvotra.edu.teacher.moudle.Mine.presenter.RechargePresenter;
import com.zalvotra.edu.teacher.moudle.Mine.presenter.RechargeViewer;
import com.yu.common.mvp.PresenterLifeCycle;

/**
 * 充值中心
 */
public class RechargeActivity extends BaseBarActivity implements RechargeViewer {

    @PresenterLifeCycle
    RechargePresenter presenter = new RechargePresenter(this);

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_recharge_view);
    }

    /**
     * Nothing is loaded or bound here, so the screen shows only what its layout defines.
     */
    @Override
    protected void loadData(Bundle bundle) {

    }

    @Override
    protected int getActionBarLayoutId() {
        return R.layout.activity_login_title;
    }

    @Override
    public boolean isImmersionBar() {
        return true;
    }
}
