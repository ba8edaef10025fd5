/*
 * Collects the identity-verification images for a teacher profile: ID card front and back, a
 * student card or a diploma depending on the chosen identity, a teacher card, and up to five extra
 * certificates. The bean passed in under "information" seeds every image view. Tapping a slot
 * opens a bottom dialog that, after a permission check, starts PictureSelector with the slot
 * number as its request code. onActivityResult uploads the compressed file and, on success, writes
 * the returned remote path back into the bean; extra certificates are kept in two parallel lists,
 * one of displayed paths and one of paths to submit. The next button checks the required images,
 * stores the extra list as JSON and passes the bean to the presenter, whose applySucess callback
 * opens SpecificationActivity.
 */
package com.zalvotra.edu.teacher.moudle.home.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.Permission;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.base.BaseBarActivity;
import com.zalvotra.edu.teacher.glide.GlideUtil;
import com.zalvotra.edu.teacher.moudle.bean.InformaticaBean;
import com.zalvotra.edu.teacher.moudle.home.activity.presenter.AuthenInformationPresenter;
import com.zalvotra.edu.teacher.moudle.home.activity.presenter.AuthenInformationViewer;
import com.zalvotra.edu.teacher.pop.IdPopup;
import com.zalvotra.edu.teacher.utils.DialogUtils;
import com.zalvotra.edu.teacher.utils.MyImageEngine;
import com.zalvotra.edu.teacher.utils.UpImgUtils;
import com.zalvotra.edu.teacher.utils.permissions.MorePermissionsCallBack;
import com.zalvotra.edu.teacher.utils.permissions.PermissionManager;
import com.zalvotra.edu.teacher.view.NoSlidingGridView;
import com.yu.common.glide.ImageLoader;
import com.yu.common.mvp.PresenterLifeCycle;
import com.yu.common.toast.ToastUtils;
import com.yu.common.ui.CircleImageView;
import com.yu.common.ui.DelayClickImageView;
import com.yu.common.ui.DelayClickTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for every bound view and as the viewer the presenter calls back
 * after a submit.
 */
