/*
 * Tests the combined rating screen, which rates the department and the doctor in one submit and
 * stores one record in each of the backend's deptEvals and doctorEvals lists. Its checks run in
 * order, department stars first and then the doctor's two stars, and the stored records are read
 * back with last. The tests also follow the doctor's ratings list back to the same screen, cover
 * the refusal when logged out, and check the older screen that rates only the doctor.
 */
package com.galvovex.doctor;

import static com.galvovex.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.galvovex.AppTestSupport;
import com.galvovex.Survey.DoctorMyActivity;
import com.galvovex.Survey.DoctorSurveyActivity;
import com.galvovex.Survey.SurveyDoctorActivity;
import com.galvovex.zyb.App;
import com.galvovex.zyb.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Rate a doctor and the department (from the doctor's schedule), the doctor's ratings list, the old rating screen. */
@RunWith(RobolectricTestRunner.class)
public class DoctorRatingTest {

    private static JsonObject last(BackendServer server, String list) {
        // Takes the most recently appended record; an empty list throws rather than returning
        // null.
        JsonArray a = server.state.getAsJsonArray(list);
        return a.get(a.size() - 1).getAsJsonObject();
    }

    /** The extras VisitListActivity's head_sh puts. */
    private static Intent rating() {
        // Department code D11 travels as deptGuaCode, the only extra that can supply the deptCode
        // of the saved department record.
        return new Intent(App.Application, DoctorSurveyActivity.class).putExtra("doctorCode", "DR111").putExtra("doctorImage", "")
                .putExtra("deptName", "心血管内科").putExtra("deptGuaCode", "D11").putExtra("doctorName", "王明").putExtra("flag", "1");
    }

    @Test
    public void rateDepartmentAndDoctor() throws Exception {
        BackendServer server = AppTestSupport.backend();
        AppTestSupport.login("13800000001", "123456");
        DoctorSurveyActivity rate = Robolectric.buildActivity(DoctorSurveyActivity.class, rating()).setup().get();
        assertEquals("王明", Ui.text(rate.getWindow().getDecorView(), R.id.tv_doctor));
        Ui.star(rate.findViewById(R.id.star_department1), 4);
        Ui.star(rate.findViewById(R.id.star_department2), 3);
        tap(rate.findViewById(R.id.btn_submit));
        // Department stars alone are not enough; the first missing input reported is the doctor's
        // first star.
        assertEquals("服务态度未评价", ShadowToast.getTextOfLatestToast());
        Ui.star(rate.findViewById(R.id.star_doctor1), 5);
        tap(rate.findViewById(R.id.btn_submit));
        // The doctor's second star is checked next.
        assertEquals("诊疗技术未评价", ShadowToast.getTextOfLatestToast());
        Ui.star(rate.findViewById(R.id.star_doctor2), 2);
        ((EditText) rate.findViewById(R.id.et_department)).setText("候诊有序");
        ((EditText) rate.findViewById(R.id.et_doctor)).setText("讲解耐心");
        tap(rate.findViewById(R.id.btn_submit));
        // Text in both fields completes the form; the screen finishes once the ratings are saved.
        AppTestSupport.waitFor("the ratings saved", rate::isFinishing);
        assertEquals("医生点评已提交", ShadowToast.getTextOfLatestToast());
        JsonObject dept = last(server, "deptEvals");
        assertEquals("D11", dept.get("deptCode").getAsString());
        // star_department1 lands in techLevel as 4 and star_department2 in waitingOrder as 3.
        assertEquals(4, dept.get("techLevel").getAsInt());
        assertEquals(3, dept.get("waitingOrder").getAsInt());
        JsonObject doctor = last(server, "doctorEvals");
        // star_doctor1 is stored as serviceAttitude and star_doctor2 as techLevel.
        assertEquals(5, doctor.get("serviceAttitude").getAsInt());
        assertEquals(2, doctor.get("techLevel").getAsInt());
        // The stored name is masked as one character followed by "*".
        assertEquals("张*", doctor.get("name").getAsString());

        // the doctor's ratings list shows it first and leads to the same rating screen
        SurveyDoctorActivity list = Robolectric.buildActivity(SurveyDoctorActivity.class,
                new Intent(App.Application, SurveyDoctorActivity.class).putExtra("doctorCode", "DR111").putExtra("deptGuaCode", "D11")).setup().get();
        ListView rows = list.findViewById(R.id.list);
        // Two ratings now, the one just saved first.
        AppTestSupport.waitFor("the doctor's ratings", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        assertEquals("讲解耐心", Ui.text(rows.getAdapter().getView(0, null, rows), R.id.content));
        list.findViewById(R.id.sub).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(DoctorSurveyActivity.class.getName(), next.getComponent().getClassName());
        // The ratings list passes the department code to the rating screen under the same extra
        // the screen read before.
        assertEquals("D11", next.getStringExtra("deptGuaCode"));
    }

    @Test
    public void aRefusedRatingKeepsTheScreenForAnotherTry() throws Exception {
        BackendServer server = AppTestSupport.backend();
        DoctorSurveyActivity rate = Robolectric.buildActivity(DoctorSurveyActivity.class, rating()).setup().get();
        Ui.star(rate.findViewById(R.id.star_department1), 4);
        Ui.star(rate.findViewById(R.id.star_department2), 3);
        Ui.star(rate.findViewById(R.id.star_doctor1), 5);
        Ui.star(rate.findViewById(R.id.star_doctor2), 2);
        ((EditText) rate.findViewById(R.id.et_department)).setText("候诊有序");
        ((EditText) rate.findViewById(R.id.et_doctor)).setText("讲解耐心");
        tap(rate.findViewById(R.id.btn_submit));
        AppTestSupport.waitFor("the refusal", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // Refused by the backend, the screen stays open with its stars and text, and the second
        // submit after login saves them.
        assertFalse(rate.isFinishing());
        AppTestSupport.login("13800000001", "123456");
        tap(rate.findViewById(R.id.btn_submit));
        AppTestSupport.waitFor("the ratings saved", rate::isFinishing);
        // Both lists hold the retried values, so the one submit wrote both records.
        assertEquals(4, last(server, "deptEvals").get("techLevel").getAsInt());
        assertEquals(2, last(server, "doctorEvals").get("techLevel").getAsInt());
    }

    @Test
    public void theOldDoctorRatingScreen() throws Exception {
        BackendServer server = AppTestSupport.backend();
        AppTestSupport.login("13800000002", "123456");
        DoctorMyActivity rate = Robolectric.buildActivity(DoctorMyActivity.class,
                new Intent(App.Application, DoctorMyActivity.class).putExtra("doctorCode", "DR121").putExtra("deptGuaCode", "D12")).setup().get();
        Ui.star(rate.findViewById(R.id.star1), 3);
        ((EditText) rate.findViewById(R.id.edit)).setText("很好");
        rate.findViewById(R.id.submit).performClick();
        // Filling star1 and the text is not enough while star2 is still unset.
        assertEquals("诊疗技术未评价", ShadowToast.getTextOfLatestToast());
        Ui.star(rate.findViewById(R.id.star2), 4);
        rate.findViewById(R.id.submit).performClick();
        AppTestSupport.waitFor("the rating saved", rate::isFinishing);
        JsonObject doctor = last(server, "doctorEvals");
        assertEquals("DR121", doctor.get("doctorCode").getAsString());
        // On this screen star1 is stored as serviceAttitude and star2 as techLevel, the same
        // mapping as the combined screen's doctor stars.
        assertEquals(3, doctor.get("serviceAttitude").getAsInt());
        assertEquals(4, doctor.get("techLevel").getAsInt());
        // The second user's record is masked the same way.
        assertEquals("李*", doctor.get("name").getAsString());
    }
}
