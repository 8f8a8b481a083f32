/*
 * Confirms a booking: it shows the appointment details passed in the launching intent, loads the
 * user's default patient and that patient's type from the server, then submits the registration.
 * Control runs processLogic, then getPatients, then getPatientType, while loadFlag and
 * checkContent keep the content hidden behind a loading indicator until the type lookup succeeds.
 * The patient identity comes either from the global Common values or from gloPcode and
 * gloPatientId, which are set when a patient record is picked in a dialog, and pay chooses between
 * the two. The visitFlag, patientType and typeList values set by getPatientType decide the type
 * picker, the self-pay row and the fields pay sends. A successful registration opens
 * RegisterSuccessActivity and closes this screen.
 */
package com.galvovex.MyHospital.main.register;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galvovex.Frame.CallBack3;
import com.galvovex.Frame.PlatformTool;
import com.galvovex.Frame.SharedPreferenceManager;
import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.adapter.PatientTypeListAdapter;
import com.galvovex.MyHospital.adapter.PickPersonAdapter;
import com.galvovex.MyHospital.adapter.TypeAdapter;
import com.galvovex.MyHospital.adapter.TypeListAdapter;
import com.galvovex.View.LoadingDialog;
import com.galvovex.entity.Patient;
import com.galvovex.entity.PatientListEntity;
import com.galvovex.entity.PatientType;
import com.galvovex.entity.ReqCommon;
import com.galvovex.entity.ReqPatientType;
import com.galvovex.entity.ReqPatients;
import com.galvovex.entity.ReqRegId;
import com.galvovex.utils.DensityUtil;
import com.galvovex.zyb.App;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.BaseRecyclerAdapter;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the click listener for the pay button and the patient, type and self-pay
 * rows, so every tap on them reaches onClick.
 */
