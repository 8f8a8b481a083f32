/*
 * Robolectric tests of LoginActivity against the test backend. submit builds a fresh screen, types
 * the mobile and password, and taps login without running the looper, so each test waits for the
 * server's answer with waitFor. The local format checks toast during the tap itself. The tests
 * cover a one-record login and the state it stores, the chooser for an account with two records,
 * bad input, and the lock after repeated wrong passwords.
 */
package com.galvovex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.galvovex.Account.LoginActivity;
import com.galvovex.AppTestSupport;
import com.galvovex.Frame.SharedPreferenceManager;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Log in; the server's refusal is shown; an account whose patient has several records chooses one. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ScreenTest {

    /**
     * Each call builds a new LoginActivity, so repeated attempts never share field state. Used by
     * other screens' tests to prove a password works.
     */
    static LoginActivity submit(String mobile, String password) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.edt_phone_number)).setText(mobile);
        ((EditText) a.findViewById(R.id.edt_password)).setText(password);
        a.findViewById(R.id.btn_login).performClick();
        return a;
    }

    @Test
    public void logsInWithOneRecord() throws Exception {
        AppTestSupport.backend();
        LoginActivity a = submit("13800000001", "123456");
        // The screen finishes only once the backend accepts; 1002 is the result code it finishes
        // with.
        AppTestSupport.waitFor("login", a::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1002, shadowOf(a).getResultCode());
        SharedPreferenceManager sp = SharedPreferenceManager.instance(a);
        assertTrue(sp.getBoolean(Common.SP_IS_LOGIN));
        // These are the seeded account's values for 13800000001, stored by the login.
        assertEquals("AC1001", sp.getString("idAc"));
        assertEquals("张三", sp.getString("patient_name"));
        assertEquals("H1001", Common.patientId);
    }

    @Test
    public void severalRecordsOpenTheChooser() throws Exception {
        AppTestSupport.backend();
        LoginActivity a = submit("13800000002", "123456");
        // 13800000002 has two patient records, so login stops at an AlertDialog listing them.
        AppTestSupport.waitFor("record chooser", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = d.findViewById(R.id.type_list);
        assertEquals(2, list.getAdapter().getCount());
        // The row view is made straight from the adapter and its type_info view tapped; position 1
        // picks the second record, whose ids and type are checked below.
        list.getAdapter().getView(1, null, list).findViewById(R.id.type_info).performClick();
        AppTestSupport.waitFor("login", a::isFinishing);
        assertEquals("H2002", Common.patientId);
        assertEquals("社保", Common.patientTypeName);
        assertEquals("YLZ2002", Common.patientYlz);
    }

    @Test
    public void badInputIsRefusedBeforeSending() throws Exception {
        AppTestSupport.backend();
        // A ten-digit mobile, then a five-character password, each fail a local check whose toast
        // is read straight after the tap.
        submit("1380000000", "123456");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        submit("13800000001", "12345");
        assertEquals("密码为6-16位字母或数字", ShadowToast.getTextOfLatestToast());
        assertTrue(AppTestSupport.backend().log.isEmpty());
    }

    @Test
    public void wrongPasswordShowsServerMessageAndFiveLockForThreeMinutes() throws Exception {
        AppTestSupport.backend();
        submit("13800000001", "wrong-pwd");
        AppTestSupport.waitFor("refusal", () -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Keeps submitting the wrong password until the lock message shows, for at most five more
        // attempts. ShadowToast.reset clears the last toast, so each wait sees this attempt's
        // reply.
        for (int i = 0; i < 5 && !"登录错误次数过多！请等待三分钟后进行尝试".equals(ShadowToast.getTextOfLatestToast()); i++) {
            ShadowToast.reset();
            submit("13800000001", "wrong-pwd");
            AppTestSupport.waitFor("reply", () -> ShadowToast.getTextOfLatestToast() != null);
        }
        assertEquals("登录错误次数过多！请等待三分钟后进行尝试", ShadowToast.getTextOfLatestToast());
        // Moves the main looper's clock 181 seconds ahead, one second past the three-minute lock,
        // so the correct password is accepted without really waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181));
        LoginActivity a = submit("13800000001", "123456");
        AppTestSupport.waitFor("login after the lock", a::isFinishing);
    }
}
