/*
 * Shows the app name and installed version and a list of setting rows, each opened by a tap
 * handled in onClick. Three rows open WebViewActivity with a page URL and a title. The update row
 * asks AboutPresenter for the newest version, and the presenter replies through getUpdateInfo.
 * That method compares versions and either shows a toast or shows the update dialog. The dialog's
 * update button checks that external storage is mounted and asks for write permission before
 * DownLoadUtils downloads the APK.
 */
package com.zalvotra.edu.teacher.moudle.Mine.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.tbruyelle.rxpermissions2.Permission;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.base.BaseBarActivity;
import com.zalvotra.edu.teacher.base.Constant;
import com.zalvotra.edu.teacher.moudle.Mine.setting.presenter.AboutPresenter;
import com.zalvotra.edu.teacher.moudle.Mine.setting.presenter.AboutViewer;
import com.zalvotra.edu.teacher.moudle.bean.UpdateBean;
import com.zalvotra.edu.teacher.utils.CheckVersionCodeUtils;
import com.zalvotra.edu.teacher.utils.DialogUtils;
import com.zalvotra.edu.teacher.utils.DownLoadUtils;
import com.zalvotra.edu.teacher.utils.permissions.MorePermissionsCallBack;
import com.zalvotra.edu.teacher.utils.permissions.PermissionManager;
import com.zalvotra.edu.teacher.view.MyOneLineView;
import com.zalvotra.edu.teacher.web.WebViewActivity;
import com.yu.common.mvp.PresenterLifeCycle;
import com.yu.common.toast.ToastUtils;


public class AboutActivity extends BaseBarActivity implements AboutViewer, View.OnClickListener {


    private MyOneLineView mMsgProduct;
    private MyOneLineView mMsgPrivacy;
    private MyOneLineView mMsgService;
    private MyOneLineView mMsgPay;
    private MyOneLineView mMsgUpdate;
    /**
     * Kept as a field so the click lambdas built inside showVersionDialog can reach the dialog. It
     * is assigned by build() before show(), so it is set before any button can be tapped.
     */
    DialogUtils mUpdateDialog;

    /**
     * The presenter is built with this activity as its viewer, which is how the version result
     * gets back to getUpdateInfo.
     */
    @PresenterLifeCycle
    AboutPresenter presenter = new AboutPresenter(this);

