/*
 * Pays a bill with the medicare card option. From the pay screen it goes to the medicare card
 * choice, waits for the one bound card and submits. It then checks that the medicare web page
 * loads the local backend's pay URL for the order just created. The order id is taken from the
 * last entry of the backend's payOrders, which is the order the pay tap added.
 */
package com.galvovex.pay;

import static com.galvovex.AppTestSupport.tap;
import static com.galvovex.report.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.galvovex.Account.MedicareWebActivity;
import com.galvovex.AppTestSupport;
import com.galvovex.report.Screens;
import com.galvovex.zyb.R;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Medicare pay: the pay screen's medicare choice, the bound card, the medicare pay page. */
@RunWith(RobolectricTestRunner.class)
public class MedicareSelectActivityTest {

    @Test
    public void boundCardPaysOnTheMedicarePage() throws Exception {
        BackendServer s = PayScreens.loginAs("13800000001", "P1001");
        // The extras the fee detail screen passes. The whole 103.50 is the personal fee, with 0.00
        // charged to the account.
        Intent i = new Intent().putExtra(PayActivity.PAY_TYPE, 1).putExtra(PayActivity.HIS_VISIT_ID, "V1001")
                .putExtra(PayActivity.FEE, "103.50").putExtra(PayActivity.PERSON_FEE, "103.50").putExtra(PayActivity.ACCOUNT_FEE, "0.00");
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, i).setup().get();
        // Choosing the medicare option before paying is what sends the pay tap to the card choice
        // screen.
        tap(pay.findViewById(R.id.ll_yibaoka));
        tap(pay.findViewById(R.id.btn_pay));
        MedicareSelectActivity select = PayScreens.open(pay, MedicareSelectActivity.class);
        ListView cards = select.findViewById(R.id.lv_select_medicare_card);
        AppTestSupport.waitFor("the bound card", () -> cards.getAdapter().getCount() == 1);
        JsonArray orders = s.state.getAsJsonArray("payOrders");
        // The newest order in the backend is the one the pay tap just created; the page URL must
        // end with its id.
        String orderId = orders.get(orders.size() - 1).getAsJsonObject().get("orderId").getAsString();

        tap(select.findViewById(R.id.btn_submit));
        Intent toPage = PayScreens.next(select, MedicareWebActivity.class);
        // The card choice finishes itself after starting the medicare page.
        assertTrue(select.isFinishing());
        assertEquals("医保支付", toPage.getStringExtra("medicareCardTitle"));
        MedicareWebActivity page = Robolectric.buildActivity(MedicareWebActivity.class, toPage).setup().get();
        assertEquals("医保支付", shown(page, R.id.head_title));
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The URL must point at the local test backend and end with the pay path and this order's
        // number.
        assertTrue(url, url.startsWith("http://127.0.0.1:") && url.endsWith("/MedicarePay/Pay/?OrderNumber=" + orderId));
    }
}
