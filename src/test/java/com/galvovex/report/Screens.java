package com.galvovex.report;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.galvovex.AppTestSupport;
import com.galvovex.zyb.VolleyManager;

import backend.BackendServer;

import java.util.ArrayList;
import java.util.List;

/** Small helpers for driving area E's screens in tests. */
public final class Screens {
    private Screens() {
    }

    /** The stand-in in its seeded state (AppTestSupport), with the app's finished requests watched. */
    public static BackendServer backend() throws Exception {
        FINISHED.clear();
        if (watched != VolleyManager.instance()) {
            watched = VolleyManager.instance();
            watched.addRequestEventListener((request, event) -> {
                if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                    FINISHED.add(request.getUrl());
                }
            });
        }
        return AppTestSupport.backend();
    }

    private static final List<String> FINISHED = new java.util.concurrent.CopyOnWriteArrayList<>();
    private static RequestQueue watched;

    /** Waits until the app has handled the reply of a request to that path (for replies that change nothing on screen). */
    public static void waitAnswered(String path) {
        AppTestSupport.waitFor("the app handling " + path, () -> FINISHED.stream().anyMatch(u -> u.endsWith(path)));
    }

    /** The next screen the activity starts, once its request has answered. */
    public static Intent nextStarted(Activity a) {
        final Intent[] next = new Intent[1];
        AppTestSupport.waitFor("a screen started by " + a.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The first RecyclerView inside the view (RefreshRecyclerView wraps one). */
    public static RecyclerView recycler(View v) {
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
    public static List<View> rows(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            rows.add(rv.getChildAt(i));
        }
        return rows;
    }

    /** All text of a row, its TextViews joined with "|". */
    public static String text(View v) {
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

    public static List<String> texts(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (View row : rows(rv)) {
            out.add(text(row));
        }
        return out;
    }

    public static String shown(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
