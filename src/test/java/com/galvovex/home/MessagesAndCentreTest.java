/*
 * Drives the home screen's messages tab and the push receiver under Robolectric against the test
 * backend. The first test checks that a message list without a session only shows a toast. It then
 * logs in and follows the payment message list to one message's detail, and opens the notice and
 * stop-diagnosis screens from the bottom buttons. The second test feeds MyReceiver opened and
 * received push intents and checks which screen each starts and with which extras. Both tests
 * reset the home state with the backend first, and every screen after the first is built from an
 * intent read with started.
 */
package com.galvovex.home;

import static com.galvovex.home.HomeTestSupport.started;
import static com.galvovex.home.HomeTestSupport.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.AppTestSupport;
import com.galvovex.Frame.SharedPreferenceManager;
import com.galvovex.MyHospital.fragment.HospitalInfoFragment;
import com.galvovex.MyHospital.fragment.PersonCenterFragment;
import com.galvovex.MyHospital.fragment.PersonMessageFragment;
import com.galvovex.MyHospital.main.HospitalActivity;
import com.galvovex.MyHospital.main.health.HealthInformationActivity;
import com.galvovex.MyHospital.main.health.NewsWebActivity;
import com.galvovex.MyHospital.main.message.MessageRecordDetailActivity;
import com.galvovex.MyHospital.main.message.MessageRecordListActivity;
import com.galvovex.MyHospital.main.message.NoticeActivity;
import com.galvovex.MyHospital.main.message.StopDiagnosisActivity;
import com.galvovex.View.RefreshRecyclerView;
import com.galvovex.jpush.MyReceiver;
import com.galvovex.jpush.TestActivity;
import com.galvovex.zyb.R;
import com.galvovex.zyb.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The messages tab and push notices. */
@RunWith(RobolectricTestRunner.class)
public class MessagesAndCentreTest {

    /**
     * Builds and fully sets up whichever activity an intent names, loading the class from the
     * component's class name so a captured intent can be replayed. The intent must carry an
     * explicit component; an unknown class name fails the test as an AssertionError.
     */
    private static <T extends android.app.Activity> T open(Intent intent) {
        @SuppressWarnings("unchecked")
        Class<T> cls;
        try {
            cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void messageListsNeedALoginAndShowTheAccountsMessagesOfTheirType() throws Exception {
        HomeTestSupport.reset(AppTestSupport.backend());
        ActivityController<HospitalActivity> c = HomeTestSupport.start();
        HospitalActivity a = c.get();
        HomeTestSupport.tab(a, R.id.navigation_person_message);
        LinearLayout top = view(a, PersonMessageFragment.class, R.id.ll_message_top_button);
        // The second top button; with no login it stays on the tab and only raises the login-first
        // toast asserted next.
        top.getChildAt(1).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The controller is closed so that a fresh activity is started once the account is logged
        // in.
        HomeTestSupport.close(c);

        AppTestSupport.login("13800000001", "123456");
        c = HomeTestSupport.start();
        a = c.get();
        HomeTestSupport.tab(a, R.id.navigation_person_message);
        HomeTestSupport.drain(a);
        ((LinearLayout) view(a, PersonMessageFragment.class, R.id.ll_message_top_button)).getChildAt(1).performClick();
        Intent listIntent = started(a);
        // The flag "2" picks the message type: the list opened with it shows the payment-record
        // title and only that type's single row.
        assertEquals("2", listIntent.getStringExtra("flag"));
        final MessageRecordListActivity list = open(listIntent);
        assertEquals("缴费消息记录", ((TextView) list.findViewById(R.id.head_title)).getText().toString());
        // RefreshRecyclerView wraps the list, so the inner RecyclerView is found by its own id
        // inside it.
        final RecyclerView rows = (RecyclerView) ((RefreshRecyclerView) list.findViewById(R.id.refreshLayout)).findViewById(R.id.recycler_view);
        // The rows come from an asynchronous backend call, so the adapter may still be null when
        // the screen first shows; the null check keeps the wait from throwing.
        AppTestSupport.waitFor("the payment messages", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        HomeTestSupport.clickRow(rows, 0);
        Intent detailIntent = started(a);
        // idFlag carries the clicked row's message id; the detail screen then loads that message's
        // text.
        assertEquals("M2", detailIntent.getExtras().getString("idFlag"));
        final MessageRecordDetailActivity detail = open(detailIntent);
        AppTestSupport.waitFor("the message", () -> "您已缴费35.00元。".equals(((TextView) detail.findViewById(R.id.tv_message)).getText().toString()));

        ((LinearLayout) view(a, PersonMessageFragment.class, R.id.ll_message_bottom_button)).getChildAt(0).performClick();
        // Bottom button 0 opens the notices, which are awaited until both rows are present.
        final NoticeActivity notices = open(started(a));
        AppTestSupport.waitFor("the notices", () -> ((RecyclerView) notices.findViewById(R.id.recyclerview)).getAdapter().getItemCount() == 2);
        ((LinearLayout) view(a, PersonMessageFragment.class, R.id.ll_message_bottom_button)).getChildAt(1).performClick();
        final StopDiagnosisActivity stops = open(started(a));
        final ListView stopList = (ListView) stops.findViewById(R.id.stop_listview);
        AppTestSupport.waitFor("the stop notices", () -> stopList.getAdapter().getCount() == 1);
        // getView(0, null, list) builds the first row directly so its doctor field can be read.
        // That field joins the doctor's name and department with two spaces.
        assertEquals("王医生  心血管内科", ((TextView) stopList.getAdapter().getView(0, null, stopList).findViewById(R.id.tv_doctor)).getText().toString());
        HomeTestSupport.close(c);
    }

    @Test
    public void anOpenedPushOpensItsMessageAndAPaymentNoticeItsResult() throws Exception {
        HomeTestSupport.reset(AppTestSupport.backend());
        // The keys are the JPush extras a notification intent carries: its title and a JSON extra.
        Bundle extras = new Bundle();
        extras.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "缴费成功");
        extras.putString("cn.jpush.android.EXTRA", "{\"type\":\"2\",\"idFlag\":\"M2\"}");
        // An opened notification whose JSON has type "2" and an idFlag leads to the message detail
        // with that idFlag.
        new MyReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtras(extras));
        // No activity is passed because the receiver starts the screen from the application
        // context.
        Intent opened = started(null);
        assertEquals(MessageRecordDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("M2", opened.getExtras().getString("idFlag"));
        // Without the JSON extra the detail screen still opens, but it gets the notification title
        // instead of a message id.
        extras.remove("cn.jpush.android.EXTRA");
        new MyReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtras(extras));
        opened = started(null);
        assertEquals(MessageRecordDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("缴费成功", opened.getExtras().getString("title"));

        extras.putString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "个账缴费成功");
        extras.putString("cn.jpush.android.EXTRA", "{\"orderId\":\"O77\"}");
        // This is a received intent, not an opened one: a notification with this title and an
        // orderId extra starts the pay result screen at once. Its class is compared by name only.
        new MyReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").putExtras(extras));
        Intent paid = started(null);
        assertEquals("com.galvovex.pay.PayResultActivity", paid.getComponent().getClassName());
        assertEquals("O77", paid.getExtras().getString("orderId"));

        extras.putString("cn.jpush.android.ALERT", "您有一条新消息");
        // TestActivity is built with the same extras and must show the ALERT text as the first
        // child of its content view.
        TestActivity custom = Robolectric.buildActivity(TestActivity.class, new Intent().putExtras(extras)).setup().get();
        TextView label = (TextView) ((ViewGroup) custom.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("您有一条新消息", label.getText().toString());
    }
}
