/*
 * Serves SurveyActivity's pageFragments to a ViewPager by position and takes the count from that
 * list. Pages appear only by adding to the list and calling notifyDataSetChanged.
 */
package com.galvovex.Survey;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvovex.View.RatingStar;

/**
 * The pages of SurveyActivity (its pageFragments), one question each.
 */
class SurveyPagerAdapter extends FragmentPagerAdapter {
	private final SurveyActivity activity;

	SurveyPagerAdapter(SurveyActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		// Returns the prebuilt fragment. FragmentPagerAdapter asks only for positions it has not
		// yet created.
		return activity.pageFragments.get(position);
	}

	@Override
	public int getCount() {
		return activity.pageFragments.size();
	}

	/** One question shown as a star row. */
	public static class Page extends Fragment {
		static Page of(String question) {
			Page page = new Page();
			Bundle args = new Bundle();
			// The question travels in the arguments bundle, which the framework restores with the
			// fragment.
			args.putString("question", question);
			page.setArguments(args);
			return page;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// A new RatingStar is built each time the page's view is created.
			RatingStar star = new RatingStar(getActivity());
			star.setStr(getArguments().getString("question"));
			return star;
		}
	}
}
