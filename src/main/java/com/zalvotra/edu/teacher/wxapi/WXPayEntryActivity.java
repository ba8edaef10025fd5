/*
 * Handles WeChat pay results by overriding onResp from WXEntryActivity, so the login logic never
 * runs for intents that reach this class. super.onCreate already sends the intent through
 * APP.mWxApi; a second IWXAPI built here with the app id handles it again, and also handles any
 * later intents from onNewIntent. Only pay responses get a status toast.
 */
package com.zalvotra.edu.teacher.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.base.Constant;
import com.yu.common.toast.ToastUtils;

/**
 * 微信返回
 *
 */
public class WXPayEntryActivity extends WXEntryActivity implements IWXAPIEventHandler {

    /**
     * Kept in a field so that onNewIntent can reuse it.
     */
    private IWXAPI wxapi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wxapi = WXAPIFactory.createWXAPI(this, Constant.WX_APP_ID);
        wxapi.handleIntent(getIntent(), this);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent() calls return the newest one.
        setIntent(intent);
        wxapi.handleIntent(intent, this);
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses that are not pay responses skip the switch and go straight to the close below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // 支付成功
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    // 一般错误
                    ToastUtils.show(APP.getInstance(), "微信支付失败");
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    // 授权被拒绝
                    ToastUtils.show(APP.getInstance(), "微信支付无权限");
                    finish();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    // 用户取消
                    finish();
                    break;
                default:
                    // 未知错误
                    ToastUtils.show(APP.getInstance(), "微信支付出错");
                    finish();
                    break;
            }
        }
        // Runs for every response, pay or not, and closes with the alpha-out animation.
        finish();
        overridePendingTransition(R.anim.activity_alpha_out, R.anim.activity_alpha_out);
    }
}
