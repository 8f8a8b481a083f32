/*
 * Robolectric tests of the SMS-code password reset. The screen is started from LoginActivity's
 * forget link, or in modify mode for a logged-in account. smsCode reads the code from the test
 * backend's log before the new password is set. Success is checked through the login that follows,
 * including that the old password is then refused. Refusals for an unregistered mobile and a wrong
 * code are checked too.
 */
package com.galvovex.account;

import static com.galvovex.account.Forms.click;
import static com.galvovex.account.Forms.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galvovex.Account.ForgetPasswordActivity;
import com.galvovex.Account.LoginActivity;
import com.galvovex.AppTestSupport;
import com.galvovex.Frame.SharedPreferenceManager;
import com.galvovex.zyb.App;
import com.galvovex.zyb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** A new password set with the SMS code is the one that logs in (from the login screen, and as "change password"). */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest extends ScreenTest {

    @Test
    public void resetPasswordLogsIn() throws Exception {
        BackendServer server = AppTestSupport.backend();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.forget_password);
        // The intent the login screen started both builds the reset screen and later routes its
        // result back to the login screen.
        Intent started = shadowOf(login).getNextStartedActivity();
        ForgetPasswordActivity a = Robolectric.buildActivity(ForgetPasswordActivity.class, started).setup().get();
        type(a, R.id.forget_mobile, "13800000001");
        click(a, R.id.forget_get_yzm);
        // smsCode waits until the backend logs an SMS to this mobile and returns the latest code,
        // so the code must have been requested by the click above.
        type(a, R.id.forget_yzm, Forms.smsCode(server, "13800000001"));
        type(a, R.id.forget_newpwd, "newpass1");
        type(a, R.id.forget_repwd, "newpass1");
        click(a, R.id.forget_submit);
        AppTestSupport.waitFor("reset", a::isFinishing);
        // 1010 is the result the reset screen finishes with. Handing it to the login screen makes
        // that screen log in and finish.
        assertEquals(1010, shadowOf(a).getResultCode());
        shadowOf(login).receiveResult(started, 1010, shadowOf(a).getResultIntent());
        AppTestSupport.waitFor("logged in", login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // A fresh attempt with the old password 123456 is refused, proving the reset replaced it.
        LoginActivity old = LoginActivityTest.submit("13800000001", "123456");
        AppTestSupport.waitFor("refusal", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(old.isFinishing());
    }

    @Test
    public void modifyModeUsesTheAccountsMobile() throws Exception {
        BackendServer server = AppTestSupport.backend();
        AppTestSupport.login("13800000002", "123456");
        // With INTENT_IS_MODIFY the mobile is filled from the logged-in account and cannot be
        // focused, as the next two checks show.
        ForgetPasswordActivity a = Robolectric.buildActivity(ForgetPasswordActivity.class,
                new Intent(App.Application, ForgetPasswordActivity.class).putExtra(ForgetPasswordActivity.INTENT_IS_MODIFY, true)).setup().get();
        assertEquals("13800000002", ((android.widget.EditText) a.findViewById(R.id.forget_mobile)).getText().toString());
        assertFalse(a.findViewById(R.id.forget_mobile).isFocusable());
        click(a, R.id.forget_get_yzm);
        type(a, R.id.forget_yzm, Forms.smsCode(server, "13800000002"));
        // The code-sent toast is awaited so that the app's reply to the code request cannot land
        // after, and overwrite, the mismatch toast checked below.
        AppTestSupport.waitFor("the code-sent toast", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(a, R.id.forget_newpwd, "newpass1");
        type(a, R.id.forget_repwd, "newpass2");
        // Mismatched passwords are refused locally, so the toast is read straight after the click.
        click(a, R.id.forget_submit);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(a, R.id.forget_repwd, "newpass1");
        click(a, R.id.forget_submit);
        AppTestSupport.waitFor("changed", a::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13800000002", SharedPreferenceManager.instance(a).getString("mobile"));
    }

    @Test
    public void unknownMobileAndWrongCodeAreRefused() throws Exception {
        AppTestSupport.backend();
        // Built without extras, so the screen is in reset mode with an editable mobile.
        ForgetPasswordActivity a = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(a, R.id.forget_mobile, "13700000000");
        // 13700000000 is not registered on the backend, so the server refuses to send a code.
        click(a, R.id.forget_get_yzm);
        AppTestSupport.waitFor("refusal", () -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        type(a, R.id.forget_mobile, "13800000001");
        // No code was requested for 13800000001 here, so the server refuses 123 and the screen
        // stays open.
        type(a, R.id.forget_yzm, "123");
        type(a, R.id.forget_newpwd, "newpass1");
        type(a, R.id.forget_repwd, "newpass1");
        click(a, R.id.forget_submit);
        AppTestSupport.waitFor("refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
    }
}
