/*
 * Shows a sample exam video for one of two subjects, lets the teacher pick and upload a video of
 * their own, and then either returns the upload to the caller or submits an identity application.
 * loadData reads the "type" and "information" extras, picks subject 01 or subject 02 to match, and
 * asks the presenter for a header image, whose URL arrives in getAssessSucess. Tapping the video
 * area opens the picker, and onActivityResult uploads the chosen file and records its key. The
 * save button needs that key; for type 1 or 2 it finishes with a result, and for other types it
 * calls applyIdentity.
 */
package com.zalvotra.edu.teacher.moudle.home.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.api.ApiListener;
import com.zalvotra.edu.teacher.api.ApiService;
import com.zalvotra.edu.teacher.api.resp.CommonResp;
import com.zalvotra.edu.teacher.base.BaseBarActivity;
import com.zalvotra.edu.teacher.base.Constant;
import com.zalvotra.edu.teacher.event.HomeEvent;
import com.zalvotra.edu.teacher.glide.GlideUtil;
import com.zalvotra.edu.teacher.moudle.Mine.bean.TestVideoBean;
import com.zalvotra.edu.teacher.moudle.bean.InformaticaBean;
import com.zalvotra.edu.teacher.moudle.home.HomePageActivity;
import com.zalvotra.edu.teacher.moudle.home.activity.presenter.ApplyTestVideoPresenter;
import com.zalvotra.edu.teacher.moudle.home.activity.presenter.ApplyTestVideoViewer;
import com.zalvotra.edu.teacher.utils.DisplayUtils;
import com.zalvotra.edu.teacher.utils.PhotoUtils;
import com.zalvotra.edu.teacher.utils.UpImgUtils;
import com.zalvotra.edu.teacher.utils.selectUtil;
import com.zalvotra.edu.teacher.view.JZMediaExo;
import com.yu.common.glide.ImageLoader;
import com.yu.common.mvp.PresenterLifeCycle;
import com.yu.common.toast.ToastUtils;
import com.yu.common.ui.DelayClickImageView;

