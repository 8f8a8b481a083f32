/*
 * Walks one appointment from the home screen to payment and back. Each screen is built with
 * Screens.open from the intent the previous screen started, and Screens.started checks and takes
 * that intent. Values are checked where they are handed on: department code, doctor code, slot
 * param and fee, then regId. The booking is also read back from server.state before and after
 * payment. The second test covers the doctor search list.
 */
package com.galvovex.booking;

import static com.galvovex.AppTestSupport.tap;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.galvovex.AppTestSupport;
import com.galvovex.MyHospital.fragment.DateFragment;
import com.galvovex.MyHospital.fragment.HospitalFragment;
import com.galvovex.MyHospital.main.HospitalActivity;
import com.galvovex.MyHospital.main.register.DeptClassListActivity;
import com.galvovex.MyHospital.main.register.DoctorListActivity;
import com.galvovex.MyHospital.main.register.ExpertListActivity;
import com.galvovex.MyHospital.main.register.MobileRegisterActivity;
import com.galvovex.MyHospital.main.register.OrderPayActivity;
import com.galvovex.MyHospital.main.register.RegisterSuccessActivity;
import com.galvovex.MyHospital.main.register.VisitListActivity;
import com.galvovex.pay.PayActivity;
import com.galvovex.pay.PayResultActivity;
import com.galvovex.zyb.App;
import com.galvovex.home.HomeTestSupport;
import com.galvovex.zyb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** From the home, notice and agree box, department, doctor by date, a slot of the schedule, confirm, success, then pay (Alipay stand-in made to pay) the order result, and home again. */
@RunWith(RobolectricTestRunner.class)
public class BookAppointmentTest {