    @Override
    protected void setView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_about_view);
    }

    @Override
    protected void loadData(Bundle savedInstanceState) {
        bindText(R.id.tv_app_name, "大知小问");
        // The label is the installed version name with a "V " prefix, e.g. "V 1.2.3".
        bindText(R.id.tv_app_version, "V " + CheckVersionCodeUtils.getVerName(this));
        // Each row is bound with this activity as its listener, so every tap goes to onClick. A
        // tap on msg_pay has no case there, so it falls to default and does nothing.
        mMsgPay = bindView(R.id.msg_pay, this);

        mMsgService = bindView(R.id.msg_service, this);

        mMsgPrivacy = bindView(R.id.msg_privacy, this);

        mMsgProduct = bindView(R.id.msg_product, this);
        mMsgUpdate = bindView(R.id.msg_update, this);

        mMsgProduct.init("产品介绍", true);
        mMsgPrivacy.init("隐私协议", true);
        mMsgService.init("服务协议", true);
        mMsgPay.init("付费协议", true);
        mMsgUpdate.init("版本更新", true);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.msg_privacy: {
                Intent intent = new Intent(this, WebViewActivity.class);
                // The relative path has no leading slash, so Constant.webUrl has to supply the
                // separator.
                intent.putExtra("webUrl", Constant.webUrl + "protocol/privacy.html");
                intent.putExtra("webTitle", "隐私协议");
                getLaunchHelper().startActivity(intent);
                break;
            }
            case R.id.msg_product: {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("webUrl", Constant.webUrl + "protocol/teacher/platform_introduction.html");
                intent.putExtra("webTitle", "平台介绍");
                getLaunchHelper().startActivity(intent);
                break;
            }
            case R.id.msg_service: {
                Intent intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("webUrl", Constant.webUrl + "protocol/server.html");
                intent.putExtra("webTitle", "服务协议");
                getLaunchHelper().startActivity(intent);
                break;

            }

            case R.id.msg_update:
                // Passes the installed version name and the fixed arguments 1 and 0. The answer
                // comes back through getUpdateInfo, not as a return value.
                presenter.getNewVersion(CheckVersionCodeUtils.getVerName(getActivity()),1,0);
                break;

            default:
                break;
        }
    }

    @Override
    public void getUpdateInfo(UpdateBean versionInfo) {
        // A null result does nothing at all, not even a toast.
        if (versionInfo != null) {
            UpdateBean.DataBean info = versionInfo.data;
            String s2 = CheckVersionCodeUtils.getVerName(getActivity());
            // A negative compareVersion result means the server version is newer. For example,
            // installed "1.2.0" against server "1.3.0" opens the dialog, while equal or newer
            // versions only show the toast.
            if (CheckVersionCodeUtils.compareVersion(s2, info.version) < 0) {
                showVersionDialog(info.downloadUrl, info.content,info.forcedUpdate);
            } else {
                ToastUtils.show(this, "当前为最新版本");
            }
        }
    }

    /**
     * Builds a dialog that cannot be cancelled and shows the server's content text in tvText.
     * forcedUpdate decides whether the close icon appears.
     */
    private void showVersionDialog(String url, String content, boolean force) {
        mUpdateDialog = new DialogUtils.Builder(this)
                .gravity(Gravity.CENTER)
                .view(R.layout.dialog_update)
                //更新
                .addViewOnclick(R.id.tvUpdate, view -> {
                    // The dialog is dismissed before the storage check, so it is gone whatever
                    // happens next.
                    if (mUpdateDialog.isShowing()) {
                        mUpdateDialog.dismiss();
                    }
                    // Without mounted external storage the permission request is skipped and only
                    // a toast appears.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//如果有SD卡
                        PermissionManager.getInstance(this).checkMorePermission(new MorePermissionsCallBack() {
                            @Override
                            protected void permissionGranted(String... permissions) {
                                // A download starts for each granted entry equal to
                                // WRITE_EXTERNAL_STORAGE. Any other permission starts nothing.
                                for (int i = 0; i < permissions.length; i++) {
                                    if (permissions[i].equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                                        // The dialog reference is handed to DownLoadUtils along
                                        // with the activity, and the file name is fixed.
                                        new DownLoadUtils(AboutActivity.this, mUpdateDialog).downloadAPK(url, "dzxw.apk");
                                    }
                                }
                            }

                            @Override
                            protected void permissionShouldShowRequestPermissionRationale(Permission permission) {
                                // When a rationale should be shown, or when the permission is
                                // rejected, only a toast appears and no download starts.
                                ToastUtils.show(AboutActivity.this, "请打开您的手机存储权限,以方便下载");
                            }

                            @Override
                            protected void permissionRejected(Permission permission) {
                                ToastUtils.show(AboutActivity.this, "您已拒绝手机存储权限,若需要进行下载,请先开启权限");
                            }
                        }, "android.permission.WRITE_EXTERNAL_STORAGE");
                    } else {
                        ToastUtils.show(this, "SD卡不可用，请插入SD卡");
                    }
                })
                .addViewOnclick(R.id.iv_close, view -> {
                    if (mUpdateDialog.isShowing()) {
                        mUpdateDialog.dismiss();
                    }
                })
                .settext(content, R.id.tvText)
                .cancelable(false)
                .style(R.style.Dialog_NoAnimation)
                .build();
        mUpdateDialog.show();


       // The close icon's visibility is set after show(). On a forced update it is hidden, and
       // because the dialog is not cancellable, the update button is then the only way out.
       ImageView cloes = mUpdateDialog.findViewById(R.id.iv_close);
       if(force){
           cloes.setVisibility(View.GONE);
       }else {
           cloes.setVisibility(View.VISIBLE);
       }

    }
}
