/*
 * Checks the visit guide screen for the logged-in patient. It covers where each step's popup links
 * lead, how choosing another visit changes the steps shown, and how the remembered index in
 * Common.guidePosition is used. openGuide prepares the backend and session, sets the index, builds
 * the guide by class name and waits for the sequence number. popup reads a private PopupWindow
 * field by reflection. follow taps one link in that popup and names the started screen relative to
 * PKG, adding "(current)" when the intent marks the current record.
 */
package com.galvovex.info;

import static com.galvovex.AppTestSupport.tap;
import static com.galvovex.info.DepartmentsAndDoctorsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvovex.AppTestSupport;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/**
 * The visit guide of the current patient's visits; each step leads where its code says. The guide
 * is built by name: it enters the build with the screens it leads to (other areas'), and the guides
 * come from the home tab's /notice-info/treatmentGuide.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitGuideTest {
    /**
     * Every screen the guide leads to lives under this prefix; follow strips it, which gives names
     * like register.RegisterRecordActivity.
     */
    static final String PKG = "com.galvovex.MyHospital.main.";

    @SuppressWarnings("unchecked")
    static Activity openGuide(int position) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(PKG + "guide.GuideActivity");
        AppTestSupport.backend();
        AppTestSupport.login("13800000001", "123456");
        // Set before the screen is built because the screen picks its visit from this index when
        // it loads. An index of 5 with two visits falls back to the newest.
        Common.guidePosition = position;
        final Activity guide = Robolectric.buildActivity(cls, new Intent()).setup().get();
        // The sequence number is filled after the guides arrive from the backend, so its being
        // non-empty marks the load as done.
        AppTestSupport.waitFor("the guides", () -> !text(guide, R.id.tv_seq_no).isEmpty());
        return guide;
    }

    static PopupWindow popup(Activity guide, String field) throws Exception {
        // getDeclaredField sees only fields declared on the guide's own class, not inherited ones;
        // a missing name throws NoSuchFieldException.
        Field f = guide.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return (PopupWindow) f.get(guide);
    }

    /** Taps the popup's link and returns the name of the screen it started. */
    static String follow(Activity guide, int link) throws Exception {
        tap(popup(guide, "popupWindow").getContentView().findViewById(link));
        Intent intent = shadowOf(guide).getNextStartedActivity();
        // The substring assumes the target class is under PKG. The is_current_record flag is what
        // separates a step's current-record link from its full-list link.
        return intent.getComponent().getClassName().substring(PKG.length())
                + (intent.getBooleanExtra("is_current_record", false) ? "(current)" : "");
    }

    @Test
    public void newestVisitStepsLeadToTheirScreens() throws Exception {
        Activity guide = openGuide(0);
        assertEquals("流水号：S0002", text(guide, R.id.tv_seq_no));
        tap(guide.findViewById(R.id.tv_register));
        assertEquals("register.RegisterRecordActivity", follow(guide, R.id.tv_guide1));
        // The step is tapped again before each link, because following a link leaves no popup open
        // to tap in.
        tap(guide.findViewById(R.id.tv_register));
        assertEquals("register.RegisterRecordActivity(current)", follow(guide, R.id.tv_guide2));
        tap(guide.findViewById(R.id.tv_arrive));
        assertEquals("arrive.ArriveListActivity", follow(guide, R.id.tv_guide1));
        tap(guide.findViewById(R.id.tv_arrive));
        assertEquals("arrive.ArriveRecordActivity(current)", follow(guide, R.id.tv_guide2));
        tap(guide.findViewById(R.id.tv_wait));
        assertEquals("queue.QueueActivity", follow(guide, R.id.tv_guide1));
        tap(guide.findViewById(R.id.tv_pay));
        assertEquals("track.OutpatientPayActivity", follow(guide, R.id.tv_guide1));
        tap(guide.findViewById(R.id.tv_pay));
        assertEquals("pay.PaymentRecordActivity(current)", follow(guide, R.id.tv_guide2));
        // recipes and examines: the first department spot is 取药 (a tip), the second 检验 (reports)
        assertEquals("取药", text(guide, R.id.tv_check_name));
        tap(guide.findViewById(R.id.tv_cure));
        assertEquals("report.ReportPassActivity", follow(guide, R.id.tv_guide1));
        tap(guide.findViewById(R.id.tv_check));
        // The 取药 spot starts no screen; it shows a dialog whose message names the window to
        // collect the medicine from.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("请到 3号窗口领药", ((TextView) tip.findViewById(R.id.popular_message)).getText().toString());
    }

    @Test
    public void choosingAnotherVisitShowsItsStepsAndIsRemembered() throws Exception {
        Activity guide = openGuide(0);
        tap(guide.findViewById(R.id.layout_select));
        // The visit chooser is a second popup in its own field, with one row per visit of the
        // patient.
        ListView visits = popup(guide, "selectPopupWindow").getContentView().findViewById(R.id.listview);
        assertEquals(2, visits.getAdapter().getCount());
        // Picking row 1 shows the older visit and stores 1 in Common.guidePosition, so a later
        // opening of the guide returns to that visit.
        visits.performItemClick(null, 1, 0);
        assertEquals("流水号：S0001", text(guide, R.id.tv_seq_no));
        assertEquals(1, Common.guidePosition);
        // registered, not yet paid (status 1): the pay step is shown unavailable and leads nowhere
        ImageView pay = guide.findViewById(R.id.iv_flow4);
        // getCreatedFromResId identifies the image resource, which is the unavailable pay icon for
        // a visit in this state.
        assertEquals(R.drawable.gh_flowchart4_unavailable_icon, shadowOf(pay.getDrawable()).getCreatedFromResId());
        assertTrue(!guide.findViewById(R.id.tv_pay).hasOnClickListeners());
        assertTrue(guide.findViewById(R.id.tv_wait).hasOnClickListeners());
    }

    @Test
    public void aRememberedVisitBeyondTheListFallsBackToTheNewest() throws Exception {
        Activity guide = openGuide(5);
        // Index 5 is beyond the two visits, so the guide shows the newest one, S0002.
        assertEquals("流水号：S0002", text(guide, R.id.tv_seq_no));
    }

    @Test
    public void aVisitWithoutRegisterDateComesAfterTheDatedOne() throws Exception {
        // Removes registerDate from one of H1001's guides in the backend state before the screen
        // loads. That undated visit is then ordered after the dated one, so position 0 shows S0001
        // instead of S0002.
        AppTestSupport.backend().state.getAsJsonObject("homeGuides").getAsJsonArray("H1001").get(1).getAsJsonObject().remove("registerDate");
        AppTestSupport.login("13800000001", "123456");
        Common.guidePosition = 0;
        Activity guide = Robolectric.buildActivity(Class.forName(PKG + "guide.GuideActivity").asSubclass(Activity.class)).setup().get();
        AppTestSupport.waitFor("the guides", () -> !text(guide, R.id.tv_seq_no).isEmpty());
        assertEquals("流水号：S0001", text(guide, R.id.tv_seq_no));
    }
}
