/*
 * Lets a teacher build and submit a short video entry: a video file and cover image, a name and
 * description, and grade, subject, kind and price chosen from popups, sent through
 * EditVideoPresenter.applyVideo. Picked media comes back in onActivityResult. Cover images go
 * through UpImgUtils, and videos go to Qiniu storage with a token fetched from ApiService. The
 * resulting URLs and the duration wait in fields until the apply click reads them. The grade and
 * subject popups share the type and typeLeval flags, so each choice narrows the other list. When
 * the presenter reports success through getSucess, the screen closes and hands the incoming type
 * back to its caller.
 */
package com.zalvotra.edu.teacher.moudle.video.activity;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.api.ApiListener;
import com.zalvotra.edu.teacher.api.ApiService;
import com.zalvotra.edu.teacher.base.BaseBarActivity;
import com.zalvotra.edu.teacher.base.Constant;
import com.zalvotra.edu.teacher.glide.GlideUtil;
import com.zalvotra.edu.teacher.moudle.login.bean.TokenBean;
import com.zalvotra.edu.teacher.moudle.video.activity.presenter.EditVideoPresenter;
import com.zalvotra.edu.teacher.moudle.video.activity.presenter.EditVideoViewer;
import com.zalvotra.edu.teacher.pop.BasePopup;
import com.zalvotra.edu.teacher.utils.PhotoUtils;
import com.zalvotra.edu.teacher.utils.UpImgUtils;
import com.zalvotra.edu.teacher.view.EditTextWithScrollView;
import com.zalvotra.edu.teacher.web.WebViewActivity;
import com.yu.common.mvp.PresenterLifeCycle;
import com.yu.common.toast.ToastUtils;
import com.yu.common.utils.MD5Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class EditVideoActivity extends BaseBarActivity implements EditVideoViewer, View.OnClickListener {

    private ImageView mVideo;
    private ImageView mVideoThum;
    private CheckBox mCheckBox;
    private EditText mEtName;
    private EditTextWithScrollView mEtDes;
    private TextView mTvNum;
    private int mThemeId;
    private LinearLayout mLlBack;
    /**
     * Shared item buffer for every popup; each click case clears and refills it before building a
     * new BasePopup.
     */
    private List<String> mList = new ArrayList<>();
    private String mGradeName1;
    private BasePopup mMClassMainPopup;
    /**
     * Selection values sent on apply; they stay empty strings until the matching popup item is
     * picked.
     */
    private String mMGradeId = "", mSubjectId = "", mKindId = "", mPriceId = "";
    private Intent mPrivacyintent;
    private UpImgUtils mUpImgUtils;
    /**
     * Length of the picked video in whole seconds, passed to applyVideo; stays 0 if no video was
     * read or metadata failed.
     */
    private int mLocalVideoDuration = 0;
    private int mType;
    /**
     * Full URL of the uploaded video (APP.IMGURL plus the storage key); the apply check treats
     * empty as no video uploaded.
     */
    private String mVideos = "";
    /**
     * Set by the grade popup: 1 when a primary grade was picked, else 0; read by the subject popup
     * to choose its list.
     */
    private int type = 0;
    /**
     * Set by the subject popup: 0 after one of ids 1 to 3, else 1; read by the grade popup to
     * choose its list.
     */
    private int typeLeval = 0;
    /**
     * Cover image URL returned by UpImgUtils.uploadSuccess; sent as is, and it is not checked
     * before apply.
     */
    private String mFileKeys="";

    @PresenterLifeCycle
    EditVideoPresenter presenter = new EditVideoPresenter(this);

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_video_view);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        // Caller-supplied value that is only echoed back in the result Intent of getSucess.
        mType = getIntent().getIntExtra("type", 0);
        bindText(com.yu.common.R.id.action_title, "编辑/发布");
        mThemeId = R.style.picture_default_style;
        bindView(R.id.rl_class, this);
        mVideo = bindView(R.id.iv_video, this);
        mVideoThum = bindView(R.id.iv_video_thum, this);
        mEtName = bindView(R.id.et_name);
        mLlBack = bindView(R.id.action_bar_left_actions);
        mEtDes = bindView(R.id.et_content);
        mCheckBox = bindView(R.id.checkbox);
        mTvNum = bindView(R.id.tv_et_num);
        bindView(R.id.rl_subject, this);
        bindView(R.id.rl_kind, this);
        bindView(R.id.rl_coin, this);
        bindView(R.id.tv_apply, this);
        bindView(R.id.tv_video_rule, this);
        bindView(R.id.tv_video_private_rule, this);
        //输入监听
        mEtDes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter only updates up to 80 characters; past that it keeps showing the
                // last value it set, e.g. 80/80.
                if (s.length() <= 80) {
                    mTvNum.setText(s.length() + "/80");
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
            case R.id.iv_video:
                PhotoUtils.doVideo(this);
                break;
            case R.id.iv_video_thum:
                PhotoUtils.changeAvatar(this, "");
                break;
            case R.id.rl_class:
                // One list object is reused, so it must be cleared or the new items would be added
                // after the previous popup's items.
                mList.clear();
                // The full list holds nine grades, six primary and three junior; after a subject
                // outside ids 1 to 3 only the three junior grades are offered.
                if (typeLeval == 0) {
                    mList.add("一年级");
                    mList.add("二年级");
                    mList.add("三年级");
                    mList.add("四年级");
                    mList.add("五年级");
                    mList.add("六年级");
                    mList.add("初一");
                    mList.add("初二");
                    mList.add("初三");
                } else {
                    mList.add("初一");
                    mList.add("初二");
                    mList.add("初三");

                }

                mMClassMainPopup = new BasePopup(EditVideoActivity.this, "选择年级", mList) {
                    @Override
                    public void selectText(String name, int id) {
                        mGradeName1 = name;
                        bindText(R.id.tvClass, mGradeName1);
                        // The short list is the last three items of the long one, so adding 6
                        // keeps its ids aligned with the long list's ids for the same grade names.
                        if (typeLeval == 0)
                            mMGradeId = "" + id;
                        else
                            mMGradeId = "" + (id + 6);
                        // The primary check compares names, not ids, so it gives the same result
                        // whichever list was shown.
                        if (name.equals("一年级") || name.equals("二年级") || name.equals("三年级") || name.equals("四年级") || name.equals("五年级") || name.equals("六年级"))
                            type = 1;
                        else
                            type = 0;
                    }
                };

                mMClassMainPopup.show(mLlBack);
                break;
            case R.id.rl_coin:
                mList.clear();
                mList.add("免费");
                mList.add("10");
                mList.add("20");
                mList.add("30");
                mList.add("40");
                mList.add("50");
                mMClassMainPopup = new BasePopup(EditVideoActivity.this, "选择价格", mList) {
                    @Override
                    public void selectText(String name, int id) {
                        // The shown text gets a coin-per-view suffix, but mPriceId keeps the bare
                        // choice, including the free label, which applyVideo maps to "0".
                        bindText(R.id.tv_coin, name.equals("免费") ? name : (name + "币/次"));
                        mPriceId = "" + name;
                    }
                };

                mMClassMainPopup.show(mLlBack);

                break;
            case R.id.rl_kind:
                mList.clear();
                mList.add("技巧");
                mList.add("必考");
                mMClassMainPopup = new BasePopup(EditVideoActivity.this, "选择类型", mList) {
                    @Override
                    public void selectText(String name, int id) {
                        bindText(R.id.tv_kind, name);
                        // The kind is sent as the popup's id for the chosen item, not as its
                        // label.
                        mKindId = "" + id;
                    }
                };

                mMClassMainPopup.show(mLlBack);
                break;
            case R.id.rl_subject:
                mList.clear();
                // A primary grade (type 1) limits the subjects to the first three; otherwise all
                // six are offered.
                if (type == 0) {
                    mList.add("语文");
                    mList.add("数学");
                    mList.add("英语");
                    mList.add("物理");
                    mList.add("化学");
                    mList.add("生物");
                } else {
                    mList.add("语文");
                    mList.add("数学");
                    mList.add("英语");
                }
                mMClassMainPopup = new BasePopup(EditVideoActivity.this, "选择科目", mList) {
                    @Override
                    public void selectText(String name, int id) {
                        bindText(R.id.tvsubject, name);
                        mSubjectId = "" + id;
                        // Choosing a subject with an id above 3 sets typeLeval so the next grade
                        // popup offers only junior grades; ids 1 to 3 restore the full list.
                        if (id == 1 || id == 2 || id == 3)
                            typeLeval = 0;
                        else
                            typeLeval = 1;
                    }
                };

                mMClassMainPopup.show(mLlBack);
                break;
            // Checks run in order and stop at the first failure with a toast: name, trimmed
            // description, uploaded video, kind, grade, then the agreement checkbox; subject,
            // price and cover are not checked here.
            case R.id.tv_apply:
                String name = mEtName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show(this, "请输入视频名称");
                    return;
                }
                String des = mEtDes.getText().toString().trim();
                if (TextUtils.isEmpty(des)) {
                    ToastUtils.show(this, "请编写简介");
                    return;
                }
                if (TextUtils.isEmpty(mVideos)) {
                    ToastUtils.show(this, "请上传短视频");
                    return;
                }
                if (TextUtils.isEmpty(mKindId)) {
                    ToastUtils.show(this, "请设置类型");
                    return;
                }
                if (TextUtils.isEmpty(mMGradeId)) {
                    ToastUtils.show(this, "请设置年级");
                    return;
                }
                if(!mCheckBox.isChecked()){
                    ToastUtils.show(this, "请勾选用户协议");
                    return;
                }
                // The free label becomes "0"; an untouched price is still the empty string and is
                // sent as "".
                presenter.applyVideo(name, mMGradeId, mSubjectId, mKindId, mPriceId.equals("免费") ? "0" : mPriceId, mVideos,mFileKeys, mLocalVideoDuration, des);
                break;
            case R.id.tv_video_rule:
                mPrivacyintent = new Intent(EditVideoActivity.this, WebViewActivity.class);
                mPrivacyintent.putExtra("webUrl", Constant.webUrl + "protocol/teacher/platform_instructor_agreement.html");
                mPrivacyintent.putExtra("webTitle", "平台讲师协议");
                getLaunchHelper().startActivity(mPrivacyintent);
                break;
            case R.id.tv_video_private_rule:
                mPrivacyintent = new Intent(EditVideoActivity.this, WebViewActivity.class);
                mPrivacyintent.putExtra("webUrl", Constant.webUrl + "protocol/privacy.html");
                mPrivacyintent.putExtra("webTitle", "隐私政策");
                getLaunchHelper().startActivity(mPrivacyintent);
                break;
            default:

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result is treated as a PictureSelector pick, and only the first selected
        // item is used.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList =
                    PictureSelector.obtainMultipleResult(data);
            LocalMedia media = selectList.get(0);
            String pictureType = media.getMimeType();
            // The MIME string from the item decides which upload path runs; other media types fall
            // through and are ignored.
            int mediaType = PictureMimeType.getMimeType(pictureType);
            switch (mediaType) {
                case PictureConfig.TYPE_IMAGE:
                    // 上传封面图
                    mUpImgUtils = new UpImgUtils() {
                        @Override
                        public void uploadSuccess(String url, String type) {
                            mFileKeys=url;
                            GlideUtil.load(mVideoThum, mFileKeys);
                        }

                        @Override
                        public void uploadFail() {

                        }
                    };
                    // Uploads the compressed file rather than the original path, with "video_pic"
                    // as the type tag.
                    mUpImgUtils.upload(media.getCompressPath(), "video_pic");
                    break;
                case PictureConfig.TYPE_VIDEO:
                    // Duration is read from getPath while the upload uses getRealPath; if reading
                    // fails the duration is 0 and the upload still starts.
                    int duration = getLocalVideoDuration(media.getPath());
                    mLocalVideoDuration = duration;
                    // The loading dialog stays up across both the token request and the upload;
                    // each exit path in getToken dismisses it.
                    loadDialog.show();
                    getToken(media.getRealPath(), "video");
                    break;
            }
        }

    }

    /**
     * Returns the length in whole seconds by truncating milliseconds, e.g. 12500 ms gives 12; any
     * exception, including a missing duration that makes parseInt throw, returns 0.
     */
    public static int getLocalVideoDuration(String videoPath) {
        int duration = 0;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            duration = duration / 1000;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return duration;
    }

    //获取七牛token
    private void getToken(String path, String env) {
        // Two-step upload: first a token for APP.BUCKET is fetched, and only in onSuccess is the
        // file sent, with data.data as the upload token.
        ApiService.apiService(APP.getInstance()).getFileToken(APP.BUCKET, new ApiListener<TokenBean>() {
            @Override
            public void onSuccess(TokenBean data) {
                File file = new File(path);
                // The upload host comes from a string resource and HTTPS from a boolean resource,
                // so the endpoint can change per build without code changes.
                FixedZone fixedZone = new FixedZone(new String[]{getString(R.string.upload_host)});

                Configuration configuration = new Configuration.Builder()
                        .connectTimeout(10) // 链接超时
                        .useHttps(getResources().getBoolean(R.bool.upload_https))
                        .zone(fixedZone)
                        .responseTimeout(60) // 服务器响应超时
                        .build();
                UploadManager uploadManager = new UploadManager(configuration);
                // The key is env plus a slash plus the MD5 of a random UUID, e.g. "video/<32 hex
                // chars>", giving each upload a new name; the trailing null means no extra upload
                // options.
                uploadManager.put(file, env + "/" + MD5Utils.md5(UUID.randomUUID().toString()), data.data, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // The dialog is dismissed before the result is checked, so it closes on
                        // success and on failure alike.
                        if (loadDialog.isShowing()) {
                            loadDialog.dismiss();
                        }

                        if (info.isOK()) {
                            // Only a successful upload sets mVideos, which is what lets the apply
                            // check for a video pass; on failure it keeps its earlier value.
                            mVideos = APP.IMGURL + key;
                            GlideUtil.load(mVideo, mVideos);
                        } else {
                            ToastUtils.show(EditVideoActivity.this, "上传失败");
                        }
                    }
                }, null);
            }

            @Override
            public void onFailure(TokenBean data, String message) {
                if (loadDialog.isShowing()) {
                    loadDialog.dismiss();
                }
                ToastUtils.show(EditVideoActivity.this, message);
            }
        });
    }

    @Override
    public void getSucess() {
        ToastUtils.show(EditVideoActivity.this, "提交成功");
        Intent i = new Intent();
        i.putExtra("type", mType);
        // The result code is RESULT_CANCELED even after a successful submit; callers get the
        // original type extra with it.
        setResult(RESULT_CANCELED, i);
        finish();
    }
}
