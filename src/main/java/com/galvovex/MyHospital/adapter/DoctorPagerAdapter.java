/*
 * Pager with a single page titled 按日期, built as a fresh DateFragment by getItem. setPrimaryItem
 * and finishUpdate together hold back making a page primary until its fragment has a view.
 */
package com.galvovex.MyHospital.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.galvovex.MyHospital.fragment.DateFragment;

/**
 * DoctorListActivity's pages: the doctors of the department by date.
 */
public class DoctorPagerAdapter extends FragmentPagerAdapter {
    public DoctorPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return new DateFragment();
    }

    @Override
    public int getCount() {
        return 1;
    }

    private Object pending;
    private int pendingPosition;

    /** A page refreshes when it is shown (DateFragment.setUserVisibleHint), so it is shown once its view exists. */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // A page without a view yet is stored as pending instead of being made primary now; a
        // later call replaces whatever was pending.
        pending = ((Fragment) object).getView() == null ? object : null;
        pendingPosition = position;
        if (pending == null) {
            super.setPrimaryItem(container, position, object);
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        super.finishUpdate(container);
        // finishUpdate runs after the pager's fragment transaction, so the view may exist by now;
        // pending is cleared before the super call, and if the view is still missing the next
        // finishUpdate tries again.
        if (pending != null && ((Fragment) pending).getView() != null) {
            Object page = pending;
            pending = null;
            super.setPrimaryItem(container, pendingPosition, page);
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "按日期";
    }
}
