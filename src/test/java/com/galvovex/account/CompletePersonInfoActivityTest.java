/*
 * Robolectric tests of the profile screen. open() logs in, sets Common.pCode and waits until the
 * seeded profile is shown; pick() drives a picker activity through its intent, its list taps and
 * its result. One test fills and submits the form, sees it turn read-only, and reopens a fresh
 * screen to confirm the backend kept each value. Another reaches the profile from the home
 * screen's centre tab right after logging in there. The last checks the local phone and postcode
 * rules.
 */
package com.galvovex.account;

import static com.galvovex.account.Forms.click;
import static com.galvovex.account.Forms.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.Account.CompletePersonInfoActivity;
import com.galvovex.Account.LoginActivity;
import com.galvovex.AppTestSupport;
import com.galvovex.MyHospital.fragment.PersonCenterFragment;
import com.galvovex.MyHospital.main.HospitalActivity;
import com.galvovex.MyHospital.main.track.HunYinActivity;
import com.galvovex.MyHospital.main.track.SearchActivity;
import com.galvovex.zyb.Common;
import com.galvovex.home.HomeTestSupport;
import com.galvovex.zyb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The profile right after logging in from the 我的 tab; complete it with the marital-status and District.db pickers; it is kept and shown read-only. */
@RunWith(RobolectricTestRunner.class)
public class CompletePersonInfoActivityTest extends ScreenTest {

