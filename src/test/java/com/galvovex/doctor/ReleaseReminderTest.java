/*
 * Sets release reminders for one doctor and checks both the screen's dialogs and the notices the
 * backend stores on the account. The calendar cells are told apart by their background color.
 * `cellWith` finds the first dated cell of a given color, and predicted schedule days use the
 * `PREDICTED` color. The first test turns on a smart reminder, then replaces it with a custom
 * date, and opens that reminder from the reminder list. The second test checks that a day outside
 * the prediction is refused, that a smart reminder switches off again, and that the intro sheet
 * opens.
 */
package com.galvovex.doctor;

import static com.galvovex.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;

import com.galvovex.AppTestSupport;
import com.galvovex.MyDoctor.MyRegisterAlertActivity;
import com.galvovex.MyDoctor.RegisterAlertActivity;
import com.galvovex.zyb.App;
import com.galvovex.zyb.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.AccountRoutes;
import backend.BackendServer;

/** Release reminders for a doctor, and the list of them. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseReminderTest {
    /**
     * The background color the calendar gives to days the system predicts the doctor works.
     */
    private static final int PREDICTED = 0xFFBBDEFB;

    /**
     * Scans from `from` and returns the first position whose background is a ColorDrawable of
     * exactly `color` and whose date text is not empty. Undated filler cells can share a color, so
     * the date check skips them. Returns -1 when nothing matches.
     */
    private static int cellWith(RecyclerView calendar, int color, int from) {
        for (int i = from; i < calendar.getAdapter().getItemCount(); i++) {
            View cell = Ui.row(calendar, i);
            if (cell.getBackground() instanceof ColorDrawable && ((ColorDrawable) cell.getBackground()).getColor() == color
                    && !Ui.text(cell, R.id.tv_date).isEmpty()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The extras a doctor row passes to the reminder screen, built by hand so the screen can start
     * without the doctor list.
     */
    private static Intent doctor() {
        return new Intent(App.Application, RegisterAlertActivity.class).putExtra("doctorCode", "DR111").putExtra("doctorName", "王明")
                .putExtra("deptName", "心血管内科").putExtra("title", "主任医师").putExtra("speciality", "擅长冠心病、高血压的诊治。");
    }

    /**
     * Reads the first release notice stored on account 13800000001, the account both tests log in
     * with.
     */
    private static JsonObject notice(BackendServer server) {
        return AccountRoutes.find(server, "13800000001").getAsJsonArray("releaseNotices").get(0).getAsJsonObject();
    }

    @Test
    public void smartThenCustomReminderAndTheList() throws Exception {
        BackendServer server = AppTestSupport.backend();
        AppTestSupport.login("13800000001", "123456");
        RegisterAlertActivity alert = Robolectric.buildActivity(RegisterAlertActivity.class, doctor()).setup().get();
        RecyclerView calendar = alert.findViewById(R.id.rv_calendar);
        // The calendar is colored only after the server's prediction arrives, so the test waits
        // for the first predicted cell.
        AppTestSupport.waitFor("the doctor's calendar", () -> cellWith(calendar, PREDICTED, 0) >= 0);
        assertEquals("擅长：擅长冠心病、高血压的诊治。", Ui.text(alert.getWindow().getDecorView(), R.id.tv_good));

        Switch once = alert.findViewById(R.id.switch_once);
        once.performClick();
        AppTestSupport.waitFor("the reminder set", () -> Ui.popularMessage().equals("已开启“仅最后一天提醒”"));
        // Status "1" is what the server stores for the smart reminder just switched on.
        assertEquals("1", notice(server).get("status").getAsString());

        // a custom date replaces the smart reminder once confirmed
        int day = cellWith(calendar, PREDICTED, 0);
        Ui.row(calendar, day).performClick();
        assertEquals("设置“自定义提醒”将取消“智能提醒”,是否继续设置？", Ui.popularMessage());
        // Confirming the dialog is needed. Without it the smart reminder stays and no custom date
        // is set.
        Ui.popularPositive();
        AppTestSupport.waitFor("the custom reminder", () -> Ui.popularMessage().startsWith("已设置"));
        // The chosen cell's background switches to the custom-reminder color.
        assertEquals(0xFFFF9800, ((ColorDrawable) Ui.row(calendar, day).getBackground()).getColor());
        assertFalse(once.isChecked());
        // The same notice now has status "0", and the smart switch is off, so the custom date
        // replaced the smart reminder.
        assertEquals("0", notice(server).get("status").getAsString());
        String date = notice(server).getAsJsonArray("noticeDates").get(0).getAsString();
        // The confirmation names the stored date, tying the message to the server's `noticeDates`.
        assertTrue(Ui.popularMessage().contains(date));

        MyRegisterAlertActivity list = Robolectric.buildActivity(MyRegisterAlertActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.refreshLayout).findViewById(R.id.recycler_view);
        AppTestSupport.waitFor("the reminder list", () -> rows.getAdapter().getItemCount() == 1);
        assertEquals(date, Ui.text(Ui.row(rows, 0), R.id.tv_date));
        // A reminder row reopens the reminder screen for its doctor, found by the doctor code.
        Ui.row(rows, 0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(RegisterAlertActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("DR111", next.getStringExtra("doctorCode"));
    }

    @Test
    public void outsideThePredictionRefusedSmartReminderCancelledIntroServed() throws Exception {
        BackendServer server = AppTestSupport.backend();
        AppTestSupport.login("13800000001", "123456");
        RegisterAlertActivity alert = Robolectric.buildActivity(RegisterAlertActivity.class, doctor()).setup().get();
        RecyclerView calendar = alert.findViewById(R.id.rv_calendar);
        AppTestSupport.waitFor("the doctor's calendar", () -> cellWith(calendar, PREDICTED, 0) >= 0);

        // A dated cell with the plain background lies outside the prediction, so tapping it is
        // refused.
        int plain = cellWith(calendar, 0xFFFFFFFF, 0);
        Ui.row(calendar, plain).performClick();
        assertEquals("您选择的日期不在系统预测该医生排班范围内，不能设置“自定义提醒”", Ui.popularMessage());
        // The refusal happens on the screen, and no notice reaches the account.
        assertEquals(0, AccountRoutes.find(server, "13800000001").getAsJsonArray("releaseNotices").size());

        // a smart reminder switched on and off again
        Switch last = alert.findViewById(R.id.switch_last);
        tap(last);
        AppTestSupport.waitFor("the reminder set", () -> Ui.popularMessage().equals("已开启“仅第一天提醒”"));
        // A second tap on the same switch cancels the reminder. The server then holds no notice at
        // all, not one with a cleared status.
        tap(last);
        AppTestSupport.waitFor("the reminder cancelled", () -> Ui.popularMessage().equals("已取消提醒"));
        assertFalse(last.isChecked());
        assertEquals(0, AccountRoutes.find(server, "13800000001").getAsJsonArray("releaseNotices").size());

        alert.findViewById(R.id.head_sh).performClick();
        // Another dialog, such as a loading one, can be the latest one shown, so the wait also
        // checks that the latest dialog contains the intro text view.
        AppTestSupport.waitFor("the intro sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_intro1) != null);
        assertEquals("放号提醒：医生的号源放出时通知您。", Ui.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_intro1));
    }
}
