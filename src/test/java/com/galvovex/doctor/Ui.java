package com.galvovex.doctor;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galvovex.zyb.R;

import org.robolectric.shadows.ShadowDialog;

/** Small steps the tests of this area repeat: rows of a list, stars, the app's PopularDialog. */
final class Ui {
    private static final int[] STARS = {R.id.iv_star1, R.id.iv_star2, R.id.iv_star3, R.id.iv_star4, R.id.iv_star5};

    /** The row view at a position of a RecyclerView (laid out first, so the row exists). */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A click, then the main looper runs (ButterKnife takes one click per frame). */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps the n-th star (1 to 5) of a RatingStar row. */
    static void star(View ratingStar, int n) {
        ratingStar.findViewById(STARS[n - 1]).performClick();
    }

    /** The message of the latest PopularDialog shown ("" while another dialog, e.g. loading, is the latest). */
    static String popularMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || d.findViewById(R.id.popular_message) == null ? "" : text(d.getWindow().getDecorView(), R.id.popular_message);
    }

    static void popularPositive() {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.popular_positive).performClick();
    }
}
