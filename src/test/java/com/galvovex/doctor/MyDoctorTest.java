/*
 * Follows a patient's followed doctors from the list to a doctor's schedule and back. The follow
 * list is seeded straight into the backend account before login, and the list screen loads it from
 * the server. The first test checks that a row opens the release reminder screen and the schedule
 * screen with the doctor's codes. It then runs the schedule screen on the same intent, unfollows
 * there, and feeds its result code back to the list, which reloads. The second test runs without a
 * login and expects the server's refusal as a toast.
 */
package com.galvovex.doctor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.galvovex.AppTestSupport;
import com.galvovex.MyDoctor.MyDoctorActivity;
import com.galvovex.MyDoctor.RegisterAlertActivity;
import com.galvovex.MyHospital.main.register.VisitListActivity;
import com.galvovex.zyb.R;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.AccountRoutes;
import backend.BackendServer;

/** My followed doctors, to a doctor's schedule (and back after unfollowing there), to the release reminder. */
@RunWith(RobolectricTestRunner.class)
public class MyDoctorTest {

    @Test
    public void followedDoctorsLeadToTheirSchedule() throws Exception {
        BackendServer server = AppTestSupport.backend();
        // The JsonArray is handed to the account as is, so changing `follow` later changes what
        // the server lists.
        JsonArray follow = new JsonArray();
        follow.add("DR111");
        follow.add("DR311");
        // the list the booking screen's follow button keeps on the account
        AccountRoutes.find(server, "13800000001").add("followDoctors", follow);
        AppTestSupport.login("13800000001", "123456");
        MyDoctorActivity doctors = Robolectric.buildActivity(MyDoctorActivity.class).setup().get();
        RecyclerView rows = doctors.findViewById(R.id.refreshLayout).findViewById(R.id.recycler_view);
        // Two codes were followed, so the list must show two rows once the server answers.
        AppTestSupport.waitFor("the doctors", () -> rows.getAdapter().getItemCount() == 2);
        View first = Ui.row(rows, 0);
        assertEquals("王明", Ui.text(first, R.id.tv_doctor));
        assertEquals("心血管内科", Ui.text(first, R.id.tv_department));
        assertEquals("擅长：擅长冠心病、高血压的诊治。", Ui.text(first, R.id.tv_good));

        // The reminder link on a row carries the doctor's title to the release reminder screen.
        first.findViewById(R.id.tv_alert).performClick();
        Intent alert = shadowOf(doctors).getNextStartedActivity();
        assertEquals(RegisterAlertActivity.class.getName(), alert.getComponent().getClassName());
        assertEquals("主任医师", alert.getStringExtra("title"));

        // Tapping the row itself opens the schedule for a result with request code 1013. It
        // carries the doctor, department and organisation codes the schedule needs.
        first.performClick();
        ShadowActivity.IntentForResult visit = shadowOf(doctors).getNextStartedActivityForResult();
        assertEquals(VisitListActivity.class.getName(), visit.intent.getComponent().getClassName());
        assertEquals(1013, visit.requestCode);
        assertEquals("DR111", visit.intent.getStringExtra("doctorCode"));
        assertEquals("D11", visit.intent.getStringExtra("deptGuaCode"));
        assertEquals("2", visit.intent.getStringExtra("orgCode"));

        // unfollowed with the schedule screen's star, which answers 1014: the list reloads
        VisitListActivity schedule = Robolectric.buildActivity(VisitListActivity.class, visit.intent).setup().get();
        ImageView star = schedule.findViewById(R.id.iv_star);
        // The star shows this drawable while the doctor is followed, so the test waits until the
        // follow state has loaded before it taps.
        AppTestSupport.waitFor("the follow state", () -> shadowOf(star.getDrawable()).getCreatedFromResId()
                == R.drawable.gh_registered_makeappointments_collection);
        schedule.findViewById(R.id.ll_star).performClick();
        AppTestSupport.waitFor("unfollowed", () -> shadowOf(schedule).getResultCode() == 1014);
        // The list reloads only when it receives 1014, so the test hands the schedule's answer
        // back by hand.
        shadowOf(doctors).receiveResult(visit.intent, 1014, null);
        AppTestSupport.waitFor("the list without him", () -> rows.getAdapter().getItemCount() == 1);
        assertEquals("周敏", Ui.text(Ui.row(rows, 0), R.id.tv_doctor));
        // The list now shows one row. Removing the array's head acts on the account's list, so the
        // next 1014 reload expects no rows and the empty picture.
        follow.remove(0);
        shadowOf(doctors).receiveResult(visit.intent, 1014, null);
        AppTestSupport.waitFor("the empty picture", () -> doctors.findViewById(R.id.doctor_empty).getVisibility() == View.VISIBLE);
    }

    @Test
    public void loggedOutShowsTheServersMessage() throws Exception {
        AppTestSupport.backend();
        // No login happened, so the list request is refused and the server's message is shown as a
        // toast.
        Robolectric.buildActivity(MyDoctorActivity.class).setup();
        AppTestSupport.waitFor("the refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
