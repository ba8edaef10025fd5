/*
 * Plays two instructional videos and gates the next step on a locally stored flag. loadData reads
 * the InformaticaBean passed as "information", sets up both players and their poster images from
 * Constant.webUrl, and schedules a task that stores the flag as 1 after twelve seconds. Tapping
 * next checks that flag, calls presenter.getIdent and opens either the video upload screen or the
 * test video screen, depending on the bean's second subject id. Both back paths post a
 * QuestionEvent, and pausing or destroying the screen releases all players.
 */
package com.zalvotra.edu.teacher.moudle.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.base.BaseBarActivity;
import com.zalvotra.edu.teacher.base.Constant;
import com.zalvotra.edu.teacher.event.QuestionEvent;
import com.zalvotra.edu.teacher.moudle.bean.InformaticaBean;
import com.zalvotra.edu.teacher.moudle.home.activity.presenter.SpecificationPresenter;
import com.zalvotra.edu.teacher.moudle.home.activity.presenter.SpecificationViewer;
import com.zalvotra.edu.teacher.utils.LocalDataUtils;
import com.zalvotra.edu.teacher.utils.MyHandler;
import com.zalvotra.edu.teacher.view.JZMediaExo;
import com.yu.common.glide.ImageLoader;
import com.yu.common.mvp.PresenterLifeCycle;
import com.yu.common.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class SpecificationActivity extends BaseBarActivity implements SpecificationViewer, View.OnClickListener {
    private JzvdStd mJzvdStd01;
    private JzvdStd mJzvdStd02;
    private MyHandler mMyHandler;
    private InformaticaBean mInformaticaBean;
    @PresenterLifeCycle
    SpecificationPresenter presenter = new SpecificationPresenter(this);

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_specification_view);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        bindText(R.id.action_title, "考试规范");
        mJzvdStd01 = bindView(R.id.jz01, this);
        mJzvdStd02 = bindView(R.id.jz02, this);
        bindView(R.id.tv_next, this);
        // The caller must supply this extra, because the next button reads the second subject id
        // from it without a null check.
        mInformaticaBean = (InformaticaBean) getIntent().getSerializableExtra("information");
        // Both players use JZMediaExo as their media engine, with addresses built from the same
        // base as the poster images.
        mJzvdStd01.setUp(Constant.webUrl + "standard/video01.mp4", "", 0, JZMediaExo.class);
        mJzvdStd02.setUp(Constant.webUrl +"standard/video02.mp4", "", 0, JZMediaExo.class);
        ImageLoader.getInstance().displayImage(mJzvdStd01.posterImageView, Constant.webUrl + "standard/pic01.png");
        ImageLoader.getInstance().displayImage(mJzvdStd02.posterImageView, Constant.webUrl + "standard/pic02.png");
        bindView(R.id.action_back, this);
        mMyHandler = new MyHandler(this);
        // Runs 12000 ms (12 s) after loadData, whether or not either video was played; the stored
        // value is what the next button later compares against 1.
        mMyHandler.postDelayed(() -> {
            LocalDataUtils.saveVideo(1);
        }, 12000);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_back:
                EventBus.getDefault().post(new QuestionEvent());
                finish();
                break;
            case R.id.tv_next:
                // Reads the flag written by the delayed task, so a tap within the first twelve
                // seconds shows the watch-first toast, unless an earlier stored value is already
                // 1.
                if (LocalDataUtils.getVideo() == 1) {
                    presenter.getIdent();
                    // An id that is null, empty or "0" means there is no second subject. Example:
                    // "" opens ApplyTestVideoActivity with type 3, while "2" opens
                    // TestVideoActivity.
                    if (mInformaticaBean.getSolveSubject02Id() == null || TextUtils.isEmpty(mInformaticaBean.getSolveSubject02Id()) || mInformaticaBean.getSolveSubject02Id().equals("0")) {
                        Intent intent = new Intent(SpecificationActivity.this, ApplyTestVideoActivity.class);
                        intent.putExtra("information", mInformaticaBean);
                        intent.putExtra("type", 3);
                        getLaunchHelper().startActivity(intent);
                    }else{
                        Intent intent = new Intent(SpecificationActivity.this, TestVideoActivity.class);
                        intent.putExtra("information", mInformaticaBean);
                        getLaunchHelper().startActivity(intent);
                    }
                }else{
                    ToastUtils.show(this,"请先观看完视频");
                }
                break;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posts the same event as the toolbar back button, so listeners are told on either way
        // out.
        EventBus.getDefault().post(new QuestionEvent());
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases players on pause as well as on destroy, so playback stops when another screen,
        // such as the next step, comes to the front.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }
}
