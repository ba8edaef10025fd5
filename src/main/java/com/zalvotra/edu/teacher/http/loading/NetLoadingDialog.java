/*
 * Static holder for one loading dialog shared across the app, together with the hash of the
 * activity that owns it. Show and dismiss both do their work inside runnables handed to
 * RunnablePost.post. A show from another activity replaces the dialog. A dismiss releases it and
 * clears the stored hash.
 */
package com.zalvotra.edu.teacher.http.loading;

import android.app.Activity;
import android.os.Build;

import com.yu.common.loading.LoadingProgress;
import com.yu.common.loading.RunnablePost;

public class NetLoadingDialog {

    private static LoadingProgress pDialog;
    /**
     * Hash of the activity that owns pDialog, compared on each show to detect a request from a
     * different activity.
     */
    private static int hashCode;

    public static void showLoading(Activity activity, boolean cancelable) {
        showLoading(activity, "", cancelable);
    }

    private static boolean isActivityAttached(Activity activity) {
        // Activity.isDestroyed exists only from API 17, so older versions check isFinishing alone.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? (activity != null && !activity.isFinishing() && !activity.isDestroyed()) : (activity != null && !(activity.isFinishing()));
    }

    private static void showLoading(final Activity activity, final String message, final boolean canCancel) {
        RunnablePost.post(new Runnable() {
            @Override
            public void run() {
                // Checked inside the posted task because the activity may finish between posting
                // and running.
                if (!isActivityAttached(activity)) {
                    return;
                }
                // A call from a different activity tears down the old dialog at once (a posted
                // destroy would close the new one); a hashCode of 0 means no dialog.
                if (hashCode != activity.hashCode() && pDialog != null){
                    pDialog.dismissLoading();
                    pDialog = null;
                }
                if (pDialog == null) {
                    pDialog = NetLoadingProgressFactory.createLoadingProgress(activity);
                    hashCode = activity.hashCode();
                }
                pDialog.setCancelable(canCancel);

                if (pDialog != null) {
                    pDialog.showLoading(message);
                }
            }
        });
    }

    public static void dismissLoading() {
        destroyDialog();
    }

    private static void destroyDialog() {
        RunnablePost.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (pDialog != null) {
                        pDialog.dismissLoading();
                        pDialog = null;
                    }
                    hashCode=0;
                } catch (Exception e) {
                    // Errors from dismissing are printed and swallowed; if dismissLoading throws,
                    // pDialog and hashCode keep their old values.
                    e.printStackTrace();
                }
            }
        });
    }
}
