/*
 * Lists the doctors of one department, identified by the "deptCode" extra, page by page in a
 * pull-to-refresh list, and opens a doctor's detail screen when a row is tapped. loadPage bumps
 * pageNo and requests that page for the department with a DoctorListCallback. onDataLoaded merges
 * a loaded page into doctors, hands the list to the adapter and posts a what=2 message to the
 * handler built around DoctorHandlerCallback.
 */
package com.galvovex.MyHospital.main.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.galvovex.MyHospital.adapter.DoctorListAdapter;
import com.galvovex.entity.DoctorList1;
import com.galvovex.entity.ReqDoctorList1;
import com.galvovex.zyb.ApiUrlProvider;
import com.galvovex.zyb.AppConfig;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Title: TeamDoctorListAty</p>
 * <p>Description: 医生列表页</p>
 */
public class TeamDoctorListAty extends BaseActivity implements AdapterView.OnItemClickListener {

	String deptCode;
	private DoctorListAdapter adapter;
	PullToRefreshListView listView;
	String docIntroUrl = ApiUrlProvider.getInstance().getUrl("/org/docIntro");
	/**
	 * 0 before any load, so after the first request pageNo is 1 and it always equals the last page
	 * requested.
	 */
	int pageNo = 0;
	List<DoctorList1> doctors;
	Handler handler = new Handler(new DoctorHandlerCallback(this));
	boolean hasMore;

	@Override
	protected void initView() {
		Intent intent = getIntent();
		// Has to be set before loadPage runs, since every page request carries it.
		deptCode = intent.getExtras().getString("deptCode");
		setContentView(R.layout.team_doctor_activity);
		setTitleText("医生列表");
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(new DoctorRefreshListener(this));
		adapter = new DoctorListAdapter(this);
		listView.setAdapter(adapter);
		loadPage();
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * 发送更新消息
	 */
	final void sendUpdateMessage() {
		Message message = handler.obtainMessage();
		message.what = 2;
		handler.sendMessage(message);
	}

	final void loadPage() {
		pageNo++;
		Map<String, String> map = new HashMap<String, String>();
		map.put("orgCode", AppConfig.orgCode);
		map.put("deptCode", deptCode);
		map.put("pageNo", pageNo + "");
		request(ReqDoctorList1.class, docIntroUrl, map, new DoctorListCallback(this));
	}

	/**
	 * 加载列表
	 * @param req
	 */
	final void onDataLoaded(ReqDoctorList1 req) {
		hasMore = req.getHasMore();
		List<DoctorList1> tempList = req.getList();
		// The first page becomes the list itself and each later page is appended, so pages 1 and 2
		// with 10 doctors each leave 20 entries.
		if (pageNo == 1) {
			doctors = tempList;
		} else {
			doctors.addAll(tempList);
		}
		// 更新界面视图
		adapter.setData(doctors);
		sendUpdateMessage();
	}

	/**
	 * 点击列表事件
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		// position - 1 maps the tapped row to its list index by skipping the header row that the
		// pull-to-refresh list places first.
		bundle.putSerializable("doctor", doctors.get(position - 1));
		openActivity(TeamDoctorDetailAty.class, bundle);
	}
}
