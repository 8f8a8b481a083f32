/*
 * Exercises a tabbed report list under Robolectric. open runs the password screen, copies the
 * extras of the intent it starts onto an intent for CheckRecordActivity, and waits until the
 * history tab's list has rows. list fetches a tab's ListView through the fragment manager, and
 * rows reads each row's text through the adapter. The tests check the current tab, one report's
 * page, and a history search from a picked day.
 */
package com.galvovex.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.AppTestSupport;
import com.galvovex.MyHospital.main.CheckRecordActivity;
import com.galvovex.MyHospital.main.CheckRecordInfoAty;
import com.galvovex.MyHospital.main.report.ReportPassActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** The old copies of the lab report screens: the two-tab report list opened with the password screen's extras, a report's page, the history search. */
@RunWith(RobolectricTestRunner.class)
public class OldReportScreensTest {

    private CheckRecordActivity open() throws Exception {
        Screens.backend();
        AppTestSupport.login("13800000001", "123456");
        Common.pCode = "P1001";
        ReportPassActivity pass = Robolectric.buildActivity(ReportPassActivity.class).setup().get();
        ((EditText) pass.findViewById(R.id.et_password)).setText("246810");
        pass.findViewById(R.id.btn_submit).performClick();
        // Only the extras are carried over; the target is replaced by CheckRecordActivity.
        Intent next = new Intent(pass, CheckRecordActivity.class).putExtras(Screens.nextStarted(pass).getExtras());
        CheckRecordActivity a = Robolectric.buildActivity(CheckRecordActivity.class, next).setup().get();
        // The adapter check comes first, so the wait keeps polling until the history tab has been
        // filled.
        AppTestSupport.waitFor("both tabs", () -> list(a, 1).getAdapter() != null && list(a, 1).getCount() > 0);
        return a;
    }

    /** The list of the tab (0 current, 1 history). */
    private static ListView list(CheckRecordActivity a, int tab) {
        // Relies on the fragments being registered in tab order, with the current tab first.
        Fragment f = a.getSupportFragmentManager().getFragments().get(tab);
        return f.getView().findViewById(R.id.list);
    }

    private static List<String> rows(ListView lv) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < lv.getCount(); i++) {
            // Each row is built anew from the adapter with no recycled view, and must be a
            // TextView.
            texts.add(((TextView) lv.getAdapter().getView(i, null, lv)).getText().toString());
        }
        return texts;
    }

    @Test
    public void reportsOfTheStandInOpenWithTheirItems() throws Exception {
        CheckRecordActivity a = open();
        // Rows join the date and the report name with two spaces.
        String d2 = LocalDate.now().minusDays(2) + "  ", d20 = LocalDate.now().minusDays(20) + "  ";
        assertEquals(List.of(d2 + "血常规", d2 + "尿常规", d20 + "肝功能"), rows(list(a, 0)));

        ListView lv = list(a, 0);
        // Position 2 is the third row, the report from twenty days ago; only the position and id
        // are passed, with no view.
        lv.performItemClick(null, 2, 2);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CheckRecordInfoAty.class.getName(), next.getComponent().getClassName());
        CheckRecordInfoAty info = Robolectric.buildActivity(CheckRecordInfoAty.class, next).setup().get();
        WebView web = info.findViewById(R.id.webview);
        AppTestSupport.waitFor("the report page", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("谷丙转氨酶"));
        assertEquals("报告单详情", ((TextView) info.findViewById(R.id.head_title)).getText().toString());
    }

    @Test
    public void historySearchesFromThePickedDayToToday() throws Exception {
        CheckRecordActivity a = open();
        a.findViewById(R.id.history_record).performClick();
        // Tapping the history button shows its underline.
        assertTrue(a.findViewById(R.id.history_line).isShown());

        LocalDate from = LocalDate.now().minusDays(10);
        ((View) list(a, 1).getParent()).findViewById(R.id.pay_time).performClick();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) d.findViewById(R.id.datepicker)).updateDate(from.getYear(), from.getMonthValue() - 1, from.getDayOfMonth());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Ten days ago through today covers the two reports from two days ago and leaves out the
        // one from twenty days ago.
        AppTestSupport.waitFor("the reports since " + from, () -> list(a, 1).getCount() == 2);
        String d2 = LocalDate.now().minusDays(2) + "  ";
        assertEquals(List.of(d2 + "血常规", d2 + "尿常规"), rows(list(a, 1)));
        // The field shows the chosen start day.
        assertEquals(from.toString(), ((TextView) ((View) list(a, 1).getParent()).findViewById(R.id.time)).getText().toString());
    }
}
