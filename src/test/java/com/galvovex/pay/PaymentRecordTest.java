/*
 * Drives the payment record list under Robolectric for one logged-in account. openRecords builds
 * the activity without extras, finds its RecyclerView and waits for the first page; each test then
 * acts on the screen through the shared records and rv fields. The tests cover three things:
 * paging with a load-more call and opening a refund row's detail and coming back; narrowing the
 * list through the order-type popup; and narrowing it through the date-range popup, whose day
 * dialogs are driven by pick.
 */
package com.galvovex.pay;

import static com.galvovex.AppTestSupport.tap;
import static com.galvovex.pay.PayScreens.open;
import static com.galvovex.report.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvovex.AppTestSupport;
import com.galvovex.report.Screens;
import com.galvovex.MyHospital.main.pay.PaymentRecordActivity;
import com.galvovex.zyb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Payment records (paid and refunds, newest first, ten a page, load more) → the order's detail; the type and date filters. */
@RunWith(RobolectricTestRunner.class)
public class PaymentRecordTest {

    /**
     * Set by openRecords, which every test must call before it touches records or rv.
     */
    private PaymentRecordActivity records;
    private RecyclerView rv;

    /** Opened as the personal centre opens it: without extras. */
    private void openRecords(int rowsShown) throws Exception {
        PayScreens.loginAs("13800000001", "P1001");
        records = Robolectric.buildActivity(PaymentRecordActivity.class).setup().get();
        rv = Screens.recycler(records.findViewById(R.id.refreshLayout));
        // Waits until the list holds exactly rowsShown rows, so each test starts from a loaded
        // page rather than an empty adapter.
        AppTestSupport.waitFor("the first page", () -> Screens.rows(rv).size() == rowsShown);
    }

    @Test
    public void recordsPageAndOpenTheRefundDetail() throws Exception {
        openRecords(10);
        assertEquals("缴费记录", shown(records, R.id.head_title));
        assertEquals("张三", shown(records, R.id.sp_patient));
        assertTrue(Screens.texts(rv).get(0), Screens.texts(rv).get(0).startsWith("内科门诊|门诊缴费|提交时间：2026-12-05"));

        SmartRefreshLayout refresh = records.findViewById(R.id.refresh_layout);
        // Triggers one load-more; twelve rows afterwards means the second page added two.
        refresh.autoLoadmore();
        AppTestSupport.waitFor("the second page", () -> Screens.rows(rv).size() == 12);
        // A further call is expected to return false, since the twelve rows already hold every
        // record.
        assertFalse("no third page", refresh.autoLoadmore());

        List<String> texts = Screens.texts(rv);
        int refund = 0;
        // Scans for the first refund row; if there were none, the index would run past the list
        // and the test would fail with an exception.
        while (!texts.get(refund).contains("门诊退费")) {
            refund++;
        }
        assertTrue(texts.get(refund), texts.get(refund).contains("-35.50元"));
        tap(Screens.rows(rv).get(refund));
        // open checks that the tap started the detail screen and builds that screen from the
        // started intent.
        PayDetailResultActivity detail = open(records, PayDetailResultActivity.class);
        AppTestSupport.waitFor("the refund detail", () -> shown(detail, R.id.tv_status).equals("您已退费成功"));
        assertEquals("35.50元", shown(detail, R.id.tv_fee));
        assertEquals("PR1003", shown(detail, R.id.tv_pay_order));
        tap(detail.findViewById(R.id.btn_back));
        assertTrue(detail.isFinishing());
        // The detail finishes without starting anything, which leaves the records screen
        // underneath it.
        assertNull("back to the records, not home", shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void orderTypeFilterAsksForThatTypeOnly() throws Exception {
        openRecords(10);
        tap(records.findViewById(R.id.sp_order_type));
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView types = window.getContentView().findViewById(R.id.listview);
        // Clicks the entry at position 3 of the popup's list, building its view from the adapter;
        // the list then reloads with a single deposit row.
        types.performItemClick(types.getAdapter().getView(3, null, types), 3, 3);
        AppTestSupport.waitFor("the deposits", () -> Screens.rows(rv).size() == 1);
        assertEquals("按金缴费", shown(records, R.id.sp_order_type));
        assertTrue(Screens.texts(rv).get(0), Screens.texts(rv).get(0).endsWith("按金缴纳|提交时间：2026-11-12 11:00:00|1000.00元"));
    }
    @Test
    public void dateFilterShowsOnlyTheRecordsOfThatRange() throws Exception {
        openRecords(10);
        tap(records.findViewById(R.id.tv_date));
        View window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Months are passed as calendar months; pick converts them for the picker.
        pick(window.findViewById(R.id.tv_start_date), 2026, 11, 8);
        pick(window.findViewById(R.id.tv_end_date), 2026, 11, 12);
        assertEquals("2026-11-12", ((TextView) window.findViewById(R.id.tv_end_date)).getText().toString());
        tap(window.findViewById(R.id.btn_submit));
        // Three rows for the eighth to the twelfth with both ends included, listed newest first.
        AppTestSupport.waitFor("the records of 11-08 to 11-12", () -> Screens.rows(rv).size() == 3);
        List<String> texts = Screens.texts(rv);
        assertTrue(texts.toString(), texts.get(0).contains("2026-11-12") && texts.get(1).contains("2026-11-09") && texts.get(2).contains("2026-11-08"));
    }

    /** Taps the date field and picks that day in the date dialog it opens. */
    private static void pick(View field, int year, int month, int day) {
        tap(field);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month 11 is passed as 10.
        d.getDatePicker().updateDate(year, month - 1, day);
        tap(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }
}
