/*
 * Shows one patient's details and a QR code fetched from the server, and opens an editor for the
 * record. The caller passes a Patient under "patient". Its pcode keys both the detail request,
 * re-run on every onResume, and the patient-type lookup done once in setup. The detail response
 * fills the name, ID number and gender fields that the QR-code request reads next, so the two
 * requests run in sequence. When editing returns RSC_EDIT, a broadcast is sent, and the reload in
 * onResume refreshes this screen.
 */
package com.galvovex.Account;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.Frame.CallBack3;
import com.galvovex.Frame.PlatformTool;
import com.galvovex.Frame.SharedPreferenceManager;
import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.adapter.PatientTypeListAdapter;
import com.galvovex.MyHospital.adapter.PersonMsgAdapter;
import com.galvovex.entity.Patient;
import com.galvovex.entity.PatientListEntity;
import com.galvovex.entity.PatientQrcode;
import com.galvovex.entity.PatientRecord;
import com.galvovex.entity.ReqCommon;
import com.galvovex.entity.ReqPatients;
import com.galvovex.utils.EncodingHandler;
import com.galvovex.utils.ToolUtil;
import com.galvovex.zyb.App;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonInfoActivity extends BaseActivity {

	@BindView(R.id.head_sh) TextView headSh;
	@BindView(R.id.tv_patient_name) TextView tvPatientName;
	@BindView(R.id.tv_id_type) TextView tvIdType;
	@BindView(R.id.tv_id_no) TextView tvIdNo;
	@BindView(R.id.tv_sex) TextView tvSex;
	@BindView(R.id.tv_birthday) TextView tvBirthday;
	@BindView(R.id.tv_mobile) TextView tvMobile;
	@BindView(R.id.iv_qrcode) ImageView ivQrcode;
	@BindView(R.id.tv_qrcode_hint) TextView tvQrcodeHint;

	private Patient patient;

	private String pcode;
	/**
	 * Returns the patient-type records for a pcode. getPatientType reads only the first record's
	 * card number and type name.
	 */
	private String changePatientUrl = URLManager.instance().getProtocolAddress("/patient/changePatientId"); // 切换就诊人
	private String patientGetUrl = URLManager.instance().getProtocolAddress("/patient/get"); // 就诊人详情
	private String qrCodeUrl = URLManager.instance().getProtocolAddress("/notice-info/getPatientQrcode"); // 就诊人二维码
	private PersonMsgAdapter adapter;
	/**
	 * The latest record from the detail request; it is handed to EditPatientActivity, so it is
	 * null if edit is tapped before the first load completes.
	 */
	private PatientRecord patientRecord;
	private String url = URLManager.instance().getProtocolAddress("/patient/list");

	/**
	 * Request code used when starting the editor; RSC_EDIT is the result code that triggers the
	 * broadcast in onActivityResult.
	 */
	public static final int RQC_EDIT = 1001;
	public static final int RSC_EDIT = 1002;
	public static final String PATIENT_RECORD = "patient_record";
	private String patientName;
	private String patientIdNo;
	private String patientGender;
	private AlertDialog myDialog;

	@BindView(R.id.tv_current_patient) TextView tvCurrentPatient;
	@BindView(R.id.tv_type) TextView tvType;
	@BindView(R.id.tv_type_card) TextView tvTypeCard;

	private List<Patient> patientList;
	@Override
	protected void processLogic() {
		setContentView(R.layout.activity_person_info);
		ButterKnife.bind(this);
		initTitleLayout("就诊人信息");
		headSh.setText("编辑");
		headSh.setVisibility(View.VISIBLE);
		headSh.setOnClickListener(this);

		// The extras must contain a Patient under "patient". If getExtras() returns null, this
		// line throws.
		patient = (Patient) getIntent().getExtras().getSerializable("patient");

		if(patient!= null){
			pcode = patient.getPcode();

			// For the current patient (defaultFlag "1"), the type name and card number cached in
			// Common are used when present; any other patient always triggers a server lookup.
			if("1".equals(patient.getDefaultFlag())){
				tvCurrentPatient.setVisibility(View.VISIBLE);
				//当前就诊人

				if(TextUtils.isEmpty(Common.patientTypeName)){
					getPatientType();
				}else{
					tvType.setText(Common.patientTypeName);
					tvTypeCard.setText(Common.patientJzk);
				}
			}else{
				tvCurrentPatient.setVisibility(View.GONE);
				getPatientType();
			}


		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on first display and again after returning from the editor, so saved edits appear
		// without extra wiring.
		getPatientInfo();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.head_sh){
			Intent intent = new Intent(this, EditPatientActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable(PATIENT_RECORD, patientRecord);
			intent.putExtras(bundle);
			// The editor is started for a result so onActivityResult can react to RSC_EDIT.
			startActivityForResult(intent, RQC_EDIT);
		}
	}

	private void getPatientInfo() {
		Class reqClass = ReqCommon.class;
		Map<String, String> map = new HashMap<String, String>();
		map.put("pcode", pcode);
		requestGet(reqClass, patientGetUrl, map, new ResultInterface() {
			@Override
			public void onSuccess(Object entity) {
				ReqCommon req = (ReqCommon) entity;
				patientRecord = req.getPatient();

				patientName = patientRecord.getName();
				tvPatientName.setText(patientName);
				patientIdNo = patientRecord.getIdNo();
				tvIdNo.setText(patientIdNo);
				patientGender = patientRecord.getCdSex();
				// Converts the server's "yyyy-MM-dd hh:mm:ss" birth date to "yyyy-MM-dd" for
				// display. The sex field shows 男 only for code "1" and 女 for anything else.
				tvBirthday.setText(ToolUtil.formatDate(patientRecord.getDaBirth(),"yyyy-MM-dd hh:mm:ss", "yyyy-MM-dd"));
				tvSex.setText("1".equals(patientGender) ? "男" : "女");
				tvMobile.setText(patientRecord.getMobile());


				// card_type_id and card_type are parallel arrays: the index of the matching id
				// picks the label, and types[0] is used if no id matches. The loop has no break,
				// so with ids {"1","2"} and idType "2" the label is types[1].
				String[] ids = getResources().getStringArray(R.array.card_type_id);
				String[] types = getResources().getStringArray(R.array.card_type);
				String type = types[0];
				for(int i=0;i<ids.length;i++){
					if(ids[i].equals(patientRecord.getIdType()))
						type = types[i];
				}

				tvIdType.setText(type);
				// Must run after the fields above are set, because the QR request sends
				// patientIdNo, patientName and patientGender.
				showQrCode();
			}

			@Override
			public void onError(String result) {
				FailureUtil.setFailMsg(result);
			}
		});
	}

	private String qrCode;
	private void showQrCode() {
		Map<String, String> map = new HashMap<String, String>();
		// Sends card type "0" with the patient's ID number. Gender code "1" is sent as "1" and
		// every other value as "2".
		map.put("userCardType", "0");
		map.put("userCardId", patientIdNo);
		map.put("userName", patientName);
		map.put("userGender", "1".equals(patientGender) ? "1" : "2");

		requestGet(PatientQrcode.class, qrCodeUrl, map, new ResultInterface() {
			@Override
			public void onSuccess(Object entity) {
				Bitmap bitmap = null;

				PatientQrcode qrcode = (PatientQrcode)entity;
				qrCode = qrcode.getResult().getQrCode();
				String hint = qrcode.getResult().getFlushTimeHint();

				try {
					if(!TextUtils.isEmpty(qrCode)){
						// The QR bitmap is 120dp square, converted to pixels for the device
						// density.
						int width = PlatformTool.dip2px(PersonInfoActivity.this, 120.0F);

						bitmap = EncodingHandler.createQRCode(qrCode, width);
					}else{
						showToast("生成二维码失败");
					}

				} catch (Exception e) {
					showToast("生成二维码失败");
				}

				// The image and refresh hint change only when a bitmap was produced; after a
				// failure the earlier QR code stays on screen.
				if (bitmap != null) {
					ivQrcode.setImageBitmap(bitmap);
					tvQrcodeHint.setText(hint);
				}
			}

			@Override
			public void onError(String result) {
				FailureUtil.setFailMsg(result);
			}
		});
	}

	private void getPatients() {
		Class reqClass = ReqPatients.class;
		HashMap<String, String> params = new HashMap<String, String>();
		requestGet(reqClass, url, params, new ResultInterface() {
			@Override
			public void onSuccess(final Object entity) {
				ReqPatients req = (ReqPatients) entity;
				patientList = req.getPatientList();

			}

			@Override
			public void onError(String result) {
				FailureUtil.setFailMsg(result);
			}
		});
	}

	private boolean choosePatientId(final ReqCommon entity,String title) {
		//切换就诊类型
		if (entity != null) {
			final List<PatientListEntity> patientIdList = entity.getPatientList();
			if (patientIdList != null && patientIdList.size() > 0) {
				showMyDialog(patientIdList,title);
			}
		}

		return true;
	}

	/**
	 * Opens a dialog that cannot be dismissed by back or outside touch, so the user has to pick an
	 * entry from the list.
	 */
	private void showMyDialog(final List<PatientListEntity> patientIdList,String title) {
		View view = LayoutInflater.from(this).inflate(R.layout.dialog_patient_type, null);
		final ListView listView = (ListView) view.findViewById(R.id.type_list);
		TextView tv_tip = (TextView) view.findViewById(R.id.patient_type);
		tv_tip.setText("请选择患者就诊记录("+title+")");

		AlertDialog.Builder builder ;
		if (App.SDK_INT > 10)
			builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
		else
			builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		myDialog = builder.setView(view).create();
		myDialog.setCanceledOnTouchOutside(false);

		PatientTypeListAdapter mAdaper = new PatientTypeListAdapter(this, new CallBack3() {

			@Override
			public void callBack(int what, int choose) {
				// The chosen entry becomes the session's patient: its id, card numbers and
				// persisted patientId are all updated before the patient list is reloaded.
				Common.patientId = (patientIdList.get(choose).getPatientId());
				Common.patientJzk = (patientIdList.get(choose).getUserJKK());
				Common.patientYlz = (patientIdList.get(choose).getUserYLZ());
				SharedPreferenceManager.instance(getApplicationContext())
						.setString("patientId",
								patientIdList.get(choose).getPatientId());
				myDialog.dismiss();
				getPatients();
			}
		});
		mAdaper.setList(patientIdList);
		listView.setAdapter(mAdaper);
		myDialog.show();

	}



	/**
	 * Requests the patient-type records for pcode through requestGetNoLoad. Only the first record
	 * fills the card and type views; a null or empty list leaves them unchanged.
	 */
	public void getPatientType() {
		Class reqClass = ReqCommon.class;
		Map<String, String> map = new HashMap<String, String>();
		map.put("pcode", pcode);
		requestGetNoLoad(reqClass, changePatientUrl, map, new ResultInterface() {
			@Override
			public void onSuccess(Object entity) {
				ReqCommon entity1 = (ReqCommon) entity;
				 List<PatientListEntity> patientIdList = entity1.getPatientList();

				if(patientIdList!=null && patientIdList.size()>0){
					String jzk = patientIdList.get(0).getUserJKK();
					tvTypeCard.setText(jzk);
					String typeName = patientIdList.get(0).getPatientTypeName();
					tvType.setText(typeName);
				}

			}

			@Override
			public void onError(String result) {
				FailureUtil.setFailMsg(result);
			}
		});
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RSC_EDIT sends the edit broadcast; other results are ignored because onResume
		// reloads the details either way.
		if(resultCode == RSC_EDIT){
			sendBroadcast(new Intent("com.galvovex.syt.EDIT_ACTION"));
		}
	}
}
