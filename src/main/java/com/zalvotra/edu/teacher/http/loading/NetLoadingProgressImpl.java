/*
 * Dialog-based loading indicator built from a fixed style and layout. Show and dismiss are skipped
 * when the owning activity is finishing or destroyed or the dialog has no window. The message
 * argument is not displayed.
 */
package com.zalvotra.edu.teacher.http.loading;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.zalvotra.edu.teacher.R;
import com.yu.common.loading.LoadingProgress;

public class NetLoadingProgressImpl extends Dialog implements LoadingProgress {

    private Activity activity;

    /**
     * The context must be an Activity, since initContext casts it; any other Context type throws
     * ClassCastException.
     */
    NetLoadingProgressImpl(@NonNull Context context) {
        super(context, R.style.common_ui_loading_progress);
        setContentView(R.layout.dialog_net_loading_layout);
        initContext(context);
    }

    private void initContext(Context context) {
        this.activity = (Activity) context;
    }

    private boolean isActivityAttached() {
        // isDestroyed needs API 17, so older versions rely on isFinishing; the window check
        // applies on both paths.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? (activity != null && !activity.isFinishing() && !activity.isDestroyed() && getWindow()!=null) : (activity != null && !(activity.isFinishing()) && getWindow()!=null);
    }

    @Override
    public void showLoading(String msg) {
        if (isActivityAttached()) {
            // The isShowing guards make repeated show or dismiss calls do nothing.
            if (!this.isShowing()) {
                super.show();
            }
        }
    }

    @Override
    public void dismissLoading() {
        if (isActivityAttached()) {
            if (this.isShowing()) {
                super.dismiss();
            }
        }
    }
}
