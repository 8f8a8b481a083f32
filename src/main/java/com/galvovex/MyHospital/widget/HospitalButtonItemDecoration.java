package com.galvovex.MyHospital.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gap (in px) around each cell of the home function grid.
 */
public class HospitalButtonItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public HospitalButtonItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
