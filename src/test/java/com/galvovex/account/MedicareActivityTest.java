/*
 * Checks the medicare card screens against the backend. The list screen opens through open, the
 * detail shows the balance and starts the password web page, and the unbind asks for confirmation.
 * A bind goes through the service URL, and the real-name form checks its issue date. Web pages are
 * only started or fetched directly, and the list screen is paused and resumed so it reloads.
 */
package com.galvovex.account;

import static com.galvovex.account.Forms.click;
import static com.galvovex.account.Forms.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.Account.MedicareActivity;
import com.galvovex.Account.MedicareDetailActivity;
import com.galvovex.Account.MedicareWebActivity;
import com.galvovex.Account.NameIdentifyActivity;
import com.galvovex.AppTestSupport;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;

/** Medicare cards: list, balance, card password page, unbind, bind, real-name check. */
@RunWith(RobolectricTestRunner.class)
public class MedicareActivityTest extends ScreenTest {

    /**
     * Waits for three things: exactly cards items in the adapter, and, when cards is 0, the
     * empty-list toast as well, since a zero count alone also holds before the load. The third is
     * a non-empty tv_notice, so the notice request has finished too.
     */
    static ActivityController<MedicareActivity> open(int cards) {
        ActivityController<MedicareActivity> c = Robolectric.buildActivity(MedicareActivity.class).setup();
        ListView list = c.get().findViewById(R.id.lv_medicare_card);
        AppTestSupport.waitFor("cards", () -> list.getAdapter().getCount() == cards
                && (cards > 0 || "暂无绑定的社保卡".equals(ShadowToast.getTextOfLatestToast()))
                && !((TextView) c.get().findViewById(R.id.tv_notice)).getText().toString().isEmpty());
        return c;
    }

    @Test
    public void balancePasswordPageAndUnbind() throws Exception {
        AppTestSupport.backend();
        AppTestSupport.login("13800000001", "123456");
        ActivityController<MedicareActivity> c = open(1);
        ListView list = c.get().findViewById(R.id.lv_medicare_card);
        // Clicks the first item through the ListView itself, so no row view is needed.
        list.performItemClick(null, 0, 0);
        Intent detail = shadowOf(c.get()).getNextStartedActivity();
        MedicareDetailActivity d = Robolectric.buildActivity(MedicareDetailActivity.class, detail).setup().get();
        TextView balance = d.findViewById(R.id.tv_medicare_balance);
        AppTestSupport.waitFor("balance", () -> "1268.50".equals(balance.getText().toString()));
        click(d, R.id.rl_modify_password);
        // The password page starts only after an asynchronous step, so the test polls with peek,
        // which leaves the intent queued for the getNextStartedActivity below.
        AppTestSupport.waitFor("password page", () -> shadowOf(d).peekNextStartedActivity() != null);
        Intent web = shadowOf(d).getNextStartedActivity();
        assertEquals(MedicareWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("修改密码", web.getStringExtra(Common.MEDICARE_CARD_TITLE));
        // The page URL must carry platformToken=PT1001 for this account.
        assertTrue(web.getStringExtra(Common.MEDICARE_CARD_URL).contains("platformToken=PT1001"));
        // Only builds the web screen from the intent to show it starts with these extras.
        Robolectric.buildActivity(MedicareWebActivity.class, web).setup();

        click(d, R.id.head_del);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the unbind makes the detail finish with result code 1008 and a success toast.
        AppTestSupport.waitFor("unbound", d::isFinishing);
        assertEquals("解绑医保卡成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1008, shadowOf(d).getResultCode());
        // Resuming the list screen reloads it; with no card left it shows the empty toast and an
        // empty adapter.
        c.pause().resume();
        AppTestSupport.waitFor("no cards", () -> "暂无绑定的社保卡".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void bindPageAddsTheCard() throws Exception {
        AppTestSupport.backend();
        AppTestSupport.login("13800000002", "123456");
        ActivityController<MedicareActivity> c = open(0);
        click(c.get(), R.id.btn_add_card);
        AppTestSupport.waitFor("bind page", () -> shadowOf(c.get()).peekNextStartedActivity() != null);
        Intent web = shadowOf(c.get()).getNextStartedActivity();
        assertEquals("新增绑卡", web.getStringExtra(Common.MEDICARE_CARD_TITLE));
        // the user completes the medicare service's page (a WebView loads nothing here)
        new URL(web.getStringExtra(Common.MEDICARE_CARD_URL)).openStream().close();
        c.pause().resume();
        ListView list = c.get().findViewById(R.id.lv_medicare_card);
        AppTestSupport.waitFor("bound card", () -> list.getAdapter().getCount() == 1);
    }

    @Test
    public void realNameCheck() throws Exception {
        AppTestSupport.backend();
        AppTestSupport.login("13800000002", "123456");
        ActivityController<MedicareActivity> c = open(0);
        click(c.get(), R.id.head_sh);
        NameIdentifyActivity n = Robolectric.buildActivity(NameIdentifyActivity.class, shadowOf(c.get()).getNextStartedActivity()).setup().get();
        type(n, R.id.et_id_no, "440101198505052345");
        type(n, R.id.et_name, "李四");
        type(n, R.id.et_card_no, "6222020000000001");
        click(n, R.id.btn_submit);
        // A submit without an issue date is stopped on the client with the date toast.
        assertEquals("请选择发卡日期", ShadowToast.getTextOfLatestToast());
        click(n, R.id.ll_date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so (2020, 4, 6) is 6 May 2020, shown as 20200506.
        picker.updateDate(2020, 4, 6);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so that any work posted by the positive button runs before tv_date
        // is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("20200506", ((TextView) n.findViewById(R.id.tv_date)).getText().toString());
        click(n, R.id.btn_submit);
        // A full submit finishes the form and starts the web page titled for the real-name check.
        AppTestSupport.waitFor("identified", n::isFinishing);
        Intent web = shadowOf(n).getNextStartedActivity();
        assertEquals("实名认证", web.getStringExtra(Common.MEDICARE_CARD_TITLE));
    }
}