    /**
     * EditText and Button are TextViews, so this reads input fields and button labels alike.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static CompletePersonInfoActivity open() throws Exception {
        AppTestSupport.backend();
        AppTestSupport.login("13800000001", "123456");
        Common.pCode = "P1001";
        CompletePersonInfoActivity a = Robolectric.buildActivity(CompletePersonInfoActivity.class).setup().get();
        // Waits for both the seeded name and a non-empty submit-button label before the test
        // touches the form.
        AppTestSupport.waitFor("profile", () -> "张三".equals(text(a, R.id.tv_patient_name)) && !text(a, R.id.btn_submit).isEmpty());
        return a;
    }

    /** Opens the picker the row starts, taps the given rows in turn and hands the result back. */
    static void pick(CompletePersonInfoActivity a, int row, Class<? extends Activity> picker, int... positions) {
        click(a, row);
        // Under Robolectric the row tap only records the intent; the picker is built from that
        // same intent, so it gets the row's extras.
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(picker.getName(), started.getComponent().getClassName());
        Activity p = Robolectric.buildActivity(picker, started).setup().get();
        ListView list = p.findViewById(R.id.jiansuo_listview);
        // One-element array so the lambda can compare against the first item seen before the
        // previous tap.
        Object[] shown = {null};
        for (int position : positions) {
            // Waits until the wanted row exists and the first item has changed. For the 籍贯 row (1,
            // then 0), the second tap waits until row 1's next level has replaced the list, so it
            // does not land on the old rows. On the first tap shown is null, so any loaded list
            // passes.
            AppTestSupport.waitFor("picker rows", () -> list.getAdapter().getCount() > position && list.getAdapter().getItem(0) != shown[0]);
            shown[0] = list.getAdapter().getItem(0);
            list.performItemClick(null, position, position);
        }
        AppTestSupport.waitFor("picked", p::isFinishing);
        // The picker's result is handed to the profile by hand, since the two activities were
        // built separately.
        shadowOf(a).receiveResult(started, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
    }

    @Test
    public void profileIsKept() throws Exception {
        CompletePersonInfoActivity a = open();
        assertEquals("提交", text(a, R.id.btn_submit));
        assertEquals("440101199001011234", text(a, R.id.tv_id));
        type(a, R.id.et_height, "175");
        type(a, R.id.et_home_post, "510000");
        // Each position picks one option: row 2 of the marital-status list gives 已婚, and the 籍贯
        // taps give 广东省 广州市, both checked below.
        pick(a, R.id.rl_hunyin, HunYinActivity.class, 2);
        pick(a, R.id.rl_guoji, SearchActivity.class, 0);
        pick(a, R.id.rl_minzu, SearchActivity.class, 0);
        pick(a, R.id.rl_zhiye, SearchActivity.class, 2);
        pick(a, R.id.rl_jiguan, SearchActivity.class, 1, 0);
        assertEquals("已婚", text(a, R.id.tv_hunyin));
        assertEquals("广东省 广州市", text(a, R.id.tv_jiguan).trim());
        click(a, R.id.btn_submit);
        AppTestSupport.waitFor("saved", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // After saving, the button reads 编辑 and the fields are disabled.
        assertEquals("编辑", text(a, R.id.btn_submit));
        assertFalse(a.findViewById(R.id.et_height).isEnabled());

        // A freshly built screen loads what the backend stored, so these checks prove the save
        // persisted and not just the first screen's fields.
        CompletePersonInfoActivity again = Robolectric.buildActivity(CompletePersonInfoActivity.class).setup().get();
        AppTestSupport.waitFor("read-only profile", () -> "编辑".equals(text(again, R.id.btn_submit)) && "175".equals(text(again, R.id.et_height)));
        assertEquals("已婚", text(again, R.id.tv_hunyin));
        assertEquals("中国", text(again, R.id.tv_guoji));
        assertEquals("汉族", text(again, R.id.tv_minzu));
        assertEquals("医生", text(again, R.id.tv_work));
        assertEquals("广东省 广州市", text(again, R.id.tv_jiguan).trim());
        // Tapping 编辑 turns the read-only profile back into an editable form labelled 提交.
        click(again, R.id.btn_submit);
        assertEquals("提交", text(again, R.id.btn_submit));
    }

    @Test
    public void rightAfterLoggingInFromTheCentreTabTheProfileShowsThePatient() throws Exception {
        HomeTestSupport.reset(AppTestSupport.backend());
        ActivityController<HospitalActivity> home = HomeTestSupport.start();
        HospitalActivity a = home.get();
        HomeTestSupport.tab(a, R.id.navigation_person_center);
        // While logged out, the profile button starts LoginActivity instead of the profile.
        AppTestSupport.tap(HomeTestSupport.view(a, PersonCenterFragment.class, R.id.btn_person_info));
        Intent toLogin = HomeTestSupport.started(a);
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        LoginActivity login = LoginActivityTest.submit("13800000001", "123456");
        AppTestSupport.waitFor("login", login::isFinishing);
        // The login result is handed back to the home activity by hand, so the centre tab sees the
        // login before its button is tapped again.
        shadowOf(a).receiveResult(toLogin, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());

        AppTestSupport.tap(HomeTestSupport.view(a, PersonCenterFragment.class, R.id.btn_person_info));
        Intent toProfile = HomeTestSupport.started(a);
        // The profile is built from the intent the tab started, so the patient comes from the
        // login just made rather than from open().
        CompletePersonInfoActivity profile = Robolectric.buildActivity(CompletePersonInfoActivity.class, toProfile).setup().get();
        AppTestSupport.waitFor("profile", () -> "张三".equals(text(profile, R.id.tv_patient_name)));
        assertEquals("男", text(profile, R.id.tv_patient_sex));
        assertEquals("440101199001011234", text(profile, R.id.tv_id));
        HomeTestSupport.close(home);
    }

    @Test
    public void phoneAndPostcodeRules() throws Exception {
        CompletePersonInfoActivity a = open();
        // A five-digit phone number fails the local check, so the toast is read straight after the
        // click.
        type(a, R.id.et_phone, "12345");
        click(a, R.id.btn_submit);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // Clearing the phone lets the next submit get past it to the work-postcode check, where a
        // five-digit 10001 is refused.
        type(a, R.id.et_phone, "");
        type(a, R.id.et_work_post, "10001");
        click(a, R.id.btn_submit);
        assertEquals("请输入正确的邮编", ShadowToast.getTextOfLatestToast());
    }
}
