/*
 * Drives the queue screen as a logged-in patient against the seeded backend, waiting until the
 * list shows its single checked-in visit and checking that row's joined texts. It then clicks the
 * row and builds the detail screen from the intent the list recorded. On that screen it checks the
 * ticket number, the number now being seen, the wait count and the order id.
 */
package com.galvovex.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import com.galvovex.AppTestSupport;
import com.galvovex.MyHospital.main.queue.QueueActivity;
import com.galvovex.MyHospital.main.queue.QueueDetailActivity;
import com.galvovex.zyb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import backend.BackendServer;

/** The waiting queue of the patient's checked-in visits, and one ticket with its place in the queue. */
@RunWith(RobolectricTestRunner.class)
public class QueueTest {

    @Test
    public void queueShowsThePlaceOfEachCheckedInVisit() throws Exception {
        BackendServer s = Screens.backend();
        AppTestSupport.login("13800000001", "123456");
        QueueActivity queue = Robolectric.buildActivity(QueueActivity.class).setup().get();
        RecyclerView rv = Screens.recycler(queue.findViewById(R.id.refreshLayout));
        // Polls because the rows arrive only after the app's request answers; each poll lays the
        // list out again, so rows exist to be counted.
        AppTestSupport.waitFor("the queue", () -> Screens.texts(rv).size() == 1);
        assertEquals(Arrays.asList("副主任医师|呼吸内科|陈医生|08:40|1"), Screens.texts(rv));

        Screens.rows(rv).get(0).performClick();
        // Under Robolectric the click only records the intent, so the detail screen is built by
        // hand from it and runs its own request.
        QueueDetailActivity detail = Robolectric.buildActivity(QueueDetailActivity.class, shadowOf(queue).getNextStartedActivity()).setup().get();
        AppTestSupport.waitFor("the ticket", () -> Screens.shown(detail, R.id.tv_index).length() > 0);
        assertEquals("就诊序号4（正在就诊序号1）", Screens.shown(detail, R.id.tv_index));
        assertEquals("1", Screens.shown(detail, R.id.tv_wait));
        assertEquals("G1002", Screens.shown(detail, R.id.tv_order_id));
    }
}
