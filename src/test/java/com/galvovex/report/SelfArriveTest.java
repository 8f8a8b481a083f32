/*
 * Walks self check-in from the intro screen to the check-in list with the device's active network
 * set to Wi-Fi or mobile data. A shared helper logs in, sets the network, opens the list, forces a
 * connectivity broadcast and waits both for the identifyConfig reply and for the list's single
 * row. On Wi-Fi the test checks in, follows the receipt and then opens the second entry of the
 * record list. Off Wi-Fi it checks that the button only shows a toast, sends no check-in request
 * and starts no screen.
 */
package com.galvovex.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galvovex.AppTestSupport;
import com.galvovex.MyHospital.main.arrive.ArriveDetailActivity;
import com.galvovex.MyHospital.main.arrive.ArriveListActivity;
import com.galvovex.MyHospital.main.arrive.ArriveRecordActivity;
import com.galvovex.MyHospital.main.arrive.SelfArriveActivity;
import com.galvovex.zyb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Self check-in, allowed only from the hospital's network, then the receipt and the record. */
@RunWith(RobolectricTestRunner.class)
public class SelfArriveTest {

    /** The check-in list with the phone on the given network, after the app asked whether it may check in. */
    private ArriveListActivity arriveList(BackendServer s, int networkType) throws Exception {
        AppTestSupport.login("13800000001", "123456");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is set before any screen is built, so the list sees this type from its first
        // check.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, networkType, 0, true,
                NetworkInfo.State.CONNECTED));
        SelfArriveActivity intro = Robolectric.buildActivity(SelfArriveActivity.class).setup().get();
        intro.findViewById(R.id.tv_into_arrive).performClick();
        // Robolectric only records the intent started by the intro, so the list is built by hand
        // from it.
        ArriveListActivity list = Robolectric.buildActivity(ArriveListActivity.class, shadowOf(intro).getNextStartedActivity()).setup().get();
        // The broadcast makes the list re-check its network; its identifyConfig reply changes
        // nothing visible, so completion is awaited through the request listener.
        list.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Screens.waitAnswered("/notice-info/identifyConfig");
        AppTestSupport.waitFor("the list", () -> Screens.texts(Screens.recycler(list.findViewById(R.id.refreshLayout))).size() == 1);
        return list;
    }

    @Test
    public void checkInOnTheHospitalWifiGivesAQueueNumber() throws Exception {
        BackendServer s = Screens.backend();
        ArriveListActivity list = arriveList(s, ConnectivityManager.TYPE_WIFI);
        // The logged identifyConfig request carries type 2 and the address 127.0.0.1.
        assertTrue(s.log.stream().anyMatch(l -> l.startsWith("/notice-info/identifyConfig {type=2, configValue=127.0.0.1}")));
        RecyclerView rv = Screens.recycler(list.findViewById(R.id.refreshLayout));
        assertTrue(Screens.texts(rv).get(0).contains("心血管内科"));
        Screens.rows(rv).get(0).findViewById(R.id.btn_arrive).performClick();
        // nextStarted polls until the check-in request has answered and the receipt screen's
        // intent is recorded.
        Intent receipt = Screens.nextStarted(list);
        assertEquals("报到成功", ShadowToast.getTextOfLatestToast());
        ArriveDetailActivity detail = Robolectric.buildActivity(ArriveDetailActivity.class, receipt).setup().get();
        // The queue number 6 and the office come from the backend's reply, carried in the receipt
        // intent.
        assertEquals("6", Screens.shown(detail, R.id.tv_index));
        assertEquals("门诊楼2楼A区", Screens.shown(detail, R.id.tv_office));

        ArriveRecordActivity record = Robolectric.buildActivity(ArriveRecordActivity.class).setup().get();
        RecyclerView records = Screens.recycler(record.findViewById(R.id.refreshLayout));
        // Two entries are expected here: the check-in just made and one more already on record.
        AppTestSupport.waitFor("both check-ins listed", () -> Screens.texts(records).size() == 2);
        View row = Screens.rows(records).get(1);
        row.performClick();
        ArriveDetailActivity second = Robolectric.buildActivity(ArriveDetailActivity.class, shadowOf(record).getNextStartedActivity()).setup().get();
        // Only checks that the second record's detail fills its room text, not its value.
        assertTrue(Screens.shown(second, R.id.tv_room).length() > 0);
    }

    @Test
    public void checkInIsRefusedOffTheHospitalNetwork() throws Exception {
        BackendServer s = Screens.backend();
        ArriveListActivity list = arriveList(s, ConnectivityManager.TYPE_MOBILE);
        RecyclerView rv = Screens.recycler(list.findViewById(R.id.refreshLayout));
        // Clicking a row's check-in button off Wi-Fi is refused on the device, so the toast is
        // checked without waiting.
        Screens.rows(rv).get(0).findViewById(R.id.btn_arrive).performClick();
        assertEquals("请连接医院WIFI后再报到", ShadowToast.getTextOfLatestToast());
        // No appRegisterChecking request reached the backend log and no screen was started, so the
        // refusal happens before any request is sent.
        assertFalse(s.log.stream().anyMatch(l -> l.startsWith("/notice-info/appRegisterChecking")));
        assertEquals(null, shadowOf(list).getNextStartedActivity());
    }
}
