/*
 * Exercises one doctor's schedule and the screens around it against the backend. Each test starts
 * a fresh backend and, where needed, logs in and seeds registrations into its bookingRegs list
 * before opening a screen, so what the screen shows follows from that seeded state. Helpers open
 * the schedule and read a morning slot's remaining-places label. The tests then tap rows and
 * buttons, poll until the app's replies land, and check both the screen and the backend's stored
 * records.
 */
package com.galvovex.booking;

import static com.galvovex.AppTestSupport.tap;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvovex.AppTestSupport;
import com.galvovex.MyHospital.main.register.DeptClassListActivity;
import com.galvovex.MyHospital.main.register.DoctorListActivity;
import com.galvovex.MyHospital.main.register.OrderPayActivity;
import com.galvovex.MyHospital.main.register.RegisterRecordDetailActivity;
import com.galvovex.MyHospital.main.register.VisitListActivity;
import com.galvovex.utils.DateUtil;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The rules booking rests on: places per slot, full slots, cancel giving the place back, the week labels. */
@RunWith(RobolectricTestRunner.class)
public class BookingRulesTest {
    /** The first day the schedule shows (from 19:00 it is tomorrow), as the app reckons it. */
    private static String firstDay() {
        // Keeps the text before the first space of the schedule's first date entry;
        // theWeekHeaderMatchesTheDayCells parses it with LocalDate.parse, so that part has to be
        // an ISO yyyy-MM-dd date.
        return DateUtil.getThreeWeeksStr().get(0).split(" ")[0];
    }

    private static VisitListActivity schedule() {
        // Doctor DR111 and department D11 are the ids the seeded registrations use, so seeded
        // bookings count against these slots.
        Intent intent = new Intent().putExtra("doctorCode", "DR111").putExtra("doctorName", "王明")
                .putExtra("deptId", "D11").putExtra("deptName", "心血管内科");
        VisitListActivity schedule = Screens.open(VisitListActivity.class, intent);
        // The slots load asynchronously; waiting for exactly two morning rows keeps later lookups
        // at positions 0 and 1 from landing on an empty list.
        AppTestSupport.waitFor("the morning slots", () -> Screens.rows(schedule.findViewById(R.id.rv_morning)) == 2);
        return schedule;
    }

    private static String surplus(VisitListActivity schedule, int slot) {
        // The row comes through Screens.row, which lays the list out when the row has no view
        // holder yet.
        return ((TextView) Screens.row(schedule.findViewById(R.id.rv_morning), slot).findViewById(R.id.tv_surplus)).getText().toString();
    }

