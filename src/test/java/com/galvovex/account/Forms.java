package com.galvovex.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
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
