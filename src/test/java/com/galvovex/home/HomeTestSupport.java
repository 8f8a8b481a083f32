package com.galvovex.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RadioButton;

import com.galvovex.MyHospital.main.HospitalActivity;
import com.galvovex.zyb.Common;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starting the launcher, switching its tabs and reaching a tab's views. */
final class HomeTestSupport {

    /** The launcher as the host starts it (Common holds no patient of an earlier test). */
    static ActivityController<HospitalActivity> start() {
        Common.patientId = "";
        Common.pCode = "";
        Common.guidePosition = 0;
        return Robolectric.buildActivity(HospitalActivity.class).setup();
    }

    static void tab(FragmentActivity activity, int radioId) {
        ((RadioButton) activity.findViewById(radioId)).performClick();
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T view(FragmentActivity activity, Class<? extends Fragment> tab, int id) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getView() != null) {
                return (T) f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no view of " + tab.getSimpleName());
    }

    /** Ends the launcher so its tab cache is dropped for the next test. */
    static void close(ActivityController<HospitalActivity> controller) {
        controller.pause().stop().destroy();
    }
}
