/*
 * Walks the department and doctor screens under Robolectric against the test backend: from the
 * department list through a department's introduction and its doctors to a doctor's profile. It
 * covers both the RecyclerView screens and the older pull-to-refresh list screens. The shared
 * helpers build a set-up activity, take the next activity a screen started and check its class,
 * and lay out a RecyclerView so its view holders exist. They also read a TextView's text, and
 * VisitGuideTest reuses that helper. Each test first calls AppTestSupport.backend(), and anything
 * a screen fetches is awaited with waitFor.
 */
package com.galvovex.info;

import static com.galvovex.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.AppTestSupport;
import com.galvovex.MyHospital.main.doctor.DepartmentIntroductionActivity;
import com.galvovex.MyHospital.main.doctor.DoctorDetailActivity;
import com.galvovex.MyHospital.main.doctor.DoctorIntroductionActivity;
import com.galvovex.MyHospital.main.doctor.DoctorTeamActivity;
import com.galvovex.MyHospital.main.doctor.TeamDepartmentActivity;
import com.galvovex.MyHospital.main.doctor.TeamDoctorActivity;
import com.galvovex.MyHospital.main.doctor.TeamDoctorDetailAty;
import com.galvovex.MyHospital.main.doctor.TeamDoctorListAty;
import com.galvovex.MyHospital.main.doctor.TeamParentDepartmentActivity;
import com.galvovex.zyb.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Departments and their doctors, from the department list the hospital tab and the booking header open. */
@RunWith(RobolectricTestRunner.class)
public class DepartmentsAndDoctorsTest {
    /**
     * Four departments. Two names contain 内科, one contains 外科, and all four contain 科; the search
     * tests count on exactly these numbers.
     */
    static final String ALL = "[{\"departmentCode\":\"D11\",\"departmentName\":\"心血管内科\"},{\"departmentCode\":\"D12\",\"departmentName\":\"呼吸内科\"},"
            + "{\"departmentCode\":\"D21\",\"departmentName\":\"骨科\"},{\"departmentCode\":\"D22\",\"departmentName\":\"普通外科\"}]";

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls walk through the
     * starts in order. If the screen started nothing, the test fails at getComponent.
     */
    static Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static RecyclerView rows(Activity a) {
        return laidOut(a.findViewById(R.id.recycler_view));
    }

