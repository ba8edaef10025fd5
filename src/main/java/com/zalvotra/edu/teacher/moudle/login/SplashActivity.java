/*
 * Shows a fading-in splash image while a short countdown runs, then routes to the home page or the
 * login page based on stored credentials. setView locks portrait, starts a 2000 ms alpha animation
 * from 0 to 1 and starts the countdown. loadData separately requests the share-invite data and
 * stores its link. getHome is reached from the countdown's onNext or onError callback and finishes
 * the splash.
 */
package com.zalvotra.edu.teacher.moudle.login;

import android.animation.ObjectAnimator;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.api.ApiListener;
import com.zalvotra.edu.teacher.api.ApiService;
import com.zalvotra.edu.teacher.base.BaseActivity;
import com.zalvotra.edu.teacher.moudle.Mine.bean.ShareInviteBean;
import com.zalvotra.edu.teacher.moudle.home.HomePageActivity;
import com.zalvotra.edu.teacher.utils.LocalDataUtils;
import com.yu.common.countdown.RxCountDown;
import com.yu.common.countdown.RxCountDownAdapter;
import com.yu.common.launche.LauncherHelper;
import com.yu.common.toast.ToastUtils;

public class SplashActivity extends BaseActivity {

    private static final int ANIMATOR_DURATION = 2000;
    private static final String ANIMATOR_STYLE = "alpha";
    private static final float ANIMATOR_VALUE_START = 0.0f;
    private static final float ANIMATOR_VALUE_END = 1.0f;
    private ImageView mIv_image;
    private ObjectAnimator alphaAnimIn;
    /**
     * Kept as a field so onDestroy can stop it.
     */
    private RxCountDown rxCountDown;

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        //竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_splash);
        mIv_image = bindView(R.id.iv_image);
        //动画
        alphaAnimIn = ObjectAnimator.ofFloat(mIv_image, ANIMATOR_STYLE, ANIMATOR_VALUE_START, ANIMATOR_VALUE_END);
        alphaAnimIn.setDuration(ANIMATOR_DURATION);
        alphaAnimIn.start();
        handlerCountDown();
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        //请求邀请码
        ApiService.apiService(APP.getInstance()).getShareInvite(new ApiListener<ShareInviteBean>() {
            @Override
            public void onSuccess(ShareInviteBean bean) {
                LocalDataUtils.saveShareBitmap(bean.data.invitedLink);
            }

            @Override
            public void onFailure(ShareInviteBean bean, String message) {
                ToastUtils.show(SplashActivity.this, message);
            }
        });
    }

    //RxCountDown的倒计时管理类实现倒计时
    public void handlerCountDown() {
        rxCountDown = new RxCountDown();
        // Started with 2, so navigation happens when onNext delivers 2, or straight away on error.
        rxCountDown.start(2);
        rxCountDown.setCountDownTimeListener(new RxCountDownAdapter() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getHome();
            }

            @Override
            public void onNext(Integer integer) {
                super.onNext(integer);
                if (integer == 2) {
                    getHome();
                }
            }

        });
    }


    //根据登录状态跳转首页或登录页
    private void getHome() {
        // The home page needs both a non-empty token and a non-empty phone. A token without a
        // phone, or no token at all, leads to LoginActivity.
        if (!TextUtils.isEmpty(LocalDataUtils.getToken())) {
            if (!TextUtils.isEmpty(LocalDataUtils.getPhone()))
                LauncherHelper.from(this).startActivity(HomePageActivity.class);
            else
                LauncherHelper.from(this).startActivity(LoginActivity.class);
        } else {
            LauncherHelper.from(this).startActivity(LoginActivity.class);
        }
        // Finishing removes the splash, so pressing back from the next screen does not return to
        // it.
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling on stop halts the fade if the activity leaves the screen before the animation
        // ends.
        if (alphaAnimIn != null) {
            alphaAnimIn.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The animation is cancelled, its listeners are removed and the field is cleared, so the
        // activity no longer holds the animator after destruction.
        if (alphaAnimIn != null) {
            alphaAnimIn.cancel();
            alphaAnimIn.removeAllListeners();
            alphaAnimIn = null;
        }
        if (rxCountDown != null) {
            rxCountDown.stop();
        }
    }
}
