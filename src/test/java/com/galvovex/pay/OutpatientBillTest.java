/*
 * Follows an outpatient bill from the payment notice through the unpaid bill list, the fee detail
 * and the pay screen to the order result and receipt. It then reopens the bill list to check the
 * paid bill is gone. PayTask.answer is a static field the test sets to a success result just
 * before paying. The @After method puts back the cancelled answer, so later tests again see an
 * unpaid result. Each screen is opened from the intent the previous one started.
 */
package com.galvovex.pay;

import static com.galvovex.AppTestSupport.tap;
import static com.galvovex.pay.PayScreens.open;
import static com.galvovex.report.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.alipay.sdk.app.PayTask;
import com.galvovex.AppTestSupport;
import com.galvovex.report.Screens;
import com.galvovex.MyHospital.main.pay.PrescriptionActivity;
import com.galvovex.MyHospital.main.pay.PrescriptionDetailActivity;
import com.galvovex.MyHospital.main.track.OutpatientPayActivity;
import com.galvovex.zyb.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Declaration → unpaid bills → fee detail → pay (Alipay stand-in made to pay) → order result → receipt with codes. */
@RunWith(RobolectricTestRunner.class)
public class OutpatientBillTest {

    @After
    public void unpaidAgain() {
        // resultStatus 6001 with a user-cancelled memo, the answer the other pay tests expect from
        // the pay library.
        PayTask.answer = "resultStatus={6001};memo={用户中途取消};result={}";
    }

    @Test
    public void billIsPaidAndItsReceiptShown() throws Exception {
        PayScreens.loginAs("13800000001", "P1001");
        OutpatientPayActivity declare = Robolectric.buildActivity(OutpatientPayActivity.class).setup().get();
        AppTestSupport.waitFor("the notice", () -> shown(declare, R.id.tip).startsWith("门诊缴费须知"));
        // The agreement is ticked before Next; the order of these two taps matters.
        tap(declare.findViewById(R.id.ll_agree));
        tap(declare.findViewById(R.id.btn_next));

        PrescriptionActivity bills = open(declare, PrescriptionActivity.class);
        RecyclerView rv = Screens.recycler(bills.findViewById(R.id.refreshLayout));
        // The account has two unpaid bills, and the first, for 103.50, is the one paid here.
        AppTestSupport.waitFor("the unpaid bills", () -> Screens.rows(rv).size() == 2);
        assertTrue(Screens.texts(rv).get(0), Screens.texts(rv).get(0).contains("103.50"));
        Screens.rows(rv).get(0).performClick();

        PrescriptionDetailActivity detail = open(bills, PrescriptionDetailActivity.class);
        AppTestSupport.waitFor("the fee detail", () -> shown(detail, R.id.tv_fee).equals("总费用：103.50元"));
        tap(detail.findViewById(R.id.btn_pay_all));

        PayActivity pay = open(detail, PayActivity.class);
        assertEquals("103.50", shown(pay, R.id.tv_fee));
        // resultStatus 9000 is the success answer, set only for this one pay tap.
        PayTask.answer = "resultStatus={9000};memo={};result={success=\"true\"}";
        tap(pay.findViewById(R.id.btn_pay));
        PayResultActivity result = open(pay, PayResultActivity.class);
        // The success toast is shown at once from the library's answer. The order's own status
        // comes from the server and is awaited next.
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        AppTestSupport.waitFor("the order result", () -> shown(result, R.id.tv_status).equals("支付成功"));
        assertEquals("支付金额：103.50元", shown(result, R.id.tv_fee));
        assertEquals("支付宝", shown(result, R.id.tv_pay_type));
        tap(result.findViewById(R.id.btn_submit));

        PayDetailResultActivity receipt = open(result, PayDetailResultActivity.class);
        AppTestSupport.waitFor("the receipt", () -> shown(receipt, R.id.tv_status).equals("您已支付成功"));
        assertEquals("103.50元", shown(receipt, R.id.tv_fee));
        assertEquals("S1001", shown(receipt, R.id.tv_pay_hisseq));
        // The receipt draws a barcode image, so the drawable must hold a bitmap.
        assertNotNull(((BitmapDrawable) ((ImageView) receipt.findViewById(R.id.iv_barcode)).getDrawable()).getBitmap());

        // the bill is settled: the list no longer shows it
        PrescriptionActivity again = Robolectric.buildActivity(PrescriptionActivity.class).setup().get();
        RecyclerView rv2 = Screens.recycler(again.findViewById(R.id.refreshLayout));
        // The list had two bills before; after payment it has one.
        AppTestSupport.waitFor("the bills left", () -> Screens.rows(rv2).size() == 1);
    }
}
