package com.galvovex.booking;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galvovex.AppTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Small steps the booking tests share: open the screen the app started, tap a list row. */
final class Screens {
    private Screens() {
    }

    /** Waits for the activity to start another screen and returns that intent, checking its target. */
    static Intent started(Activity from, Class<?> target) {
        final Intent[] next = new Intent[1];
        AppTestSupport.waitFor(target.getSimpleName() + " started", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        if (!target.getName().equals(next[0].getComponent().getClassName())) {
            throw new AssertionError("started " + next[0].getComponent().getClassName() + " instead of " + target.getName());
        }
        return next[0];
    }

    /** Waits until no loading dialog shows (the app's requestGet shows one until its reply). */
    static void settled(String what) {
        AppTestSupport.waitFor(what, () -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Number of rows the list holds. */
    static int rows(View list) {
        RecyclerView rv = (RecyclerView) list;
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The row's view, laid out. */
    static View row(View list, int position) {
        RecyclerView rv = (RecyclerView) list;
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        if (h == null) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 4000);
            h = rv.findViewHolderForAdapterPosition(position);
        }
        return h.itemView;
    }
}
