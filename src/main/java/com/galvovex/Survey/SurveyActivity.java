/*
 * Sets up a ViewPager of survey fragments driven by SurveyPagerAdapter. It then requests the
 * survey for the configured organisation code, showing a dialog while the request runs.
 * SurveyLoadCallback handles the ReqSurvey response. The page-change and click handlers are empty,
 * so paging needs no extra work in this class.
 */
package com.galvovex.Survey;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;

import com.galvovex.entity.ReqSurvey;
import com.galvovex.entity.SurveyList;
import com.galvovex.zyb.ApiUrlProvider;
import com.galvovex.zyb.AppConfig;
import com.galvovex.zyb.BaseFragmentActivity;
import com.galvovex.zyb.R;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SurveyActivity extends BaseFragmentActivity implements OnPageChangeListener {
	ViewPager pager;
	SurveyPagerAdapter pagerAdapter;
	LinkedList<Fragment> pageFragments;
	String surveyUrl = ApiUrlProvider.getInstance().getUrl("/survey/test");
	List<SurveyList> surveys;
	int currentPage = 0;
	
	@Override
	protected void init(){
		setContentView(R.layout.survey_activity);
		setHeaderTitle("满意度调查");
		pager=(ViewPager) findViewById(R.id.pager);
		pageFragments=new LinkedList<Fragment>();
		// The adapter takes this activity and the support fragment manager, so its pages live as
		// support-library fragments.
		pagerAdapter=new SurveyPagerAdapter(this, getSupportFragmentManager());
		pager.setOnPageChangeListener(this);
		pager.setAdapter(pagerAdapter);
		// Keeps one page on each side of the current one alive.
		pager.setOffscreenPageLimit(1);
		// The request is sent only after the adapter is attached, so the callback can fill an
		// existing pager.
		initFields();
	}
	@Override
	public void onClick(View arg0) {
		
	}
	private void initFields() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("orgCode", AppConfig.orgCode);
		sendRequestWithDialog(ReqSurvey.class, surveyUrl, params, new SurveyLoadCallback(this));
	}
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
	@Override
	public void onPageSelected(int arg0) {
		
	}
}
