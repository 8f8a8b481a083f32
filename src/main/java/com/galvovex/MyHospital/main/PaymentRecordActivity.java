/*
 * Payment record screen with two ViewPager pages: all records and records by category. Header rows
 * switch pages, and the underline under each row follows the selected page. tabAdapter is public;
 * the category page calls its refresh after changing AppConfig.orderType, and a
 * PaymentRecordRefreshListener built on this activity is attached to it.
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

public class PaymentRecordActivity extends  BaseFragmentActivity{
	RelativeLayout wholeLayout,classifyLayout;
	View allLine,classifyLine;
	ViewPager pager;
	List<Fragment> fragments;
	public TabPageIndicatorAdapter tabAdapter;
	@Override
	protected void init() {
		setContentView(R.layout.paymentrecord_activity);
		setHeaderTitle("缴费记录");
		allLine=findViewById(R.id.payment_all_line);
		classifyLine=findViewById(R.id.payment_classify_line);
		wholeLayout=(RelativeLayout)findViewById(R.id.wholerl);
		classifyLayout=(RelativeLayout)findViewById(R.id.classifyrl);
		pager=(ViewPager)findViewById(R.id.pager);
		wholeLayout.setOnClickListener(this);
		classifyLayout.setOnClickListener(this);
		// List order fixes the positions: 0 is the whole list and 1 the category list, and both
		// onPageSelected and onClick rely on them.
		fragments=new ArrayList<Fragment>();
		fragments.add(PaymentWholeReocrdFragment.newInstance());
		fragments.add(PaymentPartReocrdFragment.newInstance());
		tabAdapter=new TabPageIndicatorAdapter(getSupportFragmentManager(), fragments);
		tabAdapter.setOnRefreshListener(new PaymentRecordRefreshListener(this));
		tabAdapter.setFragments(fragments);
		pager.setAdapter(tabAdapter);
		pager.setOnPageChangeListener(new OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// Position 0 shows allLine and hides classifyLine, and position 1 does the
				// reverse. PaymentWholeReocrdFragment checks classifyLine's visibility to tell
				// which page is showing.
				switch (position) {
				case 0:
					allLine.setVisibility(View.VISIBLE);
					classifyLine.setVisibility(View.INVISIBLE);
					
					break;
				case 1:
					allLine.setVisibility(View.INVISIBLE);
					classifyLine.setVisibility(View.VISIBLE);
					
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
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wholerl:
			// Tapping the all row ends with orderType empty, refreshes the adapter and shows page
			// 0, so the whole list is requested without an orderType filter.
			AppConfig.orderType = "00";
			if("00".equals(AppConfig.orderType)){
				AppConfig.orderType = "";
				tabAdapter.refresh();
				pager.setCurrentItem(0);
			}else{
				pager.setCurrentItem(0);
			}
			break;
		case R.id.classifyrl:
			pager.setCurrentItem(1);
			break;
		}
	}

}
