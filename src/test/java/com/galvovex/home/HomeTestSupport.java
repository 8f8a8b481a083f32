package com.galvovex.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.android.volley.RequestQueue;
import com.galvovex.AppTestSupport;
import com.galvovex.Frame.SharedPreferenceManager;
import com.galvovex.MyHospital.main.HospitalActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.VolleyManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import backend.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** Starting the launcher, switching its tabs and reaching a tab's views. */
public final class HomeTestSupport {

    private static RequestQueue watched;
    /** This test's open requests (an earlier test's may never finish: its reply is dropped). */
    private static final Set<Object> inFlight = Collections.synchronizedSet(new HashSet<>());

    /** The launcher as the host starts it (Common holds no patient of an earlier test). */
    public static ActivityController<HospitalActivity> start() {
        RequestQueue queue = VolleyManager.instance();
        if (queue != watched) {
            watched = queue;
            queue.addRequestEventListener((request, event) -> {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                    inFlight.add(request);
                } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                    inFlight.remove(request);
                }
            });
        }
        inFlight.clear();
        try { // a launcher that an earlier failed test left open keeps its tabs cached
            java.lang.reflect.Method drop = Class.forName(HospitalActivity.class.getName() + "$TabFragment").getDeclaredMethod("onDestroy");
            drop.setAccessible(true);
            drop.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Common.patientId = "";
        Common.pCode = "";
        Common.guidePosition = 0;
        return Robolectric.buildActivity(HospitalActivity.class).setup();
    }

    /**
     * The home that an intent for the launcher brings to the front, as the host honours the manifest's launch mode:
     * the open one for singleTask, else a new instance.
     */
    public static HospitalActivity home(ActivityController<HospitalActivity> open, Intent intent) throws Exception {
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            return open.newIntent(intent).get();
        }
        return Robolectric.buildActivity(HospitalActivity.class, intent).setup().get();
    }

    public static void tab(FragmentActivity activity, int radioId) {
        ((RadioButton) activity.findViewById(radioId)).performClick();
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T view(FragmentActivity activity, Class<? extends Fragment> tab, int id) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getView() != null) {
                return (T) f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no view of " + tab.getSimpleName());
    }

    /** Row {@code position} of a RecyclerView, laid out first as on screen. */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps row {@code position} of a RecyclerView. */
    public static void clickRow(RecyclerView rv, int position) {
        row(rv, position).performClick();
    }

    /** The next screen the app started (a tab's start for a result is kept by its activity); null if none. */
    public static Intent started(Activity a) {
        Intent app = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ShadowActivity.IntentForResult forResult = a == null ? null : shadowOf(a).getNextStartedActivityForResult();
        return app != null ? app : forResult == null ? null : forResult.intent;
    }

    /** The stand-in in its seeded state and the app's stored login state of an earlier test gone. */
    public static BackendServer reset(BackendServer server) {
        SharedPreferenceManager sp = SharedPreferenceManager.instance(RuntimeEnvironment.getApplication());
        sp.setBoolean(Common.SP_IS_LOGIN, false);
        for (String key : new String[]{"patient_name", "patientId", "id_no", "gender", "mobile"}) {
            sp.setString(key, "");
        }
        return server;
    }

    /** Forgets the screens started so far. */
    public static void drain(Activity a) {
        while (started(a) != null) {
        }
    }

    /** Ends the launcher so its tab cache is dropped for the next test. */
    public static void close(ActivityController<HospitalActivity> controller) {
        // replies still on their way would reach the next test's screens
        AppTestSupport.waitFor("the app's requests", inFlight::isEmpty);
        controller.pause().stop().destroy();
    }
}
