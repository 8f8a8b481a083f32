/*
 * Pins down the rules of outpatient payment against the test backend. The order amount comes from
 * the server's view of the chosen bills, not from the fee extra. An unpaid or cancelled answer
 * from each channel leaves the order unpaid, and a refusal without a message keeps the pay screen
 * open. The web card page posts to the configured URL, and a refund shows as a negative fee.
 * lastOrder reads the newest entry of the backend's payOrders. payScreen builds PayActivity with
 * the extras the fee detail screen would pass, using the same value for the fee and the personal
 * fee.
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

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.galvovex.AppTestSupport;
import com.galvovex.report.Screens;
import com.galvovex.MyHospital.main.pay.PrescriptionActivity;
import com.galvovex.MyHospital.main.pay.PrescriptionDetailActivity;
import com.galvovex.entity.ReqWebUnionPayInfo;
import com.galvovex.zyb.R;
import com.galvovex.zyb.URLManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.BackendServer;

/** The rules the outpatient payment rests on: what an order costs, what an unpaid answer does, the web pay page, a refund's view. */
@RunWith(RobolectricTestRunner.class)
public class PayRulesTest {

    /**
     * payOrders must not be empty, otherwise get(size - 1) throws.
     */
    private static JsonObject lastOrder(BackendServer s) {
        JsonArray orders = s.state.getAsJsonArray("payOrders");
        return orders.get(orders.size() - 1).getAsJsonObject();
    }

    /** The pay screen with the extras the fee detail screen gives it. */
    private static PayActivity payScreen(int payType, String hisVisitId, String fee) {
        Intent i = new Intent().putExtra(PayActivity.PAY_TYPE, payType).putExtra(PayActivity.HIS_VISIT_ID, hisVisitId)
                .putExtra(PayActivity.FEE, fee).putExtra(PayActivity.PERSON_FEE, fee).putExtra(PayActivity.ACCOUNT_FEE, "0.00");
        return Robolectric.buildActivity(PayActivity.class, i).setup().get();
    }

