/*
 * Checks the hospital-information tab, where server-built page buttons, department entries and the
 * map icon each start the right screen with the right extras. Further tests cover the old menu's
 * function grid and the personal centre's links, QR popup, share sheet and logout. Started screens
 * are read through HomeTestSupport.started, which returns app-level starts first and then the
 * activity's starts for a result. For that reason drain runs before each group of clicks, so
 * starts made while loading are not taken for a click's result. The launcher tests begin with
 * reset and start and end with close. The grid test builds HospitalMoreActivity alone, from a
 * FunEntity parsed out of JSON.
 */
package com.galvovex.home;

import static com.galvovex.AppTestSupport.tap;
import static com.galvovex.home.HomeTestSupport.started;
import static com.galvovex.home.HomeTestSupport.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.AppTestSupport;
import com.galvovex.Frame.SharedPreferenceManager;
import com.galvovex.MyHospital.fragment.HospitalInfoFragment;
import com.galvovex.MyHospital.fragment.PersonCenterFragment;
import com.galvovex.MyHospital.main.HospitalActivity;
import com.galvovex.MyHospital.main.HospitalMoreActivity;
import com.galvovex.MyHospital.main.track.OutpatientPayActivity;
import com.galvovex.entity.FunEntity;
import com.google.gson.Gson;
import com.galvovex.zyb.R;
import com.galvovex.zyb.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The hospital-information tab and the personal-centre tab. */
@RunWith(RobolectricTestRunner.class)
public class InfoAndCentreTabTest {

    @Test
    public void infoPagesDepartmentsAndTheMapOpenTheirScreens() throws Exception {
        HomeTestSupport.reset(AppTestSupport.backend());
        ActivityController<HospitalActivity> c = HomeTestSupport.start();
        final HospitalActivity a = c.get();
        HomeTestSupport.tab(a, R.id.navigation_hospital_info);
        final LinearLayout buttons = view(a, HospitalInfoFragment.class, R.id.ll_buttons);
        final LinearLayout depts = view(a, HospitalInfoFragment.class, R.id.ll_department_line_one);
        // Four children means the two served info pages plus the two fixed buttons are all in
        // place.
        AppTestSupport.waitFor("the info pages", () -> buttons.getChildCount() == 4);
        AppTestSupport.waitFor("the departments", () -> depts.getChildCount() > 0);
        // Draining here makes the next started(a) return the click's screen rather than one the
        // launcher started while loading.
        HomeTestSupport.drain(a);

        // Child 1 is the second served page, whose name and URL ending the asserts below expect.
        buttons.getChildAt(1).performClick();
        Intent page = started(a);
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("就医须知", page.getStringExtra("name"));
        assertTrue(page.getStringExtra("url"), page.getStringExtra("url").endsWith("/page/notice"));

        // The first department entry opens the introduction screen, and its department_info extra
        // must hold that department's name.
        depts.getChildAt(0).performClick();
        Intent dept = started(a);
        assertEquals("com.galvovex.MyHospital.main.doctor.DepartmentIntroductionActivity", dept.getComponent().getClassName());
        assertTrue(dept.getStringExtra("department_info").contains("心血管内科"));

        // A one-element array lets the lambda hand the started intent out, since a lambda can only
        // capture effectively final locals.
        final Intent[] map = new Intent[1];
        AppTestSupport.waitFor("the map link", () -> {
            // The click is repeated on each poll because a click made before the map link has
            // loaded starts nothing.
            view(a, HospitalInfoFragment.class, R.id.iv_navigation).performClick();
            return (map[0] = started(a)) != null;
        });
        assertEquals(WebActivity.class.getName(), map[0].getComponent().getClassName());
        assertEquals("交通指南", map[0].getStringExtra("name"));
        assertTrue(map[0].getStringExtra("url").endsWith("/page/traffic"));
        HomeTestSupport.close(c);
    }

