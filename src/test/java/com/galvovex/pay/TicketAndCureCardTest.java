/*
 * Drives the coupon hub and the treatment card screens under Robolectric. Each hub tile is tapped
 * and checked against the toast or screen it produces, and the payment tile's screen is built and
 * loaded. The card list is checked in both of its modes, and one card's detail is opened.
 */
package com.galvovex.pay;

import static com.galvovex.AppTestSupport.tap;
import static com.galvovex.pay.PayScreens.open;
import static com.galvovex.report.Screens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.galvovex.AppTestSupport;
import com.galvovex.report.Screens;
import com.galvovex.MyHospital.main.arrive.ArriveRecordActivity;
import com.galvovex.MyHospital.main.cure.CureCardActivity;
import com.galvovex.MyHospital.main.cure.CureCardDetailActivity;
import com.galvovex.MyHospital.main.pay.PaymentRecordActivity;
import com.galvovex.MyHospital.main.register.RegisterRecordActivity;
import com.galvovex.MyHospital.main.ticket.TicketActivity;
import com.galvovex.zyb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** My coupons (the receipt tiles) and treatment cards. */
@RunWith(RobolectricTestRunner.class)
public class TicketAndCureCardTest {

    @Test
    public void couponTilesOpenTheCurrentReceipts() throws Exception {
        PayScreens.loginAs("13800000001", "P1001");
        TicketActivity ticket = Robolectric.buildActivity(TicketActivity.class).setup().get();
        tap(ticket.findViewById(R.id.iv_cure_card));
        // This tile only shows a toast and starts nothing.
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());
        tap(ticket.findViewById(R.id.iv_register_record));
        // The false default makes the assertion fail when the extra is missing.
        assertTrue(PayScreens.next(ticket, RegisterRecordActivity.class).getBooleanExtra("is_current_record", false));
        tap(ticket.findViewById(R.id.iv_arrive_record));
        PayScreens.next(ticket, ArriveRecordActivity.class);

        tap(ticket.findViewById(R.id.iv_pay_record));
        PaymentRecordActivity receipts = open(ticket, PaymentRecordActivity.class);
        // Opened from the hub, the record screen shows a different title from the one it shows
        // without extras.
        assertEquals("当前缴费凭条", shown(receipts, R.id.head_title));
        RecyclerView rv = Screens.recycler(receipts.findViewById(R.id.refreshLayout));
        AppTestSupport.waitFor("the paid orders", () -> Screens.rows(rv).size() == 10);
        // Only paid orders are listed here, so no row may carry the refund marker.
        assertTrue(Screens.texts(rv).stream().noneMatch(t -> t.contains("退费")));
    }

    @Test
    public void treatmentCardsListAndDetail() throws Exception {
        // The backend is started but nobody logs in, so the card list loads without a login.
        AppTestSupport.backend();
        // IS_CURRENT_RECORD set to false opens the record mode, which shows one card counted
        // 20/20.
        CureCardActivity cards = Robolectric.buildActivity(CureCardActivity.class,
                new Intent().putExtra(CureCardActivity.IS_CURRENT_RECORD, false)).setup().get();
        RecyclerView rv = cards.findViewById(R.id.recyclerview);
        assertEquals("治疗卡记录", shown(cards, R.id.head_title));
        assertEquals(Arrays.asList("东川内科门诊|颈牵引|20/20"), Screens.texts(rv));

        // The head button switches to the list mode, which has its own title and shows two cards.
        tap(cards.findViewById(R.id.head_sh));
        assertEquals("治疗卡列表", shown(cards, R.id.head_title));
        assertEquals(Arrays.asList("东川内科门诊|颈牵引|18/20", "东川内科门诊|颈牵引|0/20"), Screens.texts(rv));

        tap(Screens.rows(rv).get(0));
        // The first card of the list opens its detail, which shows the same count in brackets.
        CureCardDetailActivity detail = open(cards, CureCardDetailActivity.class);
        assertEquals("【18/20】", shown(detail, R.id.tv_times));
        assertEquals("颈牵引", shown(detail, R.id.tv_project));
    }
}
