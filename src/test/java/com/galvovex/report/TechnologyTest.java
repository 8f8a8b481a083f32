/*
 * Checks the exam booking screens without any backend calls. One test switches the tabs and checks
 * that the header record action shows only on the first tab and answers with a toast. It also
 * builds the other exam screens to see that they start. The other test goes through the notice
 * screen: without the agreement ticked a toast is shown and nothing starts. With it ticked, a
 * logged-out user is sent to login and a logged-in one to the booking tabs. For the logged-in case
 * the notice is opened through the home grid's tile, so the text that tile passes is checked too.
 */
package com.galvovex.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvovex.Account.LoginActivity;
import com.galvovex.AppTestSupport;
import com.galvovex.MyHospital.fragment.HospitalFragment;
import com.galvovex.MyHospital.main.HospitalActivity;
import com.galvovex.MyHospital.main.technology.TechnologyActivity;
import com.galvovex.MyHospital.main.technology.TechnologyDetailActivity;
import com.galvovex.MyHospital.main.technology.TechnologyQueueActivity;
import com.galvovex.MyHospital.main.technology.TechnologyRecordActivity;
import com.galvovex.MyHospital.main.technology.TechnologyRegisterActivity;
import com.galvovex.MyHospital.main.technology.TechnologyRegisterInfoActivity;
import com.galvovex.MyHospital.main.technology.TechnologyTipsActivity;
import com.galvovex.home.HomeTestSupport;
import com.galvovex.zyb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The exam booking screens (no backend yet): the notice to agree to (opened from the home grid), the tabs and the header action of the first tab. */
@RunWith(RobolectricTestRunner.class)
public class TechnologyTest {

    @Test
    public void tabsShowTheRecordActionOnlyOnTheFirstTab() throws Exception {
        // Resets the backend state and the finished-request list even though nothing here waits on
        // a request.
        Screens.backend();
        TechnologyActivity a = Robolectric.buildActivity(TechnologyActivity.class).setup().get();
        TabLayout tabs = a.findViewById(R.id.tablayout);
        View record = a.findViewById(R.id.head_sh);
        assertEquals(3, tabs.getTabCount());
        // Selecting the second tab hides the header action; selecting the first again brings it
        // back.
        tabs.getTabAt(1).select();
        assertEquals(View.GONE, record.getVisibility());
        tabs.getTabAt(0).select();
        assertEquals(View.VISIBLE, record.getVisibility());
        // The record action only shows a toast here and starts no screen.
        record.performClick();
        assertEquals("记录", ShadowToast.getTextOfLatestToast());

        for (Class<?> c : new Class<?>[]{TechnologyRecordActivity.class, TechnologyDetailActivity.class, TechnologyQueueActivity.class,
                TechnologyRegisterActivity.class, TechnologyRegisterInfoActivity.class}) {
            // These screens are only built and set up; the test fails if one of them throws while
            // starting.
            Robolectric.buildActivity(c.asSubclass(android.app.Activity.class)).setup();
        }
    }

    /** The notice: without the box ticked nothing opens; ticked, a logged-out user goes to login, a logged-in one to the booking. */
    @Test
    public void noticeMustBeAgreedAndTheUserLoggedIn() throws Exception {
        Screens.backend();
        TechnologyTipsActivity tips = Robolectric.buildActivity(TechnologyTipsActivity.class).setup().get();
        // Without the agreement ticked, next only shows the agree_readme toast and starts nothing.
        tips.findViewById(R.id.btn_next).performClick();
        assertEquals(tips.getString(R.string.agree_readme), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(tips).getNextStartedActivity());
        // Running the main looper's queue between clicks lets each click's work finish before the
        // next click.
        shadowOf(Looper.getMainLooper()).idle();
        tips.findViewById(R.id.ll_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tips.findViewById(R.id.btn_next).performClick();
        // Agreed but not logged in, next opens the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(tips).getNextStartedActivity().getComponent().getClassName());

        AppTestSupport.login("13800000001", "123456");
        // Built from the intent the home grid's tile sends, so the notice must show the
        // tip_technology text that tile passes.
        tips = Robolectric.buildActivity(TechnologyTipsActivity.class, fromHomeGrid()).setup().get();
        assertEquals(tips.getString(R.string.tip_technology), ((TextView) tips.findViewById(R.id.tip)).getText().toString());
        tips.findViewById(R.id.ll_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tips.findViewById(R.id.btn_next).performClick();
        // Logged in and agreed, next opens the booking tabs.
        assertEquals(TechnologyActivity.class.getName(), shadowOf(tips).getNextStartedActivity().getComponent().getClassName());
    }

    /** The notice as a logged-in user opens it: the home grid's 技诊预约 tile. */
    private static Intent fromHomeGrid() {
        ActivityController<HospitalActivity> home = HomeTestSupport.start();
        RecyclerView grid = HomeTestSupport.view(home.get(), HospitalFragment.class, R.id.recyclerview);
        // The grid is ready once all seven tiles are in the adapter; draining the home screen lets
        // its pending work finish before the click.
        AppTestSupport.waitFor("the grid", () -> grid.getAdapter().getItemCount() == 7);
        HomeTestSupport.drain(home.get());
        // Tile at position 3 is the exam booking tile; the started intent is read and the home
        // screen is closed before the intent is returned.
        HomeTestSupport.clickRow(grid, 3);
        Intent tips = HomeTestSupport.started(home.get());
        HomeTestSupport.close(home);
        assertEquals(TechnologyTipsActivity.class.getName(), tips.getComponent().getClassName());
        return tips;
    }
}