    @Test
    public void theOldMenuShowsAnIconPerFunctionAndOpensOnlyEnabledOnes() throws Exception {
        // The backend is brought up, but its returned server is not reset or used here.
        AppTestSupport.backend();
        // Two functions are parsed: code 4 with enabled "1" and code 12 with enabled "2". Only the
        // first is expected to open a screen.
        FunEntity funs = new Gson().fromJson("{\"list\":[{\"funCode\":4,\"funName\":\"在线缴费\",\"enabled\":\"1\"},"
                + "{\"funCode\":12,\"funName\":\"交通导航\",\"enabled\":\"2\"}]}", FunEntity.class);
        HospitalMoreActivity more = Robolectric.buildActivity(HospitalMoreActivity.class,
                new Intent().putExtra("list", funs)).setup().get();
        GridView grid = more.findViewById(R.id.gridview);
        // getCreatedFromResId shows that row 0's icon was loaded from the outpatient-payment
        // drawable, the one this grid gives funCode 4.
        assertEquals(R.drawable.gh_main_outpatientpayment, shadowOf(((ImageView) grid.getAdapter().getView(0, null, grid)
                .findViewById(R.id.ItemImage)).getDrawable()).getCreatedFromResId());
        // Position 1 holds the function with enabled "2", so clicking it must start nothing.
        grid.performItemClick(null, 1, 0);
        assertNull(shadowOf(more).getNextStartedActivity());
        // Position 0 holds the enabled payment function, which starts OutpatientPayActivity.
        grid.performItemClick(null, 0, 0);
        assertEquals(OutpatientPayActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInTheCentreOpensLinksShowsTheQrCodeSharesAndLogsOut() throws Exception {
        HomeTestSupport.reset(AppTestSupport.backend());
        AppTestSupport.login("13800000001", "123456");
        ActivityController<HospitalActivity> c = HomeTestSupport.start();
        final HospitalActivity a = c.get();
        HomeTestSupport.tab(a, R.id.navigation_person_center);
        final TextView name = view(a, PersonCenterFragment.class, R.id.tv_patient_name);
        AppTestSupport.waitFor("the patient", () -> "张三".equals(name.getText().toString()));
        // Drain before the taps, so each started(a) below returns exactly the screen its own tap
        // opened.
        HomeTestSupport.drain(a);

        tap(view(a, PersonCenterFragment.class, R.id.btn_manage_patient));
        assertEquals("com.galvovex.Account.ManagerPatientActivity", started(a).getComponent().getClassName());
        tap(view(a, PersonCenterFragment.class, R.id.btn_about));
        assertEquals("com.galvovex.MyHospital.main.AboutAppActivity", started(a).getComponent().getClassName());

        tap(view(a, PersonCenterFragment.class, R.id.iv_qrcode));
        // The popup is polled until it holds the QR image view, since a dialog recorded earlier
        // would have no such view.
        AppTestSupport.waitFor("the patient's QR code", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.iv_popup_qrcode) != null);
        assertTrue(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.iv_popup_qrcode)).getDrawable() != null);
        // Dismissing the QR popup keeps the share sheet as the latest dialog for the taps that
        // follow.
        ShadowDialog.getLatestDialog().dismiss();

        tap(view(a, PersonCenterFragment.class, R.id.head_share));
        Dialog share = ShadowDialog.getLatestDialog();
        tap(share.findViewById(R.id.ll_share_weixin));
        // No WeChat client is installed under the test runtime, so the share only shows the
        // install toast.
        AppTestSupport.waitFor("WeChat missing", () -> "请安装微信客户端！".equals(ShadowToast.getTextOfLatestToast()));
        tap(share.findViewById(R.id.ll_share_message));
        final Intent[] sms = new Intent[1];
        // The SMS start is polled, and the intent must be a SENDTO whose body carries a link.
        AppTestSupport.waitFor("the SMS share", () -> (sms[0] = started(a)) != null);
        assertEquals(Intent.ACTION_SENDTO, sms[0].getAction());
        assertTrue(sms[0].getStringExtra("sms_body").contains("http"));
        share.dismiss();

        view(a, PersonCenterFragment.class, R.id.btn_logout).performClick();
        // The logout goes through the confirmation dialog's positive button.
        ShadowDialog.getLatestDialog().findViewById(R.id.popular_positive).performClick();
        AppTestSupport.waitFor("the logout", () -> "退出成功".equals(ShadowToast.getTextOfLatestToast()));
        // After logout the login screen is started, the stored patientId is emptied and the name
        // label on the centre is cleared.
        assertEquals("com.galvovex.Account.LoginActivity", started(a).getComponent().getClassName());
        assertEquals("", SharedPreferenceManager.instance(a).getString("patientId"));
        assertEquals("", name.getText().toString());
        HomeTestSupport.close(c);
    }
}
