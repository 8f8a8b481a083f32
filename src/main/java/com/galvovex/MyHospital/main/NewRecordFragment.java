/*
 * Fragment for the current-report tab. It reads a ReqReportList serialized under "list" in its
 * arguments, shows the reports through ReportAdapter, and shows an empty-state image when there
 * are none. Tapping a row opens CheckRecordInfoAty with that report's id. newInstance keeps one
 * static fragment and hands it back while the same activity asks.
 */
package com.galvovex.MyHospital.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.galvovex.MyHospital.adapter.ReportAdapter;
import com.galvovex.entity.ReportList;
import com.galvovex.entity.ReqReportList;
import com.galvovex.zyb.ApiUrlProvider;
import com.galvovex.zyb.BaseFragment;
import com.galvovex.zyb.R;

import java.util.List;

public class NewRecordFragment extends BaseFragment implements
		AdapterView.OnItemClickListener {

	ListView listView;
	ImageView emptyView;
	ReportAdapter adapter;
	List<ReportList> reports;
	
	String reportListUrl = ApiUrlProvider.getInstance().getUrl(
			"/report/getLISReport");

	/**
	 * Each host gets its own fragment with its param; calls from the same host return it again.
	 */
	static NewRecordFragment instance;
	public static Fragment newInstance(Context context, Bundle param) {
		// Compares by identity with the fragment's current activity. Before the fragment is
		// attached, getActivity() returns null, so even a call from the same context builds a
		// fresh fragment.
		if (instance == null || instance.getActivity() != context) {
			instance = new NewRecordFragment();
			// Arguments are set only when a fragment is created, so a later call from the same
			// activity with a different bundle keeps the old arguments.
			instance.setArguments(param);
		}
		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.check_record_new, container,
				false);
		listView = (ListView) layout.findViewById(R.id.list);
		emptyView = (ImageView) layout.findViewById(R.id.empty);
		// A new adapter is made on every view creation, and bindReports fills it again from the
		// arguments.
		adapter = new ReportAdapter(activity);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		bindReports();
		return layout;
	}

	private void bindReports() {
		// The arguments must hold a ReqReportList under "list"; if they do not, resp is null and
		// getList throws.
		ReqReportList resp = (ReqReportList) getArguments().getSerializable("list");
		reports = resp.getList();
		adapter.setData(reports);
		// A null list and an empty list both show the empty image; the adapter is given the list
		// either way.
		if(reports == null || reports.isEmpty()){
			emptyView.setVisibility(View.VISIBLE);
		}else{
			emptyView.setVisibility(View.GONE);
		}
	}

	@Override
	protected int getContentLayout() {
		return R.layout.check_record_new;
	}

	@Override
	protected void initView() {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		// position indexes reports, the same list handed to the adapter, so the row and the report
		// line up.
		intent.putExtra("reportId", reports.get(position).getReportId());
		intent.setClass(activity, CheckRecordInfoAty.class);
		startActivity(intent);
	}
}
