/*
 * Covers department evaluations against the backend: listing them for department D11, showing the
 * add button only to a logged-in user, the add screen's checks in order, and keeping that screen
 * open when the backend refuses. A saved evaluation shows at the top of the list once the list
 * screen is paused and resumed, with both star scores kept. The last test reaches the evaluations,
 * and the doctor list for the picked hospital, from the department list that a disease name opens.
 */
package com.galvovex.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.galvovex.AppTestSupport;
import com.galvovex.MyHospital.main.register.OfficeListActivity;
import com.galvovex.Survey.DeptMyActivity;
import com.galvovex.Survey.SurveyDeptActivity;
import com.galvovex.zyb.App;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The department list a disease opens, a department's evaluations and adding one; only a logged-in user may add. */
@RunWith(RobolectricTestRunner.class)
public class DeptEvaluationTest {

    private static Intent dept() {
        // The list screen reads the department code from this extra.
        return new Intent(App.Application, SurveyDeptActivity.class).putExtra("deptCode", "D11");
    }

    @Test
    public void listAndAddAnEvaluation() throws Exception {
        AppTestSupport.backend();
        AppTestSupport.login("13800000001", "123456");
        // The controller is kept so the list can be paused and resumed after the new evaluation is
        // saved.
        ActivityController<SurveyDeptActivity> controller = Robolectric.buildActivity(SurveyDeptActivity.class, dept()).setup();
        SurveyDeptActivity list = controller.get();
        ListView rows = list.findViewById(R.id.list);
        AppTestSupport.waitFor("the evaluations", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        // The add button shows because a user is logged in; loggedOutUsersOnlyRead finds it gone.
        assertEquals(View.VISIBLE, list.findViewById(R.id.sub).getVisibility());
        list.findViewById(R.id.sub).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(DeptMyActivity.class.getName(), next.getComponent().getClassName());

        DeptMyActivity rate = Robolectric.buildActivity(DeptMyActivity.class, next).setup().get();
        rate.findViewById(R.id.submit).performClick();
        // An untouched screen fails on its first check, the technical-level rating.
        assertEquals("技术水平未评价", ShadowToast.getTextOfLatestToast());
        Ui.star(rate.findViewById(R.id.star1), 5);
        Ui.star(rate.findViewById(R.id.star2), 2);
        rate.findViewById(R.id.submit).performClick();
        // With both stars set, the check left is the text field.
        assertEquals("其他建议未评价", ShadowToast.getTextOfLatestToast());
        ((EditText) rate.findViewById(R.id.edit)).setText("排队较久");
        rate.findViewById(R.id.submit).performClick();
        // Finishing only after a successful save makes the finishing flag the sign that the
        // evaluation was stored.
        AppTestSupport.waitFor("the evaluation saved", rate::isFinishing);
        assertEquals("科室点评已提交", ShadowToast.getTextOfLatestToast());

        // Resuming reloads the list, where the new evaluation comes first of the two.
        controller.pause().resume();
        AppTestSupport.waitFor("the new evaluation listed", () -> rows.getAdapter().getCount() == 2);
        View first = rows.getAdapter().getView(0, null, rows);
        assertEquals("排队较久", Ui.text(first, R.id.content));
        assertEquals(5, ((com.galvovex.View.SmallRatingStar) first.findViewById(R.id.star1)).getDefaultScore());
        assertEquals(2, ((com.galvovex.View.SmallRatingStar) first.findViewById(R.id.star2)).getDefaultScore());
    }

    @Test
    public void aRefusedEvaluationKeepsTheScreenForAnotherTry() throws Exception {
        AppTestSupport.backend();
        DeptMyActivity rate = Robolectric.buildActivity(DeptMyActivity.class,
                new Intent(App.Application, DeptMyActivity.class).putExtra("deptCode", "D11")).setup().get();
        Ui.star(rate.findViewById(R.id.star1), 5);
        Ui.star(rate.findViewById(R.id.star2), 2);
        ((EditText) rate.findViewById(R.id.edit)).setText("排队较久");
        rate.findViewById(R.id.submit).performClick();
        // Every local check passes here, so the login prompt comes from the submit being refused.
        AppTestSupport.waitFor("the refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // The refused submit leaves the screen open and keeps its input, so the retry after login
        // saves without re-entering anything.
        assertFalse(rate.isFinishing());
        AppTestSupport.login("13800000001", "123456");
        rate.findViewById(R.id.submit).performClick();
        AppTestSupport.waitFor("the evaluation saved", rate::isFinishing);
    }

    @Test
    public void loggedOutUsersOnlyRead() throws Exception {
        AppTestSupport.backend();
        SurveyDeptActivity list = Robolectric.buildActivity(SurveyDeptActivity.class, dept()).setup().get();
        ListView rows = list.findViewById(R.id.list);
        AppTestSupport.waitFor("the evaluations", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        // Logged out, the evaluations still load but the add button is hidden.
        assertEquals(View.GONE, list.findViewById(R.id.sub).getVisibility());
    }

    @Test
    public void departmentListOfADiseaseOpensTheEvaluations() throws Exception {
        AppTestSupport.backend();
        Intent open = new Intent(App.Application, OfficeListActivity.class).putExtra("name", "心血管内科");
        OfficeListActivity offices = Robolectric.buildActivity(OfficeListActivity.class, open).setup().get();
        ListView rows = offices.findViewById(R.id.office_listview);
        AppTestSupport.waitFor("the departments", () -> rows.getAdapter().getCount() == 1);
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("心血管内科", Ui.text(row, R.id.office_item_name));
        row.findViewById(R.id.office_item_btn2).performClick();
        // getNextStartedActivity takes the intent off the queue, so the later call after btn1
        // returns only that tap's intent.
        Intent next = shadowOf(offices).getNextStartedActivity();
        assertEquals(SurveyDeptActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("D11", next.getStringExtra("deptCode"));

        Common.orgCode = "3"; // the hospital picked on the old home menu
        row.findViewById(R.id.office_item_btn1).performClick();
        // The doctor-list button passes the static org code on as an extra.
        assertEquals("3", shadowOf(offices).getNextStartedActivity().getStringExtra("orgCode"));
    }
}
