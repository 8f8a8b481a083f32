/*
 * Entry screen for lab reports: on start it loads a notice text into tvTips, then it takes a
 * password and queries the reports from the last three months. On success it stores the password
 * in the App instance and starts CheckReportActivity, passing the response under "list" and the
 * password under "password", the keys that activity reads. The apply link opens
 * ReportPassApplyActivity instead.
 */
package com.galvovex.MyHospital.main.report;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.entity.NoticeBean;
import com.galvovex.entity.ReqReportList;
import com.galvovex.utils.ToolUtil;
import com.galvovex.zyb.App;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 入口：输入密码,查询近三个月的报告单
 */
public class ReportPassActivity extends BaseActivity {

	private EditText etPassword;
	private TextView tvTips;
	private String getLisReportUrl = URLManager.instance().getProtocolAddress(
			"/report/getLISReport");
	private String getReportNoticeUrl = URLManager.instance().getProtocolAddress(
			"/report/getReportNotice");
	
	@Override
	protected void processLogic() {
		setContentView(R.layout.activity_report_pass);
		initTitleLayout("查报告单");
		
		Button btnSubmit = (Button) findViewById(R.id.btn_submit);
		TextView tvApply = (TextView) findViewById(R.id.tv_apply);
		tvTips = (TextView) findViewById(R.id.tv_tips);
		etPassword = (EditText) findViewById(R.id.et_password);
		
		btnSubmit.setOnClickListener(this);
		tvApply.setOnClickListener(this);
		getNotice();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			checkList();
			break;
		case R.id.tv_apply:
			startAnActivity(ReportPassApplyActivity.class, null);
			break;
		}
	}

	private void checkList() {
		// Trimmed, so a password made only of spaces counts as empty and is rejected before any
		// request is sent.
		final String password = etPassword.getText().toString().trim();
		if (TextUtils.isEmpty(password)) {
			showToast("请输入密码");
			return;
		}
		Calendar now = Calendar.getInstance();
		// The range runs from three calendar months ago to today, both formatted yyyy-MM-dd;
		// Calendar clamps the day, so the 31st goes back to the last day of a shorter month.
		now.add(Calendar.MONTH, -3);
		Date startDate = now.getTime();
		Date endDate = new Date();
		String startDateStr = ToolUtil.formatDate(startDate, "yyyy-MM-dd");
		String endDateStr = ToolUtil.formatDate(endDate, "yyyy-MM-dd");
		
		Map<String, String> map = new HashMap<String, String>();
		map.put("orgCode", Common.orgCode);
		map.put("pcode", Common.pCode);
		map.put("patientId", Common.patientId);
		map.put("password", password);
		map.put("startDate", startDateStr);
		map.put("endDate", endDateStr);

		requestGet(ReqReportList.class, getLisReportUrl, map,
				new ResultInterface() {
					@Override
					public void onSuccess(Object object) {
						ReqReportList reqReportList = (ReqReportList) object;

						Bundle bundle = new Bundle();
						// The whole response is passed on unchanged; CheckReportActivity does the
						// grouping by date itself.
						bundle.putSerializable("list", reqReportList);
						bundle.putString("password", password);
						App.getInstance().setPassWord(password);
						Intent intent = new Intent(ReportPassActivity.this,
								CheckReportActivity.class);
						intent.putExtras(bundle);
						startActivity(intent);
					}

					@Override
					public void onError(String result) {
						// Codes 21 and 22 are reported as a wrong password, any other code&message
						// shows its message part, and a reply without & is shown as it is.
						if (result != null && result.contains("&")) {
							String[] params = result.split("&", -1);
							if (params[0].equals("21") || params[0].equals("22")) {
								showToast("密码有误请重新输入");
							} else {
								Toast.makeText(ReportPassActivity.this, params[1], Toast.LENGTH_SHORT)
										.show();
							}
						} else {
							Toast.makeText(ReportPassActivity.this, result,
									Toast.LENGTH_SHORT).show();
						}
					}
				});
	}
	
	private void getNotice() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("orgCode", Common.orgCode);
		// A failure is handed to FailureUtil rather than shown as a toast, and tvTips then keeps
		// the text from its layout.
		requestGetNoLoad(NoticeBean.class, getReportNoticeUrl, map, new ResultInterface() {
			
			@Override
			public void onSuccess(Object object) {
				NoticeBean bean = (NoticeBean) object;
				tvTips.setText(bean.getNotice());
			}
			
			@Override
			public void onError(String result) {
				FailureUtil.setFailMsg(result);
			}
		});
	}
}
