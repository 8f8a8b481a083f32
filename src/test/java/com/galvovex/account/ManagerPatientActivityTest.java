/*
 * Runs the patient-management screens under Robolectric against the test backend after a login.
 * Each step is checked through the visible list rows, toasts, the shared Common fields and the
 * backend's request log. The tests follow started intents by building the next activity from each
 * one, and they hand results back with receiveResult so the first screen reacts as it would on
 * return. With account 13800000001 the list holds one patient. With 13800000002 the list also
 * holds one patient, and the chooser dialog offers that patient's several records.
 */
package com.galvovex.account;

import static com.galvovex.account.Forms.click;
import static com.galvovex.account.Forms.count;
import static com.galvovex.account.Forms.row;
import static com.galvovex.account.Forms.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.Account.AddPatientActivity;
import com.galvovex.Account.EditPatientActivity;
import com.galvovex.Account.ManagerPatientActivity;
import com.galvovex.Account.PersonInfoActivity;
import com.galvovex.Account.PersonMsgActivity;
import com.galvovex.AppTestSupport;
import com.galvovex.Frame.SharedPreferenceManager;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** List, add, set default, delete, view and edit the account's patients. */
@RunWith(RobolectricTestRunner.class)
public class ManagerPatientActivityTest extends ScreenTest {

    /**
     * Builds and fully starts the screen, then blocks until its recycler shows exactly rows
     * entries, so callers never act on a list that is still loading.
     */
    static ManagerPatientActivity open(int rows) {
        ManagerPatientActivity m = Robolectric.buildActivity(ManagerPatientActivity.class).setup().get();
        AppTestSupport.waitFor("patients", () -> count(m.getWindow().getDecorView(), R.id.recycler_view) == rows);
        return m;
    }

