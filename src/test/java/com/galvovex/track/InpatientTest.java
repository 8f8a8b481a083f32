/*
 * Robolectric tests of the inpatient-tracking screens; every test first calls Screens.backend()
 * and all but the notices test log in. Each test builds its activity directly with the intent
 * extras it needs. It drives the screen by clicks, a date dialog, a popup list or a dispatched
 * touch, and checks shown texts, started intents or the result intent. Content that arrives after
 * setup is awaited with AppTestSupport.waitFor before asserting.
 */
package com.galvovex.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.AppTestSupport;
import com.galvovex.MyHospital.main.track.HospitalDailyPaymentActivity;
import com.galvovex.MyHospital.main.track.HospitalOutPatientActivity;
import com.galvovex.MyHospital.main.track.HospitalTrackNewActivity;
import com.galvovex.MyHospital.main.track.InOutNoticeActivity;
import com.galvovex.MyHospital.main.track.InOutNoticeDetailActivity;
import com.galvovex.MyHospital.main.track.LianxirenActivity;
import com.galvovex.entity.PatientMapEntity;
import com.galvovex.report.Screens;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Arrays;

import backend.BackendServer;

/**
 * Inpatient tracking: the hub switched to an earlier admission, admission notices,
 * the one-day fee list grouped by fee kind, discharge orders and the relationship picker, each opened with the extras the tracking hub passes.
 */
@RunWith(RobolectricTestRunner.class)
public class InpatientTest {

    /**
     * Only the HIS inpatient id varies; the other fields are fixed, and the tests read back just
     * the id.
     */
    private static PatientMapEntity admission(String hisId) {
        PatientMapEntity e = new PatientMapEntity();
        e.setHISInPatientID(hisId);
        e.setUserName("张三");
        e.setSex("男");
        e.setAge("36");
        e.setIPSeqNO("2026001234");
        return e;
    }

    /** A finger's tap on the middle of the view, sent to the screen as a touch (down, up). */
    private static void touch(Activity a, View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // getLocationInWindow gives the top-left in window coordinates, as the decor view expects:
        // a 100×40 view at (20, 300) is tapped at (70, 320).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        // Unlike performClick, these events pass through every parent's touch handling; down and
        // up share one point, so no move is seen.
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // View posts its click on ACTION_UP instead of running it, so the looper is idled before
        // the caller checks what was started.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void noticesOpenAsTheHubPassesThem() throws Exception {
        BackendServer s = Screens.backend();
        // The notices go over as one JSON string, taken from inNotices.resultEntrance in the
        // backend state.
        Intent i = new Intent().putExtra("title", "入院须知")
                .putExtra("notices", s.state.getAsJsonObject("inNotices").get("resultEntrance").toString());
        InOutNoticeActivity list = Robolectric.buildActivity(InOutNoticeActivity.class, i).setup().get();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("入院须知", "探视制度"), Screens.texts(rv));
        // Robolectric does not launch started activities, so the detail screen is built from the
        // intent that the click on row 1 (探视制度) started.
        Screens.rows(rv).get(1).performClick();
        InOutNoticeDetailActivity detail = Robolectric.buildActivity(InOutNoticeDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("探视时间为每日15:00-20:00。", Screens.shown(detail, R.id.tv_content));
        detail.findViewById(R.id.btn_submit).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void feesOfADayAreGroupedByKindWithTheirTotals() throws Exception {
        Screens.backend();
        AppTestSupport.login("13800000001", "123456");
        Common.inPatientId = "ZY1001";
        Intent i = new Intent().putExtra("patient_entity", admission("ZY1001"))
                .putExtra("currentDate", LocalDate.now().toString()).putExtra("dailyNotice", "一日清单费用以出院结算为准。");
        HospitalDailyPaymentActivity a = Robolectric.buildActivity(HospitalDailyPaymentActivity.class, i).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerview);
        // Seven rows are three fee-kind headers and four fee lines; they arrive after setup, hence
        // the wait for the full count.
        AppTestSupport.waitFor("the fees", () -> Screens.texts(rv).size() == 7);
        // A header is the kind, two spaces and its subtotal (31.00 + 8.20 = 39.20元); the day total
        // is 39.20 + 30.00 + 60.00 = 129.20.
        assertEquals(Arrays.asList("西药费  39.20元", "阿司匹林肠溶片 100mg*30片 15.50×2盒 = 31.00", "硝酸甘油片 0.5mg*100片 8.20×1瓶 = 8.20",
                "检查费  30.00元", "心电图 常规 30.00×1次 = 30.00", "床位费  60.00元", "普通病房床位 三人间 60.00×1天 = 60.00"), Screens.texts(rv));
        assertEquals("129.20元", Screens.shown(a, R.id.tv_total));

        LocalDate yesterday = LocalDate.now().minusDays(1);
        a.findViewById(R.id.pay_time).performClick();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so getMonthValue() is lowered by one.
        d.getDatePicker().updateDate(yesterday.getYear(), yesterday.getMonthValue() - 1, yesterday.getDayOfMonth());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppTestSupport.waitFor("yesterday's fees", () -> "85.00元".equals(Screens.shown(a, R.id.tv_total)));
        // Rows 0 and 2 are yesterday's headers, so its first kind has one line; split(" ")[0]
        // keeps the name before the subtotal.
        assertEquals(Arrays.asList("床位费", "化验费"), Arrays.asList(Screens.texts(rv).get(0).split(" ")[0], Screens.texts(rv).get(2).split(" ")[0]));
    }