import io.reactivex.annotations.NonNull;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ApplyTestVideoActivity  extends BaseBarActivity implements ApplyTestVideoViewer, View.OnClickListener{
    @PresenterLifeCycle
    ApplyTestVideoPresenter presenter = new ApplyTestVideoPresenter(this);
    private DelayClickImageView mIv_video;
    private JzvdStd mJzvdStd;
    /**
     * Upload key set only by a successful upload; it stays null until then, which blocks saving.
     */
    private String mFileKey;
    /**
     * Taken from the "type" extra; it selects the subject and decides what saving does.
     */
    private int mType;
    private InformaticaBean mInformaticaBean;
    /**
     * Header image URL from the presenter; it is sent back with the result or the application, and
     * is still null if that response has not arrived.
     */
    private String mImg;
    private ImageView mIvTitle;

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_apply_test_video_view);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        bindText(com.yu.common.R.id.action_title, "考试视频");
        mJzvdStd = bindView(R.id.jzvd);
        bindView(R.id.iv_video, this);
        bindView(R.id.tv_save, this);
        mIvTitle = bindView(R.id.rv_title);
        mIv_video = bindView(R.id.iv_video);

        // The default of 1 makes a missing extra behave like subject 01, returning result code 0
        // on save.
        mType = getIntent().getIntExtra("type", 1);
        mInformaticaBean = (InformaticaBean) getIntent().getSerializableExtra("information");
        // Types 1 and 3 use the subject 01 sample assets; any other value, including 2, uses
        // subject 02.
        if (mType == 1 || mType == 3) {
            bindText(R.id.tv_subject, selectUtil.getSub(mInformaticaBean.getSolveSubject01Id()));
            mJzvdStd.setUp(Constant.webUrl + "standard/video01.mp4", ""
                    , 0, JZMediaExo.class);
            ImageLoader.getInstance().displayImage(mJzvdStd.posterImageView, Constant.webUrl + "standard/pic01.png");

            presenter.getAssessQuestion(mInformaticaBean.getSolveQuestionPhase(), mInformaticaBean.getSolveSubject01Id());
        } else {
            bindText(R.id.tv_subject, selectUtil.getSub(mInformaticaBean.getSolveSubject02Id()));
            mJzvdStd.setUp(Constant.webUrl + "standard/video02.mp4", ""
                    , 0, JZMediaExo.class);
            ImageLoader.getInstance().displayImage(mJzvdStd.posterImageView, Constant.webUrl + "standard/pic02.png");
            presenter.getAssessQuestion(mInformaticaBean.getSolveQuestionPhase(), mInformaticaBean.getSolveSubject02Id());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_video:           //上传视频
                // The dialog stays up until onActivityResult dismisses it on a non-OK result or
                // when the upload callback reports back.
                loadDialog.show();
                PhotoUtils.doVideo(this);
                break;
            case R.id.tv_save:            //保存提交
                // A pending or failed upload leaves mFileKey null, so saving is refused until an
                // upload succeeds.
                if (mFileKey == null) {
                    ToastUtils.show(this, "视频不能为空");
                } else {
                    // Result code 0 marks a subject 01 video and 1 a subject 02 video; these
                    // values go straight to setResult rather than RESULT_OK, so the caller can
                    // distinguish the two.
                    if (mType == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("url", mFileKey);
                        intent.putExtra("img", mImg);
                        setResult(0, intent);
                        finish();
                    } else if (mType == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("url", mFileKey);
                        intent.putExtra("img", mImg);
                        setResult(1, intent);
                        finish();
                    } else {
                        // Type 3, or any type other than 1 and 2, submits the application from
                        // here instead of returning a result.
                        getIdent();
                    }
                }
                break;
        }
    }

    /**
     * Sends the uploaded key, the same key with "?vframe/jpg/offset/1" appended, and mImg to
     * applyIdentity. On success it opens HomePageActivity, posts HomeEvent(1) and finishes; on
     * failure it only shows the message, leaving the screen open for another attempt.
     */
    private void getIdent() {
        ApiService.apiService(APP.getInstance()).applyIdentity(
                mFileKey,
                null,
                mFileKey + "?vframe/jpg/offset/1",
                "",
                mImg,
                null,
                "0",
                new ApiListener<CommonResp>() {
                    @Override
                    public void onSuccess(CommonResp respBody) {
                        getLaunchHelper().startActivity(HomePageActivity.class);
                        EventBus.getDefault().post(new HomeEvent(1));
                        finish();
                    }

                    @Override
                    public void onFailure(CommonResp respBody, String msg) {
                        ToastUtils.show(ApplyTestVideoActivity.this, msg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result, such as a cancelled picker, only dismisses the loading dialog.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> pics = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is used.
            LocalMedia localMedia = pics.get(0);
            switch (requestCode) {
                // Request code 2 previews the chosen video; CHOOSE_REQUEST uploads it under "cert".
                case 2:  //预览视频
                    PictureSelector.create(this).externalPictureVideo(localMedia.getPath());
                    break;
                case PictureConfig.CHOOSE_REQUEST:  //上传视频
                    new UpImgUtils() {
                        @Override
                        public void uploadSuccess(String key, String saveKey) {
                            // The key is stored before the dialog closes; both callbacks dismiss
                            // the dialog, so it closes whether or not the upload succeeds.
                            mFileKey = key;
                            if (loadDialog.isShowing()) {
                                loadDialog.dismiss();
                            }
                        }

                        @Override
                        public void uploadFail() {
                            if (loadDialog.isShowing()) {
                                loadDialog.dismiss();
                            }
                        }
                    }.upload(localMedia.getRealPath(), "cert");
                    // The thumbnail is drawn from the local file right away, before the upload
                    // finishes, so it appears even if the upload later fails.
                    GlideUtil.loadRadius(mIv_video, localMedia.getRealPath(), 2);
                    break;
            }
        } else {
            if (loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
        }
    }

    @Override
    public void getAssessSucess(TestVideoBean testVideoBean) {
        // A null bean leaves mImg null and the header image untouched.
        if (testVideoBean != null) {
            mImg = testVideoBean.data;
            Glide.with(this)
                    .asBitmap()
                    .load(mImg)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            int screenWidth = DisplayUtils.getScreenWidth(ApplyTestVideoActivity.this);
                            // Scales the height so the image keeps its aspect ratio at full screen
                            // width; for example, an 800x400 bitmap on a 1080 px screen gives 1080
                            // * 400 / 800 = 540. The multiplication runs before the integer
                            // division, which keeps precision.
                            int screenHeight = screenWidth * height / width;
                            // The layout params are changed in place before the bitmap is set.
                            ViewGroup.LayoutParams pager = mIvTitle.getLayoutParams();
                            pager.height = screenHeight;
                            pager.width = DisplayUtils.getScreenWidth(ApplyTestVideoActivity.this);
                            mIvTitle.setImageBitmap(resource);
                        }
                    });
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Releases every player so playback stops when the screen leaves the foreground; onDestroy
        // repeats this in case pause did not release them.
        Jzvd.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Jzvd.releaseAllVideos();
    }
}
