/*
 * Checks the live-call screen's polling. It opens the screen for the logged-in default patient and
 * reads the one row's room, queue number and current call. It then moves the room's called number
 * in the backend and advances the main looper's clock so each 5-second poll runs. Once the called
 * number passes the patient's, the screen shows its empty view and, judged by the latest dialog,
 * sends no further request.
 */
package com.galvovex.booking;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.AppTestSupport;
import com.galvovex.MyHospital.main.RealRegisterActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** Live calls (实时叫号): the checked-in visit with its room's number, asked again every 5 s until the room has passed it. */
@RunWith(RobolectricTestRunner.class)
public class RealRegisterTest {

    @Test
    public void liveCallsRefreshUntilTheRoomPassesTheNumber() throws Exception {
        BackendServer server = AppTestSupport.backend();
        AppTestSupport.login("13800000001", "123456");
        Common.pCode = "P1001"; // the home tab keeps the default patient's code, as after login

        RealRegisterActivity screen = Screens.open(RealRegisterActivity.class, new Intent());
        ListView list = screen.findViewById(R.id.real_listview);
        AppTestSupport.waitFor("the live calls", () -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("呼吸内科二诊室", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("您的排队号：4", ((TextView) row.findViewById(R.id.tv_wait)).getText().toString());
        // Queue number 4 against call 1: calling 2 keeps the row, while calling 5 passes 4 and
        // empties the queue.
        assertEquals("当前叫号：1", called(list));

        call(server, 2);
        AppTestSupport.waitFor("the next call", () -> "当前叫号：2".equals(called(list)));
        call(server, 5);
        AppTestSupport.waitFor("the empty queue", () -> screen.findViewById(R.id.callNum_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
        // Each request shows a loading dialog, so finding the same latest dialog after 10
        // simulated seconds, two poll periods, means no request went out.
        Dialog last = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertSame("no request after the queue emptied", last, ShadowDialog.getLatestDialog());
    }

    /** The room calls number n; the screen's next poll is 5 s on. */
    private static void call(BackendServer server, int n) {
        // The called number is changed while holding the lock on server.state, so the write cannot
        // happen while other code holding that lock reads the state.
        synchronized (server.state) {
            server.state.getAsJsonObject("checkinRooms").getAsJsonObject("呼吸内科二诊室").addProperty("calledNo", n);
        }
        // Advancing the main looper by 5 s lets the screen's next scheduled poll run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static String called(ListView list) {
        // getView with no convertView builds the row afresh from the adapter's current data.
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_date)).getText().toString();
    }
}
