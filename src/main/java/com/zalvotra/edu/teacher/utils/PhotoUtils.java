package com.zalvotra.edu.teacher.utils;

import android.Manifest;
import android.app.Activity;
import android.view.Gravity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.tbruyelle.rxpermissions2.Permission;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.utils.permissions.MorePermissionsCallBack;
import com.zalvotra.edu.teacher.utils.permissions.PermissionManager;

/**
 * Builds PictureSelector requests. All four pickers report to onActivityResult with the same
 * request code, PictureConfig.CHOOSE_REQUEST, so the receiving activity cannot tell them apart by
 * code alone.
 */
public class PhotoUtils {

    /**
     * Static so the click lambdas can reach the dialog they belong to. Each changeAvatar call
     * replaces it.
     */
    public static DialogUtils mDialog;

    /**
     * Shows a bottom sheet with three actions: gallery, camera and cancel. Each action closes the
     * sheet before asking for permissions.
     */
    public static void changeAvatar(Activity activity, String s) {
        mDialog = new DialogUtils.Builder(activity)
                .view(R.layout.dialog_pickphoto_video)
                .gravity(Gravity.BOTTOM)
                .cancelTouchout(true)
                .style(R.style.Dialog)

                .addViewOnclick(R.id.tv_top, v -> {
                    if (mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    //选择相册
                    PermissionManager.getInstance(activity).checkMorePermission(new MorePermissionsCallBack() {
                        @Override
                        protected void permissionGranted(String... permission) {
                            // The gallery opens only if WRITE_EXTERNAL_STORAGE is among the
                            // granted permissions. A rejection does nothing and shows no message.
                            for (int k = 0; k < permission.length; k++) {
                                if (permission[k].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    PhotoUtils.pictureSelector(activity);
                                }
                            }
                        }

                        @Override
                        protected void permissionRejected(Permission permission) {
                        }

                        @Override
                        protected void permissionShouldShowRequestPermissionRationale(Permission permission) {

                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                })
                .addViewOnclick(R.id.tv_bottom, v -> {
                    if (mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    PermissionManager.getInstance(activity).checkMorePermission(new MorePermissionsCallBack() {
                        @Override
                        protected void permissionGranted(String... permission) {
                            // Storage and camera are both requested, but only the storage grant is
                            // checked before the camera opens.
                            for (int k = 0; k < permission.length; k++) {
                                if (permission[k].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    PhotoUtils.photoSelector(activity);
                                }
                            }
                        }

                        @Override
                        protected void permissionRejected(Permission permission) {
                        }

                        @Override
                        protected void permissionShouldShowRequestPermissionRationale(Permission permission) {

                        }
                    }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                })
                .addViewOnclick(R.id.tv_cancel, v -> {
                    if (mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                })

                .build();

        mDialog.show();


    }

    /**
     * Multi-select gallery for 1 to size images; MyImageEngine loads the thumbnails, as in the
     * other pickers.
     */
    public static void pictureSelector(Activity activity, int size) {
        // Cropping is off, so the aspect ratio, crop frame and rotate/scale settings in this chain
        // have no visible effect unless enableCrop is turned on. Images under 100 KB are not
        // compressed.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageEngine(new MyImageEngine())
                .maxSelectNum(size)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .imageFormat("image/png")// 拍照保存图片格式
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否隐藏uCrop工具栏 true or false
                .isGif(true)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验 true or false
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .synOrAsy(true)// 同步true或异步false 压缩

                .rotateEnabled(true) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

    /**
     * Single-image gallery pick. The selection mode is MULTIPLE but the count is capped at one,
     * and MyImageEngine loads the thumbnails.
     */
    public static void pictureSelector(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .isPreviewImage(true)// 是否可预览图片 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .imageFormat("image/png")// 拍照保存图片格式
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .withAspectRatio(16, 9)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否隐藏uCrop工具栏 true or false
                .isGif(true)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验 true or false
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .synOrAsy(true)// 同步true或异步false 压缩

                .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(false)// 裁剪是否可放大缩小图片 true or false
                .imageEngine(new MyImageEngine())//这里传入Glide组件
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code


    }

    /**
     * Takes one photo with the camera in single-select mode, compressed and not cropped.
     */
    public static void photoSelector(Activity activity) {
        // 进入相机
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())// 单独拍照
                .maxSelectNum(1)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .imageFormat("image/png")// 拍照保存图片格式
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
            .withAspectRatio(1,1 )// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(true)// 是否隐藏uCrop工具栏 true or false
                .isGif(true)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验 true or false
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .synOrAsy(true)// 同步true或异步false 压缩

                .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                .scaleEnabled(false)// 裁剪是否可放大缩小图片 true or false
                .imageEngine(new MyImageEngine())//这里传入Glide组件
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code


    }

    /**
     * Picks a video from the gallery. No selection counts are set here, so the library's own
     * defaults apply.
     */
    public static void doVideo(Activity activity) {
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .videoQuality(1)// 视频录制质量 0 or 1 int
                .compress(true)// 是否压缩 true or false
                .isPreviewImage(true)// 是否可预览图片 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .imageEngine(new MyImageEngine())//这里传入Glide组件
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code


    }
}
