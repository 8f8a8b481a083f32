/*
 * Starts the launcher HospitalActivity against the backend from AppTestSupport. The tests check
 * what the four tabs show logged out and logged in, how the version check's answer becomes a
 * forced or an optional update dialog, that a failed download closes its progress dialog, and that
 * back twice exits. Each test resets the backend and stored login, starts with
 * HomeTestSupport.start and ends with HomeTestSupport.close, which waits for the app's open
 * requests so that late replies cannot reach the next test. Tabs are switched by clicking their
 * radio buttons, and views are looked up inside the tab's fragment. Views filled from replies are
 * polled with waitFor, while the others are asserted at once.
 */
package com.galvovex.home;

import static com.galvovex.home.HomeTestSupport.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.AppTestSupport;
import com.galvovex.MyHospital.fragment.HospitalFragment;
import com.galvovex.MyHospital.fragment.HospitalInfoFragment;
import com.galvovex.MyHospital.fragment.PersonCenterFragment;
import com.galvovex.MyHospital.fragment.PersonMessageFragment;
import com.galvovex.MyHospital.main.HospitalActivity;
import com.galvovex.zyb.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The launcher, its four tabs as the stand-in serves them, the update check and double back. */
@RunWith(RobolectricTestRunner.class)
public class HospitalStartTest {

    @Test
    public void loggedOutTheFourTabsShowWhatTheServerServes() throws Exception {
        HomeTestSupport.reset(AppTestSupport.backend());
        ActivityController<HospitalActivity> c = HomeTestSupport.start();
        final HospitalActivity a = c.get();
        // The home grid is filled from a reply, so the test polls until all seven served items are
        // in the adapter.
        AppTestSupport.waitFor("the home grid", () -> ((RecyclerView) view(a, HospitalFragment.class, R.id.recyclerview)).getAdapter().getItemCount() == 7);
        // Logged out, the patient label only shows the login text once the patient-list request
        // has come back refused.
        AppTestSupport.waitFor("the patient list refused", () -> "登录".equals(((TextView) view(a, HospitalFragment.class, R.id.tv_patient)).getText().toString()));
        assertEquals(View.VISIBLE, view(a, HospitalFragment.class, R.id.ll_register).getVisibility());
        assertEquals(View.VISIBLE, view(a, HospitalFragment.class, R.id.banner).getVisibility());
        assertNull("no update offered for the current version", ShadowAlertDialog.getLatestAlertDialog());

        HomeTestSupport.tab(a, R.id.navigation_hospital_info);
        // two pages from /org/orgInfo, then the two fixed buttons
        AppTestSupport.waitFor("the info pages", () -> ((LinearLayout) view(a, HospitalInfoFragment.class, R.id.ll_buttons)).getChildCount() == 4);
        // Only some department entry is required here, not an exact number.
        AppTestSupport.waitFor("the departments", () -> ((LinearLayout) view(a, HospitalInfoFragment.class, R.id.ll_department_line_one)).getChildCount() > 0);
        AppTestSupport.waitFor("the news", () -> "冬季流感防护指南".equals(((TextView) view(a, HospitalInfoFragment.class, R.id.tv_info_title)).getText().toString()));

        HomeTestSupport.tab(a, R.id.navigation_person_message);
        // These counts are read straight after the tab switch, with no wait, so both button rows
        // must be built without any server reply.
        assertEquals(6, ((LinearLayout) view(a, PersonMessageFragment.class, R.id.ll_message_top_button)).getChildCount());
        assertEquals(2, ((LinearLayout) view(a, PersonMessageFragment.class, R.id.ll_message_bottom_button)).getChildCount());

        HomeTestSupport.tab(a, R.id.navigation_person_center);
        assertEquals(4, ((LinearLayout) view(a, PersonCenterFragment.class, R.id.ll_top_buttons)).getChildCount());
        // Logged out, the centre's patient name stays empty.
        assertEquals("", ((TextView) view(a, PersonCenterFragment.class, R.id.tv_patient_name)).getText().toString());
        HomeTestSupport.close(c);
    }

