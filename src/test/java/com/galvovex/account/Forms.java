package com.galvovex.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.galvovex.AppTestSupport;
import com.galvovex.zyb.R;

import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** Typing into a screen and reading the SMS code the stand-in wrote to its log. */
final class Forms {
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A tap, then the main looper runs (ButterKnife's click guard is released there). */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The PopularDialog once it shows. */
    static Dialog popular() {
        AppTestSupport.waitFor("dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.popular_positive) != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Row {@code position} of the list in {@code root}, laid out as on screen. */
    static View row(View root, int id, int position) {
        RecyclerView rv = (RecyclerView) root.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(View root, int id) {
        return ((RecyclerView) root.findViewById(id)).getAdapter().getItemCount();
    }

    static String smsCode(BackendServer server, String mobile) {
        String prefix = "SMS to " + mobile + ": 验证码 ";
        AppTestSupport.waitFor("SMS code", () -> server.log.stream().anyMatch(l -> l.startsWith(prefix)));
        String code = null;
        synchronized (server.log) {
            for (String l : server.log) {
                if (l.startsWith(prefix)) {
                    code = l.substring(prefix.length());
                }
            }
        }
        return code;
    }
}
