/*
 * Tests the inpatient flows against the seeded backend, checking the backend's JSON state as well
 * as the screens. A deposit is paid through the pay screen twice: the default PayTask answer
 * leaves the order unpaid, then a success answer marks it paid and adds the sum to the patient's
 * deposits. The deposit notice needs the agreement and a login, and the agreement stays ticked
 * when the screen is built again. On the admission form the test walks the address picker's four
 * levels and three name pickers, saves, and reopens to see the saved values. Since Robolectric
 * starts no screens, each picker is built from its recorded intent and its result is fed back by
 * hand.
 */
package com.galvovex.track;

import static com.galvovex.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.galvovex.Account.LoginActivity;
import com.galvovex.AppTestSupport;
import com.galvovex.MyHospital.main.track.HospitalPayActivity;
import com.galvovex.MyHospital.main.track.HospitalRegisterActivity;
import com.galvovex.MyHospital.main.track.HospitalTrackNewActivity;
import com.galvovex.MyHospital.main.track.InpatientPayActivity;
import com.galvovex.MyHospital.main.track.SearchActivity;
import com.galvovex.entity.PatientMapEntity;
import com.galvovex.pay.PayActivity;
import com.galvovex.pay.PayResultActivity;
import com.galvovex.report.Screens;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** A deposit order through the pay screen, the deposit notice screen, the four-level address and the picked names on the admission form. */
@RunWith(RobolectricTestRunner.class)
public class InpatientPayTest {

    @After
    public void unpaidAgain() {
        // PayTask.answer is static, so it is put back after each test to the answer the app treats
        // as a failed payment.
        PayTask.answer = "resultStatus={6001};memo={用户中途取消};result={}";
    }

