/*
 * Hands a ViewPager fixed fragment instances and tab titles by index, taken from two parallel
 * arrays.
 */
package com.galvovex.symptom.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galvovex.symptom.fragment.BodyFragment;
import com.galvovex.symptom.fragment.SicknessFragment;

/**
 * The two pages of ExamineActivity: the body picture and the body-part lists; each page is made once.
 */
public class ExaminePagerAdapter extends FragmentPagerAdapter {
    /**
     * The fragments are created together with the adapter. titles must stay index-aligned with
     * pages and be at least as long.
     */
    private final Fragment[] pages = {new BodyFragment(), new SicknessFragment()};
    private final String[] titles = {"人体图", "部位列表"};

    public ExaminePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 or 1 throws ArrayIndexOutOfBoundsException; getCount keeps the
        // pager within that range.
        return pages[position];
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
