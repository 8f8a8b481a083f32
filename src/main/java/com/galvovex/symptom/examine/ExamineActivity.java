/*
 * Hosts the two-tab symptom self-check screen: a ViewPager fed by ExaminePagerAdapter and linked
 * to a TabLayout. The page-1 fragment is cached, so that when a body image is tapped, onImageClick
 * switches to page 1 and tells that fragment which index and side were chosen.
 */
package com.galvovex.symptom.examine;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.galvovex.symptom.adapter.ExaminePagerAdapter;
import com.galvovex.symptom.fragment.BodyFragment;
import com.galvovex.symptom.fragment.SicknessFragment;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;

/**
 * 症状自查
 */
public class ExamineActivity extends BaseActivity implements BodyFragment.OnImageClickListener {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ExaminePagerAdapter pagerAdapter;
    private SicknessFragment sicknessFragment;

    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_examine);
        initTitleLayout("症状自查");
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        pagerAdapter = new ExaminePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Cached so onImageClick can forward selections; the cast assumes the adapter's item 1 is
        // a SicknessFragment.
        sicknessFragment = (SicknessFragment) pagerAdapter.getItem(1);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onImageClick(int index, boolean isFront) {
        viewPager.setCurrentItem(1);
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // Scrolls the pager one display width to the right, which is page 1's offset when pages
        // span the full screen width.
        viewPager.scrollTo(width,0);
        // Hands over the tapped index and whether the front view was showing.
        sicknessFragment.selectPosition(index, isFront);
    }
}
