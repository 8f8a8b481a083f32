package com.galvovex.pay;

import android.app.Activity;
import android.content.Intent;

import com.galvovex.AppTestSupport;
import com.galvovex.report.Screens;
import com.galvovex.zyb.Common;

import org.robolectric.Robolectric;

import backend.BackendServer;

/** Small helpers for driving the payment screens in tests. */
final class PayScreens {
    private PayScreens() {
    }

    /** Stand-in in its seed state, logged in as the account, its default patient chosen as the home tab does. */
    static BackendServer loginAs(String mobile, String pcode) throws Exception {
        BackendServer s = AppTestSupport.backend();
        AppTestSupport.login(mobile, "123456");
        Common.pCode = pcode;
        Common.direction = "main";
        return s;
    }

    /** The next screen the activity starts (waiting for the request that starts it), checked for its class. */
    static Intent next(Activity a, Class<?> expected) {
        Intent next = Screens.nextStarted(a);
        if (!expected.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("started " + next.getComponent().getClassName() + ", not " + expected.getName());
        }
        return next;
    }

    static <T extends Activity> T open(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, next(from, screen)).setup().get();
    }
}
