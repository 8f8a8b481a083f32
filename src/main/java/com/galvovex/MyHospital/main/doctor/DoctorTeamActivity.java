/*
 * Lists departments page by page in a pull-to-refresh list and opens a department's detail screen
 * when a row is tapped. loadPage bumps pageNo and requests that page with an OfficeListCallback.
 * onDataLoaded merges a loaded page into offices, gives the list to the adapter and posts a what=2
 * message to the handler built around TeamHandlerCallback.
 */
package com.galvovex.MyHospital.main.doctor;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.galvovex.MyHospital.adapter.OfficeListAdapter;
import com.galvovex.entity.OfficeList1;
import com.galvovex.entity.ReqOfficeList1;
import com.galvovex.zyb.ApiUrlProvider;
import com.galvovex.zyb.AppConfig;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>Title: DoctorTeamActivity</p>
 * <p>Description: 科室列表页</p>
 */
public class DoctorTeamActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private OfficeListAdapter adapter;
	PullToRefreshListView listView;
	String deptIntroUrl = ApiUrlProvider.getInstance().getUrl("/org/deptIntro");
	/**
	 * Starts at 0, so the first loadPage call requests page 1 and pageNo always equals the last
	 * page requested.
	 */
	int pageNo = 0;
	List<OfficeList1> offices;
	Handler handler = new Handler(new TeamHandlerCallback(this));
	boolean hasMore;

	@Override
	protected void initView() {
		setContentView(R.layout.doctor_team_activity);
		setTitleText("科室列表");
		listView = (PullToRefreshListView) findViewById(R.id.listview);
		listView.setOnItemClickListener(this);
		listView.setOnRefreshListener(new TeamRefreshListener(this));
		adapter = new OfficeListAdapter(this);
		listView.setAdapter(adapter);
		loadPage();
	}

	/**
	 * 发送消息，用于更新UI
	 */
	final void sendUpdateMessage() {
		Message message = handler.obtainMessage();
		message.what = 2;
		handler.sendMessage(message);
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * 加载列表
	 */
	final void loadPage() {
		pageNo++;
		Map<String, String> map = new HashMap<String, String>();
		map.put("orgCode", AppConfig.orgCode);
		map.put("pageNo", pageNo + "");
		request(ReqOfficeList1.class, deptIntroUrl, map, new OfficeListCallback(this));
	}

	/**
	 * 获取数据后更新页面数据
	 * @param req
	 */
	final void onDataLoaded(ReqOfficeList1 req) {
		hasMore = req.getHasMore();
		List<OfficeList1> tempList = req.getList();
		// Page 1 replaces the list and later pages are appended: page 1 with 10 departments and
		// then page 2 with 10 leaves 20 entries.
		if (pageNo == 1) {
			offices = tempList;
		} else {
			offices.addAll(tempList);
		}
		// 更新界面视图
		adapter.setData(offices);
		sendUpdateMessage();
	}

	/**
	 * 跳转科室详情页
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		// Subtracts 1 because the pull-to-refresh list counts its header row first; the first
		// department arrives as position 1 and maps to index 0.
		bundle.putSerializable("dept", offices.get(position - 1));
		openActivity(DoctorDetailActivity.class, bundle);
	}
}
