/*
 * Handles JPush broadcasts by their action string and turns two of them into screens. A received
 * notification titled 个账缴费成功 opens PayResultActivity with the order ID parsed from the JSON extra.
 * An opened notification opens MessageRecordDetailActivity with the incoming extras plus title,
 * type, url and idFlag. Registration, custom-message, rich-push and connection actions are matched
 * but do nothing.
 */
package com.galvovex.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvovex.MyHospital.main.message.MessageRecordDetailActivity;
import com.galvovex.entity.PushMsg;
import com.galvovex.pay.PayResultActivity;
import com.google.gson.Gson;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {

        // The handled branches read from this bundle without a null check.
        Bundle bundle = intent.getExtras();


        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            String extra = bundle.getString("cn.jpush.android.EXTRA");
            //个人缴费成功获取本地消息
            //个人缴费成功从字段extra中获取隐藏的其他信息
            if ("个账缴费成功".equals(title)) {
                // The extra is parsed as JSON into PushMsg; if parsing yields null, the activity
                // still opens, only without an orderId.
                PushMsg pushMsg = new Gson().fromJson(extra, PushMsg.class);
                Intent i = new Intent(context, PayResultActivity.class);
                Bundle args = new Bundle();
                if (pushMsg != null) {
                    args.putString("orderId", pushMsg.getOrderId());
                }
                i.putExtras(args);
                // NEW_TASK is needed to start an activity from a receiver's non-activity context,
                // and CLEAR_TOP removes any activities above an existing instance of the target.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            }
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            String extra = bundle.getString("cn.jpush.android.EXTRA");
            String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            PushMsg pushMsg = new Gson().fromJson(extra, PushMsg.class);
            // The original extras, JPush keys included, are forwarded with the parsed fields added
            // under short names.
            bundle.putString("title", title);
            if (pushMsg != null) {
                bundle.putString("type", pushMsg.getType());
                bundle.putString("url", pushMsg.getUrl());
                bundle.putString("idFlag", pushMsg.getIdFlag());
            }
            Intent i = new Intent(context, MessageRecordDetailActivity.class);
            i.putExtras(bundle);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(i);

        } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {

        } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {

        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            // These two keys hold an int and a boolean, so they are read with matching getters,
            // and every other value is read as a string.
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }
}