    /**
     * Without a measure and layout pass the RecyclerView has no child views, and
     * findViewHolderForAdapterPosition returns null. The exact 480x1600 size leaves room for the
     * few rows these tests tap.
     */
    static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        return rv;
    }


    /**
     * The id must name a TextView, otherwise the cast throws.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void departmentListToDoctorProfile() throws Exception {
        AppTestSupport.backend();
        TeamParentDepartmentActivity list = open(TeamParentDepartmentActivity.class,
                new Intent().putExtra(TeamParentDepartmentActivity.ALL_DEPARTMENT, ALL));
        ((EditText) list.findViewById(R.id.et_search)).setText("内科");
        // The search matches names containing the box text, so 内科 leaves two of the four
        // departments. Position 1 is the one whose title the introduction screen then shows.
        tap(list.findViewById(R.id.iv_search));
        RecyclerView rv = rows(list);
        assertEquals(2, rv.getAdapter().getItemCount());
        tap(rv.findViewHolderForAdapterPosition(1).itemView);

        final DepartmentIntroductionActivity dept = open(DepartmentIntroductionActivity.class, next(list, DepartmentIntroductionActivity.class));
        assertEquals("呼吸内科", text(dept, R.id.head_title));
        // The introduction is fetched after the screen opens, so the test waits for it to be
        // non-empty before comparing.
        AppTestSupport.waitFor("the introduction", () -> !text(dept, R.id.tv_introduction).isEmpty());
        assertEquals("呼吸内科位于门诊楼2楼B区。呼吸系统疾病的诊断与治疗。", text(dept, R.id.tv_introduction));
        assertEquals("设有睡眠呼吸监测室。", text(dept, R.id.tv_feature));
        // btn_submit leads on to this department's doctor list.
        tap(dept.findViewById(R.id.btn_submit));

        TeamDoctorActivity doctors = open(TeamDoctorActivity.class, next(dept, TeamDoctorActivity.class));
        RecyclerView drv = rows(doctors);
        assertEquals(1, drv.getAdapter().getItemCount());
        tap(drv.findViewHolderForAdapterPosition(0).itemView);

        DoctorIntroductionActivity doctor = open(DoctorIntroductionActivity.class, next(doctors, DoctorIntroductionActivity.class));
        assertEquals("刘芳", text(doctor, R.id.tv_doctor));
        assertEquals("主任医师", text(doctor, R.id.tv_position));
        assertEquals("周四", text(doctor, R.id.tv_out_info));
        assertEquals("省名医", text(doctor, R.id.tv_honor));
        // Opened from the team list without doctorCode or fee extras, the fee and the star row
        // stay hidden. The booking-mode test shows the star row visible and the fee filled when
        // those extras are given.
        assertEquals(View.GONE, doctor.findViewById(R.id.tv_fee).getVisibility());
        assertEquals(View.GONE, doctor.findViewById(R.id.ll_star).getVisibility());
    }

    @Test
    public void searchNarrowsTheShownListAndAnEmptyBoxRestoresIt() throws Exception {
        AppTestSupport.backend();
        TeamParentDepartmentActivity list = open(TeamParentDepartmentActivity.class,
                new Intent().putExtra(TeamParentDepartmentActivity.ALL_DEPARTMENT, ALL));
        EditText box = list.findViewById(R.id.et_search);
        box.setText("科");
        // Searches are applied one after another: 科 matches all four, then 外科 leaves only 普通外科.
        tap(list.findViewById(R.id.iv_search));
        box.setText("外科");
        tap(list.findViewById(R.id.iv_search));
        RecyclerView rv = rows(list);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("普通外科", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        // Clearing the box restores all four rows without a tap on search, so the text change
        // alone resets the list.
        box.setText("");
        assertEquals(4, rows(list).getAdapter().getItemCount());
    }

    @Test
    public void withoutTheListExtraTheScreenAsksTheServer() throws Exception {
        AppTestSupport.backend();
        // With no ALL_DEPARTMENT extra the list comes from the server, which holds five
        // departments rather than the four in ALL; the count shows which source was used.
        final TeamParentDepartmentActivity list = open(TeamParentDepartmentActivity.class, new Intent());
        AppTestSupport.waitFor("the departments", () -> rows(list).getAdapter().getItemCount() == 5);
    }

    @Test
    public void bookingModeAsksTheServerForTheDoctorAndHisNextDay() throws Exception {
        AppTestSupport.backend();
        // Booking mode: a doctorCode makes the screen fetch the doctor. The fee extra is shown
        // with 元 appended, as in 30.00 becoming 30.00元.
        final DoctorIntroductionActivity doctor = open(DoctorIntroductionActivity.class,
                new Intent().putExtra("doctorCode", "DR221").putExtra("fee", "30.00"));
        AppTestSupport.waitFor("the doctor", () -> !text(doctor, R.id.tv_doctor).isEmpty() && !text(doctor, R.id.tv_department).isEmpty());
        assertEquals("孙丽", text(doctor, R.id.tv_doctor));
        assertEquals("30.00元", text(doctor, R.id.tv_fee));
        assertEquals("普通外科", text(doctor, R.id.tv_department));
        // This doctor has no next clinic day in the backend data, and the screen shows 无 for that.
        assertEquals("无", text(doctor, R.id.tv_date));
        assertEquals(View.VISIBLE, doctor.findViewById(R.id.ll_star).getVisibility());
    }

    @Test
    public void theStarFollowsAndUnfollowsTheDoctor() throws Exception {
        AppTestSupport.backend();
        // Following needs a session; the test logs in before the screen opens.
        AppTestSupport.login("13800000001", "123456");
        final DoctorIntroductionActivity doctor = open(DoctorIntroductionActivity.class, new Intent().putExtra("doctorCode", "DR111"));
        // The wait also requires the star image to be set, so the initial follow state has loaded
        // before the first tap.
        AppTestSupport.waitFor("the follow state", () -> !text(doctor, R.id.tv_star).isEmpty() && !text(doctor, R.id.tv_doctor).isEmpty()
                && ((ImageView) doctor.findViewById(R.id.iv_star)).getDrawable() != null);
        // The follower count is read as a number. A follow must add one, and the unfollow that
        // comes after it must return the count to this value.
        int before = Integer.parseInt(text(doctor, R.id.tv_star));
        tap(doctor.findViewById(R.id.ll_star));
        AppTestSupport.waitFor("following", () -> "关注医生成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(String.valueOf(before + 1), text(doctor, R.id.tv_star));
        tap(doctor.findViewById(R.id.ll_star));
        AppTestSupport.waitFor("unfollowing", () -> "成功取消关注".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(String.valueOf(before), text(doctor, R.id.tv_star));
    }

    @Test
    public void anUnknownDepartmentShowsTheServersMessage() throws Exception {
        AppTestSupport.backend();
        // X9 is unknown to the backend, so the screen shows the server's own error text as a
        // toast.
        open(DepartmentIntroductionActivity.class, new Intent().putExtra(DepartmentIntroductionActivity.DEPARTMENT_INFO,
                "{\"departmentCode\":\"X9\",\"departmentName\":\"旧科室\"}"));
        AppTestSupport.waitFor("the refusal", () -> "科室不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theOldSubDepartmentListOpensADepartmentsIntroduction() throws Exception {
        AppTestSupport.backend();
        TeamDepartmentActivity list = open(TeamDepartmentActivity.class, new Intent().putExtra(TeamDepartmentActivity.PARENT_DEPARTMENT_CODE, "PD1"));
        RecyclerView rv = list.findViewById(R.id.lv_adjunct);
        AppTestSupport.waitFor("the sub-departments", () -> rv.getAdapter().getItemCount() == 3); // a letter head and two rows
        // Position 0 is the letter heading, so position 2 is the second department row; the tap
        // goes to that row's content view.
        tap(laidOut(rv).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.content));
        DepartmentIntroductionActivity dept = open(DepartmentIntroductionActivity.class, next(list, DepartmentIntroductionActivity.class));
        assertEquals("呼吸内科", text(dept, R.id.head_title));
    }

    static ListView listOf(Activity a) {
        // PullToRefreshListView wraps the real ListView, which getRefreshableView returns.
        return ((PullToRefreshListView) a.findViewById(R.id.listview)).getRefreshableView();
    }

    static int count(ListView lv) {
        // The ListView's adapter is a HeaderViewListAdapter because of the refresh header.
        // Counting the wrapped adapter gives data rows only.
        return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void oldDepartmentPagesLeadToTheOldDoctorPages() throws Exception {
        AppTestSupport.backend();
        DoctorTeamActivity team = open(DoctorTeamActivity.class, new Intent());
        final ListView depts = listOf(team);
        AppTestSupport.waitFor("page 1", () -> count(depts) == 3);
        ((PullToRefreshListView) team.findViewById(R.id.listview)).setRefreshing();
        AppTestSupport.waitFor("page 2 appended", () -> count(depts) == 5);
        // performItemClick positions are ListView positions, which include the header rows, so
        // they are not indices into the wrapped adapter.
        depts.performItemClick(null, 1, 0);

        DoctorDetailActivity office = open(DoctorDetailActivity.class, next(team, DoctorDetailActivity.class));
        assertEquals("心血管内科", text(office, R.id.head_title));
        assertEquals("开展冠脉介入与心脏康复。", text(office, R.id.feature));
        tap(office.findViewById(R.id.entrance));

        TeamDoctorListAty doctors = open(TeamDoctorListAty.class, next(office, TeamDoctorListAty.class));
        final ListView docs = listOf(doctors);
        AppTestSupport.waitFor("the doctors", () -> count(docs) == 2);
        docs.performItemClick(null, 2, 0);

        TeamDoctorDetailAty doctor = open(TeamDoctorDetailAty.class, next(doctors, TeamDoctorDetailAty.class));
        assertEquals("陈华", text(doctor, R.id.item_name));
        assertEquals("科室：心血管内科", text(doctor, R.id.item_title));
        assertEquals("职位：副主任医师", text(doctor, R.id.item_subtitle));
        assertEquals("30.00元", text(doctor, R.id.item_fee));
        // The outpatient text holds more than the weekday, so only containment is checked.
        assertTrue(text(doctor, R.id.item_outcall).contains("周二"));
    }
}
