/*
 * Robolectric tests of the login screens against the in-process backend: the splash routing, code
 * login, password login, WeChat login, setting a password and the agreement pages. Each test
 * starts an activity, types into and clicks its views, waits for the expected toast, and follows
 * the started activity to the next screen. The results are checked in two places, in what
 * LocalDataUtils stores (token and phone) and in the backend's account records, where passwords
 * are held as MD5 hashes.
 */
package com.zalvotra.edu.teacher.moudle.login;

import android.view.View;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.yu.common.utils.MD5Utils;
import com.zalvotra.edu.teacher.AppTestBase;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.moudle.home.HomePageActivity;
import com.zalvotra.edu.teacher.utils.LocalDataUtils;
import com.zalvotra.edu.teacher.web.WebViewActivity;
import com.zalvotra.edu.teacher.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestBase {
    /**
     * An 11-digit number that the backend sends codes to and that the tests look up with lastCode.
     */
    private static final String PHONE = "13700000002";

    @Test
    public void splashOpensLoginWithoutTokenAndHomeWithOne() {
        // With no saved token the splash screen leads to login.
        follow(start(SplashActivity.class), LoginActivity.class);
        // The invite link asked for before any login is answered, not refused as an expired login.
        assertTrue(LocalDataUtils.getShareBitmap().endsWith("/files/invite/app.png"));
        signIn();
        // A signed-in session plus a saved phone makes the splash lead to the home page.
        LocalDataUtils.savePhone("13900000000");
        follow(start(SplashActivity.class), HomePageActivity.class);
    }

    /** Code login: the form's mistakes are refused; a first login without a password goes to set one. */
    @Test
    public void codeLoginChecksTheFormThenAsksForAPassword() {
        LoginActivity a = start(LoginActivity.class);
        View root = a.getWindow().getDecorView();
        click(root, R.id.iv_login);
        waitForToast("手机号输入不能为空");
        // Ten digits, one short of a full number, so the format check refuses it.
        type(root, R.id.et_phone, "1370000000");
        click(root, R.id.iv_login);
        waitForToast("检查手机号输入是否正确");
        type(root, R.id.et_phone, PHONE);
        click(root, R.id.iv_login);
        waitForToast("验证码不能为空");
        // A code has to be sent before one can be typed, because lastCode reads the code the
        // backend issued for PHONE.
        click(root, R.id.tv_code);
        waitForToast("验证码发送成功");
        type(root, R.id.et_code, backend.lastCode(PHONE));
        click(root, R.id.iv_login);
        // The agreement checkbox is checked last, after the phone and code checks have passed.
        waitForToast("请勾选阅读协议");
        click(root, R.id.checkbox);
        click(root, R.id.iv_login);
        SetPwdActivity set = follow(a, SetPwdActivity.class);
        // The token is stored already when SetPwdActivity opens, and it resolves to a backend
        // account.
        assertNotNull(backend.accounts.byToken(LocalDataUtils.getToken()));
        assertEquals(PHONE, LocalDataUtils.getPhone());

        View setRoot = set.getWindow().getDecorView();
        // Five characters, one under the six-character minimum, so it is refused; "abc123" is the
        // shortest accepted length.
        type(setRoot, R.id.et_pwd, "abc12");
        type(setRoot, R.id.et_check_pwd, "abc12");
        click(setRoot, R.id.tv_apply);
        waitForToast("密码最低限制为6位");
        type(setRoot, R.id.et_pwd, "abc123");
        type(setRoot, R.id.et_check_pwd, "abc123");
        click(setRoot, R.id.tv_apply);
        follow(set, HomePageActivity.class);
        // The backend holds the MD5 of the typed password, so the app hashes it before sending.
        assertEquals(MD5Utils.encoderByMd5("abc123"), backend.accounts.byToken(LocalDataUtils.getToken()).password);
    }

    @Test
    public void setPasswordCanBeSkipped() {
        signIn();
        SetPwdActivity set = start(SetPwdActivity.class);
        // The right menu skips setting a password and goes straight home.
        click(set.getWindow().getDecorView(), R.id.right_menu);
        follow(set, HomePageActivity.class);
    }

    @Test
    public void passwordLoginNeedsSixCharactersAndTheRightPassword() {
        // The account stores the MD5 hash, matching what the app sends when "secret1" is typed.
        backend.accounts.signUp(PHONE, MD5Utils.encoderByMd5("secret1"));
        LoginActivity a = start(LoginActivity.class);
        View root = a.getWindow().getDecorView();
        // In password mode the password is typed into the et_code field, as the steps below show.
        click(root, R.id.ll_pwd);
        click(root, R.id.checkbox);
        type(root, R.id.et_phone, PHONE);
        type(root, R.id.et_code, "secr");
        click(root, R.id.iv_login);
        waitForToast("密码最少为6位");
        type(root, R.id.et_code, "secret2");
        click(root, R.id.iv_login);
        waitForToast("账号或密码错误");
        // A refused login leaves no token stored.
        assertTrue(android.text.TextUtils.isEmpty(LocalDataUtils.getToken()));
        type(root, R.id.et_code, "secret1");
        click(root, R.id.iv_login);
        follow(a, HomePageActivity.class);
        assertEquals(PHONE, backend.accounts.byToken(LocalDataUtils.getToken()).phone);
    }

    /** WeChat's reply carries a code; a WeChat account with no phone binds one, then sets a password. */
    @Test
    public void wechatLoginBindsAPhone() {
        WXEntryActivity wx = start(WXEntryActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 marks the reply as a successful authorization, and its code is issued by the
        // backend for this openid.
        resp.errCode = 0;
        resp.code = backend.accounts.wechatCode("wx-openid-1");
        wx.onResp(resp);
        BindPhoneActivity bind = follow(wx, BindPhoneActivity.class);
        View root = bind.getWindow().getDecorView();
        type(root, R.id.etPhone, PHONE);
        click(root, R.id.tv_code);
        waitForToast("验证码发送成功");
        type(root, R.id.etCode, backend.lastCode(PHONE));
        click(root, R.id.tv_apply);
        follow(bind, SetPwdActivity.class);
        assertEquals(PHONE, LocalDataUtils.getPhone());

        // The same WeChat account now has a phone: its next login goes straight home.
        WXEntryActivity again = start(WXEntryActivity.class);
        // The same response object is reused with a fresh code for the same openid.
        resp.code = backend.accounts.wechatCode("wx-openid-1");
        again.onResp(resp);
        follow(again, HomePageActivity.class);
    }

    @Test
    public void agreementAndPrivacyPagesOpen() throws Exception {
        LoginActivity a = start(LoginActivity.class);
        click(a.getWindow().getDecorView(), R.id.tv_user_agreement);
        WebViewActivity page = follow(a, WebViewActivity.class);
        // The URL the WebView was asked to load is fetched directly to check that the page is
        // served.
        String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(fetch(url).contains("用户协议"));
        click(a.getWindow().getDecorView(), R.id.tv_privacy);
        page = follow(a, WebViewActivity.class);
        url = shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(fetch(url).contains("隐私政策"));
    }

    /**
     * Reads the whole response as UTF-8; the try-with-resources closes the stream on success and
     * on failure.
     */
    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
