/*
 * Record viewer with two tabs. A ViewPager shows a current-records fragment at page 0 and a
 * history fragment at page 1, both built from the same intent extras. Tapping either header
 * switches the pager page. PageChangeListener receives this activity, so it can reach the
 * underline views and isNowTab; init itself never changes those.
 */
package com.galvovex.MyHospital.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.galvovex.MyHospital.adapter.TabPageIndicatorAdapter;
import com.galvovex.zyb.BaseFragment;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;

import java.util.ArrayList;
import java.util.List;

public class CheckRecordActivity extends BaseActivity {

	RelativeLayout nowRecord;
	RelativeLayout historyRecord;

	View nowLine;
	View historyLine;

	ViewPager pager;

	BaseFragment nowFragment, historyFragment;
	List<Fragment> fragments;

	boolean isNowTab = true;

	@Override
	protected void init() {
		setContentView(R.layout.check_record_activity);
		setHeaderTitle("\u67e5\u770b\u62a5\u544a\u5355");
		nowLine = findViewById(R.id.now_line);
		historyLine = findViewById(R.id.history_line);
		nowRecord = (RelativeLayout) findViewById(R.id.now_record);
		historyRecord = (RelativeLayout) findViewById(R.id.history_record);
		nowRecord.setOnClickListener(this);
		historyRecord.setOnClickListener(this);

		TabPageIndicatorAdapter adapter = new TabPageIndicatorAdapter(
				getSupportFragmentManager());
		pager = (ViewPager) findViewById(R.id.pager);
		Bundle param = getIntent().getExtras();
		// newInstance reuses its cached fragment when it already belongs to this activity, so a
		// second init on the same host does not create a second current-records fragment.
		nowFragment = (BaseFragment) NewRecordFragment.newInstance(this, param);
		historyFragment = (BaseFragment) OldRecordFragment.newInstance(
				this, param);
		fragments = new ArrayList<Fragment>();
		fragments.add(nowFragment);
		fragments.add(historyFragment);
		// The order of this list sets the page indices that onClick uses: 0 for the current
		// records and 1 for the history.
		adapter.setFragmentList(fragments);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new PageChangeListener(this));
		// Starts on the current tab, which matches the initial true value of isNowTab.
		pager.setCurrentItem(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.now_record:
			pager.setCurrentItem(0);
			break;
		case R.id.history_record:
			pager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}

}
