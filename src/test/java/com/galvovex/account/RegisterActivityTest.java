/*
 * Tests registration. form builds the register screen, waits until the id rules have been
 * requested from the backend, and fills every field except the SMS code. A full registration uses
 * the code the backend issued for MOBILE and returns result 1012 to the login screen, which then
 * logs in. The other tests walk the client checks in order and the confirmation shown when the id
 * number already belongs to another account.
 */
package com.galvovex.account;

import static com.galvovex.account.Forms.click;
import static com.galvovex.account.Forms.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.galvovex.Account.LoginActivity;
import com.galvovex.Account.RegisterActivity;
import com.galvovex.AppTestSupport;
import com.galvovex.Frame.SharedPreferenceManager;
import com.galvovex.zyb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Register an account with the SMS code the stand-in issued, then the login screen logs it in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends ScreenTest {
    /**
     * Must be a number the backend has not registered; 13800000001 is the one it refuses as taken.
     */
    static final String MOBILE = "13900000009";

    /**
     * Waits for the getRegex request before typing, so the id number is checked against rules from
     * the backend. female selects rb_female, otherwise the form's own default stays. intent may be
     * a plain new Intent when the screen is not started from login.
     */
    static RegisterActivity form(Intent intent, BackendServer server, String idNo, boolean female) {
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        AppTestSupport.waitFor("id rules", () -> server.log.stream().anyMatch(l -> l.startsWith("/notice-info/getRegex")));
        type(a, R.id.et_name, "王五");
        type(a, R.id.et_id_no, idNo);
        if (female) {
            click(a, R.id.rb_female);
        }
        type(a, R.id.et_mobile, MOBILE);
        type(a, R.id.et_password1, "abc123");
        return a;
    }

    @Test
    public void registeredAccountIsLoggedIn() throws Exception {
        BackendServer server = AppTestSupport.backend();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.btn_register);
        Intent started = shadowOf(login).getNextStartedActivity();
        RegisterActivity a = form(started, server, "110101199003077758", false);
        // Once the id number is typed, the birthday field reads 1990-03-07.
        assertEquals("1990-03-07", ((android.widget.TextView) a.findViewById(R.id.tv_birthday)).getText().toString());
        click(a, R.id.tv_get_code);
        // The code typed is the one the backend issued for MOBILE after the tv_get_code click.
        type(a, R.id.et_code, Forms.smsCode(server, MOBILE));
        click(a, R.id.btn_submit);
        AppTestSupport.waitFor("registered", a::isFinishing);
        assertEquals(1012, shadowOf(a).getResultCode());
        // Hands the register screen's result intent to login with code 1012; login then finishes
        // with its success toast, and the patient name is stored.
        shadowOf(login).receiveResult(started, 1012, shadowOf(a).getResultIntent());
        AppTestSupport.waitFor("logged in", login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("王五", SharedPreferenceManager.instance(login).getString("patient_name"));
    }

    @Test
    public void formRulesAndServerRefusals() throws Exception {
        BackendServer server = AppTestSupport.backend();
        RegisterActivity a = form(new Intent(), server, "110101199003077758", true);
        type(a, R.id.et_code, "000000");
        click(a, R.id.btn_submit);
        assertEquals("性别选择错误", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_id_no, "11010119900307775");
        click(a, R.id.btn_submit);
        assertEquals("请输入正确的证件号码", ShadowToast.getTextOfLatestToast());
        // This id number passes with female still selected, so the next toast can only come from
        // the password check.
        type(a, R.id.et_id_no, "110101199003077768");
        type(a, R.id.et_password1, "abc");
        click(a, R.id.btn_submit);
        assertEquals("密码为6-16位字母或数字", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_password1, "abc123");
        click(a, R.id.btn_submit);
        AppTestSupport.waitFor("refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        type(a, R.id.et_mobile, "13800000001");
        click(a, R.id.tv_get_code);
        AppTestSupport.waitFor("refusal", () -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void idNumberKnownElsewhereAsksFirst() throws Exception {
        BackendServer server = AppTestSupport.backend();
        RegisterActivity a = form(new Intent(), server, "440101198505052345", true);
        click(a, R.id.tv_get_code);
        type(a, R.id.et_code, Forms.smsCode(server, MOBILE));
        click(a, R.id.btn_submit);
        Dialog d = Forms.popular();
        assertTrue(((android.widget.TextView) d.findViewById(R.id.popular_message)).getText().toString().contains("其他账号"));
        // The confirmation appears before any /auth/regist request is sent; only the positive
        // button lets the registration go ahead.
        assertFalse(server.log.stream().anyMatch(l -> l.startsWith("/auth/regist")));
        click(d, R.id.popular_positive);
        AppTestSupport.waitFor("registered", a::isFinishing);
    }
}
