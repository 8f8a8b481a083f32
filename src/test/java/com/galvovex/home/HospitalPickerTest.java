/*
 * Drives the old home menu's hospital entry two ways. Logged out, the menu starts the full
 * hospital list, and picking a row stores that hospital's org code in Common and starts the
 * launcher. Logged in, the menu starts the followed-hospital list instead. The second test then
 * opens the full list on its own, narrows it by a city from the province-city screen, follows the
 * one hospital left and checks that the followed list grows on resume. Each test calls
 * HomeTestSupport.reset first, so login state left by an earlier test does not decide which screen
 * the menu starts.
 */
package com.galvovex.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.AppTestSupport;
import com.galvovex.MyHospital.main.HospitalActivity;
import com.galvovex.MyHospital.select.AttenHospitalAty;
import com.galvovex.MyHospital.select.MyHospitalActivity;
import com.galvovex.MyHospital.select.ProvinceCityActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.MainActivity;
import com.galvovex.zyb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The old home menu's hospital picker. */
@RunWith(RobolectricTestRunner.class)
public class HospitalPickerTest {

    @Test
    public void pickingAHospitalFromTheListOpensItsHome() throws Exception {
        // With the stored login flag and patient keys cleared, the menu click takes the logged-out
        // branch, so the next started screen must be MyHospitalActivity.
        HomeTestSupport.reset(AppTestSupport.backend());
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.myhosptal).performClick();
        Intent picker = shadowOf(menu).getNextStartedActivity();
        assertEquals(MyHospitalActivity.class.getName(), picker.getComponent().getClassName());

        // The list screen is built from the very intent the menu started, so it gets any extras
        // the menu added.
        MyHospitalActivity a = Robolectric.buildActivity(MyHospitalActivity.class, picker).setup().get();
        final ListView list = (ListView) a.findViewById(R.id.list);
        // The adapter fills from a reply, so the click waits until both served hospitals are in;
        // clicking earlier would find no row 1.
        AppTestSupport.waitFor("the hospitals", () -> list.getAdapter().getCount() == 2);
        // Position 1 is the second hospital, and the assertion below expects its org code "3"
        // copied into the static Common.orgCode.
        list.performItemClick(null, 1, 1);
        assertEquals("3", Common.orgCode);
        assertEquals(HospitalActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInTheMenuShowsFollowedHospitalsAndACityNarrowsTheListWhereOneIsFollowed() throws Exception {
        HomeTestSupport.reset(AppTestSupport.backend());
        // The login happens before the menu is built, so its click starts AttenHospitalAty rather
        // than the full list.
        AppTestSupport.login("13800000001", "123456");
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        menu.findViewById(R.id.myhosptal).performClick();
        Intent mine = shadowOf(menu).getNextStartedActivity();
        assertEquals(AttenHospitalAty.class.getName(), mine.getComponent().getClassName());
        // The controller is kept so that this screen can be paused and resumed after a hospital is
        // followed.
        ActivityController<AttenHospitalAty> followedScreen = Robolectric.buildActivity(AttenHospitalAty.class, mine).setup();
        AttenHospitalAty followed = followedScreen.get();
        final ListView followedList = (ListView) followed.findViewById(R.id.list);
        AppTestSupport.waitFor("the followed hospital", () -> followedList.getAdapter().getCount() == 1);

        MyHospitalActivity all = Robolectric.buildActivity(MyHospitalActivity.class).setup().get();
        all.findViewById(R.id.head_title).performClick();
        // The title click starts the city screen for a result; that same intent builds the city
        // screen and later matches receiveResult.
        Intent pick = shadowOf(all).getNextStartedActivityForResult().intent;
        ProvinceCityActivity cities = Robolectric.buildActivity(ProvinceCityActivity.class, pick).setup().get();
        final ListView cityList = (ListView) cities.findViewById(R.id.citylist);
        AppTestSupport.waitFor("Guangdong's cities", () -> cityList.getAdapter().getCount() == 2);
        cityList.performItemClick(null, 1, 1); // 深圳市
        // Nothing carries the city screen's result back to a separately built activity here, so
        // its code and data are handed over by hand.
        shadowOf(all).receiveResult(pick, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("深圳市", ((TextView) all.findViewById(R.id.head_title)).getText().toString());
        final ListView orgs = (ListView) all.findViewById(R.id.list);
        // The wait covers both the count and the label, so the click below hits a row whose follow
        // state has already loaded.
        AppTestSupport.waitFor("Shenzhen's hospital", () -> orgs.getAdapter().getCount() == 1
                && "关注".equals(follow(orgs).getText().toString()));
        follow(orgs).performClick();
        AppTestSupport.waitFor("followed", () -> "取消关注".equals(follow(orgs).getText().toString()));
        // The pause and resume mimic a return to the followed screen, which is then expected to
        // hold two rows.
        followedScreen.pause().resume(); // back on the followed list
        AppTestSupport.waitFor("two followed hospitals", () -> followedList.getAdapter().getCount() == 2);
    }

    /**
     * A fresh row view is built from the adapter, so it reflects the current data even if the list
     * has not been laid out.
     */
    private static TextView follow(ListView orgs) {
        return (TextView) orgs.getAdapter().getView(0, null, orgs).findViewById(R.id.tv_follow);
    }
}
