/*
 * Platform feedback form: the user picks a category from a popup, types up to 120 characters and
 * attaches up to three images. Each image picked in the gallery is uploaded at once, and its
 * returned url is collected in allLocationSelectedPicture. On submit, the chosen category, the
 * text and those urls, serialized to a brace-wrapped JSON string, go to the presenter. The
 * presenter reports success through getFeedSucess, which opens the confirmation screen.
 */
package com.zalvotra.edu.teacher.moudle.Mine.feedback;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.Permission;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.base.BaseBarActivity;
import com.zalvotra.edu.teacher.moudle.Mine.feedback.presenter.PlatformFeedbackPresenter;
import com.zalvotra.edu.teacher.moudle.Mine.feedback.presenter.PlatformFeedbackViewer;
import com.zalvotra.edu.teacher.utils.UpImgUtils;
import com.zalvotra.edu.teacher.utils.permissions.MorePermissionsCallBack;
import com.zalvotra.edu.teacher.utils.permissions.PermissionManager;
import com.zalvotra.edu.teacher.view.EditTextWithScrollView;
import com.zalvotra.edu.teacher.view.FullyGridLayoutManager;
import com.zalvotra.edu.teacher.view.GridImageAdapter;
import com.yu.common.mvp.PresenterLifeCycle;
import com.yu.common.toast.ToastUtils;
import com.yu.common.ui.DelayClickTextView;

import java.util.ArrayList;
import java.util.List;

public class PlatformFeedbackActivity extends BaseBarActivity implements PlatformFeedbackViewer, View.OnClickListener {

    @PresenterLifeCycle
    PlatformFeedbackPresenter presenter = new PlatformFeedbackPresenter(this);



    private RecyclerView mNoSlidingGridView;
    private EditTextWithScrollView mEditTextWithScrollView;

    /**
     * The current gallery selection. It is shown by the adapter and passed back to the picker so
     * earlier picks stay checked; onActivityResult replaces it with a new list.
     */
    private List<LocalMedia> mSelectList = new ArrayList<>();

