/*
 * Shares the picture at the saved share URL to WeChat through a bottom dialog. The constructor
 * stores the Activity in a static field and picks the bitmap: APP.mBitmap if one is held,
 * otherwise one loaded from LocalDataUtils.getShare(). getShareUrl builds the dialog, whose two
 * share buttons call imageShare with scene 0 or 1. imageShare builds the image request and hands
 * it to APP.mWxApi.
 */
package com.zalvotra.edu.teacher.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.R;
import com.yu.common.toast.ToastUtils;

import java.util.HashMap;
import java.util.concurrent.ExecutionException;

public class ShareUtils {

    public static DialogUtils mShareDialog;


    /**
     * Static, so getShareUrl and imageShare use whichever Activity the latest constructor call
     * stored; a constructor call must run first.
     */
    private static Activity mActivity;

    public ShareUtils(Activity activity) {
        mActivity = activity;
        // With no saved share URL, the toast appears and no dialog is built, even when APP.mBitmap
        // is set.
        if (TextUtils.isEmpty(LocalDataUtils.getShare())) {
            ToastUtils.show(mActivity, "分享的图片不存在");
        } else {
            if (APP.mBitmap != null) {
                getShareUrl(APP.mBitmap);
            } else {
                Bitmap bitmap = null;
                try {
                    bitmap = BitmapUtils.returnBitMap(LocalDataUtils.getShare());
                } catch (ExecutionException | InterruptedException e) {
                    e.printStackTrace();
                }
                // A load failure is only printed and leaves bitmap null, and then the dialog never
                // shows.
                if (bitmap != null) {
                    getShareUrl(bitmap);
                }
            }

        }
    }

    public static void getShareUrl(Bitmap bitmap) {
        // Built with cancelable(false). Each share button dismisses the dialog before sending, and
        // the cancel button only dismisses it.
        mShareDialog = new DialogUtils.Builder(ShareUtils.mActivity)
                .view(R.layout.dialog_share)
                .style(R.style.Dialog_NoAnimation)
                .cancelable(false)
                .addViewOnclick(R.id.ivWechat, view -> {
                    if (mShareDialog.isShowing()) {
                        mShareDialog.dismiss();
                    }
                    ShareUtils.imageShare(bitmap, 0);
                })
                .addViewOnclick(R.id.ivWechatFriend, view -> {
                            if (mShareDialog.isShowing()) {
                                mShareDialog.dismiss();
                            }
                            ShareUtils.imageShare(bitmap, 1);
                        }
                )
                .addViewOnclick(R.id.tvCancel, view -> {
                    if (mShareDialog.isShowing()) {
                        mShareDialog.dismiss();
                    }

                })
                .gravity(Gravity.BOTTOM)
                .build();
        mShareDialog.show();

    }


    /**
     * 微信分享图片
     */
    public static void imageShare(Bitmap bitmap, int shareType) {
        HashMap<String, String> map = new HashMap<>();
        // Reports a "WXShare" event through APP.onEvent that carries the stored ID, before the
        // share request is built.
        map.put("WXShare", LocalDataUtils.getID());
        APP.onEvent(mActivity, "WXShare", map);
        WXImageObject wxImageObject = new WXImageObject(bitmap);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = wxImageObject;
        // The thumbnail is forced to 200x200, so a non-square picture is stretched to fit.
        Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
        msg.setThumbImage(thumbBitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // shareType 0 sends to a chat session and any other value goes to the timeline; the dialog
        // passes 0 and 1.
        req.scene = shareType == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        //获取实例调用api接口
        APP.mWxApi.sendReq(req);
        // Both bitmaps are recycled as soon as the request is handed over; APP.mBitmap is let go
        // when that was passed in, so the next share loads the picture again.
        bitmap.recycle();
        if (bitmap == APP.mBitmap) APP.mBitmap = null;
        thumbBitmap.recycle();
    }
}
