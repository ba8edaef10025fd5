/*
 * Queues the download with the system DownloadManager and remembers its id, so getUri can ask the
 * manager for the file later. It closes the update dialog and shows a toast.
 */
package com.zalvotra.edu.teacher.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.yu.common.toast.ToastUtils;

/** Downloads the new app package with the system download manager, closing the update dialog. */
public class DownLoadUtils {
    private final Activity activity;
    private final DialogUtils dialog;
    /**
     * -1 means nothing has been queued yet.
     */
    private long downloadId = -1;

    public DownLoadUtils(Activity activity, DialogUtils dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public long downloadAPK(String url, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(fileName)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS, fileName);
        long id = ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        downloadId = id;
        // The dialog may be null or already closed; either is skipped.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        ToastUtils.show(activity, "正在下载新版本");
        return id;
    }

    /** Where the downloaded package is, once the download manager has it; null before. */
    public Uri getUri() {
        // With no id queued, it returns null without asking the system service.
        return downloadId < 0 ? null : ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).getUriForDownloadedFile(downloadId);
    }
}
