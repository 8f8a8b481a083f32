/*
 * Shows a grid of function tiles received in the intent's "list" extra and starts the screen for
 * the function code of each enabled tile. Two functions go through the server first. Report lookup
 * needs login, queries a window of the last seven days, and may ask for a visit password. Online
 * examination fetches a survey and hands it to the survey screen. Tile icons come from
 * Common.ListToImage and are matched to tiles by position.
 */
package com.galvovex.MyHospital.main;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import com.galvovex.Account.LoginActivity;
import com.galvovex.Account.MoreActivity;
import com.galvovex.Frame.PlatformTool;
import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.main.doctor.TeamParentDepartmentActivity;
import com.galvovex.MyHospital.main.health.HealthInformationActivity;
import com.galvovex.MyHospital.main.map.TrafficNavigationActivity;
import com.galvovex.MyHospital.main.register.MobileRegisterActivity;
import com.galvovex.MyHospital.main.report.CheckReportActivity;
import com.galvovex.MyHospital.main.track.HospitalTrackNewActivity;
import com.galvovex.MyHospital.main.track.OutpatientPayActivity;
import com.galvovex.Survey.HospitalSurveyActivity;
import com.galvovex.View.MyGridView;
import com.galvovex.entity.FunEntity;
import com.galvovex.entity.FunList;
import com.galvovex.entity.ReqReportList;
import com.galvovex.entity.ReqSurvey;
import com.galvovex.symptom.examine.ExamineActivity;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class HospitalMoreActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	MyGridView gridView;
	List<FunList> list;

	ImageAdapter adapter;
	/**
	 * Icon resource ids in the same order as list. getView indexes both by the same position.
	 */
	List<Integer> mThumbIds = new ArrayList<Integer>();

	String reportUrl = URLManager.instance().getProtocolAddress("/report/getLISReport");
	String SurveyUrl = URLManager.instance().getProtocolAddress("/survey/new");

	/**
	 * The report query window, fixed once when the screen is created: endDate is now and startDate
	 * is seven days earlier.
	 */
	String startDate,endDate;

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void processLogic() {
		// getExtras() returns null when the intent has no extras, so this screen needs a
		// serializable FunEntity under "list".
		FunEntity f = (FunEntity) getIntent().getExtras().getSerializable(
				"list");
		list = f.getList();

		//初始化报告查询的开始结束时间
		Date d = new Date();
		endDate = PlatformTool.formatDate(d, "");
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
		// Calendar rolls across month boundaries, so the 3rd minus 7 days lands near the end of
		// the previous month.
		cal.add(Calendar.DATE, -7);	//日期减去7天
		d = cal.getTime();
		startDate = PlatformTool.formatDate(d, null);
		setContentView(R.layout.hospital_more_activity);
		initTitleLayout("更多");

		// Must be filled before the adapter draws, since getView reads an icon for each position
		// of list.
		mThumbIds = Common.ListToImage(list);
		gridView = (MyGridView) this.findViewById(R.id.gridview);
		adapter = new ImageAdapter(this);
		gridView.setAdapter(adapter);

		gridView.setOnItemClickListener(this);
	}
	/**
	 * Dispatches on the tile's function code. Codes 2, 3 and any code without a case do nothing.
	 */
	private void ListToStart(int position){
		switch (list.get(position).getFunCode()){
			case 1://预约挂号
				startAnActivity(MobileRegisterActivity.class, null);
				break;

			case 2:
			case 3:
				break;

			case 4://在线缴费
				startAnActivity(OutpatientPayActivity.class, null);
				break;

			case 5://报告查询
				// Without login, only the login screen opens. The report query is not sent.
				if(!mLogin)// 未登录转移到登录页面
					startAnActivity(LoginActivity.class,null);
				else {
					Map<String,String> params = new HashMap<String,String>();
					params.put("orgCode",Common.orgCode);
					params.put("pcode", Common.pCode);
					params.put("startDate",startDate);
					params.put("endDate",endDate);
					// This first query carries no password. The server may answer with an error
					// asking for one.
					checkList(params);
				}
				break;

			case 6://在线体检
				if (!mLogin) {//未登录跳转到登录
					Intent mainIntent = new Intent(this, LoginActivity.class);
					// Unlike report lookup, login here is started for a result with
					// Common.LOGIN_REQUEST.
					startActivityForResult(mainIntent, Common.LOGIN_REQUEST);
				} else {
					getSurvey();
				}
				break;

			case 7://就诊轨迹
				startAnActivity(HospitalTrackNewActivity.class,null);
				break;

			case 17://症状导诊
				startAnActivity(ExamineActivity.class, null);
				break;

			case 14://团队科室
				startAnActivity(TeamParentDepartmentActivity.class, null);
				break;
			case 11://医院介绍
				startAnActivity(HospitalIntroduceActivity.class,null);
				break;
			case 12://交通导航
				startAnActivity(TrafficNavigationActivity.class,null);
				break;
			case 13://健康资讯
				startAnActivity(HealthInformationActivity.class,null);
				break;
			case 99://设置
				Bundle b = new Bundle();
				// The settings screen gets the organization code under "code".
				b.putString("code", Common.orgCode);
				startAnActivity(MoreActivity.class,b);
				break;
		}
	}
	// 调取在线体检
	private void getSurvey() {
		// Fetches the organization's survey and, on success, passes it whole to
		// HospitalSurveyActivity as "survey".
		Map<String, String> params = new HashMap<String, String>();
		params.put("orgCode", Common.orgCode);
		requestGet(ReqSurvey.class, SurveyUrl, params,
				new ResultInterface() {
					@Override
					public void onSuccess(Object result) {
						ReqSurvey data = (ReqSurvey) result;
						Bundle b = new Bundle();
						b.putSerializable("survey", data);
						startAnActivity(HospitalSurveyActivity.class, b);
					}
					@Override
					public void onError(String error_msg) {
						FailureUtil.setFailMsg(error_msg);
					}
				});
	}
	
	//报告查询接口
	private void checkList(Map<String,String>params){
		// Used for the first query and for retries from the password dialog. The password
		// forwarded on success is null for the first query and the typed value for a retry.
		requestGet(ReqReportList.class, reportUrl,params, new ResultInterface(){
			@Override
			public void onSuccess(Object result) {
				ReqReportList reportlist=(ReqReportList) result;
				Bundle b = new Bundle();
				b.putSerializable("list",reportlist);
				b.putString("password", params.get("password"));
				startAnActivity(CheckReportActivity.class,b);
			}
			@Override
			public void onError(String error_msg) {
				//21、22 需要输入就诊密码
				if(error_msg!=null&&error_msg.contains("&")){
					// Errors come as "code&message". The limit -1 keeps trailing empty parts, so
					// "21&" gives ["21",""] and error[1] still exists.
					String error[]=error_msg.split("&", -1);
					if(error[0].equals("21")||error[0].equals("22"))
						showRegisterDialog();
					// Shown for every coded error, including 21 and 22, which also get the
					// password dialog.
					showToast(error[1]);
				}
				else showToast(error_msg);
			}
		});
	}
	
	
	/**
	 * Cancel just closes the dialog. Submit closes it and resends the same query with the trimmed
	 * password, so a wrong password can bring the dialog back.
	 */
	private void showRegisterDialog(){
		LayoutInflater inflater = LayoutInflater.from(this);  
		final View tipView = inflater.inflate(R.layout.report_dialog,null);
		final AlertDialog myDialog=new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setView(tipView).create();
		
		tipView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				myDialog.cancel();
			}
		});
		tipView.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				myDialog.cancel();
				Map<String,String>params=new HashMap<String,String>();
				params.put("orgCode",Common.orgCode);
				params.put("pcode",Common.pCode);
				params.put("startDate", startDate);
				params.put("endDate", endDate);
				params.put("password", ((EditText)tipView.findViewById(R.id.edit)).getText().toString().trim());
				checkList(params);
			}
		});
		myDialog.show();
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
		// Only tiles whose enabled flag is "1" react; other tiles ignore taps.
		if(list!=null&&list.get(position).getEnabled().equals("1"))
			ListToStart(position);
	}


// 重写BaseAdapter

	private class ImageAdapter extends BaseAdapter {
		/**
		 * Shared by every getView call and overwritten each time; it only refers to the most
		 * recently built tile.
		 */
		ImageView imageView;
		private Context mContext;

		public ImageAdapter(Context c) {
			mContext = c;
		}

		public int getCount() {
			return list.size();
		}

		public Object getItem(int position) {
			return list.get(position);
		}

		public long getItemId(int position) {
			// Every tile reports id 0; clicks are resolved by position instead.
			return 0;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// A new view is inflated on every call and convertView is never reused.
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.hospital_gridview_item, null);
			imageView = (ImageView) convertView.findViewById(R.id.ItemImage);
			// mThumbIds needs at least as many entries as list, or this throws for the later
			// tiles.
			imageView.setImageResource(mThumbIds.get(position));
			return convertView;
		}
	}

}
