/*
 * Checks three inpatient screens under Robolectric, each built against the test backend. The
 * tracking hub loads for a logged-in account, and its button rows start screens with given extras.
 * The deposit screen gets a patient entity by intent; its pay button rejects bad amounts with a
 * toast and starts the payment screen for a good one. The admission form's lock depends on the
 * entity's IP flag. The local tap helper runs the main looper after each click, so the click's
 * effects are in place before the asserts.
 */
package com.galvovex.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.galvovex.AppTestSupport;
import com.galvovex.MyHospital.main.track.HospitalDailyPaymentActivity;
import com.galvovex.MyHospital.main.track.HospitalPayActivity;
import com.galvovex.MyHospital.main.track.HospitalRegisterActivity;
import com.galvovex.MyHospital.main.track.HospitalTrackNewActivity;
import com.galvovex.MyHospital.main.track.InOutNoticeActivity;
import com.galvovex.MyHospital.main.track.SearchActivity;
import com.galvovex.entity.PatientMapEntity;
import com.galvovex.pay.PayActivity;
import com.galvovex.zyb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The tracking hub's buttons, the deposit amount rules and the admission form's locked state. */
@RunWith(RobolectricTestRunner.class)
public class InpatientRulesTest {

    @Test
    public void hubShowsTheAdmissionAndOpensItsScreens() throws Exception {
        Screens.backend();
        AppTestSupport.login("13800000001", "123456");
        HospitalTrackNewActivity hub = Robolectric.buildActivity(HospitalTrackNewActivity.class).setup().get();
        // The hub loads the admission asynchronously, so the test waits for the patient's name
        // before it reads the other fields.
        AppTestSupport.waitFor("the admission", () -> "张三".equals(Screens.shown(hub, R.id.tv_patient_name)));
        assertEquals("心血管内科", Screens.shown(hub, R.id.tv_department));
        ((LinearLayout) hub.findViewById(R.id.ll_hospital_before)).getChildAt(0).performClick();
        Intent notice = Screens.nextStarted(hub);
        assertEquals(InOutNoticeActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("入院须知", notice.getStringExtra("title"));
        LinearLayout doing = hub.findViewById(R.id.ll_hospital_doing);
        doing.getChildAt(0).performClick();
        // Read straight from the shadow, so the click must start the daily list synchronously.
        Intent daily = shadowOf(hub).getNextStartedActivity();
        assertEquals(HospitalDailyPaymentActivity.class.getName(), daily.getComponent().getClassName());
        assertEquals("一日清单费用以出院结算为准。", daily.getStringExtra("dailyNotice"));
        doing.getChildAt(1).performClick();
        Intent pay = shadowOf(hub).getNextStartedActivity();
        assertEquals(HospitalPayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen gets the whole patient entity, which carries the inpatient number the hub
        // loaded.
        assertEquals("ZY1001", ((PatientMapEntity) pay.getSerializableExtra("patient_entity")).getHISInPatientID());
    }

    @Test
    public void depositMustBeAWholeAmountUpTo50000() throws Exception {
        Screens.backend();
        PatientMapEntity e = new PatientMapEntity();
        e.setHISInPatientID("ZY1001");
        // The balance shown is the entity's prepaid amount, passed in as text.
        e.setPrepayAmt("4809.20");
        HospitalPayActivity a = Robolectric.buildActivity(HospitalPayActivity.class,
                new Intent().putExtra("patient_entity", e)).setup().get();
        assertEquals("4809.20", Screens.shown(a, R.id.tv_balance));
        EditText fee = a.findViewById(R.id.et_fee);
        // A decimal amount is refused with the whole-number message.
        fee.setText("1500.5");
        tap(a, R.id.btn_pay);
        assertEquals("按金请输入整数！", ShadowToast.getTextOfLatestToast());
        fee.setText("50001");
        tap(a, R.id.btn_pay);
        assertEquals("按金不能大于50000元！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        // Eleven digits are beyond the int range (max 2147483647), yet the screen still answers
        // with the limit message and starts nothing.
        fee.setText("12345678901");
        tap(a, R.id.btn_pay);
        assertEquals("按金不能大于50000元！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        // The quick button fills in the amount; the pay intent then carries 2000 as text, pay type
        // 3 and the inpatient number.
        tap(a, R.id.btn_fast2);
        tap(a, R.id.btn_pay);
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(3, pay.getIntExtra("pay_type", -1));
        assertEquals("2000", pay.getStringExtra("fee"));
        assertEquals("ZY1001", pay.getStringExtra("his_inpatient_no"));
    }

    @Test
    public void confirmedFormIsLockedAndAnOpenOneOffersTheAddressPicker() throws Exception {
        Screens.backend();
        PatientMapEntity e = new PatientMapEntity();
        e.setHISInPatientID("ZY0907");
        // IP flag "1" locks the form: the address row is disabled, and submitting only shows a
        // toast.
        e.setIPFlag("1");
        e.setUserBirthday("1990-05-01");
        HospitalRegisterActivity locked = Robolectric.buildActivity(HospitalRegisterActivity.class,
                new Intent().putExtra("patient_entity", e)).setup().get();
        assertFalse(locked.findViewById(R.id.rl_cur_address).isEnabled());
        locked.findViewById(R.id.submits).performClick();
        assertEquals("有入院处未审核的入院通知单才允许修改入院信息。", ShadowToast.getTextOfLatestToast());

        // The same entity is reused with only the flag changed; "99" leaves the form open.
        e.setIPFlag("99");
        HospitalRegisterActivity open = Robolectric.buildActivity(HospitalRegisterActivity.class,
                new Intent().putExtra("patient_entity", e)).setup().get();
        assertTrue(open.findViewById(R.id.rl_cur_address).isEnabled());
        open.findViewById(R.id.rl_cur_address).performClick();
        Intent pick = shadowOf(open).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), pick.getComponent().getClassName());
        // The address picker is asked for grade 4; the 0 default makes a missing extra fail.
        assertEquals(4, pick.getIntExtra("curGrade", 0));
    }

    /**
     * Unlike AppTestSupport.tap, this takes an activity and a view id. Idling the main looper
     * after the click runs whatever the click posted, so the toast or the started intent is there
     * for the next assert.
     */
    private static void tap(android.app.Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