    @Test
    @Config(qualifiers = "w360dp-h760dp")
    public void hubSwitchesToTheAdmissionPickedAndPassesItOn() throws Exception {
        Screens.backend();
        AppTestSupport.login("13800000001", "123456");
        HospitalTrackNewActivity hub = Robolectric.buildActivity(HospitalTrackNewActivity.class).setup().get();
        // The test expects admissions 4 and 200 days before today, the later one shown first as
        // 第2次住院.
        String firstIn = LocalDate.now().minusDays(4).toString(), secondIn = LocalDate.now().minusDays(200).toString();
        AppTestSupport.waitFor("the admissions", () -> (firstIn + " 第2次住院").equals(Screens.shown(hub, R.id.tv_date_times)));
        hub.findViewById(R.id.ll_times).performClick();
        // The admissions list lives in a PopupWindow, outside the activity's views, so it is
        // reached through the application shadow.
        ListView times = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.listview);
        // getView inflates row 1 to read its label, the earlier admission.
        assertEquals(secondIn + " 第1次住院", ((TextView) times.getAdapter().getView(1, null, times).findViewById(R.id.textview)).getText().toString());
        times.performItemClick(null, 1, 0);
        assertEquals(secondIn + " 第1次住院", Screens.shown(hub, R.id.tv_date_times));
        assertEquals(Arrays.asList("骨科", "2025000907", "10天"), Arrays.asList(Screens.shown(hub, R.id.tv_department),
                Screens.shown(hub, R.id.tv_hospital_no), Screens.shown(hub, R.id.tv_day)));
        // A dispatched touch, not performClick, taps the first entry's button; it must open the
        // fee list for the picked admission, ZY0907, dated from its admission day.
        touch(hub, ((LinearLayout) hub.findViewById(R.id.ll_hospital_doing)).getChildAt(0).findViewById(R.id.btn_hospital_track));
        Intent daily = shadowOf(hub).getNextStartedActivity();
        assertEquals(HospitalDailyPaymentActivity.class.getName(), daily.getComponent().getClassName());
        assertEquals("ZY0907", ((PatientMapEntity) daily.getSerializableExtra("patient_entity")).getHISInPatientID());
        assertEquals(secondIn, daily.getStringExtra("currentDate"));
    }

    @Test
    public void dischargeOrdersAndTheContactRelationshipPicker() throws Exception {
        Screens.backend();
        AppTestSupport.login("13800000001", "123456");
        HospitalOutPatientActivity out = Robolectric.buildActivity(HospitalOutPatientActivity.class,
                new Intent().putExtra("patient_entity", admission("ZY0907"))).setup().get();
        // The wait ends once any order text is shown; trim() then drops whitespace around the two
        // lines.
        AppTestSupport.waitFor("the orders", () -> Screens.shown(out, R.id.tv_outpatient_order).length() > 0);
        assertEquals("出院后一个月门诊复查\n避免剧烈运动", Screens.shown(out, R.id.tv_outpatient_order).trim());
        assertEquals(1, ((ListView) out.findViewById(R.id.lv_out_hospital_medicine)).getAdapter().getCount());

        LianxirenActivity pick = Robolectric.buildActivity(LianxirenActivity.class, new Intent().putExtra("title", "与联系人关系")).setup().get();
        ListView list = pick.findViewById(R.id.jiansuo_listview);
        list.performItemClick(null, 0, 0);
        // Picking row 0 sets the result intent: a code under guanxi and the shown name under name.
        assertEquals("12", shadowOf(pick).getResultIntent().getStringExtra("guanxi"));
        assertEquals("配偶", shadowOf(pick).getResultIntent().getStringExtra("name"));
    }
}
