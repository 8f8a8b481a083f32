package com.galvovex.pay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvovex.AppTestSupport;
import com.galvovex.zyb.Common;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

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
        final Intent[] next = new Intent[1];
        AppTestSupport.waitFor(expected.getSimpleName() + " started by " + a.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        if (!expected.getName().equals(next[0].getComponent().getClassName())) {
            throw new AssertionError("started " + next[0].getComponent().getClassName() + ", not " + expected.getName());
        }
        return next[0];
    }

    static <T extends Activity> T open(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, next(from, screen)).setup().get();
    }

    static RecyclerView recycler(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = recycler(((ViewGroup) v).getChildAt(i));
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    /** The rows the list shows now, laid out as on a phone screen. */
    static List<View> rows(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 40000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            rows.add(rv.getChildAt(i));
        }
        return rows;
    }

    /** All text of a view, its TextViews joined with "|". */
    static String text(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String t = text(((ViewGroup) v).getChildAt(i));
            if (!t.isEmpty()) {
                b.append(b.length() > 0 ? "|" : "").append(t);
            }
        }
        return b.toString();
    }

    static List<String> texts(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (View row : rows(rv)) {
            out.add(text(row));
        }
        return out;
    }

    /** A tap as a user makes it: butterknife ignores a second tap until the main looper has run. */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