    @Test
    public void depositOrderHoldsTheEnteredAmount() throws Exception {
        BackendServer s = Screens.backend();
        AppTestSupport.login("13800000001", "123456");
        // The patient code and the HIS inpatient id carried in the intent end up as the order's
        // pcode and hisseq.
        Common.pCode = "P1001";
        PatientMapEntity e = new PatientMapEntity();
        e.setHISInPatientID("ZY1001");
        HospitalPayActivity a = Robolectric.buildActivity(HospitalPayActivity.class, new Intent().putExtra("patient_entity", e)).setup().get();
        ((EditText) a.findViewById(R.id.et_fee)).setText("3500");
        tap(a.findViewById(R.id.btn_pay));
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // The pay screen shows the type and the amount as typed, 3500.
        assertEquals("按金缴费 3500", Screens.shown(pay, R.id.tv_type) + " " + Screens.shown(pay, R.id.tv_fee));
        tap(pay.findViewById(R.id.btn_pay));
        // With the default answer the app shows a failure toast, but the order is already stored
        // by then.
        AppTestSupport.waitFor("the unpaid answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray orders = s.state.getAsJsonArray("payOrders");
        JsonObject o = orders.get(orders.size() - 1).getAsJsonObject();
        // The stored order has type 7, this patient, this admission, the fee written as 3500.00
        // and status 1 before payment succeeds.
        assertEquals("7 P1001 ZY1001 3500.00 1", o.get("orderType").getAsString() + " " + o.get("pcode").getAsString() + " "
                + o.get("hisseq").getAsString() + " " + o.get("fee").getAsString() + " " + o.get("status").getAsString());

        // This answer makes the next tap a successful payment.
        PayTask.answer = "resultStatus={9000};memo={};result={success=\"true\"}";
        tap(pay.findViewById(R.id.btn_pay));
        Intent result = Screens.nextStarted(pay);
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // The same last order now has status 2, and the result screen gets its orderId.
        o = orders.get(orders.size() - 1).getAsJsonObject();
        assertEquals(o.get("orderId").getAsString(), result.getStringExtra("orderId"));
        assertEquals("3500.00 2", o.get("fee").getAsString() + " " + o.get("status").getAsString());
        // The deposit is appended to the patient's earlier 3000 and 2000 as 3500.00.
        assertEquals("[3000,2000,3500.00]", s.state.getAsJsonArray("inpatients").get(0).getAsJsonObject().get("deposits").toString());
    }

    @Test
    public void depositNoticeNeedsTheAgreementThenLogin() throws Exception {
        BackendServer s = Screens.backend();
        InpatientPayActivity a = Robolectric.buildActivity(InpatientPayActivity.class).setup().get();
        // The notice row becomes visible only once the notice text has loaded from the backend.
        AppTestSupport.waitFor("the notice", () -> a.findViewById(R.id.outpatient_id).getVisibility() == View.VISIBLE);
        // The shown text must equal the inMarginNotice value held in the backend state.
        assertEquals(s.state.get("inMarginNotice").getAsString(), Screens.shown(a, R.id.tip));
        // Without the box ticked, next only shows the agree_readme toast.
        tap(next(a));
        assertEquals(a.getString(R.string.agree_readme), ShadowToast.getTextOfLatestToast());
        tap(a.findViewById(R.id.ll_agree));
        tap(next(a));
        // Ticked but logged out, next opens the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        AppTestSupport.login("13800000001", "123456");
        InpatientPayActivity again = Robolectric.buildActivity(InpatientPayActivity.class).setup().get();
        // On the second build the box is already ticked, so the agreement was kept from the first
        // screen.
        assertTrue(((CheckBox) again.findViewById(R.id.cb)).isChecked());
        tap(next(again));
        // Logged in and agreed, next opens the deposit payment screen.
        assertEquals(HospitalPayActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fourLevelAddressReachesTheFormAndIsSaved() throws Exception {
        BackendServer s = Screens.backend();
        AppTestSupport.login("13800000001", "123456");
        HospitalRegisterActivity form = openForm();
        tap(form.findViewById(R.id.rl_cur_address));
        Intent started = shadowOf(form).getNextStartedActivity();
        SearchActivity p = Robolectric.buildActivity(SearchActivity.class, started).setup().get();
        // Picks the second province, then the first city, district and street, each after its
        // level's rows have loaded.
        pickRows(p.findViewById(R.id.jiansuo_listview), 1, 0, 0, 0);
        // The picker finishes by itself after the fourth pick, with the chosen names shown in its
        // text field.
        AppTestSupport.waitFor("picked", p::isFinishing);
        assertEquals("广东省 广州市 越秀区 北京街道", Screens.shown(p, R.id.et_tishi).trim());
        // The picker's result is passed back by hand so the form can show the address.
        shadowOf(form).receiveResult(started, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
        assertEquals("广东省 广州市 越秀区 北京街道", Screens.shown(form, R.id.cur_address).trim());
        ((EditText) form.findViewById(R.id.rl_cur_address_xiangxi)).setText("解放中路12号");
        // Each of the three name pickers lists three rows; the first row of each is picked and its
        // result is passed back.
        for (int row : new int[]{R.id.rl_guoji, R.id.rl_minzu, R.id.rl_zhiye}) { // 中国, 汉族, 教师
            tap(form.findViewById(row));
            Intent pick = shadowOf(form).getNextStartedActivity();
            SearchActivity names = Robolectric.buildActivity(SearchActivity.class, pick).setup().get();
            ListView rows = names.findViewById(R.id.jiansuo_listview);
            AppTestSupport.waitFor("picker rows", () -> rows.getAdapter().getCount() == 3);
            rows.performItemClick(null, 0, 0);
            shadowOf(form).receiveResult(pick, shadowOf(names).getResultCode(), shadowOf(names).getResultIntent());
        }
        tap(form.findViewById(R.id.submits));
        AppTestSupport.waitFor("saved", () -> "提交成功!".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject a = s.state.getAsJsonArray("inpatients").get(0).getAsJsonObject();
        StringBuilder saved = new StringBuilder();
        // The empty key reads the bare NewCurrentAddress field, which holds the typed street
        // detail between the street name and StandardNo.
        for (String k : new String[]{"Province", "City", "Town", "Street", "", "StandardNo"}) {
            saved.append(a.get("NewCurrentAddress" + k).getAsString()).append(' ');
        }
        assertEquals("广东省 广州市 越秀区 北京街道 解放中路12号 440104001 ", saved.toString());

        // A fresh form reads the saved admission, so the address, detail and picked names must
        // reappear along with the phone and id on record.
        HospitalRegisterActivity again = openForm();
        assertEquals("广东省 广州市 越秀区 北京街道", Screens.shown(again, R.id.cur_address));
        assertEquals("解放中路12号", Screens.shown(again, R.id.rl_cur_address_xiangxi));
        assertEquals("中国 汉族 教师 13800000001 440101199001011234", Screens.shown(again, R.id.guoji) + " " + Screens.shown(again, R.id.minzu) + " "
                + Screens.shown(again, R.id.zhiye) + " " + Screens.shown(again, R.id.tv_inhospital_callphone) + " " + Screens.shown(again, R.id.tv_inhospital_id));
    }

    @Test
    public void anotherDistrictShowsItsOwnStreets() throws Exception {
        Screens.backend();
        AppTestSupport.login("13800000001", "123456");
        HospitalRegisterActivity form = openForm();
        tap(form.findViewById(R.id.rl_cur_address));
        SearchActivity p = Robolectric.buildActivity(SearchActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        ListView list = p.findViewById(R.id.jiansuo_listview);
        // Stops at the district level: the value returned is the district list's first row, used
        // to see when the street rows replace it.
        Object districts = pickRows(list, 1, 0, 0);
        AppTestSupport.waitFor("越秀区's streets", () -> list.getAdapter().getItem(0) != districts);
        // Back in the picker returns to the district rows, so the first item equals the saved
        // district row again until the next pick loads.
        tap(p.findViewById(R.id.head_back));
        // Picking the second district loads a list of just one street.
        list.performItemClick(null, 1, 1);
        AppTestSupport.waitFor("天河区's streets", () -> list.getAdapter().getItem(0) != districts);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        AppTestSupport.waitFor("picked", p::isFinishing);
        // The picked path now ends in the second district and its only street.
        assertEquals("广东省 广州市 天河区 石牌街道", Screens.shown(p, R.id.et_tishi).trim());
    }

    /** Picks a row at each level once that level's rows are shown; gives the last level's first row. */
    private static Object pickRows(ListView list, int... positions) {
        // Holds the first row of the level last seen, so each wait knows a new level has loaded
        // when item 0 is a different object.
        Object[] shown = {null};
        for (int position : positions) {
            // Waits until the level has a row at that position and its rows are new; with
            // positions 1, 0, 0 the first wait needs at least two rows.
            AppTestSupport.waitFor("picker rows", () -> list.getAdapter().getCount() > position && list.getAdapter().getItem(0) != shown[0]);
            shown[0] = list.getAdapter().getItem(0);
            list.performItemClick(null, position, position);
        }
        // Returns the first row of the last level, read before its row was clicked.
        return shown[0];
    }

    private static HospitalRegisterActivity openForm() {
        HospitalTrackNewActivity hub = Robolectric.buildActivity(HospitalTrackNewActivity.class).setup().get();
        // The hub is ready once the patient name 张三 from the admission is shown.
        AppTestSupport.waitFor("the admission", () -> "张三".equals(Screens.shown(hub, R.id.tv_patient_name)));
        ((LinearLayout) hub.findViewById(R.id.ll_hospital_before)).getChildAt(1).performClick();
        return Robolectric.buildActivity(HospitalRegisterActivity.class, Screens.nextStarted(hub)).setup().get();
    }

    private static View next(Activity a) {
        // The next button is taken as the last child of the layout that holds the agreement row.
        ViewGroup root = (ViewGroup) a.findViewById(R.id.ll_agree).getParent();
        return root.getChildAt(root.getChildCount() - 1);
    }
}
