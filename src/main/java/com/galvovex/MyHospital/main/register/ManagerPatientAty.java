/*
 * Lists the account's patients, fetched from the server on every resume and on pull-to-refresh,
 * and lets the user add, delete, switch to or set a default patient. After a delete or set-default
 * succeeds, the code calls onResume to refetch, and position-based actions index into the patients
 * list from the latest successful load. Tapping a row sends both a switch request and a
 * set-default request. If the switch reply has several visit records, a picker opens that cannot
 * be cancelled. The chosen record's ids and the tapped patient's pcode are then written to
 * AppConfig, and the patientId is saved to preferences.
 */
package com.galvovex.MyHospital.main.register;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.Frame.AsynCallBack;
import com.galvovex.Frame.ItemClickCallBack;
import com.galvovex.Frame.OnDeleteListener;
import com.galvovex.Frame.SharedPrefsHelper;
import com.galvovex.MyHospital.adapter.PatientListAdapter;
import com.galvovex.MyHospital.adapter.PatientTypeListAdapter;
import com.galvovex.entity.Patient;
import com.galvovex.entity.PatientListEntity;
import com.galvovex.entity.ReqCommon;
import com.galvovex.entity.ReqPatients;
import com.galvovex.zyb.ApiUrlProvider;
import com.galvovex.zyb.App;
import com.galvovex.zyb.AppConfig;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.maxwin.view.XListView;

/*
 * 管理就诊人  
 */