    @Test
    public void orderAmountComesFromTheChosenBills() throws Exception {
        BackendServer s = PayScreens.loginAs("13800000002", "P2001");
        PrescriptionActivity bills = Robolectric.buildActivity(PrescriptionActivity.class).setup().get();
        RecyclerView rv = Screens.recycler(bills.findViewById(R.id.refreshLayout));
        AppTestSupport.waitFor("the bill", () -> Screens.rows(rv).size() == 1);
        // This patient has a single medicare record, so the list passes its number on to the
        // detail screen without a choice dialog.
        tap(Screens.rows(rv).get(0));
        // the patient's one medicare record is taken without asking
        Intent toDetail = PayScreens.next(bills, PrescriptionDetailActivity.class);
        assertEquals("YLZ2002", toDetail.getStringExtra("userYBGRBH"));
        PrescriptionDetailActivity detail = Robolectric.buildActivity(PrescriptionDetailActivity.class, toDetail).setup().get();
        // The fee detail splits the bill: 66.00 paid by the person and 40.00 charged to the
        // account.
        AppTestSupport.waitFor("the fees", () -> shown(detail, R.id.tv_self_fee).equals("个人缴纳费用：66.00元"));
        assertEquals("记账费用：40.00元", shown(detail, R.id.tv_account_fee));
        tap(detail.findViewById(R.id.btn_pay_all));
        PayActivity pay = open(detail, PayActivity.class);
        assertEquals("66.00", shown(pay, R.id.tv_fee));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.ll_yibaoka).getVisibility());
        tap(pay.findViewById(R.id.btn_pay));
        AppTestSupport.waitFor("the unpaid answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The order holds 66.00, the personal part, not the 106.00 the two parts sum to.
        assertEquals("66.00", lastOrder(s).get("fee").getAsString());

        // a fee sent by the app does not set the amount: a part payment covers the bill's treatment items
        PayScreens.loginAs("13800000001", "P1001");
        // PAY_TYPE 2 with a fee of 0.01: the amount the app sends is ignored.
        PayActivity part = payScreen(2, "V1001", "0.01");
        tap(part.findViewById(R.id.btn_pay));
        // Waits until payOrders reaches 13, one more than the twelve orders the unpaid-answers
        // test counts from.
        AppTestSupport.waitFor("the order", () -> s.state.getAsJsonArray("payOrders").size() == 13);
        // The order carries 20.00, the server's total of the bill's treatment items, not the 0.01
        // sent.
        assertEquals("20.00", lastOrder(s).get("fee").getAsString());
    }

    @Test
    public void unpaidAnswersLeaveTheOrderUnpaid() throws Exception {
        BackendServer s = PayScreens.loginAs("13800000001", "P1001");
        PayActivity pay = payScreen(1, "V1001", "103.50");
        tap(pay.findViewById(R.id.btn_pay));
        AppTestSupport.waitFor("Alipay's answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));

        // With no client installed, the ll_weixin option only asks for the install and creates
        // nothing further.
        tap(pay.findViewById(R.id.ll_weixin));
        tap(pay.findViewById(R.id.btn_pay));
        AppTestSupport.waitFor("WeChat missing", () -> "请安装微信客户端！".equals(ShadowToast.getTextOfLatestToast()));

        // The phone-state permission is granted before the ll_yinlian channel is tried.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        tap(pay.findViewById(R.id.ll_yinlian));
        tap(pay.findViewById(R.id.btn_pay));
        AppTestSupport.waitFor("UnionPay's answer", () -> " 你已取消了本次订单的支付！ ".equals(ShadowToast.getTextOfLatestToast()));
        // A cancelled answer starts no result screen.
        assertNull(shadowOf(pay).getNextStartedActivity());

        String orderId = lastOrder(s).get("orderId").getAsString();
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class,
                new Intent().putExtra("orderId", orderId)).setup().get();
        // Opened directly on the newest order, the result screen shows it as still awaiting
        // payment, under an order-processing title.
        AppTestSupport.waitFor("the order state", () -> shown(result, R.id.tv_status).equals("待支付"));
        assertEquals("订单处理中", shown(result, R.id.tv_title));
        // Twelve orders are taken as already present, so the three channels tapped here added one
        // order each.
        assertEquals(3, s.state.getAsJsonArray("payOrders").size() - 12);
    }

    @Test
    public void refusalWithoutAMessageKeepsTheScreen() throws Exception {
        BackendServer s = PayScreens.loginAs("13800000001", "P1001");
        PayActivity pay = payScreen(1, "V1001", "103.50");
        // The bill is edited under the state's lock because the backend serves requests from its
        // own threads using the same object.
        synchronized (s.state) {
            s.state.getAsJsonArray("payBills").get(0).getAsJsonObject().addProperty("canPay", "0");
        }
        tap(pay.findViewById(R.id.btn_pay));
        // canPay "0" makes the server refuse without a message, which shows up as an empty toast
        // while the screen stays open.
        AppTestSupport.waitFor("the refusal", () -> "".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void webUnionPayPostsToTheConfiguredPage() throws Exception {
        BackendServer s = PayScreens.loginAs("13800000001", "P1001");
        PayActivity pay = payScreen(1, "V1001", "103.50");
        // This pay tap only creates the order whose number the web pay form then uses.
        tap(pay.findViewById(R.id.btn_pay));
        AppTestSupport.waitFor("the order", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        ReqWebUnionPayInfo info = new ReqWebUnionPayInfo();
        info.setOrderNumber(lastOrder(s).get("orderId").getAsString());
        info.setOrderAmount("103.50");
        // The webUnionPay address is configured to point at the local test backend.
        info.setPayUrl(URLManager.instance().getProtocolAddress("webUnionPay"));
        assertTrue(info.getPayUrl(), info.getPayUrl().startsWith("http://127.0.0.1:"));

        PostCardNoWebAty card = Robolectric.buildActivity(PostCardNoWebAty.class,
                new Intent().putExtra("ReqWebUnionPayInfo", info)).setup().get();
        ((EditText) card.findViewById(R.id.med_insure_edt)).setText("62A");
        tap(card.findViewById(R.id.medinsure_btn));
        // A short or malformed card number such as 62A is rejected on the page before anything is
        // posted.
        assertEquals("请输入正确医保卡号", ShadowToast.getTextOfLatestToast());
        ((EditText) card.findViewById(R.id.med_insure_edt)).setText("6222000011112222");
        tap(card.findViewById(R.id.medinsure_btn));
        YinlianWebAty web = open(card, YinlianWebAty.class);
        // A valid card number is saved by the backend under the patient's id.
        AppTestSupport.waitFor("the card kept", () -> s.state.getAsJsonObject("payCards").has("H1001"));
        // The page loads a generated HTML form whose action is the pay URL and which carries the
        // card number as a field value.
        String form = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(form, form.contains("action=\"" + info.getPayUrl() + "\"") && form.contains("value=\"6222000011112222\""));

        // Posts the same form fields directly to the pay URL, to check what the backend answers
        // for this order.
        HttpURLConnection con = (HttpURLConnection) new URL(info.getPayUrl()).openConnection();
        con.setDoOutput(true);
        try (OutputStream os = con.getOutputStream()) {
            os.write(("OrderNumber=" + info.getOrderNumber() + "&CardNumber=6222000011112222").getBytes(StandardCharsets.UTF_8));
        }
        String page = new String(con.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The answer page must name the order and its 103.50 amount, with the order still awaiting
        // payment.
        assertTrue(page, page.contains(info.getOrderNumber()) && page.contains("103.50") && page.contains("待支付"));
    }

    @Test
    public void refundedOrderShowsAsRefund() throws Exception {
        PayScreens.loginAs("13800000001", "P1001");
        CancelPayResultActivity refund = Robolectric.buildActivity(CancelPayResultActivity.class,
                new Intent().putExtra("refundOrderId", "PR1003")).setup().get();
        // The refund screen loads refund PR1003 from the backend and shows its 35.50 amount with a
        // completed status.
        AppTestSupport.waitFor("the refund", () -> shown(refund, R.id.pay_result_title).equals("退费成功！"));
        assertEquals("35.50", shown(refund, R.id.pay_result_num_id));
        assertEquals("退费完成", shown(refund, R.id.pay_result_statusv));
        tap(refund.findViewById(R.id.pay_result_btn));
        // The receipt it leads to gets the amount negated, so 35.50 is passed on as -35.50.
        assertEquals("-35.50", PayScreens.next(refund, PayDetailResultActivity.class).getStringExtra("fee"));
    }
}