    @Test
    public void bookAnAppointmentFromTheNoticeToPayment() throws Exception {
        BackendServer server = AppTestSupport.backend();
        AppTestSupport.login("13800000001", "123456");
        ActivityController<HospitalActivity> home = HomeTestSupport.start();
        TextView patient = HomeTestSupport.view(home.get(), HospitalFragment.class, R.id.tv_patient);
        // The home tab loads the default patient after startup, so the test waits for the name
        // before booking.
        AppTestSupport.waitFor("the home tab's patient", () -> "张三".contentEquals(patient.getText()));

        MobileRegisterActivity notice = Screens.open(MobileRegisterActivity.class, new Intent());
        TextView tip = notice.findViewById(R.id.tip);
        AppTestSupport.waitFor("the notice", () -> tip.getText().toString().contains("21天"));
        // Waits for the screen to settle before the first tap; without the agree box ticked, next
        // only shows the agree_readme toast.
        Screens.settled("the agree record");
        tap(notice.findViewById(R.id.btn_next));
        assertEquals(App.Application.getString(R.string.agree_readme), ShadowToast.getTextOfLatestToast());
        tap(notice.findViewById(R.id.ll_agree));
        tap(notice.findViewById(R.id.btn_next));
        DeptClassListActivity depts = Screens.open(DeptClassListActivity.class, Screens.started(notice, DeptClassListActivity.class));

        View offices = depts.findViewById(R.id.lv_adjunct);
        // The office list for the department holds four rows, and row 3 must carry department code
        // D11 to the doctor list.
        AppTestSupport.waitFor("the offices of 内科", () -> Screens.rows(offices) == 4);
        assertEquals("心血管内科", ((TextView) Screens.row(offices, 3).findViewById(R.id.tv_adjunct_content)).getText().toString());
        tap(Screens.row(offices, 3));
        Intent toDoctors = Screens.started(depts, DoctorListActivity.class);
        assertEquals("D11", toDoctors.getStringExtra("deptCode"));

        DoctorListActivity doctorList = Screens.open(DoctorListActivity.class, toDoctors);
        ViewPager pager = doctorList.findViewById(R.id.viewpager);
        AppTestSupport.waitFor("the date page", () -> pager.getChildCount() > 0);
        // The first fragment is the first date page, and its recycler lists the doctors on duty
        // that day.
        DateFragment page = (DateFragment) doctorList.getSupportFragmentManager().getFragments().get(0);
        View doctors = page.getView().findViewById(R.id.recycler_view);
        AppTestSupport.waitFor("the doctors on duty", () -> Screens.rows(doctors) > 0);
        assertEquals("王明", ((TextView) Screens.row(doctors, 0).findViewById(R.id.tv_doctor_name)).getText().toString());
        tap(Screens.row(doctors, 0));
        Intent toSchedule = Screens.started(doctorList, VisitListActivity.class);
        assertEquals("DR111", toSchedule.getStringExtra("doctorCode"));

        VisitListActivity schedule = Screens.open(VisitListActivity.class, toSchedule);
        View morning = schedule.findViewById(R.id.rv_morning);
        AppTestSupport.waitFor("the morning slots", () -> Screens.rows(morning) == 2);
        // The fee shows with its unit on screen, while the intent carries the bare 50.00 together
        // with slot param A1.
        assertEquals("50.00元", ((TextView) schedule.findViewById(R.id.tv_morning_fee)).getText().toString());
        tap(Screens.row(morning, 0));
        Intent toOrder = Screens.started(schedule, OrderPayActivity.class);
        assertEquals("A1", toOrder.getStringExtra("param"));
        assertEquals("50.00", toOrder.getStringExtra("fee"));

        OrderPayActivity order = Screens.open(OrderPayActivity.class, toOrder);
        // The content view turns visible only once the patient is loaded.
        AppTestSupport.waitFor("the patient", () -> order.findViewById(R.id.content).getVisibility() == View.VISIBLE);
        assertEquals("张三", ((TextView) order.findViewById(R.id.order_pay_patient_name)).getText().toString());
        assertEquals("自费", ((TextView) order.findViewById(R.id.order_pay_patient_type)).getText().toString());
        tap(order.findViewById(R.id.order_pay));
        Intent toSuccess = Screens.started(order, RegisterSuccessActivity.class);
        String regId = toSuccess.getStringExtra("regId");
        // The regId passed to the success screen must already be in server.state's bookingRegs
        // array, matched as text in the JSON, so the order was stored before the success screen
        // opened.
        assertTrue(server.state.getAsJsonArray("bookingRegs").toString().contains("\"regId\":\"" + regId + "\""));

        RegisterSuccessActivity success = Screens.open(RegisterSuccessActivity.class, toSuccess);
        TextView doctor = success.findViewById(R.id.tv_doctor);
        AppTestSupport.waitFor("the registration", () -> "王明".contentEquals(doctor.getText()));
        assertEquals("08:00-09:00", ((TextView) success.findViewById(R.id.tv_arrive_time)).getText().toString());
        tap(success.findViewById(R.id.btn_pay_now));
        Intent toPay = Screens.started(success, PayActivity.class);
        assertEquals(regId, toPay.getStringExtra("register_id"));
        assertEquals("50.00", toPay.getStringExtra("fee"));
        // pay_type is 0 for this registration payment; -1 would mean the extra was missing.
        assertEquals(0, toPay.getIntExtra("pay_type", -1));

        PayActivity pay = Screens.open(PayActivity.class, toPay);
        assertEquals("诊查费缴费", ((TextView) pay.findViewById(R.id.tv_type)).getText().toString());
        // Sets the static PayTask.answer before the tap so that the payment that follows uses this
        // reply string.
        PayTask.answer = "resultStatus={9000};memo={};result={success=\"true\"}";
        tap(pay.findViewById(R.id.btn_pay));
        PayResultActivity result = Screens.open(PayResultActivity.class, Screens.started(pay, PayResultActivity.class));
        TextView status = result.findViewById(R.id.tv_status);
        AppTestSupport.waitFor("the order result", () -> "支付成功".contentEquals(status.getText()));
        assertEquals("挂号缴费", ((TextView) result.findViewById(R.id.tv_subject)).getText().toString());
        assertEquals("支付金额：50.00元", ((TextView) result.findViewById(R.id.tv_fee)).getText().toString());
        // BookingState.reg reads the stored booking by regId; after payment its status must be 4.
        assertEquals("4", BookingState.reg(server, regId).get("status").getAsString());

        // going home brings the open home back with its tabs
        result.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // HomeTestSupport.home resolves the home intent against the open controller, and
        // assertSame proves the existing instance came back, not a new one.
        HospitalActivity front = HomeTestSupport.home(home, Screens.started(result, HospitalActivity.class));
        assertSame(home.get(), front);
        assertTrue(((TextView) HomeTestSupport.view(front, HospitalFragment.class, R.id.tv_patient)).isShown());
        HomeTestSupport.close(home);
    }

    @Test
    public void theOldExpertSearchOpensTheFoundDoctorsSchedule() throws Exception {
        AppTestSupport.backend();
        ExpertListActivity search = Screens.open(ExpertListActivity.class, new Intent());
        ((EditText) search.findViewById(R.id.expert_edit)).setText("王明");
        tap(search.findViewById(R.id.expert_image));
        ListView found = search.findViewById(R.id.expert_list);
        // The list's count includes the header and footer, so the single found doctor sits at
        // position 1, and clicking it must open the schedule for DR111.
        AppTestSupport.waitFor("the found doctor", () -> found.getAdapter().getCount() == 3); // with the header and footer rows
        found.performItemClick(null, 1, 0);
        assertEquals("DR111", Screens.started(search, VisitListActivity.class).getStringExtra("doctorCode"));
    }
}
