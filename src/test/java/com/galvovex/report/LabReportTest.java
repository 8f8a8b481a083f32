/*
 * Covers the lab report flow under Robolectric. passScreen logs in, sets the patient code and
 * waits for the password screen's notice. openList submits a password and builds the report list
 * from the intent that the submit starts. The tests check the day-grouped list and one report's
 * HTML, the refusal of a wrong password and of a patient who has none, and the date-range popup's
 * checks, with pick setting each end of the range through its dialog. Expected dates are computed
 * from today, so the backend's reports must fall on those days relative to the day of the run.
 */
package com.galvovex.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvovex.AppTestSupport;
import com.galvovex.MyHospital.main.report.CheckReportActivity;
import com.galvovex.MyHospital.main.report.CheckReportDetailActivity;
import com.galvovex.MyHospital.main.report.ReportPassActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;

/** Lab reports behind the service password, grouped by day, opened as HTML; the date search rules. */
@RunWith(RobolectricTestRunner.class)
public class LabReportTest {

    private ReportPassActivity passScreen(String mobile, String pcode) throws Exception {
        Screens.backend();
        AppTestSupport.login(mobile, "123456");
        Common.pCode = pcode;
        ReportPassActivity a = Robolectric.buildActivity(ReportPassActivity.class).setup().get();
        // The notice arrives asynchronously; waiting for it means the screen has loaded before any
        // input is given.
        AppTestSupport.waitFor("the report notice", () -> Screens.shown(a, R.id.tv_tips).contains("服务密码"));
        return a;
    }

    private CheckReportActivity openList(String password) throws Exception {
        ReportPassActivity a = passScreen("13800000001", "P1001");
        ((EditText) a.findViewById(R.id.et_password)).setText(password);
        a.findViewById(R.id.btn_submit).performClick();
        // Fails unless the submit started the report list.
        Intent next = Screens.nextStarted(a);
        assertEquals(CheckReportActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(CheckReportActivity.class, next).setup().get();
    }

    @Test
    public void reportsOfTheLastThreeMonthsOpenWithThePassword() throws Exception {
        CheckReportActivity list = openList("246810");
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        // Rows mix day headers with report names: two reports from two days ago, then one from
        // twenty days ago.
        String d2 = LocalDate.now().minusDays(2).toString(), d20 = LocalDate.now().minusDays(20).toString();
        assertEquals(Arrays.asList(d2, "血常规", "尿常规", d20, "肝功能"), Screens.texts(rv));

        // Index 4 is the report under the second header, whose id is R1003.
        Screens.rows(rv).get(4).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("R1003", next.getStringExtra("reportId"));
        CheckReportDetailActivity detail = Robolectric.buildActivity(CheckReportDetailActivity.class, next).setup().get();
        WebView web = detail.findViewById(R.id.webview);
        // The HTML loads asynchronously; the wait ends once loadDataWithBaseURL has been called.
        AppTestSupport.waitFor("the report page", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("谷丙转氨酶"));
    }

    @Test
    public void wrongOrMissingPasswordIsRefused() throws Exception {
        ReportPassActivity a = passScreen("13800000001", "P1001");
        ((EditText) a.findViewById(R.id.et_password)).setText("111111");
        a.findViewById(R.id.btn_submit).performClick();
        AppTestSupport.waitFor("the refusal", () -> "密码有误请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        // A refusal starts no screen.
        assertEquals(null, shadowOf(a).getNextStartedActivity());

        // a patient who never applied for a service password gets the same answer
        ReportPassActivity b = passScreen("13800000002", "P2001");
        // Clears the first patient's toast, so the wait below can only pass on a new refusal.
        ShadowToast.reset();
        ((EditText) b.findViewById(R.id.et_password)).setText("246810");
        b.findViewById(R.id.btn_submit).performClick();
        AppTestSupport.waitFor("the refusal", () -> "密码有误请重新输入".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void dateSearchKeepsToTheLastThreeMonths() throws Exception {
        CheckReportActivity list = openList("246810");
        list.findViewById(R.id.head_calendar).performClick();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView start = window.getContentView().findViewById(R.id.tv_start_date);
        TextView end = window.getContentView().findViewById(R.id.tv_end_date);

        pick(start, LocalDate.now().minusDays(5));
        // The end falls five days before the start, which the submit rejects with a toast.
        pick(end, LocalDate.now().minusDays(10));
        window.getContentView().findViewById(R.id.btn_submit).performClick();
        assertEquals("结束时间不能在开始时间之前", ShadowToast.getTextOfLatestToast());

        // Four months back is outside the three-month window even though the order is right, and
        // the popup stays open.
        pick(start, LocalDate.now().minusMonths(4));
        pick(end, LocalDate.now());
        window.getContentView().findViewById(R.id.btn_submit).performClick();
        assertEquals("只能查询三个月内的报告单", ShadowToast.getTextOfLatestToast());
        assertTrue(window.isShowing());

        // Twenty-five to ten days ago covers only the report from twenty days ago: one header and
        // one name, so two rows. The popup closes on success.
        pick(start, LocalDate.now().minusDays(25));
        pick(end, LocalDate.now().minusDays(10));
        window.getContentView().findViewById(R.id.btn_submit).performClick();
        RecyclerView rv = list.findViewById(R.id.recyclerview);
        AppTestSupport.waitFor("the reports of the range", () -> Screens.texts(rv).contains("肝功能") && Screens.texts(rv).size() == 2);
        assertTrue(!window.isShowing());
    }

    /** Picks a day in the date dialog that the label opens. */
    static void pick(TextView label, LocalDate day) {
        label.performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // getMonthValue runs from 1 to 12, while DatePicker months start at 0.
        d.getDatePicker().updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the dialog's callback write the label, which must then read as the day in
        // yyyy-MM-dd form.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(day.toString(), label.getText().toString());
    }
}
