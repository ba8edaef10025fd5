/*
 * Receives the result WeChat hands back after a login or share request and, for a successful
 * login, turns it into a signed-in teacher session. onCreate passes the launching intent to
 * APP.mWxApi, which calls back onResp. From there a login runs a chain of asynchronous calls:
 * getCode trades the auth code for an openid, getUserInfo logs in with that openid and stores the
 * token and phone, and then either BindPhoneActivity opens or getInfo saves the profile and opens
 * HomePageActivity. The local data written through LocalDataUtils is the state that these steps
 * share with the rest of the app.
 */
package com.zalvotra.edu.teacher.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.api.ApiListener;
import com.zalvotra.edu.teacher.api.ApiService;
import com.zalvotra.edu.teacher.api.IApiService;
import com.zalvotra.edu.teacher.base.Constant;
import com.zalvotra.edu.teacher.moudle.bean.WXLoginBean;
import com.zalvotra.edu.teacher.moudle.bean.WeChatInfoBean;
import com.zalvotra.edu.teacher.moudle.home.HomePageActivity;
import com.zalvotra.edu.teacher.moudle.login.BindPhoneActivity;
import com.zalvotra.edu.teacher.moudle.login.bean.InfoBean;
import com.zalvotra.edu.teacher.utils.JsonUtils;
import com.zalvotra.edu.teacher.utils.LocalDataUtils;
import com.yu.common.toast.ToastUtils;

import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Implements IWXAPIEventHandler so that handleIntent can deliver parsed requests and responses to
 * onReq and onResp.
 */
public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    // 微信登录\分享返回类型标识
    private static final int RETURN_MSG_TYPE_LOGIN = 1;
    private static final int RETURN_MSG_TYPE_SHARE = 2;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app-wide API object parses the intent and dispatches it to this handler.
        APP.mWxApi.handleIntent(getIntent(), this);
    }

    /**
     * Requests that WeChat starts are ignored, and the activity does not finish here.
     */
    @Override
    public void onReq(BaseReq req) {

    }

    /**
     * 发起微信请求，回调该方法
     *
     * @param resp 微信传递过来的参数，请看 {@link BaseResp}
     */
    @Override
    public void onResp(BaseResp resp) {
        // type == RETURN_MSG_TYPE_LOGIN 是登录需要的参数
        // type == RETURN_MSG_TYPE_SHARE 是分享需要的参数
        int type = resp.getType();
        // The error code is checked first; the response type only picks the cancel wording and the
        // success path.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                ToastUtils.show(APP.getInstance(), "拒绝授权微信授权");
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                // If the type is neither share nor login, the toast shows this empty string.
                String result = "";
                if (type == RETURN_MSG_TYPE_SHARE) {
                    result = "取消了微信分享";
                } else if (type == RETURN_MSG_TYPE_LOGIN) {
                    result = "取消了微信登录";
                }
                ToastUtils.show(APP.getInstance(), result);
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                switch (resp.getType()) {
                    // 分享
                    case RETURN_MSG_TYPE_SHARE:

                        finish();
                        break;
                    //授权
                    case RETURN_MSG_TYPE_LOGIN:
                        //拿到了微信返回的code,立即请求access_token
                        String code = ((SendAuth.Resp) resp).code;
                        // finish() is not called here; the network chain closes or leaves the
                        // activity once it completes.
                        getCode(code);
                        break;
                }
                break;
            // Any other error code closes the activity without a message.
            default:
                finish();
                break;
        }
    }

    private void getCode(String code) {
        // A new client and Retrofit instance are built on every call, with the base URL taken from
        // a string resource and Gson used to parse the body into a generic Object.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.wx_api_url))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();
        IApiService apiService = retrofit.create(IApiService.class);
        // The arguments are the app id, the code just received, the grant type
        // "authorization_code" and the app secret.
        Call<Object> call = apiService.getCall(Constant.WX_APP_ID, code, "authorization_code", "YOUR_WX_APP_SECRET");

        // enqueue runs the request off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so finish() and the later calls are made from there.
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NotNull Call<Object> call, @NotNull Response<Object> response) {
                // An empty body ends the flow silently.
                if (response.body() == null) {
                    finish();
                    return;
                }
                // The body was parsed as a generic Object, so its toString() text is parsed again
                // into WXLoginBean, and only openid goes forward.
                WXLoginBean tokenBean = JsonUtils.parseJsonToBean(response.body().toString(), WXLoginBean.class);
                getUserInfo(tokenBean.openid);

            }

            @Override
            public void onFailure(@NotNull Call<Object> call, @NotNull Throwable t) {
                // A network failure closes the activity without a message.
                finish();

            }
        });
    }

    private void getUserInfo(String openid) {
        // Logs in with the openid plus the locally stored register id.
        ApiService.apiService(APP.getInstance()).getThirdLogin(openid, LocalDataUtils.getRegisterId(), new ApiListener<WeChatInfoBean>() {

            @Override
            public void onSuccess(WeChatInfoBean bean) {
                // No data or no teacher info means no phone yet, as a teacher without one.
                WeChatInfoBean.DataBean data = bean.getData();
                // Traced: data null gives null; teacher info null gives null; otherwise the
                // teacher's phone, which may itself be null.
                String phone = data == null || data.getTeacherInfo() == null ? null : data.getTeacherInfo().getPhone();
                // The token is saved before the branch, so it is stored on both the bind-phone
                // path and the profile path.
                if (data != null) LocalDataUtils.saveToken(data.getToken());
                // A missing phone is stored as an empty string rather than null.
                if (phone == null) {
                    LocalDataUtils.savePhone("");
                } else {
                    LocalDataUtils.savePhone(phone);
                }
                // A known phone means an existing account, so the profile is fetched; without one
                // the user is sent to bind a phone.
                if (phone != null) {
                    getInfo();
                } else {
                    Intent intent = new Intent(WXEntryActivity.this, BindPhoneActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void onFailure(WeChatInfoBean data, String errorMsg) {
                // Shows the server's message and closes.
                ToastUtils.show(APP.getInstance(), errorMsg);
                finish();
            }
        });

    }

    private void getInfo() {
        // Loads the full profile after login and copies it into local storage before the home page
        // opens.
        ApiService.apiService(APP.getInstance()).getInfo(new ApiListener<InfoBean>() {

            @Override
            public void onSuccess(InfoBean infoBean) {
                InfoBean.DataBean data = infoBean.data;
                // Only a non-null data block saves the profile and moves on to the home page.
                if (data != null) {
                    LocalDataUtils.savePhone(data.phone);
                    LocalDataUtils.saveSchoolName(data.schoolName);
                    LocalDataUtils.saveLevelName(data.levelName);
                    LocalDataUtils.saveTypeName(data.typeName);
                    LocalDataUtils.saveSchoolLevelName(data.schoolLevelName);
                    LocalDataUtils.saveImId(data.imId);
                    LocalDataUtils.saveUserSig(data.userSig);
                    // data.id is saved twice: as is through saveTeacherInfo, and as text through
                    // saveID, for example 42 becomes "42".
                    LocalDataUtils.saveTeacherInfo(data.id);
                    LocalDataUtils.saveShare(data.qrCodeUrl);
                    LocalDataUtils.saveID(data.id + "");

                    Intent intent = new Intent(WXEntryActivity.this, HomePageActivity.class);
                    startActivity(intent);
                    // Finishing after startActivity keeps this activity out of the back stack.
                    finish();


                }


            }

            @Override
            public void onFailure(InfoBean infoBean, String errorMsg) {
                ToastUtils.show(APP.getInstance(), errorMsg);
            }
        });
    }


}