public class OrderPayActivity extends BaseActivity {
	private TextView typeView, dateView, deptView, doctorView, patientNameView, patientTypeView, patientCardView, labelPatientType, feeView;
	/**
	 * visitFlag is not an extra: it comes from the patient-type response. pay and
	 * showPickOrderTypeDialog read it directly, so they need a successful getPatientType first.
	 */
	private String deptCode, doctorCode, deptName, doctorName, fee, date, time, type, visitFlag, timeFlag, param, detailTime;
	private List<ReqPatientType.PatientListEntity> patientList2;
	private LayoutInflater layoutInflater;
	private Dialog popupWindow;
	/**
	 * Both values empty means no patient record was picked on this screen, and pay falls back to
	 * Common.pCode and Common.patientId. choosePatientId and showMyChooseDialog fill them.
	 */
	private String gloPcode = "", gloPatientId = "";
	private LinearLayout llOrderPayPatient, llOrderPayType, llOrderPayCard, llSelfPay;
	private ImageView payKindIv;
	private Button btn_num, btnPay;
	private Button getPatients;
	private LinearLayout content;
	private List<PatientType> typeList;
	private String addUrl = URLManager.instance().getProtocolAddress("/reg/add"), url = URLManager.instance().getProtocolAddress(
			"/org/regMoreInfo"), checkUrl = URLManager.instance().getProtocolAddress("/patient/list"),
			setUrl = URLManager.instance().getProtocolAddress("/patient/setDefault"), typeUrl = URLManager.instance().getProtocolAddress(
			"/patient/getPatientTypeInfo"), changePatientUrl = URLManager.instance().getProtocolAddress("/patient/changePatientId");
	private List<Patient> patientList;
	private Patient patient;
	private PatientType patientType;
	private PickPersonAdapter pAdapter;
	private LinearLayout rootView;
	private RadioButton rbSelfPay;
	private TypeAdapter tAdapter;
	private RecyclerView lv_group;
	/**
	 * Counts loads still pending. processLogic and onActivityResult set it to 1 before
	 * getPatients, and each successful getPatientType subtracts one. Later type lookups push it
	 * below zero, which checkContent still treats as loaded.
	 */
	private volatile int loadFlag = 0;
	private String userJKK, userYLZ;
	private AlertDialog myChooseDialog;
	private String needMoreInfo;
	private boolean isSelfFlag = false;
	private TypeListAdapter typeListAdapter;
	private PatientTypeListAdapter typeChooseListAdapter;
	private View view;
	private AlertDialog myDialog = null;
	/**
	 * The default is replaced in processLogic by the "orgCode" extra, which Bundle.getString
	 * returns as null when the extra is absent. The value is sent with both the type lookup and
	 * the registration.
	 */
	private String orgCode = "2";

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.order_pay:
				// If no record was picked, the registration uses the global patient. If one was
				// picked and its id differs from Common.patientId, it uses the picked one. If the
				// picked id equals Common.patientId, neither branch runs and no request is sent.
				if ("".equals(gloPatientId) && "".equals(gloPcode)) {
					pay("outPay");

				} else if (!Common.patientId.equals(gloPatientId)) {
					pay("inPay");
				}
				break;
			case R.id.ll_order_pay_patient:
				showWindow(v);
				break;
			case R.id.ll_order_pay_type:
				showWindow(v);
				break;
			case R.id.ll_self_pay:
				// The row itself is clickable, so a tap anywhere on it flips the radio button,
				// which pay reads to add regFlag.
				rbSelfPay.setChecked(!rbSelfPay.isChecked());
				break;
		}
	}

	@Override
	protected void processLogic() {
		setContentView(R.layout.activity_order_pay);
		initTitleLayout("确定预约");
		Bundle bundle = getIntent().getExtras();
		deptCode = bundle.getString("deptCode");
		doctorCode = bundle.getString("doctorCode");
		deptName = bundle.getString("deptName");
		doctorName = bundle.getString("doctorName");
		fee = bundle.getString("fee");
		date = bundle.getString("date");
		time = bundle.getString("time");// 用于显示的时间
		orgCode = bundle.getString("orgCode");
		type = bundle.getString("type");
		timeFlag = bundle.getString("timeFlag");// 用于提交的时间
		param = bundle.getString("param");
		detailTime = bundle.getString("detailTime");

		btnPay = (Button) findViewById(R.id.order_pay);
		btnPay.setOnClickListener(this);
		((TextView) findViewById(R.id.order_pay_hospital)).setText(mHospital_name);
		typeView = (TextView) findViewById(R.id.order_pay_doctor_position);
		dateView = (TextView) findViewById(R.id.order_pay_date);
		deptView = (TextView) findViewById(R.id.order_pay_department);
		doctorView = (TextView) findViewById(R.id.order_pay_doctor);
		feeView = (TextView) findViewById(R.id.order_pay_fee);
		llOrderPayPatient = (LinearLayout) findViewById(R.id.ll_order_pay_patient);
		llOrderPayType = (LinearLayout) findViewById(R.id.ll_order_pay_type);
		llOrderPayCard = (LinearLayout) findViewById(R.id.ll_order_pay_card);
		llSelfPay = (LinearLayout) findViewById(R.id.ll_self_pay);
		llOrderPayPatient.setOnClickListener(this);
		llOrderPayType.setOnClickListener(this);
		llSelfPay.setOnClickListener(this);
		rbSelfPay = (RadioButton) findViewById(R.id.rb_self_pay);
		patientNameView = (TextView) findViewById(R.id.order_pay_patient_name);
		patientTypeView = (TextView) findViewById(R.id.order_pay_patient_type);
		patientCardView = (TextView) findViewById(R.id.order_pay_patient_card);
		labelPatientType = (TextView) findViewById(R.id.label_patient_type);

		rootView = (LinearLayout) findViewById(R.id.rootView);

		content = (LinearLayout) findViewById(R.id.content);

		typeView.setText(type);
		String formatDate = "";
		try {
			// Turns the yyyy-MM-dd extra into a year-month-day string with Chinese unit
			// characters. If parsing fails, formatDate stays empty and the date line shows only
			// the display time.
			formatDate = PlatformTool.formatDate(PlatformTool.stringToDate(date, "yyyy-MM-dd"), "yyyy年MM月dd日");
		} catch (Exception e) {
			e.printStackTrace();
			showToast("日期转换失败");
		}
		dateView.setText(formatDate + time);
		deptView.setText(deptName);
		doctorView.setText(doctorName);
		feeView.setText(fee + "元");

		// Shows the loading indicator and hides the content before the patient list request
		// starts. The content reappears only after getPatientType succeeds.
		loadFlag = 1;
		checkContent();
		getPatients();
	}

	/**
	 * 就诊人类型框
	 */
	private void showMyDialog() {

		// Builds a dialog whose list callback copies the patientList2 entry at the tapped position
		// into the type label, the card text and patientType, then dismisses it. It relies on
		// patientList2 and patientType having been set by a visitFlag "1" response.
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.dialog_patient_type, null);
		ListView typeListView = (ListView) view.findViewById(R.id.type_list);
		if (App.SDK_INT > 10) {// 如果当前SDK版本大于10
			myDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setView(view).create();
		} else {
			myDialog = new AlertDialog.Builder(this).setView(view).create();
		}
		myDialog.setCanceledOnTouchOutside(false);
		final AlertDialog dialog = myDialog;
		typeListAdapter = new TypeListAdapter(this, new CallBack3() {

			@Override
			public void callBack(int type, int position) {
				labelPatientType.setText("患者类型");
				patientTypeView.setText(patientList2.get(position).getPatientTypeName());
				patientCardView.setText(patientList2.get(position).getUserJKK());
				patientType.setPatientTypeId(patientList2.get(position).getPatientTypeId());
				patientType.setPatientTypeName(patientList2.get(position).getPatientTypeName());
				dialog.dismiss();
			}
		});
		typeListView.setAdapter(typeListAdapter);
	}

	/**
	 * 获取患者列表
	 */
	private void getPatients() {
		// Asks for the user's patient list without the request's own loading UI, since
		// checkContent already shows one. Success then chains into getPatientType for the default
		// patient.
		Class<ReqPatients> classStr = ReqPatients.class;
		HashMap<String, String> map = new HashMap<String, String>();
		requestGetNoLoad(classStr, checkUrl, map, new ResultInterface() {
			@Override
			public void onSuccess(Object obj) {
				ReqPatients result = (ReqPatients) obj;
				patientList = result.getPatientList();
				// Takes the first patient whose defaultFlag is "1". Patients after it are ignored
				// even if they are also flagged.
				for (Patient patient : patientList) {
					if ("1".equals(patient.getDefaultFlag())) {
						OrderPayActivity.this.patient = patient;
						break;
					}
				}
				// This is the activity's patient field, not the loop variable. When no default
				// exists, the spinner is dismissed and no type lookup runs, so loadFlag keeps its
				// value of 1.
				if (patient == null) {
					LoadingDialog.dismissLoading();
					return;
				}
				patientNameView.setText(patient.getPname());
				// Stored globally so pay and later type lookups on the "outChoose" path send this
				// patient's code.
				Common.pCode = patient.getPcode();
				getPatientType("outChoose");
			}

			@Override
			public void onError(String msg) {
				FailureUtil.setFailMsg(msg);
				LoadingDialog.dismissLoading();
			}
		});
	}

	/**
	 * 获取就诊人类型
	 */
	private void getPatientType(final String typeT) {
		// Loads the visit and type data for one patient, either the global patient or one picked
		// in a dialog. It also updates the card, type label, patientType, typeList and the
		// self-pay row, then counts one load as done.
		Class<ReqPatientType> classStr = ReqPatientType.class;
		Map<String, String> map = new HashMap<String, String>();
		map.put("orgCode", orgCode);
		// "inChoose" looks up the record picked in a dialog. Any other value, such as "outChoose"
		// or "", uses the global patient. tmpStr keeps the matching patient id for the callback.
		if ("inChoose".equals(typeT)) {
			map.put("pcode", gloPcode);
			tmpStr = gloPatientId;
		} else {
			map.put("pcode", Common.pCode);
			tmpStr = Common.patientId;
		}
		requestGetNoLoad(classStr, typeUrl, map, new ResultInterface() {
			@Override
			public void onSuccess(Object obj) {
				ReqPatientType result = (ReqPatientType) obj;
				visitFlag = result.getVisitFlag();
				// With visitFlag "1", the server supplies the type list and per-record details.
				// The type row is re-enabled first because an earlier response may have disabled
				// it.
				if (visitFlag.equals("1")) {
					if (!llOrderPayType.isClickable()) {
						llOrderPayType.setClickable(true);
					}
					typeList = result.getPatientTypeList();
					patientType = new PatientType();
					patientList2 = result.getPatientList();
					// Finds the record whose trimmed patientId equals tmpStr and takes its card
					// number, userYLZ and type. If no record matches, the card and type views keep
					// their previous text.
					for (int i = 0; i < patientList2.size(); i++) {
						if (tmpStr != null) {
							if (patientList2.get(i) != null) {
								if (patientList2.get(i).getPatientId() != null) {
									if (tmpStr.equals(patientList2.get(i).getPatientId().trim())) {
										patientCardView.setText(patientList2.get(i).getUserJKK());
										userYLZ = patientList2.get(i).getUserYLZ();
										patientType.setPatientTypeId(patientList2.get(i).getPatientTypeId());
										patientType.setPatientTypeName(patientList2.get(i).getPatientTypeName());
										labelPatientType.setText("患者类型");
										patientTypeView.setText(patientType.getPatientTypeName());
										// A record without a card number cannot change its type,
										// so the type row stops reacting to taps.
										if (TextUtils.isEmpty(patientList2.get(i).getUserJKK())) {
											llOrderPayType.setClickable(false);
										}
										break;
									}
								}
							}
						}
					}

				} else {
					// For any other visitFlag, the only option is self-pay with id "0". pay then
					// sends that id as userType.
					llOrderPayType.setClickable(false);
					labelPatientType.setText("支付类型");
					typeList = new ArrayList<PatientType>();
					PatientType selfType = new PatientType();
					selfType.setPatientTypeId("0");
					selfType.setPatientTypeName("自费");
					typeList.add(selfType);
					patientType = selfType;
					patientTypeView.setText(patientType.getPatientTypeName());
				}
				// isSelfFlag becomes true when the shown type name matches any entry in typeList.
				// For example, the self-pay fallback shows 自费, which is the one entry, so the flag
				// is true and the self-pay row is hidden. With no match, the row is shown and the
				// type picker will not open.
				if (patientTypeView.getText() != null) {
					String patientTypeName = patientTypeView.getText().toString();
					isSelfFlag = false;
					if (typeList != null) {
						for (int i = 0; i < typeList.size(); i++) {
							if (typeList.get(i).getPatientTypeName().equals(patientTypeName)) {
								isSelfFlag = true;
							}
						}
					}
					if (!isSelfFlag) {
						llSelfPay.setVisibility(View.VISIBLE);
					} else {
						llSelfPay.setVisibility(View.GONE);
					}
				}
				// The first successful lookup takes loadFlag from 1 to 0 and reveals the content.
				// Lookups after a dialog pick take it to -1, -2 and so on, and the content stays
				// visible.
				loadFlag--;
				checkContent();
			}

			@Override
			public void onError(String msg) {
				FailureUtil.setFailMsg(msg);
				LoadingDialog.dismissLoading();
			}
		});
	}

	/**
	 * Sends the registration. "inPay" uses the patient picked in a dialog, and any other value
	 * uses the global patient.
	 */
	public void pay(String typeT) {
		Class<ReqRegId> classStr = ReqRegId.class;
		Map<String, String> map = new HashMap<String, String>();
		map.put("orgCode", orgCode);
		if ("inPay".equals(typeT)) {
			map.put("pcode", gloPcode);
			map.put("patientId", gloPatientId);
		} else {
			map.put("pcode", Common.pCode);
			map.put("patientId", Common.patientId);
		}

		map.put("doctorCode", doctorCode);
		map.put("date", date);
		map.put("time", timeFlag);
		map.put("deptCode", deptCode);
		map.put("param", param);
		// regFlag is sent only when self-pay is checked. It is omitted, not sent as "0",
		// otherwise.
		if (rbSelfPay.isChecked()) {
			map.put("regFlag", "1");
		}
		// visitFlag "1" sends the chosen type's id and name. Otherwise only the id goes out, under
		// userType, for example "0" for the self-pay fallback.
		if (visitFlag.equals("1")) {
			map.put("patientTypeId", patientType.getPatientTypeId());
			map.put("patientTypeName", patientType.getPatientTypeName());
		} else {
			map.put("userType", patientType.getPatientTypeId());
		}

		// The card number is read back from the view, so a type chosen in the dialog from
		// showMyDialog also changes the card sent. Empty values are left out of the request.
		userJKK = patientCardView.getText().toString().trim();
		if (userJKK != null && !"".equals(userJKK)) {
			map.put("userJKK", userJKK);
		}
		if (userYLZ != null && !"".equals(userYLZ)) {
			map.put("userYLZ", userYLZ);
		}
		requestGet(classStr, addUrl, map, new ResultInterface() {
			@Override
			public void onSuccess(Object obj) {
				ReqRegId result = (ReqRegId) obj;
				Bundle bundle = new Bundle();
				bundle.putString("regId", result.getRegId());

				// A server-assigned patient id is kept only when none exists yet. It is saved both
				// globally and in shared preferences under "patientId".
				if (Common.patientId == null || "".equals(Common.patientId)) {
					Common.patientId = result.getPatientId();
					SharedPreferenceManager.instance(getApplicationContext()).setString("patientId", Common.patientId);
				}

				bundle.putString("fenshi", detailTime);
				bundle.putString("visitFlag", visitFlag);
				startAnActivity(RegisterSuccessActivity.class, bundle);
				finish();
			}

			@Override
			public void onError(String msg) {
				FailureUtil.setFailMsg(msg);
			}
		});
	}

	/**
	 * Makes the patient at index the server-side default. On success it shows that patient and
	 * reloads types on the global path, so Common.pCode must be updated before getPatientType
	 * reads it.
	 */
	private void setPatient(final int index) {
		Class<ReqCommon> classStr = ReqCommon.class;
		Map<String, String> map = new HashMap<String, String>();
		map.put("pcode", patientList.get(index).getPcode());
		requestGet(classStr, setUrl, map, new ResultInterface() {
			@Override
			public void onSuccess(Object obj) {
				ReqCommon result = (ReqCommon) obj;
				patientNameView.setText(patientList.get(index).getPname());
				Common.pCode = patientList.get(index).getPcode();
				getPatientType("");
			}

			@Override
			public void onError(String msg) {
				FailureUtil.setFailMsg(msg);
			}
		});
	}

	/**
	 * The patient row shows a toast instead of a picker, and the card row does nothing.
	 */
	private void showWindow(View v) {
		switch (v.getId()) {
			case R.id.ll_order_pay_patient:
				showToast("请到首页或个人中心切换默认就诊人");
				break;
			case R.id.ll_order_pay_type:
				showPickOrderTypeDialog();
				break;
			case R.id.ll_order_pay_card:
				break;
		}
	}

	/**
	 * Written when getPatientType builds its request and read in its success callback to find the
	 * matching record. A second lookup started before the first returns overwrites it.
	 */
	String tmpStr = "";

	/**
	 * Rebuilds the bottom sheet on each call. Picking an entry replaces patientType, which is what
	 * pay later sends.
	 */
	private void showPickOrderTypeDialog() {
		popupWindow = new Dialog(this, R.style.BottomDialog);
		LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popup_pick_person, null);
		lv_group = (RecyclerView) root.findViewById(R.id.rv_pick);
		lv_group.setLayoutManager(new LinearLayoutManager(this));
		lv_group.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
		LinearLayout ll_cancel = (LinearLayout) root.findViewById(R.id.ll_cancel);
		ll_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				popupWindow.dismiss();
			}
		});
		popupWindow.setContentView(root);
		Window dialogWindow = popupWindow.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		// root only gets its layout params when setContentView adds it to the window, so the
		// resize must come after that call. The sheet is the screen width less 16dp, with 8dp left
		// below it.
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) root.getLayoutParams();
		lp.width = (int) (getResources().getDisplayMetrics().widthPixels) - DensityUtil.dip2px(this, 16);
		lp.bottomMargin = DensityUtil.dip2px(this, 8);
		root.setLayoutParams(lp);

		// When the shown type matches no entry in typeList, the sheet is dismissed and never
		// shown.
		if (!isSelfFlag) {
			if (popupWindow != null) {
				popupWindow.dismiss();
			}
		} else {

			if (popupWindow != null && !popupWindow.isShowing()) {
				popupWindow.show();
			}
			if (visitFlag.equals("1")) {
				tAdapter = new TypeAdapter(this);
				lv_group.setAdapter(tAdapter);
				// Names are trimmed in place, so typeList itself changes and later name
				// comparisons in getPatientType use the trimmed text. The visitFlag "2" branch
				// below lists the entries untrimmed, and any other visitFlag shows the sheet with
				// no adapter.
				for (PatientType type : typeList) {
					type.setPatientTypeName(type.getPatientTypeName().trim());
				}
				tAdapter.setDatas(typeList);
				tAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(int position) {
						patientType = typeList.get(position);
						patientTypeView.setText(patientType.getPatientTypeName());

						if (popupWindow != null) {
							popupWindow.dismiss();
						}
					}
				});
			} else if (visitFlag.equals("2")) {
				tAdapter = new TypeAdapter(this);
				lv_group.setAdapter(tAdapter);
				tAdapter.setDatas(typeList);
				tAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(int position) {
						patientType = typeList.get(position);
						patientTypeView.setText(patientType.getPatientTypeName());

						if (popupWindow != null) {
							popupWindow.dismiss();
						}
					}
				});

			}
		}

	}

	/**
	 * Builds a bottom sheet listing patientList. A tap hands the position to ChoosePatientTypeId,
	 * which asks the server for that patient's records.
	 */
	private void showPickPersonDialog() {
		final Dialog dialog = new Dialog(this, R.style.BottomDialog);
		LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popup_pick_person, null);
		RecyclerView lv_group = (RecyclerView) root.findViewById(R.id.rv_pick);
		lv_group.setLayoutManager(new LinearLayoutManager(this));
		lv_group.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
		LinearLayout ll_cancel = (LinearLayout) root.findViewById(R.id.ll_cancel);
		ll_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		pAdapter = new PickPersonAdapter(this);
		lv_group.setAdapter(pAdapter);
		pAdapter.setDatas(patientList);
		pAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				ChoosePatientTypeId(position);
				dialog.dismiss();
			}
		});
		dialog.setContentView(root);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) root.getLayoutParams();
		lp.width = (int) (getResources().getDisplayMetrics().widthPixels) - DensityUtil.dip2px(this, 16);
		lp.bottomMargin = DensityUtil.dip2px(this, 8);
		root.setLayoutParams(lp);
		dialog.show();
	}

	/**
	 * Any value at or below zero counts as loaded: the indicator closes and the content shows. A
	 * positive value shows the indicator and hides the content.
	 */
	private void checkContent() {
		if (loadFlag <= 0) {
			LoadingDialog.dismissLoading();
			content.setVisibility(View.VISIBLE);
		} else {
			LoadingDialog.showLoading(this);
			content.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request code is ignored, so any result carrying ADD_PATIENT_SUCCESS reloads the
		// patient list with the loading gate closed again.
		if (resultCode == Common.ADD_PATIENT_SUCCESS) {
			loadFlag = 1;
			checkContent();
			getPatients();
		}
	}

	/**
	 * 点击选择就诊人
	 */
	private boolean choosePatientId(ReqCommon result, String patientName, int i) {
		// Each patient can have several records. With exactly one, it is taken directly and its
		// type reloaded. With several, showMyChooseDialog asks the user to pick one. A null result
		// or an empty list changes nothing, and the method always returns true.
		if (result != null) {
			List<PatientListEntity> getPatientIdList = result.getPatientList();
			if (getPatientIdList != null && getPatientIdList.size() > 0) {
				if (getPatientIdList.size() == 1) {
					gloPatientId = getPatientIdList.get(0).getPatientId();
					patientNameView.setText(patientList.get(i).getPname());
					gloPcode = patientList.get(i).getPcode();
					getPatientType("inChoose");
				} else {
					showMyChooseDialog(getPatientIdList, patientName, i);
				}

			}
		}

		return true;
	}

	/**
	 * 选择患者就诊记录框
	 */
	private void showMyChooseDialog(final List<PatientListEntity> patientIdList, String patientName, final int i) {

		// The dialog cannot be dismissed by back or an outside tap, so the user must choose a
		// record. i indexes patientList, and position indexes patientIdList.
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.dialog_patient_type, null);
		ListView typeListView = (ListView) view.findViewById(R.id.type_list);
		TextView typeTextView = (TextView) view.findViewById(R.id.patient_type);
		typeTextView.setText("请选择患者就诊记录(" + patientName + ")");
		if (App.SDK_INT > 10) {// 如果当前SDK版本大于10
			myDialog = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT).setCancelable(false).setView(view).create();
		} else {
			myDialog = new AlertDialog.Builder(this).setCancelable(false).setView(view).create();
		}
		myDialog.setCanceledOnTouchOutside(false);
		typeChooseListAdapter = new PatientTypeListAdapter(this, new CallBack3() {

			@Override
			public void callBack(int type, int position) {
				gloPatientId = patientIdList.get(position).getPatientId();
				patientNameView.setText(patientList.get(i).getPname());
				gloPcode = patientList.get(i).getPcode();

				getPatientType("inChoose");
				myDialog.dismiss();
			}
		});
		typeChooseListAdapter.setList(patientIdList);
		typeListView.setAdapter(typeChooseListAdapter);
		myDialog.show();
	}

	/**
	 * 选择就诊人
	 */
	private void ChoosePatientTypeId(final int position) {
		// Sends the chosen patient's code to the change-patient endpoint, then passes the returned
		// record list, name and position on to choosePatientId.
		Class<ReqCommon> classStr = ReqCommon.class;
		Map<String, String> map = new HashMap<String, String>();
		map.put("pcode", patientList.get(position).getPcode());
		requestGet(classStr, changePatientUrl, map, new ResultInterface() {
			@Override
			public void onSuccess(Object obj) {
				ReqCommon result = (ReqCommon) obj;
				choosePatientId(result, patientList.get(position).getPname(), position);
			}

			@Override
			public void onError(String msg) {
				FailureUtil.setFailMsg(msg);
			}
		});

	}

}
