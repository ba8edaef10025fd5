/*
 * Uploads a local file to Qiniu storage and reports the result through two abstract callbacks that
 * a subclass implements. It first fetches an upload token for APP.BUCKET from ApiService, then
 * sends the file under a new random key. On success it passes the public URL and the original path
 * to uploadSuccess; a failed token request or upload shows a toast and calls uploadFail.
 */
package com.zalvotra.edu.teacher.utils;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.api.ApiListener;
import com.zalvotra.edu.teacher.api.ApiService;
import com.zalvotra.edu.teacher.moudle.login.bean.TokenBean;
import com.yu.common.toast.ToastUtils;
import com.yu.common.utils.MD5Utils;

import java.util.UUID;

/**
 * 上传图片
 */
public abstract class UpImgUtils {


    public void upload(String path, final String env) {

        FixedZone upHost = new FixedZone(new String[]{APP.getInstance().getString(R.string.upload_host)});

        Configuration config = new Configuration.Builder().connectTimeout(10).useHttps(APP.getInstance().getResources().getBoolean(R.bool.upload_https))
                .zone(upHost).responseTimeout(60).build();
        final UploadManager uploadManager = new UploadManager(config);
        ApiService.apiService(APP.getInstance()).getFileToken(APP.BUCKET, new ApiListener<TokenBean>() {
            @Override
            public void onSuccess(TokenBean data) {
                // The key is env, "/", then the MD5 of a random UUID, so each upload gets a fresh
                // object name; data.data is the upload token.
                uploadManager.put(path, env + "/" + MD5Utils.md5(UUID.randomUUID().toString()), data.data, (key, info, response) -> {
                    if (info.isOK()) {
                        uploadSuccess(APP.IMGURL + key, path);
                    } else {
                        ToastUtils.show("图片上传失败，请重新选择");
                        uploadFail();
                    }
                }, null);
            }

            @Override
            public void onFailure(TokenBean data, String error) {
                ToastUtils.show("图片上传失败，请重新选择");
                uploadFail();
            }
        });
    }

    public abstract void uploadFail();

    public abstract void uploadSuccess(String filKey, String fileName);
}
