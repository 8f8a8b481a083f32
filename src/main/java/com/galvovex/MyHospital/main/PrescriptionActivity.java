/*
 * Outpatient payment screen with two ViewPager pages: PayPreFragment at position 0 and
 * PayedFragment at position 1. The title depends on whether AppConfig.payType is "0". Tapping
 * either header row switches page, and the underlines follow the selected page.
 */
package com.galvovex.MyHospital.main;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.RelativeLayout;

import com.galvovex.MyHospital.adapter.TabPageIndicatorAdapter;
import com.galvovex.zyb.AppConfig;
import com.galvovex.zyb.BaseFragmentActivity;
import com.galvovex.zyb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 门诊缴费 Activity
 */
public class PrescriptionActivity extends BaseFragmentActivity {
	@Override
	protected void init() {
		setContentView(R.layout.prescription_activity);
		setHeaderTitle("0".equals(AppConfig.payType) ? "挂号费诊金列表" : "门诊缴费");
		paidLine = findViewById(R.id.yijiaofei_line);
		unpaidLine = findViewById(R.id.weijiaofei_line);
		paidLayout = (RelativeLayout) findViewById(R.id.yijiaofei);
		unpaidLayout = (RelativeLayout) findViewById(R.id.weijiaofei);
		paidLayout.setOnClickListener(this);
		unpaidLayout.setOnClickListener(this);

		// List order sets the page positions that onPageSelected and onClick use.
		List<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(PayPreFragment.newInstance());
		fragments.add(PayedFragment.newInstance());
		TabPageIndicatorAdapter tabAdapter = new TabPageIndicatorAdapter(
				getSupportFragmentManager(), fragments);
		pager = (ViewPager) findViewById(R.id.pager);
		tabAdapter.setFragments(fragments);
		pager.setAdapter(tabAdapter);
		pager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// paidLine marks page 0, which holds PayPreFragment, and unpaidLine marks page 1.
				switch (position) {
				case 0:
					paidLine.setVisibility(View.VISIBLE);
					unpaidLine.setVisibility(View.INVISIBLE);
					break;
				case 1:
					paidLine.setVisibility(View.INVISIBLE);
					unpaidLine.setVisibility(View.VISIBLE);
					break;
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		pager.setCurrentItem(0);
	}

	/**
	 * Declared after init but assigned there before any listener can read them.
	 */
	ViewPager pager;
	View paidLine, unpaidLine;
	RelativeLayout paidLayout, unpaidLayout;

	@Override
	public void onClick(View v) {
		// The yijiaofei row opens page 0 and the weijiaofei row opens page 1.
		switch (v.getId()) {
		case R.id.yijiaofei:
			pager.setCurrentItem(0);
			break;
		case R.id.weijiaofei:
			pager.setCurrentItem(1);
			break;
		}
	}

}
