/*
 * Robolectric tests of the two change-password screens against the test backend. Each test resets
 * the backend, logs in directly, fills the old, new and confirm fields and submits. Refusals from
 * local rules toast at once. Server results are awaited with waitFor, and a change is proven by
 * logging in again through LoginActivity with the new password.
 */
package com.galvovex.account;

import static com.galvovex.account.Forms.click;
import static com.galvovex.account.Forms.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.galvovex.Account.AlterPasswordActivity;
import com.galvovex.Account.AlterPwdActivity;
import com.galvovex.Account.LoginActivity;
import com.galvovex.AppTestSupport;
import com.galvovex.zyb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Change the password with the old one; the new one logs in. */
@RunWith(RobolectricTestRunner.class)
public class AlterPasswordActivityTest extends ScreenTest {

    /**
     * Builds a fresh screen for each attempt, so attempts never share field state. click idles the
     * main looper, so a locally refused attempt has already toasted when this returns.
     */
    static AlterPasswordActivity alter(String old, String pwd, String confirm) {
        AlterPasswordActivity a = Robolectric.buildActivity(AlterPasswordActivity.class).setup().get();
        type(a, R.id.et_old_password, old);
        type(a, R.id.et_new_password, pwd);
        type(a, R.id.et_confirm_password, confirm);
        click(a, R.id.btn_submit);
        return a;
    }

    @Test
    public void newPasswordLogsIn() throws Exception {
        AppTestSupport.backend();
        AppTestSupport.login("13800000001", "123456");
        AlterPasswordActivity a = alter("123456", "abc123", "abc123");
        // The screen finishes only once the change has gone through.
        AppTestSupport.waitFor("changed", a::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The seeded password was 123456; a login with abc123 that finishes proves the backend
        // stored the new one.
        LoginActivity login = LoginActivityTest.submit("13800000001", "abc123");
        AppTestSupport.waitFor("login", login::isFinishing);
    }

    @Test
    public void rulesAndWrongOldPassword() throws Exception {
        AppTestSupport.backend();
        AppTestSupport.login("13800000001", "123456");
        // Each of these three fails a local check, so its toast is read with no wait: letters
        // only, then a confirmation that differs, then only three characters.
        alter("123456", "abcdef", "abcdef");
        assertEquals("密码必须为数字与字母组合!", ShadowToast.getTextOfLatestToast());
        alter("123456", "abc123", "abc124");
        assertEquals("新密码与确认密码不一致，修改密码失败", ShadowToast.getTextOfLatestToast());
        alter("123456", "abc", "abc");
        assertEquals("密码只能为6~18位的字母与数字组合", ShadowToast.getTextOfLatestToast());
        // A wrong old password passes the local checks and is refused by the server, so this
        // refusal is awaited and the screen must stay open.
        AlterPasswordActivity a = alter("654321", "abc123", "abc123");
        AppTestSupport.waitFor("refusal", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
    }

    @Test
    public void oldCopyChangesToo() throws Exception {
        AppTestSupport.backend();
        AppTestSupport.login("13800000002", "123456");
        // The older screen, with its own field ids, changes the password on the same backend.
        AlterPwdActivity a = Robolectric.buildActivity(AlterPwdActivity.class).setup().get();
        type(a, R.id.alter_old, "123456");
        type(a, R.id.alter_new, "xyz789");
        type(a, R.id.alter_repeat, "xyz789");
        click(a, R.id.register_submit);
        AppTestSupport.waitFor("changed", a::isFinishing);
        LoginActivity login = LoginActivityTest.submit("13800000002", "xyz789");
        // 13800000002 has several patient records, so a successful login shows the record chooser
        // instead of finishing.
        AppTestSupport.waitFor("record chooser", () -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
    }
}
