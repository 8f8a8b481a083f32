/*
 * Shows a patient's lab reports grouped by report date and lets the user query them again for a
 * chosen date range. The first list comes in the intent extras from the password screen, together
 * with the password. listToBeans groups that list and hands it to the adapter, and tapping a
 * report opens CheckReportDetailActivity with its id. The calendar icon opens a popup whose date
 * fields and submit and cancel buttons all route back to onClick. Submit calls searchByDate, which
 * reuses the stored password and the startDate/endDate fields and replaces the list with the
 * grouped response.
 */
package com.galvovex.MyHospital.main.report;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.Frame.PlatformTool;
import com.galvovex.MyHospital.adapter.CheckReportAdapter;
import com.galvovex.MyHospital.widget.DatePickerDialog;
import com.galvovex.entity.ReportBean;
import com.galvovex.entity.ReportList;
import com.galvovex.entity.ReportListBean;
import com.galvovex.entity.ReqReportList;
import com.galvovex.utils.ToolUtil;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckReportActivity extends BaseActivity {

	private ViewGroup title;
	private ImageView headCalendar;
	private RecyclerView mRecyclerView;
	private List<ReportBean> mData;
	private CheckReportAdapter adapter;

	/**
	 * Created by the first showDateWindow call; tvStartDate, tvEndDate and the submit and cancel
	 * buttons belong to its content view.
	 */
	private PopupWindow dateWindow;

	private TextView tvStartDate;
	private TextView tvEndDate;
	/**
	 * yyyy-MM-dd strings sent by searchByDate; both start as today's date when the popup is built
	 * and change only when a picker is confirmed.
	 */
	private String startDate;
	private String endDate;

	/**
	 * Password the report service checks; copied from the intent extras and sent again with every
	 * date search.
	 */
	private String password;
	/**
	 * Date groups currently shown, newest first; item clicks index into it, so it has to be
	 * replaced together with the adapter data.
	 */
	private List<ReportBean> reportBeans;
	private ReqReportList reqReportList;

	private String getLisReportUrl = URLManager.instance().getProtocolAddress(
			"/report/getLISReport");

	@Override
	protected void processLogic() {
		setContentView(R.layout.activity_check_report);
		initTitleLayout("查看报告单");
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			password = bundle.getString("password");
			reqReportList = (ReqReportList) bundle.getSerializable("list");
			// With no extras reportBeans stays null, and null is what setDatas receives below.
			reportBeans = listToBeans(reqReportList.getList());
		}

		title = (ViewGroup) findViewById(R.id.title);
		headCalendar = (ImageView) findViewById(R.id.head_calendar);
		headCalendar.setOnClickListener(this);

		mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

		adapter = new CheckReportAdapter(this, mData);
		adapter.setOnItemClickListener(new CheckReportAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int groupPosition, int childPosition) {
				Bundle bundle = new Bundle();
				// groupPosition selects the date group and childPosition the report inside it,
				// matching the nesting built by listToBeans.
				bundle.putString("reportId", reportBeans.get(groupPosition)
						.getReportListBeanList().get(childPosition)
						.getReportId());
				startAnActivity(CheckReportDetailActivity.class, bundle);
			}
		});
		mRecyclerView.setAdapter(adapter);
		adapter.setDatas(reportBeans);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_calendar:
			showDateWindow(title);
			break;
		case R.id.tv_start_date:
			new DatePickerDialog(this, new DatePickerDialog.OnDatePickListener() {
				@Override
				public void onPositive(Dialog dialog, Date date) {
					startDate = ToolUtil.formatDate(date, "yyyy-MM-dd");
					tvStartDate.setText(startDate);
				}

				@Override
				public void onNegative(Dialog dialog) {
					dialog.dismiss();
				}

			}, tvStartDate.getText().toString()).showDialog();

			break;
		case R.id.tv_end_date:
			new DatePickerDialog(this, new DatePickerDialog.OnDatePickListener() {

				@Override
				public void onPositive(Dialog dialog, Date date) {
					endDate = ToolUtil.formatDate(date, "yyyy-MM-dd");
					tvEndDate.setText(endDate);
				}

				@Override
				public void onNegative(Dialog dialog) {
					dialog.dismiss();
				}

			}, tvEndDate.getText().toString()).showDialog();

			break;
		case R.id.btn_submit:
			try {
				// Both dates are parsed from the shown text, so the values checked are the ones
				// the user sees in the popup.
				Date end = ToolUtil.stringToDate(tvEndDate.getText().toString(),
						"yyyy-MM-dd");
				Date start = ToolUtil.stringToDate(tvStartDate.getText()
						.toString(), "yyyy-MM-dd");

				if (end.before(start)) {
					showToast("结束时间不能在开始时间之前");

					return;
				}

				Calendar now = Calendar.getInstance();
				// A start date earlier than three months before the current moment is refused;
				// this is the same window ReportPassActivity uses for its first query.
				now.add(Calendar.MONTH, -3);
				Date limitDate = now.getTime();
				if (start.before(limitDate)) {
					showToast("只能查询三个月内的报告单");
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The query reads the startDate and endDate fields, which the picker callbacks keep
			// equal to the shown text.
			searchByDate();
			dateWindow.dismiss();
			break;
		case R.id.btn_cancel:
			if (dateWindow != null && dateWindow.isShowing()) {
				dateWindow.dismiss();
			}

			break;
		}
	}

	/**
	 * 把一个数组转换成以年月日分组的列表
	 */
	private List<ReportBean> listToBeans(List<ReportList> list) {
		// Groups entries by their report date string, one list per distinct date: entries dated A,
		// B, A give group A with two reports and group B with one. HashMap order is arbitrary, so
		// the groups are sorted afterwards.
		Map<String, List<ReportListBean>> map = new HashMap<String, List<ReportListBean>>();
		String date;
		for (ReportList reportList : list) {
			date = reportList.getReportDate();
			if (map.containsKey(date)) {
				map.get(date).add(reportList.getReportList());
			} else {
				List<ReportListBean> arr = new ArrayList<ReportListBean>();
				arr.add(reportList.getReportList());
				map.put(date, arr);
			}
		}

		List<ReportBean> reportBeans = new ArrayList<ReportBean>();
		for (String key : map.keySet()) {
			ReportBean bean = new ReportBean();
			bean.setReportDate(key);
			bean.setReportListBeanList(map.get(key));
			reportBeans.add(bean);
		}

		// Sorts groups newest first by parsing each yyyy-MM-dd key; comparing d2 to d1 rather than
		// d1 to d2 gives the descending order.
		Collections.sort(reportBeans, new Comparator<ReportBean>() {
			@Override
			public int compare(ReportBean lhs, ReportBean rhs) {
				Date d1 = null;
				Date d2 = null;
				try {
					d1 = PlatformTool.stringToDate(lhs.getReportDate(),
							"yyyy-MM-dd");
					d2 = PlatformTool.stringToDate(rhs.getReportDate(),
							"yyyy-MM-dd");
				} catch (Exception e) {
					e.printStackTrace();
				}
				return d2.compareTo(d1);
			}
		});
		return reportBeans;
	}

	/**
	 * 根据时间查找
	 */
	private void searchByDate() {
		// Sends the same parameter set as ReportPassActivity, with the user-chosen range in place
		// of the last three months.
		Map<String, String> map = new HashMap<String, String>();
		map.put("orgCode", Common.orgCode);
		map.put("pcode", Common.pCode);
		map.put("patientId", Common.patientId);
		map.put("startDate", startDate);
		map.put("endDate", endDate);
		map.put("password", password);

		requestGet(ReqReportList.class, getLisReportUrl, map,
				new ResultInterface() {
					@Override
					public void onSuccess(Object object) {
						ReqReportList reqReportList = (ReqReportList) object;
						List<ReportList> list = reqReportList.getList();
						// An empty or null list clears the view rather than keeping the previous
						// results.
						if (list != null && list.size() > 0) {
							reportBeans = listToBeans(list);
							adapter.setDatas(reportBeans);
						} else {
							adapter.setDatas(null);
						}
					}

					@Override
					public void onError(String result) {
						// Errors arrive as code&message, and split with limit -1 keeps a trailing
						// empty part, so "21&" still yields two elements. Codes 21 and 22 are
						// reported as a wrong password, and any other code shows its message part.
						if (result != null && result.contains("&")) {
							String[] params = result.split("&", -1);
							if (params[0].equals("21") || params[0].equals("22")) {
								showToast("密码有误请重新输入");
							} else {
								Toast.makeText(CheckReportActivity.this, params[1], Toast.LENGTH_SHORT)
										.show();
							}
						} else {
							Toast.makeText(CheckReportActivity.this, result,
									Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	/**
	 * 显示日期选择框
	 */
	private void showDateWindow(View view) {
		// A hidden popup that already exists is shown again with its dates kept. The first call
		// inflates the layout, routes all four controls to onClick and resets both dates to today.
		if (dateWindow != null && !dateWindow.isShowing()) {
			dateWindow.showAsDropDown(view);
		} else {
			View dateView = getLayoutInflater().inflate(
					R.layout.popup_report_date, null);
			tvStartDate = (TextView) dateView.findViewById(R.id.tv_start_date);
			tvEndDate = (TextView) dateView.findViewById(R.id.tv_end_date);
			Button submit = (Button) dateView.findViewById(R.id.btn_submit);
			Button cancel = (Button) dateView.findViewById(R.id.btn_cancel);

			tvStartDate.setOnClickListener(this);
			tvEndDate.setOnClickListener(this);
			submit.setOnClickListener(this);
			cancel.setOnClickListener(this);

			startDate = ToolUtil.getCurrDate("yyyy-MM-dd");
			endDate = startDate;

			tvStartDate.setText(startDate);
			tvEndDate.setText(endDate);

			dateWindow = new PopupWindow(dateView, PlatformTool
					.getWindowsWidth(this),
					ViewGroup.LayoutParams.WRAP_CONTENT);
			dateWindow.setFocusable(true);
			dateWindow.setOutsideTouchable(true);
			// With focus, outside touch and a background drawable all set, a tap outside the popup
			// closes it.
			dateWindow.setBackgroundDrawable(new BitmapDrawable());
			dateWindow.update();
			// Anchored below the title bar and as wide as the window.
			dateWindow.showAsDropDown(view);
		}

	}
}
