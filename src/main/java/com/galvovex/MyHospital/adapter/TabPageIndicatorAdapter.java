/*
 * Feeds a ViewPager with fragments from the list field and names the tabs from a fixed two-entry
 * title array. setPagerItems removes the old fragments from the FragmentManager before swapping in
 * new ones. getItemPosition returns POSITION_NONE, so notifyDataSetChanged makes the pager drop
 * and rebuild every page. reLoad forwards to whatever listener setOnReloadListener registered, and
 * does nothing if none is set.
 */
package com.galvovex.MyHospital.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 *  Pageradapter
 */
public class TabPageIndicatorAdapter extends FragmentPagerAdapter {

    private static final String TAG = "PageAdapter";
    //用来储存fragment的集合
    private List<Fragment> fgs;
    /**
     * Starts as an empty list, so getCount is zero before any fragments are supplied.
     */
    private List<Fragment> list = new ArrayList<>();
    private OnReloadListener mListener;
    /**
     * Only the two-argument constructor sets this. setPagerItems with a non-null list needs it.
     */
    private FragmentManager mFragmentManager;

    public TabPageIndicatorAdapter(FragmentManager fm) {
        super(fm);
    }

    public TabPageIndicatorAdapter(FragmentManager fm, List<Fragment> fgs) {
        super(fm);
        this.fgs = fgs;
        this.mFragmentManager = fm;
    }

    /**
     * Replaces the list without removing old fragments or notifying the pager.
     */
    public void setFragmentList(List<Fragment> list) {
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    private static final String[] TITLE = new String[]{"未缴费", "已缴费"};

    @Override
    public CharSequence getPageTitle(int position) {
        // The position wraps by the array length. For example, position 2 shows the first title
        // again and position 3 shows the second.
        return TITLE[position % TITLE.length];
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * 设置ViewPager展示的页面
     *
     */
    public void setPagerItems(List<Fragment> stepFragments) {
        if (stepFragments != null) {
            FragmentTransaction ft = mFragmentManager.beginTransaction();
            for (int i = 0; list != null && i < list.size(); i++) {
                ft.remove(list.get(i));
            }
            // The removal is committed and run at once. FragmentPagerAdapter looks fragments up by
            // tag and would otherwise reattach the old fragment at that position instead of the
            // new one.
            ft.commit();

            mFragmentManager.executePendingTransactions();
        }

        // A null list is accepted here, and getCount then reports zero pages.
        this.list = stepFragments;
        notifyDataSetChanged();
    }

    public void reLoad() {
        if(mListener != null) {
            mListener.onReload();
        }
    }

    public interface OnReloadListener {
        public void onReload();
    }

    public void setOnReloadListener(OnReloadListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone forces the pager to recreate all pages after setPagerItems.
        return POSITION_NONE;
    }
}
