/*
 * Runs the home tab of `HospitalActivity` against a reset backend and checks what the grid, the
 * register entry and the patient picker open. Each test starts the activity through
 * `HomeTestSupport` and closes it again at the end. The first test disables one grid entry through
 * the server's `homeSkin` data before start, so the grid follows the server's enabled flag. Other
 * tests cover a logged-out account, an account whose patient has two visit records, and the
 * offline page with its reload when the network returns.
 */
package com.galvovex.home;

import static com.galvovex.home.HomeTestSupport.started;
import static com.galvovex.home.HomeTestSupport.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvovex.AppTestSupport;
import com.galvovex.Frame.SharedPreferenceManager;
import com.galvovex.MyHospital.fragment.HospitalFragment;
import com.galvovex.MyHospital.main.HospitalActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** The home tab's grid and register entry, the patient picker with its record chooser, offline view and reload. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    /**
     * The home grid is the fragment's `recyclerview`. It is looked up again on each call rather
     * than stored.
     */
    private static RecyclerView grid(HospitalActivity a) {
        return view(a, HospitalFragment.class, R.id.recyclerview);
    }

    /**
     * Returns the resource id the icon's drawable was created from, so icons are compared by
     * resource rather than by pixels.
     */
    private static int icon(RecyclerView rv, int position) {
        ImageView v = HomeTestSupport.row(rv, position).findViewById(R.id.iv_icon);
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aGridEntryOpensItsScreenOnlyWhenTheServerEnablesIt() throws Exception {
        BackendServer server = HomeTestSupport.reset(AppTestSupport.backend());
        // The change is made before login and start, so the grid is built from the edited
        // `funList`.
        server.state.getAsJsonObject("homeSkin").getAsJsonArray("funList").get(4).getAsJsonObject().addProperty("enabled", "2"); // 技诊预约 off
        AppTestSupport.login("13800000001", "123456");
        ActivityController<HospitalActivity> c = HomeTestSupport.start();
        final HospitalActivity a = c.get();
        // The grid shows seven entries, and the disabled one stays among them.
        AppTestSupport.waitFor("the grid", () -> grid(a).getAdapter().getItemCount() == 7);
        AppTestSupport.waitFor("the patient", () -> "张三".equals(((TextView) view(a, HospitalFragment.class, R.id.tv_patient)).getText().toString()));
        HomeTestSupport.drain(a);
        assertEquals(R.drawable.gh_main_selfhelpreported, icon(grid(a), 0)); // 自助报到
        assertEquals(R.drawable.gh_main_getreport, icon(grid(a), 5)); // 查报告单
        // This entry is enabled with "1", so tapping it starts the queue screen.
        HomeTestSupport.clickRow(grid(a), 2); // 排队候诊, enabled "1"
        assertEquals("com.galvovex.MyHospital.main.queue.QueueActivity", started(a).getComponent().getClassName());
        // Per the comments here, the entry switched off at `funList` index 4 sits at grid position
        // 3.
        HomeTestSupport.clickRow(grid(a), 3); // 技诊预约, enabled "2"
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        // A disabled entry only shows the toast and starts no screen.
        assertNull(started(a));
        view(a, HospitalFragment.class, R.id.ll_register).performClick();
        assertEquals("com.galvovex.MyHospital.main.register.MobileRegisterActivity", started(a).getComponent().getClassName());
        // Closes the controller so the activity does not carry over into the next test.
        HomeTestSupport.close(c);
    }

    @Test
    public void loggedOutEveryEntryAsksForTheLogin() throws Exception {
        HomeTestSupport.reset(AppTestSupport.backend());
        ActivityController<HospitalActivity> c = HomeTestSupport.start();
        final HospitalActivity a = c.get();
        AppTestSupport.waitFor("the grid", () -> grid(a).getAdapter().getItemCount() == 7);
        // With no login, the patient label shows the login prompt in place of a name.
        AppTestSupport.waitFor("the refusal", () -> "登录".equals(((TextView) view(a, HospitalFragment.class, R.id.tv_patient)).getText().toString()));
        HomeTestSupport.drain(a);
        HomeTestSupport.clickRow(grid(a), 2);
        // Logged out, an enabled grid entry and the patient picker both lead to the login screen.
        assertEquals("com.galvovex.Account.LoginActivity", started(a).getComponent().getClassName());
        view(a, HospitalFragment.class, R.id.ll_patient).performClick();
        assertEquals("com.galvovex.Account.LoginActivity", started(a).getComponent().getClassName());
        HomeTestSupport.close(c);
    }

    @Test
    public void pickingAPatientWithTwoRecordsAsksWhichRecord() throws Exception {
        HomeTestSupport.reset(AppTestSupport.backend());
        AppTestSupport.login("13800000002", "123456");
        ActivityController<HospitalActivity> c = HomeTestSupport.start();
        final HospitalActivity a = c.get();
        AppTestSupport.waitFor("the patient", () -> "李四".equals(((TextView) view(a, HospitalFragment.class, R.id.tv_patient)).getText().toString()));
        view(a, HospitalFragment.class, R.id.ll_patient).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rows = (RecyclerView) popup.getContentView().findViewById(R.id.rv_patients);
        // The popup lists the one patient plus a row for adding a patient.
        assertEquals("the patient and the add row", 2, rows.getAdapter().getItemCount());
        HomeTestSupport.clickRow(rows, 0);
        AppTestSupport.waitFor("the record chooser", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("请选择患者就诊记录(李四)", ((TextView) chooser.findViewById(R.id.patient_type)).getText().toString());
        ListView records = (ListView) chooser.findViewById(R.id.type_list);
        assertEquals(2, records.getAdapter().getCount());
        // Picking the second record stores its id both in `Common.patientId` and in shared
        // preferences, then closes the chooser.
        records.getAdapter().getView(1, null, records).findViewById(R.id.type_info).performClick();
        assertEquals("H2002", Common.patientId);
        assertEquals("H2002", SharedPreferenceManager.instance(a).getString("patientId"));
        assertTrue(!chooser.isShowing());

        HomeTestSupport.drain(a);
        view(a, HospitalFragment.class, R.id.ll_patient).performClick();
        // `rows` still refers to the list from the first popup. Position 1 is the add row, which
        // opens the add-patient screen marked as coming from the home page.
        HomeTestSupport.clickRow(rows, 1);
        Intent add = started(a);
        assertEquals("com.galvovex.Account.AddPatientActivity", add.getComponent().getClassName());
        assertTrue(add.getBooleanExtra("isFromHomePage", false));
        HomeTestSupport.close(c);
    }

    @Test
    public void withoutANetworkTheTabShowsTheOfflinePageAndReloadsWhenItIsBack() throws Exception {
        final BackendServer server = HomeTestSupport.reset(AppTestSupport.backend());
        ActivityController<HospitalActivity> c = HomeTestSupport.start();
        final HospitalActivity a = c.get();
        AppTestSupport.waitFor("the grid", () -> grid(a).getAdapter().getItemCount() == 7);
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without an active network, the connectivity broadcast makes the tab swap its content for
        // the offline page.
        shadowOf(cm).setActiveNetworkInfo(null);
        a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppTestSupport.waitFor("the offline page", () -> view(a, HospitalFragment.class, R.id.page_no_connect).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(a, HospitalFragment.class, R.id.ll_content).getVisibility());

        // The log size is taken before reconnecting, so only requests made after that count as the
        // reload.
        final int before = server.log.size();
        // Builds a connected Wi-Fi network as the active one, then announces it with the same
        // broadcast.
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppTestSupport.waitFor("the content", () -> view(a, HospitalFragment.class, R.id.ll_content).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(a, HospitalFragment.class, R.id.page_no_connect).getVisibility());
        // The reload must send a new request whose path starts with "/org/skin".
        AppTestSupport.waitFor("the reload", () -> server.log.stream().skip(before).anyMatch(l -> l.startsWith("/org/skin")));
        HomeTestSupport.close(c);
    }
}