    @Test
    public void loggedInTheHomeTabShowsThePatientAndTheNewestVisit() throws Exception {
        HomeTestSupport.reset(AppTestSupport.backend());
        // The login comes before start, so the launcher comes up already in the logged-in state.
        AppTestSupport.login("13800000001", "123456");
        ActivityController<HospitalActivity> c = HomeTestSupport.start();
        final HospitalActivity a = c.get();
        AppTestSupport.waitFor("the patient", () -> "张三".equals(((TextView) view(a, HospitalFragment.class, R.id.tv_patient)).getText().toString()));
        // The guide block only turns visible once the newest visit has loaded, so the flow labels
        // below are read after this wait.
        AppTestSupport.waitFor("the visit", () -> view(a, HospitalFragment.class, R.id.ll_guide_title).getVisibility() == View.VISIBLE);
        // S0002 (2026-12-10) is newer than S0001: a prescription and a lab request, no register status that overrides them
        assertEquals("流水号：S0002", ((TextView) view(a, HospitalFragment.class, R.id.tv_guide_seq_no)).getText().toString());
        assertEquals("缴费", ((TextView) view(a, HospitalFragment.class, R.id.tv_flow1_middle)).getText().toString());
        assertEquals("取药", ((TextView) view(a, HospitalFragment.class, R.id.tv_flow2_left)).getText().toString());
        assertEquals("检验", ((TextView) view(a, HospitalFragment.class, R.id.tv_flow2_right)).getText().toString());
        // With a patient and a visit shown, the banner is hidden, whereas the logged-out test
        // expects it visible.
        assertEquals(View.GONE, view(a, HospitalFragment.class, R.id.banner).getVisibility());

        HomeTestSupport.tab(a, R.id.navigation_person_center);
        assertEquals("张三", ((TextView) view(a, PersonCenterFragment.class, R.id.tv_patient_name)).getText().toString());
        HomeTestSupport.close(c);
    }

    @Test
    public void aNewerMajorOrMinorVersionForcesTheUpdateAPatchOffersIt() throws Exception {
        BackendServer server = HomeTestSupport.reset(AppTestSupport.backend());
        // The served version is raised before start because the launcher runs its version check as
        // it comes up.
        server.state.getAsJsonObject("homeVersion").addProperty("nowVersion", "1.1.0");
        ActivityController<HospitalActivity> c = HomeTestSupport.start();
        AppTestSupport.waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("版本升级", shadowOf(forced).getTitle().toString());
        assertEquals("1.修复已知问题", shadowOf(forced).getMessage().toString());
        assertNotNull(forced.getButton(DialogInterface.BUTTON_POSITIVE));
        // The negative button exists but stays hidden, so a minor bump leaves no way to dismiss
        // the dialog.
        assertFalse("no way around a minor update", forced.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() == View.VISIBLE);
        // the download address is this stand-in, as the app reached it
        assertTrue(server.log.stream().anyMatch(l -> l.startsWith("/org/checkVersion") && l.contains(System.getProperty("zyb.host") + "/app/download")));
        HomeTestSupport.close(c);

        // Clearing the recorded dialogs lets the wait below see only the second launcher's dialog,
        // not the one from the first run.
        ShadowAlertDialog.reset();
        // A bump in the patch part alone must give a dialog whose negative button is visible, so
        // the update can be declined.
        server.state.getAsJsonObject("homeVersion").addProperty("nowVersion", "1.0.1");
        c = HomeTestSupport.start();
        AppTestSupport.waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(View.VISIBLE, ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
        HomeTestSupport.close(c);
    }

    @Test
    public void aFailedDownloadClosesTheProgressDialog() throws Exception {
        BackendServer server = HomeTestSupport.reset(AppTestSupport.backend());
        server.state.getAsJsonObject("homeVersion").addProperty("nowVersion", "1.0.1");
        // The download path points at a file the backend is not expected to serve, so the download
        // fails.
        server.state.getAsJsonObject("homeVersion").addProperty("downloadPath", "/app/none.apk");
        ActivityController<HospitalActivity> c = HomeTestSupport.start();
        AppTestSupport.waitFor("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Tapping the positive button starts the download and shows a ProgressDialog at once, so
        // the latest dialog is read straight after the tap.
        AppTestSupport.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        // The failure arrives later, so the dialog's closing is polled rather than asserted.
        AppTestSupport.waitFor("the progress dialog closed", () -> !progress.isShowing());
        HomeTestSupport.close(c);
    }

    @Test
    public void backTwiceExits() throws Exception {
        HomeTestSupport.reset(AppTestSupport.backend());
        ActivityController<HospitalActivity> c = HomeTestSupport.start();
        HospitalActivity a = c.get();
        // a device has been up for longer than the 3 s window
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The first press only shows the toast and keeps the activity open.
        a.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        try {
            // The second press falls inside the window, and the exit surfaces as a
            // SecurityException carrying status 0, so the test keeps running and can check that
            // finish was called.
            a.onBackPressed();
            fail("the second back ends the process");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        }
        assertTrue(a.isFinishing());
        // Close still runs after the exit, so any open requests drain and the activity is
        // destroyed before the next test.
        HomeTestSupport.close(c);
    }
}
