/*
 * Drives the registration records list and receipt for the second test user against the backend.
 * The first test follows one paid registration from the current-only list to its receipt and
 * refunds it through the confirm dialog. It checks the backend record, then uses the same button
 * to start booking with that doctor again. The second test makes one refresh fail by resetting the
 * backend, and shows that a later load after login still fills the list.
 */
package com.galvovex.booking;

import static com.galvovex.AppTestSupport.tap;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galvovex.AppTestSupport;
import com.galvovex.MyHospital.main.register.RegisterRecordActivity;
import com.galvovex.MyHospital.main.register.RegisterRecordDetailActivity;
import com.galvovex.MyHospital.main.register.VisitListActivity;
import com.galvovex.zyb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;

/** The current registrations, a paid one refunded from its receipt, then booked again. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationRecordTest {

    @Test
    public void refundAPaidRegistrationThenBookAgain() throws Exception {
        BackendServer server = AppTestSupport.backend();
        AppTestSupport.login("13800000002", "123456");

        Intent intent = new Intent().putExtra("is_current_record", true);
        RegisterRecordActivity records = Screens.open(RegisterRecordActivity.class, intent);
        View list = records.findViewById(R.id.recycler_view);
        AppTestSupport.waitFor("the current registrations", () -> Screens.rows(list) > 0);
        // For this user only R9001 is current, so the list holds a single row.
        assertEquals("only the coming paid one is current", 1, Screens.rows(list));
        assertEquals("呼吸内科", ((TextView) Screens.row(list, 0).findViewById(R.id.tv_department)).getText().toString());
        tap(Screens.row(list, 0));
        Intent toDetail = Screens.started(records, RegisterRecordDetailActivity.class);
        assertEquals("R9001", toDetail.getStringExtra("regId"));

        RegisterRecordDetailActivity detail = Screens.open(RegisterRecordDetailActivity.class, toDetail);
        TextView button = detail.findViewById(R.id.btn_pay);
        // The button shows the refund label only once the paid receipt has loaded.
        AppTestSupport.waitFor("the receipt", () -> "退费退号".contentEquals(button.getText()));
        tap(button);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // After the refund the same button becomes book-again, which the next tap uses.
        AppTestSupport.waitFor("the refunded receipt", () -> "再次挂号".contentEquals(button.getText()));
        assertEquals("退费成功", ShadowToast.getTextOfLatestToast());
        // The backend marks the refunded record with status "5".
        assertEquals("5", BookingState.reg(server, "R9001").get("status").getAsString());

        tap(button);
        // Booking again reopens the schedule of the refunded registration's doctor and department.
        Intent again = Screens.started(detail, VisitListActivity.class);
        assertEquals("DR121", again.getStringExtra("doctorCode"));
        assertEquals("D12", again.getStringExtra("deptId"));
    }

    @Test
    public void aRefusedRefreshDoesNotBlockTheNextOne() throws Exception {
        BackendServer server = AppTestSupport.backend();
        AppTestSupport.login("13800000002", "123456");
        // A controller is kept so the screen can be paused and resumed later to trigger another
        // load.
        ActivityController<RegisterRecordActivity> screen = Robolectric.buildActivity(RegisterRecordActivity.class, new Intent().putExtra("is_current_record", true)).setup();
        View list = screen.get().findViewById(R.id.recycler_view);
        AppTestSupport.waitFor("the current registrations", () -> Screens.rows(list) == 1);

        // After the reset the refresh below is answered with the login prompt, so the earlier
        // login no longer counts.
        server.reset();
        tap(screen.get().findViewById(R.id.head_sh));
        AppTestSupport.waitFor("the refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        AppTestSupport.login("13800000002", "123456");
        // Pause and resume reload the list; reaching two rows shows the refused refresh left
        // nothing behind that stops this load.
        screen.pause().resume();
        AppTestSupport.waitFor("all registrations", () -> Screens.rows(list) == 2);
    }
}