    /**
     * Finds the recycler row at adapter index position in a's window and returns its tv_name text;
     * position 0 is the first row.
     */
    static String name(Activity a, int position) {
        return ((TextView) row(a.getWindow().getDecorView(), R.id.recycler_view, position).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void addSetDefaultAndDelete() throws Exception {
        BackendServer server = AppTestSupport.backend();
        AppTestSupport.login("13800000001", "123456");
        // Starts from one patient, P1001, which is the default, so the add below must make the
        // count two.
        ManagerPatientActivity m = open(1);
        click(m, R.id.btn_add);
        Intent started = shadowOf(m).getNextStartedActivity();
        AddPatientActivity add = Robolectric.buildActivity(AddPatientActivity.class, started).setup().get();
        type(add, R.id.et_name, "张小明");
        type(add, R.id.et_id_no, "440101201501011210");
        type(add, R.id.et_mobile, "13800000001");
        click(add, R.id.btn_submit);
        AppTestSupport.waitFor("added", add::isFinishing);
        assertEquals("成功添加就诊人", ShadowToast.getTextOfLatestToast());
        // Returns the add screen's result to the manager with code 1006 and no data; the list
        // reaches two rows only after this.
        shadowOf(m).receiveResult(started, 1006, null);
        AppTestSupport.waitFor("two patients", () -> count(m.getWindow().getDecorView(), R.id.recycler_view) == 2);
        assertEquals("张小明", name(m, 1));
        // After the reload the log must hold a changePatientId request for P1001, the previous
        // default, so adding a patient does not move the default.
        AppTestSupport.waitFor("default re-applied", () -> server.log.stream().anyMatch(l -> l.startsWith("/patient/changePatientId {pcode=P1001}")));

        // Tapping the new row's default control moves the default: Common.pCode and
        // Common.patientId switch to P3001 and H3001, and the name is saved under patient_name.
        row(m.getWindow().getDecorView(), R.id.recycler_view, 1).findViewById(R.id.tv_default).performClick();
        AppTestSupport.waitFor("new default", () -> "P3001".equals(Common.pCode) && "H3001".equals(Common.patientId));
        AppTestSupport.waitFor("stored", () -> "张小明".equals(SharedPreferenceManager.instance(m).getString("patient_name")));

        click(m, R.id.head_sh);
        // Deleting row 0, the old default, is expected to succeed only because the default moved
        // in the step above; defaultPatientCannotBeDeleted covers the refusal.
        row(m.getWindow().getDecorView(), R.id.recycler_view, 0).findViewById(R.id.tv_delete).performClick();
        // Forms.popular returns the open confirmation dialog, and popular_positive confirms it.
        click(Forms.popular(), R.id.popular_positive);
        AppTestSupport.waitFor("deleted", () -> "成功删除就诊人".equals(ShadowToast.getTextOfLatestToast()));
        AppTestSupport.waitFor("one patient", () -> count(m.getWindow().getDecorView(), R.id.recycler_view) == 1);
        assertEquals("张小明", name(m, 0));
    }

    @Test
    public void cardTypePickedBeforeTheRegexesArrive() throws Exception {
        BackendServer server = AppTestSupport.backend();
        AppTestSupport.login("13800000001", "123456");
        // The whole pick runs inside synchronized(server.state), so backend code that locks the
        // same object cannot proceed until the assertion is done; the label from picker row 2 must
        // still appear.
        synchronized (server.state) {
            AddPatientActivity add = Robolectric.buildActivity(AddPatientActivity.class).setup().get();
            click(add, R.id.ll_card_type);
            row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.rv_pick, 2).performClick();
            assertEquals("护照", ((TextView) add.findViewById(R.id.tv_card_type)).getText().toString());
        }
    }

    @Test
    public void defaultPatientCannotBeDeleted() throws Exception {
        AppTestSupport.backend();
        AppTestSupport.login("13800000001", "123456");
        // Here the only patient is the default, so the confirmed delete must end in the refusal
        // toast instead of a smaller list.
        ManagerPatientActivity m = open(1);
        click(m, R.id.head_sh);
        row(m.getWindow().getDecorView(), R.id.recycler_view, 0).findViewById(R.id.tv_delete).performClick();
        click(Forms.popular(), R.id.popular_positive);
        AppTestSupport.waitFor("refusal", () -> "默认就诊人不能删除".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void viewAndEditAPatient() throws Exception {
        BackendServer server = AppTestSupport.backend();
        AppTestSupport.login("13800000001", "123456");
        ManagerPatientActivity m = open(1);
        // Tapping the row itself, not one of its controls, opens PersonInfoActivity for that
        // patient.
        row(m.getWindow().getDecorView(), R.id.recycler_view, 0).performClick();
        Intent info = shadowOf(m).getNextStartedActivity();
        ActivityController<PersonInfoActivity> c = Robolectric.buildActivity(PersonInfoActivity.class, info).setup();
        PersonInfoActivity p = c.get();
        TextView idNo = p.findViewById(R.id.tv_id_no);
        // The details load after startup, so the test polls for the id number; the birthday field
        // must then read 1990-01-01.
        AppTestSupport.waitFor("details", () -> "440101199001011234".equals(idNo.getText().toString()));
        assertEquals("1990-01-01", ((TextView) p.findViewById(R.id.tv_birthday)).getText().toString());
        AppTestSupport.waitFor("qr code", () -> server.log.stream().anyMatch(l -> l.startsWith("/notice-info/getPatientQrcode")));
        click(p, R.id.head_sh);
        Intent edit = shadowOf(p).getNextStartedActivity();
        EditPatientActivity e = Robolectric.buildActivity(EditPatientActivity.class, edit).setup().get();
        // The edit screen opens prefilled with the current name, and submitting finishes it with
        // PersonInfoActivity.RSC_EDIT.
        assertEquals("张三", ((TextView) e.findViewById(R.id.et_name)).getText().toString());
        type(e, R.id.et_name, "张三丰");
        click(e, R.id.btn_submit);
        AppTestSupport.waitFor("saved", e::isFinishing);
        assertEquals(PersonInfoActivity.RSC_EDIT, shadowOf(e).getResultCode());
        shadowOf(p).receiveResult(edit, PersonInfoActivity.RSC_EDIT, null);
        // Runs onPause and onResume on the info screen after the result arrives; the test then
        // polls until the new name is shown.
        c.pause().resume();
        TextView name = p.findViewById(R.id.tv_patient_name);
        AppTestSupport.waitFor("new name", () -> "张三丰".equals(name.getText().toString()));
    }

    @Test
    public void defaultWithSeveralRecordsOpensTheChooser() throws Exception {
        AppTestSupport.backend();
        AppTestSupport.login("13800000002", "123456");
        ActivityController<ManagerPatientActivity> c = Robolectric.buildActivity(ManagerPatientActivity.class).setup();
        AppTestSupport.waitFor("patients", () -> count(c.get().getWindow().getDecorView(), R.id.recycler_view) == 1);
        // EDIT_ACTION is broadcast to the running screen before the pause and resume. Because this
        // account's patient has several records, the record chooser with type_list must open
        // afterwards.
        c.get().sendBroadcast(new Intent(ManagerPatientActivity.EDIT_ACTION));
        c.pause().resume();
        AppTestSupport.waitFor("record chooser", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.type_list) != null);
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.type_list);
        // Builds row 1 straight from the adapter instead of from views on screen; clicking its
        // type_info picks the second record, so patientId becomes H2002 while pCode stays P2001.
        list.getAdapter().getView(1, null, list).findViewById(R.id.type_info).performClick();
        assertEquals("H2002", Common.patientId);
        assertEquals("P2001", Common.pCode);
    }

    @Test
    public void oldCopyListsAndSwitchesThePatient() throws Exception {
        AppTestSupport.backend();
        AppTestSupport.login("13800000002", "123456");
        // Clears the current record first, so the patient_btn click alone must set it to H2001
        // with pCode P2001.
        Common.patientId = null;
        PersonMsgActivity a = Robolectric.buildActivity(PersonMsgActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listview);
        AppTestSupport.waitFor("patients", () -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("李四", ((TextView) row.findViewById(R.id.person_name)).getText().toString());
        row.findViewById(R.id.patient_btn).performClick();
        AppTestSupport.waitFor("record applied", () -> "H2001".equals(Common.patientId));
        assertEquals("P2001", Common.pCode);
    }
}
