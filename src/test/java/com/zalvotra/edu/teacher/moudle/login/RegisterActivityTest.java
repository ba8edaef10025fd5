/*
 * Robolectric tests of RegisterActivity in its two modes, registering (type 1) and resetting a
 * forgotten password (type 2), against the in-process backend. submit fills the form with the code
 * the backend issued and sends it. The login helper calls ApiService.loginByPassword directly and
 * waits for the callback, so each test can confirm which password the backend now accepts. The
 * refusal tests check that bad input leaves the screen open and creates no account.
 */
package com.zalvotra.edu.teacher.moudle.login;

import android.content.Intent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.yu.common.utils.MD5Utils;
import com.zalvotra.edu.teacher.APP;
import com.zalvotra.edu.teacher.AppTestBase;
import com.zalvotra.edu.teacher.R;
import com.zalvotra.edu.teacher.api.ApiListener;
import com.zalvotra.edu.teacher.api.ApiService;
import com.zalvotra.edu.teacher.moudle.login.bean.LoginBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends AppTestBase {
    private static final String PHONE = "13800000001";

    /**
     * Builds and runs the activity through setup with the type extra, which selects registering or
     * resetting.
     */
    private RegisterActivity open(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("type", type);
        ActivityController<RegisterActivity> c = Robolectric.buildActivity(RegisterActivity.class, intent).setup();
        return c.get();
    }

    /** Fills the form with a code that the backend sent to the phone, and submits it. */
    private void submit(RegisterActivity a, String pwd, String checkPwd) {
        View root = a.getWindow().getDecorView();
        type(root, R.id.et_phone, PHONE);
        // The code is requested before the rest is typed, so lastCode has a value to fill in.
        click(root, R.id.tv_code);
        waitForToast("发送成功");
        type(root, R.id.et_pwd, pwd);
        type(root, R.id.et_check_pwd, checkPwd);
        type(root, R.id.et_code, backend.lastCode(PHONE));
        click(root, R.id.tv_apply);
    }

    /** ApiService.loginByPassword as the login screen calls it: the token, or null if refused. */
    private String login(String pwd) {
        // Holders, because the anonymous listener can only write to effectively final variables;
        // done is set on both paths, so the wait ends whether the login succeeds or is refused.
        AtomicReference<String> result = new AtomicReference<>();
        AtomicReference<Boolean> done = new AtomicReference<>(false);
        ApiService.apiService(APP.getInstance()).loginByPassword(PHONE, MD5Utils.encoderByMd5(pwd), "", new ApiListener<LoginBean>() {
            @Override
            public void onSuccess(LoginBean bean) {
                result.set(bean.data.token);
                done.set(true);
            }

            @Override
            public void onFailure(LoginBean bean, String msg) {
                // A refusal must still deliver a response bean.
                assertNotNull(bean);
                done.set(true);
            }
        });
        waitFor("login", done::get);
        // Stays null when refused, because only onSuccess sets it.
        return result.get();
    }

    private void register(String pwd) {
        RegisterActivity a = open(1);
        // Type 1 is the registration mode, shown by the "注册" title.
        assertEquals("注册", ((android.widget.TextView) a.findViewById(R.id.action_title)).getText().toString());
        submit(a, pwd, pwd);
        waitForToast("注册成功");
        // A successful registration closes the screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void registerThenLogInWithThePassword() {
        register("secret1");
        assertNotNull(login("secret1"));
        // The backend accepts only the registered password.
        assertNull(login("secret2"));
    }

    @Test
    public void resetForgottenPassword() {
        register("secret1");
        RegisterActivity a = open(2);
        submit(a, "newpass", "newpass");
        waitForToast("重置密码成功");
        assertNotNull(login("newpass"));
        // After the reset the new password works and the old one is refused.
        assertNull(login("secret1"));
    }

    @Test
    public void differentPasswordsOrEmptyCodeAreRefusedBeforeSending() {
        RegisterActivity a = open(1);
        View root = a.getWindow().getDecorView();
        type(root, R.id.et_phone, PHONE);
        type(root, R.id.et_pwd, "secret1");
        type(root, R.id.et_check_pwd, "secret2");
        // A non-empty code is typed, so the first click is refused by the password mismatch alone.
        type(root, R.id.et_code, "123456");
        click(root, R.id.tv_apply);
        waitForToast("两次密码不一致,请重新输入");
        type(root, R.id.et_check_pwd, "secret1");
        type(root, R.id.et_code, "");
        click(root, R.id.tv_apply);
        waitForToast("验证码不能为空");
        assertFalse(a.isFinishing());
        // No account exists for PHONE, so nothing was sent to the backend.
        assertNull(login("secret1"));
    }

    @Test
    public void wrongCodeIsRefusedWithTheServersMessage() {
        RegisterActivity a = open(1);
        View root = a.getWindow().getDecorView();
        type(root, R.id.et_phone, PHONE);
        click(root, R.id.tv_code);
        waitForToast("发送成功");
        type(root, R.id.et_pwd, "secret1");
        type(root, R.id.et_check_pwd, "secret1");
        // Picks a code that surely differs from the issued one: if the issued code is "000000" the
        // test types "111111", otherwise "000000".
        type(root, R.id.et_code, "000000".equals(backend.lastCode(PHONE)) ? "111111" : "000000");
        click(root, R.id.tv_apply);
        waitForToast("验证码错误");
        assertFalse(a.isFinishing());
    }
}