    private GridImageAdapter mAdapter;
    /**
     * Opens the gallery in multi-select mode for at most three images, with the camera allowed and
     * compression on. The result returns to onActivityResult under CHOOSE_REQUEST.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(PlatformFeedbackActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .theme(themeId)//主题样式
                    .maxSelectNum(3)// 最大图片选择数量
                    .minSelectNum(1)
                    .imageSpanCount(3)// 每行显示个数
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .previewImage(true)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .compress(true)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩 默认同步
                    .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                    .withAspectRatio(16, 9)// 裁剪比例 如16:9 4:3 1:1 可自定义
                    .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                    .isGif(false)// 是否显示gif图片
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .selectionMedia(mSelectList)// 是否传入已选图片
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code


        }
    };
    private int themeId;
    private DelayClickTextView mTvdes;
    /**
     * Urls returned by successful uploads, filled asynchronously by getToken callbacks and read
     * only when the form is submitted.
     */
    private List<String> allLocationSelectedPicture = new ArrayList<>();
    private String mImage;

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_platform_feedback_view);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {

        bindText(R.id.action_title, "平台反馈");

        // Set here, before any click can reach the add-picture listener or the preview code, both
        // of which read themeId.
        themeId = R.style.picture_default_style;


        mAdapter = new GridImageAdapter(this, onAddPicClickListener);
        mNoSlidingGridView = bindView(R.id.gv_photo);
        mEditTextWithScrollView = bindView(R.id.et_content);

        mNoSlidingGridView.setLayoutManager(new FullyGridLayoutManager(this,
                3));

        // The adapter starts with the empty initial list; onActivityResult must hand it the
        // replacement list, because mSelectList is reassigned rather than refilled.
        mAdapter.setList(mSelectList);
        mAdapter.setSelectMax(3);


        bindView(R.id.rl_feedback, this);
        mTvdes = bindView(R.id.tv_description);

        bindView(R.id.tv_apply, this);







        mNoSlidingGridView.setAdapter(mAdapter);
        // Tapping an existing image asks for storage permission first, then previews the item at
        // that position.
        mAdapter.setOnItemClickListener((position, v) -> {
            changeAvatar(position);

        });


        mEditTextWithScrollView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // At 120 or more characters the counter reads "120/120" and a toast appears on
                // every further change; below that it shows the real count, so 37 characters shows
                // "37/120". The text itself is not cut here.
                if (charSequence.length() >= 120) {

                    ToastUtils.show(PlatformFeedbackActivity.this, "不得超过120字");

                    bindText(R.id.tv_et_num, "120/120");
                } else {
                    bindText(R.id.tv_et_num, charSequence.length() + "/120");
                }
            }


            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Requests WRITE_EXTERNAL_STORAGE. The preview opens only from the granted callback; a
     * rationale case and an outright denial each just show a toast.
     */
    private void changeAvatar(int position) {
        PermissionManager.getInstance(this).checkMorePermission(new MorePermissionsCallBack() {
            @Override
            protected void permissionGranted(String... permissions) {
                // Scans the granted permissions, and the preview opens only if the storage
                // permission is among them.
                for (int i = 0; i < permissions.length ; i++) {
                    if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[i])) {
                        //点击 执行打开相册的代码
                        openPicSelect(position);
                    }
                }
            }

            @Override
            protected void permissionShouldShowRequestPermissionRationale(Permission permission) {
                ToastUtils.show(PlatformFeedbackActivity.this, "请先开启权限");
            }

            @Override
            protected void permissionRejected(Permission permission) {
                ToastUtils.show(PlatformFeedbackActivity.this, "您已拒绝手机存储权限,请先开启权限");
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 预览已选择的媒体
     */
    public void openPicSelect(int position) {
        // The empty check avoids reading an empty list. position comes from the adapter and is
        // used directly as an index into mSelectList.
        if (mSelectList.size() > 0) {
            LocalMedia media = mSelectList.get(position);
            int pictureType = PictureMimeType.getMimeType(media.getMimeType());
            // Video and audio open in the picker's external players, and images open the
            // gallery-style preview at that position. Any other type does nothing.
            switch (pictureType) {
                case PictureConfig.TYPE_VIDEO:
                    // 预览视频
                    PictureSelector.create(PlatformFeedbackActivity.this).externalPictureVideo(media.getPath());
                    break;
                case PictureConfig.TYPE_AUDIO:
                    // 预览音频
                    PictureSelector.create(PlatformFeedbackActivity.this).externalPictureAudio(media.getPath());
                    break;
                case PictureConfig.TYPE_IMAGE:
                    // 预览图片
                    PictureSelector.create(PlatformFeedbackActivity.this).themeStyle(themeId).openExternalPreview(position, mSelectList);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call goes first so the base activity still sees every result. Only a
        // successful CHOOSE_REQUEST is handled below.
        super.onActivityResult(requestCode, resultCode, data);
        // 图片选择结果回调
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    mSelectList = PictureSelector.obtainMultipleResult(data);
                    // the result holds the whole selection, so uploads start over
                    allLocationSelectedPicture.clear();
                    // Each selected item's real path is uploaded separately. A url is added only
                    // when its upload succeeds, so after a failure the url list is shorter than
                    // the selection.
                    for (int i = 0; i < mSelectList.size(); i++) {
                        String compressPath = mSelectList.get(i)
                                .getRealPath();

                        getToken(compressPath);
                    }

                    // The adapter needs the new list reference because mSelectList now points at a
                    // fresh object; notifying alone would redraw the old list.
                    mAdapter.setList(mSelectList);
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Uploads the file at the given path through UpImgUtils with the tag "content". Inside
     * uploadSuccess, the callback's own url parameter shadows this method's argument, and that
     * callback url is what gets stored.
     */
    public void getToken(String url) {
        new UpImgUtils() {
            @Override
            public void uploadSuccess(String url, String vai) {
                allLocationSelectedPicture.add(url);
            }

            @Override
            public void uploadFail() {

            }
        }.upload(url, "content");
    }

    @Override
    public void onClick(View view) {
        // Two clicks are handled: the category row opens the popup, and the apply button submits
        // the form.
        switch (view.getId()) {


            case R.id.rl_feedback:

                popWindowFeedback();

                break;
            case R.id.tv_apply:

                String describle = mTvdes.getText().toString();
                String content = mEditTextWithScrollView.getText().toString();


                // Turns the url list into brace-wrapped JSON. For example, ["a.jpg","b.jpg"]
                // becomes {"a.jpg","b.jpg"}, and an empty list becomes {}. Every square bracket in
                // the JSON text is replaced.
                mImage = new Gson().toJson(allLocationSelectedPicture).replace("[", "{").replace("]", "}");

                // Sends whatever urls have arrived at the moment of the tap, together with the
                // category text and the typed content.
                presenter.feedBack(describle, content, mImage);


                break;


        }
    }


    private PopupWindow mPopupWindow;

    private void popWindowFeedback() {
        // Each call inflates a fresh layout and builds a new PopupWindow, replacing the field, so
        // only the latest popup is tracked.
        View popview = LayoutInflater.from(this).inflate(R.layout.feedback_pop, null);

        DelayClickTextView tvChapter = popview.findViewById(R.id.tv_platform);
        DelayClickTextView tvfeedback = popview.findViewById(R.id.tv_wait_time);

        mPopupWindow = new
                PopupWindow(popview, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);
        // Focusable together with outside touches makes a tap elsewhere dismiss the popup; the
        // transparent background lets the popup draw its own layout.
        mPopupWindow.setFocusable(true);
        // Drops below the category row, shifted 600 pixels to the right.
        mPopupWindow.showAsDropDown(bindView(R.id.rl_feedback), 600, 0);


        // Each option closes the popup and writes a fixed category label into mTvdes; that text is
        // what gets submitted as the description.
        tvChapter.setOnClickListener(view -> {
            if (mPopupWindow.isShowing())
                mPopupWindow.dismiss();
            mTvdes.setText("平台卡顿");
        });

        tvfeedback.setOnClickListener(view -> {
            if (mPopupWindow.isShowing())
                mPopupWindow.dismiss();
            mTvdes.setText("等待时间过长");
        });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Dismisses the latest popup if it is still open when the activity is destroyed, so no
        // window is left attached to a finished activity.
        if (mPopupWindow != null) {

            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        }
    }



    /**
     * Viewer callback for a successful submit. It opens the confirmation screen and finishes this
     * one, so Back does not return to the filled-in form.
     */
    @Override
    public void getFeedSucess() {
        getLaunchHelper().startActivity(FeedSucessActivity.class);
        finish();
    }
}