public class ManagerPatientAty extends BaseActivity implements
		AdapterView.OnItemClickListener, OnDeleteListener {

	Button addButton;
	XListView patientListView;
	/**
	 * Set from each successful list reply and read by index for delete, default and switch. It is
	 * null before the first load or when the server returns no list.
	 */
	List<Patient> patients;
	List<Boolean> checkedFlags;
	PatientListAdapter patientAdapter;
	AlertDialog typeDialog;
	PatientTypeListAdapter typeAdapter;
	
	String listUrl = ApiUrlProvider.getInstance().getUrl("/patient/list"); // 获取当前用户下的就诊人列表接口
	String deleteUrl = ApiUrlProvider.getInstance().getUrl("/patient/delete");
	String setDefaultUrl = ApiUrlProvider.getInstance().getUrl("/patient/setDefault");
	String changePatientUrl = ApiUrlProvider.getInstance().getUrl("/patient/changePatientId");

	/**
	 * Bound to the main looper, so the delayed reload runs on the UI thread.
	 */
	Handler handler = new Handler(Looper.getMainLooper());
	
	@Override
	protected void initView() {
		setContentView(R.layout.manager_patient_aty);
		setTitleText("管理就诊人");

		addButton = (Button) findViewById(R.id.add);
		patientListView = (XListView) findViewById(R.id.mList);

		// Only pull-to-refresh is enabled, since the list request sends no paging parameters.
		patientListView.setPullLoadEnable(false);
		patientListView.setPullRefreshEnable(true);
		patientListView.setOnItemClickListener(this);
		patientListView.setXListViewListener(new XListView.IXListViewListener() {

			@Override
			public void onRefresh() {
				// The reload starts 1000 ms after the pull. Both callbacks call stopRefresh, so
				// the header collapses on success and on failure.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						loadPatients();
					}
				}, 1000);
			}

			@Override
			public void onLoadMore() {

			}
		});
		patientAdapter = new PatientListAdapter(this, this);
		
		patientListView.setAdapter(patientAdapter);

		addButton.setOnClickListener(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here also refreshes the list after returning from AddPatientActivity.
		loadPatients();
	}

	void loadPatients() {
		request(ReqPatients.class, listUrl, new HashMap<String, String>(),
				new AsynCallBack<ReqPatients>() {

					@Override
					public boolean onJsonSuccess(ReqPatients t) {
						
						// This is stopped before any branch, so even a null reply ends the refresh
						// animation.
						patientListView.stopRefresh();
						
						if (t == null) {
							showToast("获取就诊人列表失败");
							return false;
						} else {
							if (t.isSuccess()) {
								patients = t.getPatients();
								// An empty reply clears the adapter with a fresh empty list
								// instead of leaving old rows.
								if (patients == null || patients.size() <= 0) {
									patientAdapter.setData(new ArrayList<Patient>());
									patientAdapter.notifyDataSetChanged();
									return false;
								}
								patientAdapter.setData(patients);
								patientAdapter.notifyDataSetChanged();
								return true;
							} else {
								showToast("获取就诊人列表失败");
								return false;
							}
						}
					}

					@Override
					public void onFailure(ReqPatients t, Exception e,
							String errorNo, String strMsg) {
						patientListView.stopRefresh();
						showToast("获取就诊人列表失败:" + strMsg);

					}
				});
	}

	// 删除就诊人
	private void deletePatient(int position) {
		Map<String, String> params = new HashMap<String, String>();
		// position is an index into patients as last loaded, and the server identifies the patient
		// by pcode.
		params.put("pcode", patients.get(position).getPcode());
		request(ReqCommon.class, deleteUrl, params, new AsynCallBack<ReqCommon>() {

			@Override
			public boolean onJsonSuccess(ReqCommon t) {
				if (t.getStatus().equals("0")) {
					showToast("删除就诊人成功");
					// Calling onResume reruns loadPatients, so the list reflects the deletion.
					onResume();
				} else {
					showToast("删除就诊人失败");
				}
				return true;
			}

			@Override
			public void onFailure(ReqCommon t, Exception e, String errorNo,
					String strMsg) {
				showToast("删除就诊人失败：" + strMsg);
			}
		});

	}

	// 设置默认就诊人
	private void setDefaultPatient(int position) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("pcode", patients.get(position).getPcode());
		request(ReqCommon.class, setDefaultUrl, params,
				new AsynCallBack<ReqCommon>() {

					@Override
					public boolean onJsonSuccess(ReqCommon t) {
						if (t.getStatus().equals("0")) {
							showToast("设置默认就诊人成功");
							onResume();
						} else {
							showToast("设置默认就诊人失败");
						}
						return true;
					}

					@Override
					public void onFailure(ReqCommon t, Exception e,
							String errorNo, String strMsg) {
						showToast("设置默认就诊人失败：" + strMsg);
					}

				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add:
			// Six entries means the account holder plus five others, the cap named in the toast.
			// At any other size the add screen opens.
			if (patients != null
					&& patients.size() == 6) {
				showToast("每个账号最多可以绑定5个就诊人（不含本人）");
				break;
			}
			startActivity(new Intent(this, AddPatientActivity.class));
			break;

		default:
			break;
		}
	}

	/**
	 * List positions run one ahead of patients, so a tap reported at position 3 acts on patients
	 * index 2. The switch and set-default requests are sent back to back without waiting for
	 * either reply.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		// 切换就诊人
		changePatient(position -1);
		// 设置默认就诊人
		setDefaultPatient(position - 1);
	}

	@Override
	public void deleteRecord(int position) {
		deletePatient(position);
	}
	
	private void changePatient(final int position) {
		
		Map<String, String> params = new HashMap<String, String>();
		// Kept as final so the reply handler can use this patient's name and pcode even if
		// patients is reloaded in the meantime.
		final Patient patient = patients.get(position);
		params.put("pcode", patient.getPcode());
		
		requestWithLoading(ReqCommon.class, changePatientUrl, params, new AsynCallBack<ReqCommon>() {

			@Override
			public boolean onJsonSuccess(ReqCommon t) {
				if (null!=t) {
					if ("0".equals(t.getStatus())) {
						// The tapped patient is kept from the request, so the dialog
						// title and AppConfig.pcode refer to the same patient.
						return handleChangeResult(t, patient.getPatientName(), patient.getPcode());
					}else {
						// A non-"0" status shows the server's error message, or a generic one when
						// there is none. A null reply shows nothing.
						showToast(null!=t.getErrorMessage() ? t.getErrorMessage() : "切换失败");
					}
				}
				
				return true;
			}

			@Override
			public void onFailure(ReqCommon t, Exception exception, String cause,	String msg) {
				// A non-null msg is shown alone; a null msg shows a bare fallback word.
				showToast((null!=msg ? msg : "切换"));
			}
		});
	}
	
	/**
	 * 处理切换就诊人数据返回结果
	 */
	private boolean handleChangeResult(ReqCommon t, String patientName, String pcode){
		// A null reply or an empty record list changes nothing.
		if (t==null) {
			return true;
		}
		List<PatientListEntity> patientLists = t.getPatientList();
		if (patientLists == null || patientLists.size() <= 0) {
			return true;
		}
		
		// A single record is adopted directly. Unlike the add flow, the page stays open and
		// AppConfig.pcode is set as well.
		if (patientLists.size() == 1) {
			// 只有一条就诊人记录
			AppConfig.patientId = patientLists.get(0).getPatientId();
			AppConfig.userJkk = patientLists.get(0).getUserJKK();
			AppConfig.pcode = pcode;
			SharedPrefsHelper.getInstance(getApplicationContext()).save("patientId", patientLists.get(0).getPatientId());
		} else {
			// 多余一条，弹出 选择对话框让用户选择需要的类型
			showPatientTypeDialog(patientLists, patientName, pcode);
		}
		
		return true;
	}
	
	/**
	 * pcode is the tapped patient's, kept from the change request, and position2 is the record row
	 * inside the dialog; the ids come from the chosen record.
	 */
	private void showPatientTypeDialog(final List<PatientListEntity> patientLists, String patientName, final String pcode) {
		
		// Uses the same picker layout as the add flow, titled with the tapped patient's name.
		View view = LayoutInflater.from(ManagerPatientAty.this).inflate(
				R.layout.dialog_patienttype, null);

		ListView listView = (ListView) view.findViewById(R.id.type_list);
		TextView title = (TextView) view.findViewById(R.id.patient_type);
		title.setText("请选择患者就诊记录("+patientName+")");
		
		AlertDialog.Builder builder = null;
		if (App.sdkVersion > 10) {
			builder = new AlertDialog.Builder(ManagerPatientAty.this, AlertDialog.THEME_HOLO_LIGHT);
		} else {
			builder = new AlertDialog.Builder(ManagerPatientAty.this);
		}
		// Back and outside taps cannot close it, so it closes only when a record row is chosen.
		builder.setCancelable(false);

		typeDialog = builder.setView(view).create();
		typeDialog.setCanceledOnTouchOutside(false);

		typeAdapter = new PatientTypeListAdapter(ManagerPatientAty.this, new ItemClickCallBack() {
			
			@Override
			public void click(int position2, View v) {
				int id = v.getId();
				switch (id) {
				case R.id.type_info:
					// The dialog closes first and then AppConfig and the saved patientId are
					// updated. The management page itself stays open.
					typeDialog.cancel();
					AppConfig.patientId = patientLists.get(position2).getPatientId();
					AppConfig.userJkk = patientLists.get(position2).getUserJKK();
					AppConfig.pcode = pcode;
					SharedPrefsHelper.getInstance(getApplicationContext()).save("patientId", patientLists.get(position2).getPatientId());
					break;
				}
			}
		});

		typeAdapter.setData(patientLists);

		listView.setAdapter(typeAdapter);

		typeDialog.show();
	}
}