public class AuthenInformationActivity extends BaseBarActivity implements AuthenInformationViewer, View.OnClickListener {
    @PresenterLifeCycle
    AuthenInformationPresenter presenter = new AuthenInformationPresenter(this);
    private DelayClickImageView mIv_idCard_1, mIv_idCard_2, mIvStudent, mIvTeacher;
    private DelayClickTextView mTv_next;
    private TextView tvId;
    private RelativeLayout rl_select_id;
    /**
     * Holds the remote path of each uploaded image; submit validates it and forwards it whole to
     * the presenter and to the next screen.
     */
    private InformaticaBean mInformaticaBean;
    private UpImgUtils mUpImgUtils;
    private IdPopup mIdPopup;
    /**
     * Defaults to 0 when the extra is absent; the card checks below test only for 2, so any other
     * value follows the diploma branch.
     */
    private int mIsTeacher;// 1 社会老师 2 在校学生
    private View archview;
    /**
     * Replaced on every changeAvatar call; the dialog's button handler reads this field, so it
     * always dismisses the newest dialog.
     */
    private static DialogUtils mDialog;// 选择照片从哪里获取
    private NoSlidingGridView mRvOther;
    private OtherCardAdapter mOtherCardAdapter;
    /**
     * Result of the latest picker return; the upload callbacks read its first entry at the moment
     * they fire.
     */
    private List<LocalMedia> mSelectList;
    /**
     * Paths shown in the extra-certificate grid: remote paths from the bean at load, then local
     * compressed paths of new picks. Its indexes line up with allList, so every add or remove has
     * to be done to both lists.
     */
    private ArrayList allLocationSelectedPicture = new ArrayList<String>();
    /**
     * Paths submitted as extra certificates; it starts equal to the grid list, and getToken swaps
     * local entries for remote paths as their uploads succeed.
     */
    private ArrayList allList = new ArrayList();
    /**
     * Receives each remote path returned by an extra-certificate upload, in completion order.
     */
    private ArrayList<String> mOtherList = new ArrayList();

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_authen_information_view);
    }

    @Override
    protected void loadData(Bundle extras) {
        // The caller must supply this bean, with a non-null otherCard, because both are
        // dereferenced below without checks.
        mInformaticaBean = (InformaticaBean) getIntent().getSerializableExtra("information");
        mIsTeacher = getIntent().getIntExtra("isTeacher", 0);
        // Slot 3 is labelled as a student card for value 2 and as a diploma otherwise; the popup
        // callback repeats these two lines when the identity changes.
        bindText(R.id.tv_student, mIsTeacher == 2 ? "学生证" : "毕业证");
        bindText(R.id.tv_no_student, mIsTeacher == 2 ? "上传学生证" : "上传毕业证");
        bindText(com.yu.common.R.id.action_title, "认证信息");
        mIvTeacher = bindView(R.id.iv_teacher, this);
        mIv_idCard_1 = bindView(R.id.iv_idCard_1, this);
        mIv_idCard_2 = bindView(R.id.iv_idCard_2, this);
        mIvStudent = bindView(R.id.iv_student, this);
        mTv_next = bindView(R.id.tv_next, this);
        tvId = bindView(R.id.tv_id);
        rl_select_id = bindView(R.id.rl_select_id, this);
        archview = bindView(R.id.archview);
        mRvOther = bindView(R.id.rv_other);
        // otherCard holds a JSON array of strings, and each entry seeds both lists, so they start
        // identical and already remote. An empty string skips parsing and leaves the grid with
        // only its add cell.
        if (!mInformaticaBean.getOtherCard().isEmpty()) {
            ArrayList<String> list = (ArrayList<String>) JSON.parseArray(mInformaticaBean.getOtherCard(), String.class);
            for (int i = 0; i < list.size(); i++) {
                allLocationSelectedPicture.add(list.get(i));
                allList.add(list.get(i));
            }
        }

        // Created after the lists are seeded, so the first getCount already sees the loaded
        // pictures.
        mOtherCardAdapter = new OtherCardAdapter();
        mRvOther.setAdapter(mOtherCardAdapter);
        // Switching to a different identity clears both the student-card and diploma paths and
        // blanks slot 3, so an image uploaded for one card type cannot count as the other. Picking
        // the current identity only closes the popup and rewrites the label.
        mIdPopup = new IdPopup(this, new IdPopup.SelectListener() {
            @Override
            public void select(int select, String name) {
                if (select != mIsTeacher) {
                    mIsTeacher = select;
                    mInformaticaBean.setDiploma("");
                    mInformaticaBean.setStudentCard("");
                    GlideUtil.loadident(mIvStudent, "");
                    bindText(R.id.tv_student, mIsTeacher == 2 ? "学生证" : "毕业证");
                    bindText(R.id.tv_no_student, mIsTeacher == 2 ? "上传学生证" : "上传毕业证");
                }
                mIdPopup.dismiss();
                tvId.setText(name);
            }
        });

        if (mIsTeacher == 1) {
            tvId.setText("社会老师");
        } else {
            tvId.setText("在校学生");
        }

        GlideUtil.loadident(mIv_idCard_1, mInformaticaBean.getIdcardFront());
        GlideUtil.loadident(mIv_idCard_2, mInformaticaBean.getIdcardReverse());
        // Slot 3 shows whichever of the two card paths matches the current identity.
        if (mIsTeacher == 2) {
            GlideUtil.loadident(mIvStudent, mInformaticaBean.getStudentCard());
        } else {
            GlideUtil.loadident(mIvStudent, mInformaticaBean.getDiploma());
        }
        GlideUtil.loadident(mIvTeacher, mInformaticaBean.getTeacherCard());
    }

    @Override
    public void onClick(View view) {
        // The four single-image slots map to request codes 1–4 with one picture each; code 5 comes
        // only from the grid's add cell.
        switch (view.getId()) {
            case R.id.iv_idCard_1:
                changeAvatar(this, 1, 1);
                break;
            case R.id.iv_idCard_2:
                changeAvatar(this, 2, 1);
                break;
            case R.id.iv_student:
                changeAvatar(this, 3, 1);
                break;
            case R.id.iv_teacher:
                changeAvatar(this, 4, 1);
                break;
            case R.id.tv_next:
                // Validation stops at the first missing image and shows a toast; the teacher card
                // and extra certificates are not required.
                if (TextUtils.isEmpty(this.mInformaticaBean.getIdcardFront())) {
                    ToastUtils.show(this, "身份证正面不能为空");
                    return;
                }
                if (TextUtils.isEmpty(this.mInformaticaBean.getIdcardReverse())) {
                    ToastUtils.show(this, "身份证反面不能为空");
                    return;
                }
                if (mIsTeacher == 2) {
                    if (TextUtils.isEmpty(this.mInformaticaBean.getStudentCard())) {
                        ToastUtils.show(this, "学生证不能为空");
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(this.mInformaticaBean.getDiploma())) {
                        ToastUtils.show(this, "毕业证不能为空");
                        return;
                    }
                }
                // An empty list is stored as an empty string; otherwise Gson writes a JSON array,
                // e.g. two entries become ["p1","p2"].
                if (allList.size() != 0) {
                    Gson gson = new Gson();
                    String listToJson = gson.toJson(allList);
                    mInformaticaBean.setOtherCard(listToJson);
                } else {
                    mInformaticaBean.setOtherCard("");
                }
                // The outcome comes back through applySucess.
                presenter.updateId(this.mInformaticaBean, mIsTeacher);
                break;
            case R.id.rl_select_id:
                mIdPopup.showAsDropDown(archview);
                break;
            default:
                break;
        }
    }

    /***
     * @param type    请求码 1身份证正面 2身份证反面 3学生证/毕业证 4教师证 5其他证件
     * @param maxNum  最多可选图片数
     */
    public void changeAvatar(Activity activity, int type, int maxNum) {
        // One listener serves all three dialog buttons. The gallery path requests storage only and
        // the camera path requests storage and camera; both open a picker only when storage
        // appears among the granted permissions.
        View.OnClickListener clickListener = view -> {
            switch (view.getId()) {
                case R.id.tv_top://选择图库
                    // The dialog is closed before the permission request so it does not stay over
                    // the system prompt or the picker.
                    if (mDialog.isShowing()) mDialog.dismiss();
                    PermissionManager.getInstance(activity).checkMorePermission(new MorePermissionsCallBack() {
                        @Override
                        protected void permissionGranted(String... permissions) {
                            for (int i = 0; i < permissions.length; i++) {
                                if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    pictureSelector(activity, type, maxNum);
                                }
                            }
                        }

                        @Override
                        protected void permissionShouldShowRequestPermissionRationale(Permission permission) {
                            ToastUtils.show(AuthenInformationActivity.this, "请先开启权限");
                        }

                        @Override
                        protected void permissionRejected(Permission permission) {
                            ToastUtils.show(AuthenInformationActivity.this, "您已拒绝手机存储权限,请先开启权限");
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    break;
                case R.id.tv_bottom://相机拍照
                    if (mDialog.isShowing()) mDialog.dismiss();
                    PermissionManager.getInstance(activity).checkMorePermission(new MorePermissionsCallBack() {

                        @Override
                        protected void permissionGranted(String... permissions) {
                            for (int i = 0; i < permissions.length; i++) {
                                if (permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    photoSelector(activity, type, maxNum);
                                }
                            }
                        }

                        @Override
                        protected void permissionShouldShowRequestPermissionRationale(Permission permission) {
                            ToastUtils.show(AuthenInformationActivity.this, "请先开启权限");
                        }

                        @Override
                        protected void permissionRejected(Permission permission) {
                            ToastUtils.show(AuthenInformationActivity.this, "您已拒绝手机存储权限,请先开启权限");
                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                    break;
                case R.id.iv_cancel:
                    if (mDialog.isShowing()) mDialog.dismiss();
                    break;
            }
        };

        // A new dialog is built on each call and stored in the static field that the listener
        // above reads.
        mDialog = new DialogUtils.Builder(activity)
                .view(R.layout.dialog_pickphoto_video)
                .gravity(Gravity.BOTTOM)
                .cancelTouchout(true)
                .style(R.style.Dialog)
                .addViewOnclick(R.id.tv_top, clickListener)
                .addViewOnclick(R.id.tv_bottom, clickListener)
                .addViewOnclick(R.id.iv_cancel, clickListener)
                .build();
        mDialog.show();
    }

    /**
     * @param activity
     * @param type     请求码
     * @param maxNum   最多可选图片数
     */
    static void pictureSelector(Activity activity, int type, int maxNum) {
        // Gallery mode with multiple selection capped at maxNum, so slots 1–4 get one image and
        // the grid gets 5 minus its current count. Compression is on and cropping is off, which is
        // why results are read through getCompressPath. The type comes back as the request code in
        // onActivityResult.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(maxNum)// int 最大可选择图片数量
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 单选 or 多选
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .imageFormat("image/png")// 拍照保存图片格式
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(1, 1)//裁剪比例
                .hideBottomControls(true)// 是否显示uCrop工具栏 true or false
                .isGif(true)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 非圆形裁剪时可选 true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 非圆形裁剪时可选 true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(true)// 预览图片时，是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .synOrAsy(true)//同步or异步 压缩 图片 false = 异步 , true = 同步
                .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(false)// 裁剪是否可放大缩小图片 true or false
                .forResult(type);

    }


    /**
     * @param activity
     * @param type     请求码
     * @param maxNum   最多可选图片数
     */
    static void photoSelector(Activity activity, int type, int maxNum) {
        // Camera capture with single selection and the project's own image engine; like the
        // gallery it returns its result under the given request code.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(maxNum)// int 最大可选择图片数量
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 单选 or 多选
                .previewImage(true)// 是否可预览图片 true or false
                .isPreviewImage(true)
                .isCamera(true)// 是否显示拍照按钮 true or false
                .imageFormat("image/png")// 拍照保存图片格式
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(1, 1)//裁剪比例
                .hideBottomControls(true)// 是否显示uCrop工具栏 true or false
                .isGif(true)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 非圆形裁剪时可选 true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 非圆形裁剪时可选 true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(true)// 预览图片时，是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .synOrAsy(true)//同步or异步 压缩 图片 false = 异步 , true = 同步
                .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(false)// 裁剪是否可放大缩小图片 true or false
                .imageEngine(new MyImageEngine())
                .forResult(type);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker changes nothing. Codes 1–4 upload just
        // the first selected file with the "cert" argument and write the remote path into the bean
        // only on success, so a failed upload keeps the previous value for submit validation.
        if (resultCode == RESULT_OK) {
            mSelectList = PictureSelector.obtainMultipleResult(data);
            switch (requestCode) {
                case 1:
                    mUpImgUtils = new UpImgUtils() {
                        @Override
                        public void uploadSuccess(String mImgpath, String imgName) {
                            // Preview uses the local compressed file, while the bean stores the
                            // remote path.
                            ImageLoader.getInstance().displayImage(mIv_idCard_1, mSelectList.get(0).getCompressPath());
                            mInformaticaBean.setIdcardFront(mImgpath);
                        }

                        @Override
                        public void uploadFail() {

                        }
                    };
                    mUpImgUtils.upload(mSelectList.get(0).getCompressPath(), "cert");
                    break;
                case 2:
                    mUpImgUtils = new UpImgUtils() {
                        @Override
                        public void uploadSuccess(String mImgpath, String imgName) {
                            ImageLoader.getInstance().displayImage(mIv_idCard_2, mSelectList.get(0).getCompressPath());
                            mInformaticaBean.setIdcardReverse(mImgpath);
                        }

                        @Override
                        public void uploadFail() {

                        }
                    };

                    mUpImgUtils.upload(mSelectList.get(0).getCompressPath(), "cert");

                    break;
                // Whether the path lands in studentCard or diploma depends on mIsTeacher when the
                // upload succeeds, not when the picture was chosen.
                case 3:
                    mUpImgUtils = new UpImgUtils() {
                        @Override
                        public void uploadSuccess(String mImgpath, String imgName) {
                            ImageLoader.getInstance().displayImage(mIvStudent, mSelectList.get(0).getCompressPath());
                            if (mIsTeacher == 2) {
                                mInformaticaBean.setStudentCard(mImgpath);
                            } else {
                                mInformaticaBean.setDiploma(mImgpath);
                            }

                        }

                        @Override
                        public void uploadFail() {

                        }
                    };
                    mUpImgUtils.upload(mSelectList.get(0).getCompressPath(), "cert");
                    // The preview here is shown at once as well, before the upload returns.
                    ImageLoader.getInstance().displayImage(mIvStudent, mSelectList.get(0).getCompressPath());
                    break;
                case 4:
                    mUpImgUtils = new UpImgUtils() {
                        @Override
                        public void uploadSuccess(String mImgpath, String imgName) {
                            ImageLoader.getInstance().displayImage(mIvTeacher, mSelectList.get(0).getCompressPath());
                            mInformaticaBean.setTeacherCard(mImgpath);
                        }

                        @Override
                        public void uploadFail() {

                        }
                    };
                    mUpImgUtils.upload(mSelectList.get(0).getCompressPath(), "cert");
                    break;
                // Every picked image is shown at once; allList holds its local path at the same
                // index until its own upload replaces it.
                case 5:
                    // Each picked file is added to both lists and uploaded separately; e.g. a grid
                    // of 2 plus 3 picks gives 5 entries and three uploads running in parallel.
                    for (int i = 0; i < mSelectList.size(); i++) {
                        allLocationSelectedPicture.add(mSelectList.get(i).getCompressPath());
                        allList.add(mSelectList.get(i).getCompressPath());
                        getToken(mSelectList.get(i).getCompressPath());
                    }
                    // Setting the adapter again rebuilds the grid so the new cells and the add
                    // cell's new limit appear.
                    mRvOther.setAdapter(mOtherCardAdapter);
                    break;
            }
        }
    }

    /**
     * This uploads one local file. On success the remote path is appended to mOtherList and takes
     * the local path's place in allList; on failure the picture leaves the grid.
     */
    public void getToken(String url) {
        UpImgUtils upImgUtils = new UpImgUtils() {
            @Override
            public void uploadSuccess(String mImgpath, String imgName) {
                mOtherList.add(mImgpath);
                // The index is looked up by local path when the callback fires, because deletions
                // may have shifted positions since the upload began; a path added twice resolves
                // to its first occurrence.
                int i = allLocationSelectedPicture.indexOf(url);
                // A picture deleted before its upload finished is no longer found, so nothing is
                // replaced.
                if (i >= 0) {
                    allList.set(i, mImgpath);
                }
            }

            @Override
            public void uploadFail() {
                // Removes the failed picture from both lists at the same index, keeping them
                // aligned.
                int i = allLocationSelectedPicture.indexOf(url);
                if (i >= 0) {
                    allLocationSelectedPicture.remove(i);
                    allList.remove(i);
                    mRvOther.setAdapter(mOtherCardAdapter);
                }
            }
        };
        upImgUtils.upload(url, "cert");
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both lists are emptied along with the activity.
        allList.clear();
        allLocationSelectedPicture.clear();
    }

    @Override
    public void applySucess() {
        // The bean, now holding the submitted remote paths, is passed to the next screen.
        Intent intent = new Intent(this, SpecificationActivity.class);
        intent.putExtra("information", mInformaticaBean);
        getLaunchHelper().startActivity(intent);
        finish();
    }

    /**
     * Grid cells are the pictures plus one trailing add cell until five pictures exist; e.g. 3
     * pictures give 4 cells with the add cell at index 3, while 5 pictures give exactly 5 cells
     * and no add cell.
     */
    class OtherCardAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (allLocationSelectedPicture.size() == 5) {
                return allLocationSelectedPicture.size();
            } else {
                return allLocationSelectedPicture.size() + 1;
            }
        }

        @Override
        public Object getItem(int i) {
            return i;
        }


        @Override
        public long getItemId(int i) {
            return i;
        }


        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Recycled cells reuse the holder stored in their tag; new cells inflate the layout
            // and store one.
            AuthenInformationActivity.ViewHolder holder = null;
            if (view == null) {
                view = View.inflate(AuthenInformationActivity.this, R.layout.item_other_card, null);
                holder = new AuthenInformationActivity.ViewHolder();
                holder.ivDemo = view.findViewById(R.id.iv_picture_item);
                holder.ivDel = view.findViewById(R.id.iv_del);
                view.setTag(holder);
            } else {
                holder = (AuthenInformationActivity.ViewHolder) view.getTag();
            }


            // The position equal to the picture count is the add cell.
            if (i == allLocationSelectedPicture.size()) {
                if (i == 5) {
                    holder.ivDemo.setVisibility(View.GONE);
                }
                holder.ivDemo.setBackground(getResources().getDrawable(R.drawable.add_img));
                holder.ivDel.setVisibility(View.GONE);
                // The picker limit is the room left, e.g. 2 pictures allow 3 more.
                holder.ivDemo.setOnClickListener(v -> changeAvatar(AuthenInformationActivity.this, 5, 5 - allLocationSelectedPicture.size()));
            } else {
                // Loads either a remote path from the bean or a local compressed path from a new
                // pick.
                Glide.with(AuthenInformationActivity.this)
                        .load(allLocationSelectedPicture.get(i))
                        .into(holder.ivDemo);
                holder.ivDel.setVisibility(View.VISIBLE);
            }


            // Delete removes the same index from both lists and rebuilds the grid so positions and
            // the add cell stay consistent.
            holder.ivDel.setOnClickListener(view1 -> {
                allLocationSelectedPicture.remove(i);
                allList.remove(i);
                mRvOther.setAdapter(mOtherCardAdapter);
            });
            return view;
        }
    }

    /**
     * Caches the two child views of a grid cell in the cell's tag so recycled cells skip
     * findViewById.
     */
    public class ViewHolder {
        public DelayClickImageView ivDemo;
        public CircleImageView ivDel;
    }
}