    @Test
    public void aFullSlotCannotBeBookedAndTheLastPlaceGoesOnce() throws Exception {
        BackendServer server = AppTestSupport.backend();
        AppTestSupport.login("13800000001", "123456");
        // One unpaid registration on param A2 empties slot 1, as the next assertions show, while
        // slot 0 still reports 3 places.
        BookingState.seedUnpaid(server, "R8001", "DR111", firstDay(), "0", "A2");

        VisitListActivity schedule = schedule();
        assertEquals("余号：0", surplus(schedule, 1));
        assertEquals("余号：3", surplus(schedule, 0));
        tap(Screens.row(schedule.findViewById(R.id.rv_morning), 1));
        // Tapping a full row must start no activity at all, not even an order screen that would
        // refuse later.
        assertNull("a full slot opens nothing", shadowOf(schedule).getNextStartedActivity());

        tap(Screens.row(schedule.findViewById(R.id.rv_morning), 0));
        // The order intent is taken while slot 0 still has 3 places; the three registrations
        // seeded next (R8100, R8101, R8102 on A1) use them all up before the order screen is
        // built, so the refusal has to come from the check made when paying, not from the
        // schedule.
        Intent toOrder = Screens.started(schedule, OrderPayActivity.class);
        for (int i = 0; i < 3; i++) {
            BookingState.seedUnpaid(server, "R810" + i, "DR111", firstDay(), "0", "A1");
        }
        OrderPayActivity order = Screens.open(OrderPayActivity.class, toOrder);
        // Waiting for the patient content keeps the pay tap from hitting a screen that is still
        // loading.
        AppTestSupport.waitFor("the patient", () -> order.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        tap(order.findViewById(R.id.order_pay));
        AppTestSupport.waitFor("the refusal", () -> "该时段号源已约满，请选择其他时段".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the order screen starts nothing further.
        assertNull(shadowOf(order).getNextStartedActivity());
    }

    @Test
    public void cancellingAnUnpaidRegistrationGivesThePlaceBack() throws Exception {
        BackendServer server = AppTestSupport.backend();
        AppTestSupport.login("13800000001", "123456");
        BookingState.seedUnpaid(server, "R8001", "DR111", firstDay(), "0", "A2");

        // The static flag is set before the detail screen is created, so the screen is built with
        // this value.
        Common.regOrPayFlag = "20";
        RegisterRecordDetailActivity detail = Screens.open(RegisterRecordDetailActivity.class, new Intent().putExtra("regId", "R8001"));
        TextView button = detail.findViewById(R.id.btn_pay);
        // The button shows the cancel label only once the receipt has loaded, which makes that
        // label the signal to wait for.
        AppTestSupport.waitFor("the receipt", () -> "取消预约".contentEquals(button.getText()));
        tap(button);
        // Cancelling asks for confirmation first; only the positive button goes on with the
        // cancel.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        AppTestSupport.waitFor("the cancelled receipt", () -> "再次挂号".contentEquals(button.getText()));
        assertEquals(R.drawable.pi_registered_slipcontent_havecancle,
                shadowOf(((ImageView) detail.findViewById(R.id.iv_status)).getDrawable()).getCreatedFromResId());
        // The seeded status "1" has become "0" in the backend's record.
        assertEquals("0", BookingState.reg(server, "R8001").get("status").getAsString());

        // A fresh schedule shows slot 1 back at one place: the single seeded registration had
        // emptied it, and once cancelled it no longer counts.
        assertEquals("余号：1", surplus(schedule(), 1));
    }

    @Test
    public void aDepartmentListsTheDoctorsOfThePickedHospital() throws Exception {
        AppTestSupport.backend();
        Common.orgCode = "3"; // the hospital picked on the old home menu
        DeptClassListActivity depts = Screens.open(DeptClassListActivity.class, new Intent().putExtra("orgCode", Common.orgCode));
        View offices = depts.findViewById(R.id.lv_adjunct);
        // Four offices under this department class; row 3 is the last of them.
        AppTestSupport.waitFor("the offices of 内科", () -> Screens.rows(offices) == 4);
        tap(Screens.row(offices, 3));
        // The org code reaches the doctor list as an intent extra.
        assertEquals("3", Screens.started(depts, DoctorListActivity.class).getStringExtra("orgCode"));
    }

    @Test
    public void theWeekHeaderMatchesTheDayCells() throws Exception {
        AppTestSupport.backend();
        // Only the doctor code is given and nobody is logged in; the header and day cells are read
        // without waiting for any reply.
        VisitListActivity schedule = Screens.open(VisitListActivity.class, new Intent().putExtra("doctorCode", "DR111"));
        LocalDate first = LocalDate.parse(firstDay());
        String header = ((TextView) schedule.findViewById(R.id.tv_date)).getText().toString();
        // LocalDate.toString prints ISO dates, so the header is expected as the first day and the
        // day six days later joined by a hyphen.
        assertEquals(first + "-" + first.plusDays(6), header);
        // Day cells hold the day of month padded to two digits, so day 5 shows as "05".
        assertEquals(String.format("%02d", first.getDayOfMonth()), ((TextView) schedule.findViewById(R.id.tv_date_0)).getText().toString());
        assertEquals(String.format("%02d", first.plusDays(6).getDayOfMonth()), ((TextView) schedule.findViewById(R.id.tv_date_6)).getText().toString());
        // getDayOfWeek().getValue() runs from 1 (Monday) to 7 (Sunday); taking it mod 7 turns
        // Sunday into 0, so Sunday picks 日 and Monday picks 一.
        assertEquals("日一二三四五六".charAt(first.getDayOfWeek().getValue() % 7) + "",
                ((TextView) schedule.findViewById(R.id.tv_week_0)).getText().toString());

        // The next arrow moves the whole week on by seven days: the header now spans days 7 to 13
        // after the first, and the first cell shows day 7.
        tap(schedule.findViewById(R.id.iv_next));
        assertEquals(first.plusDays(7) + "-" + first.plusDays(13), ((TextView) schedule.findViewById(R.id.tv_date)).getText().toString());
        assertEquals(String.format("%02d", first.plusDays(7).getDayOfMonth()), ((TextView) schedule.findViewById(R.id.tv_date_0)).getText().toString());
    }
}
