/*
 * Shows a patient's admission registration record, lets the user edit it while the admission is
 * still open (IPFlag "99"), and sends it back to the server. processLogic inflates the layout and
 * reads the PatientMapEntity from the launching intent. initView binds the views and groups them
 * into lists, then calls viewSetData to fill them from that entity and enable or disable them.
 * Each picker row opens another activity with its own request code, and onActivityResult writes
 * the choice into both the label and the entity. On submit, fromServerSubmits builds the request
 * from the entity, the edit texts and the current-address standard number held in App, which
 * onDestroy clears.
 */
package com.galvovex.MyHospital.main.track;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.adapter.PopListViewAdapter;
import com.galvovex.entity.MyPatientMapBean;
import com.galvovex.entity.PatientMapEntity;
import com.galvovex.entity.SubmitSaveRegisterInfoBean;
import com.galvovex.utils.EnteryBena;
import com.galvovex.zyb.App;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HospitalRegisterActivity extends BaseActivity {
	private TextView tv_inhospital_name, tv_inhospital_sex,
			tv_inhospital_brithday, tv_inhospital_age, tv_inhospital_callphone,
			tv_inhospital_id;
	private Button btnSubmit;

	/**
	 * Free-text fields; their current text is read directly at submit time rather than being
	 * copied into bean.
	 */
	private EditText rl_cur_address_xiangxi, rl_cur_hukou_xiangxi, rl_work,
			rl_work_address, rl_work_phone, rl_work_person, lianxiren_address,
			lianxiren_phone;
	/**
	 * Clickable rows that open pickers; each row's chosen value is shown in the matching TextView
	 * below and stored in bean.
	 */
	private RelativeLayout rl_guoji, rl_minzu, rl_brith, rl_jiguan, rl_zhiye,
			rl_cur_address, rl_cur_address_hukou, rl_hunyin,
			rl_lianxiren_guanxi;

	private TextView guoji, minzu, birth, jiguan, zhiye, cur_address,
			cur_address_hukou, hunyin, lianxiren_guanxi,cur_address_tishi;

	private ImageView ivIcon;

	private List<RelativeLayout> rlList;
	private List<EditText> etList;

	private App application;

	/**
	 * Patient record taken from the intent extra "patient_entity"; pickers update it in place, and
	 * it supplies every coded or picked field sent on submit.
	 */
	private PatientMapEntity bean;

	private int curYear;

	/**
	 * Birthday without any time part, set by viewSetData and used by getAge.
	 */
	private String brithdayData;

	private boolean curIsCheck_rl_cur_address;

	private PopListViewAdapter listViewAdapter;

	private MyPatientMapBean patientMap;

	private RelativeLayout rl_cur_address_hukou_xiangxi;

	private String curCity = "";

	private String MinZuID, GuoJiID;
	
	private int curGrade = 1;

	/**
	 * Both endpoint addresses are resolved once, when the class is loaded, through the URLManager
	 * singleton.
	 */
	private static final String hospitalRecordUrl = URLManager.instance()
			.getProtocolAddress("/inPatient/getPatientInfo");
	private static final String hospitalRecordSubmitsUrl = URLManager.instance()
			.getProtocolAddress("/inPatient/saveRegisterInfo");

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submits:
			// Editing is only accepted for IPFlag "99"; any other value, including null, only
			// shows a message.
			if(!"99".equals(bean.getIPFlag())){
				showToast("有入院处未审核的入院通知单才允许修改入院信息。");
			}else if(rl_cur_address_xiangxi.getText() == null || "".equals(rl_cur_address_xiangxi.getText().toString())||
						cur_address.getText()==null || "".equals(cur_address.getText().toString())){
				showToast("必须填写现住详细地址和现住地址");
			}else{
				fromServerSubmits();
			}
			
			break;
		}
	}

	@Override
	protected void processLogic() {
		// The layout has to be inflated before initView (run after this method) binds every view
		// and viewSetData writes into them.
		setContentView(R.layout.activity_hospital_register);
		initTitleLayout("入院信息登记");
		application = (App) getApplication();
		bean = (PatientMapEntity) getIntent().getExtras().getSerializable(
				"patient_entity");
	}

	private void viewSetData() {
		tv_inhospital_name.setText(bean.getUserName());
		tv_inhospital_sex.setText(bean.getSex());
		// Keeps only the text before the first space, so a value carrying a time after the date
		// shows just the date part.
		brithdayData = bean.getUserBirthday().split(" ")[0];
		tv_inhospital_brithday.setText(brithdayData);
		if("男".equals(bean.getSex())){
			ivIcon.setImageResource(R.drawable.gh_gohospital_tracking_manuser);
		} else {
			ivIcon.setImageResource(R.drawable.gh_gohospital_tracking_womanuser);
		}
		String age = bean.getAge();
		tv_inhospital_age.setText(age + "岁");
		tv_inhospital_callphone.setText(bean.getPhone());
		tv_inhospital_id.setText(bean.getUserIdCard());

		// 国籍
		guoji.setText(bean.getNationalityDesc());

		// 民族
		minzu.setText(bean.getRaceDesc());

		// 出生地
		birth.setText(bean.getNewBronAddressProvince() + " "
				+ bean.getNewBronAddressCity() + " "
				+ bean.getNewBronAddressTown());

		// 籍贯
		jiguan.setText(bean.getNewNativePlaceProvince() + " "
				+ bean.getNewNativePlaceCity());

		lianxiren_address.setText(bean.getContactAddress());
		// Maps relationship codes "12" to "20" to their labels; any other code, or null, leaves
		// the label empty. The code itself stays in bean and is what gets submitted.
		String contactRelationshipFlag = bean.getContactRelationshipFlag();
		String guanxi = "";
		if ("12".equals(contactRelationshipFlag)) {
			guanxi = "配偶";
		} else if ("13".equals(contactRelationshipFlag)) {
			guanxi = "子";
		} else if ("14".equals(contactRelationshipFlag)) {
			guanxi = "女";
		} else if ("15".equals(contactRelationshipFlag)) {
			guanxi = "孙子、孙女或外孙子、外孙女";
		} else if ("16".equals(contactRelationshipFlag)) {
			guanxi = "父母";
		} else if ("17".equals(contactRelationshipFlag)) {
			guanxi = "祖父母或外祖父母";
		} else if ("18".equals(contactRelationshipFlag)) {
			guanxi = "兄、弟、姐、妹";
		} else if ("19".equals(contactRelationshipFlag)) {
			guanxi = "家庭内其他关系";
		} else if ("20".equals(contactRelationshipFlag)) {
			guanxi = "非家庭关系成员";
		}
		lianxiren_guanxi.setText(guanxi);

		// 婚姻
		String hunyin = "";
		// Codes "1" to "4" map to unmarried, married, divorced and widowed; an unknown code shows
		// an empty label.
		String marriageFlag = bean.getMarriageFlag();
		if ("1".equals(marriageFlag)) {
			hunyin = "未婚";
		} else if ("2".equals(marriageFlag)) {
			hunyin = "已婚";
		} else if ("3".equals(marriageFlag)) {
			hunyin = "离异";
		} else if ("4".equals(marriageFlag)) {
			hunyin = "丧偶";
		}
		this.hunyin.setText(hunyin);

		// 职业
		zhiye.setText(bean.getProfessionDesc());

		// 现住地址
		cur_address.setText(bean.getNewCurrentAddressProvince() + " "
				+ bean.getNewCurrentAddressCity() + " "
				+ bean.getNewCurrentAddressTown()
				+ (TextUtils.isEmpty(bean.getNewCurrentAddressStreet()) ? "" : " " + bean.getNewCurrentAddressStreet()));

		// The street is shown with the picked district above and sent separately from bean, so
		// the detail field holds only the rest of the address that is sent as NewCurrentAddress.
		rl_cur_address_xiangxi.setText(bean.getNewCurrentAddress());
		// 户口地址
		cur_address_hukou.setText(bean.getNewHRAddressProvince() + " "
				+ bean.getNewHRAddressCity() + " "
				+ bean.getNewHRAddressTown());

		rl_cur_hukou_xiangxi.setText(bean.getNewHRAddress());

		// 工作单位
		rl_work.setText(bean.getCompanyName());
		// 单位地址：
		rl_work_address.setText(bean.getCompanyAddress());

		// 单位电话：
		rl_work_phone.setText(bean.getCompanyPhone());

		// 联系人姓名：
		rl_work_person.setText(bean.getContactPerson());

		// 联系人电话：
		lianxiren_phone.setText(bean.getContactPhone());
		
		// The standard number is kept in App rather than only in bean; fromServerSubmits reads it
		// from App, and the request-code-6 result may fall back to App's matching name.
		application.setNewCurrentAddressStandardNo(bean.getNewCurrentAddressStandardNo());

		// 只有 IPFlag 为 99 时才允许编辑
		if (bean != null) {
			String iPFlag = bean.getIPFlag();
			// The submit button is only ever enabled here; for any other flag it keeps whatever
			// state the layout gives it.
			if ("99".equals(iPFlag)) {
				btnSubmit.setEnabled(true);
			}
			// Every picker row and every edit text follows the same flag, so for a closed
			// admission the whole form becomes read-only.
			for (int i = 0; i < rlList.size(); i++) {
				if (!"99".equals(iPFlag)) {
					rlList.get(i).setEnabled(false);
				} else {
					rlList.get(i).setEnabled(true);
				}
			}
			for (int i = 0; i < etList.size(); i++) {
				if (!"99".equals(iPFlag)) {
					etList.get(i).setEnabled(false);
				} else {
					etList.get(i).setEnabled(true);
				}
			}

		}
	}

	/**
	 * Returns curYear minus the number before the first '-' in brithdayData. viewSetData must
	 * already have run, and the text before the dash must parse as an integer or parseInt throws.
	 */
	private int getAge() {
		String[] split = brithdayData.split("-");
		String y = split[0];
		return curYear - Integer.parseInt(y);
	}

	protected void initView() {
		// The current year is captured once, when the views are set up.
		curYear = Calendar.getInstance().get(Calendar.YEAR);
		// 姓名
		tv_inhospital_name = (TextView) findViewById(R.id.tv_inhospital_name);
		// 性别
		tv_inhospital_sex = (TextView) findViewById(R.id.tv_inhospital_sex);
		// 出生日期
		tv_inhospital_brithday = (TextView) findViewById(R.id.tv_inhospital_brithday);
		// 年龄
		tv_inhospital_age = (TextView) findViewById(R.id.tv_inhospital_age);
		// 联系电话
		tv_inhospital_callphone = (TextView) findViewById(R.id.tv_inhospital_callphone);
		// 身份证号码
		tv_inhospital_id = (TextView) findViewById(R.id.tv_inhospital_id);
		// 头像
		ivIcon = (ImageView)findViewById(R.id.iv_icon);
		// 现住详细地址
		rl_cur_address_xiangxi = (EditText) findViewById(R.id.rl_cur_address_xiangxi);
		// 户口详细地址
		rl_cur_hukou_xiangxi = (EditText) findViewById(R.id.rl_cur_hukou_xiangxi);
		// 工作单位
		rl_work = (EditText) findViewById(R.id.rl_work);
		// 单位地址：
		rl_work_address = (EditText) findViewById(R.id.rl_work_address);

		// 单位电话：
		rl_work_phone = (EditText) findViewById(R.id.rl_work_phone);

		// 联系人姓名：
		rl_work_person = (EditText) findViewById(R.id.rl_work_person);

		// 与联系人地址
		lianxiren_address = (EditText) findViewById(R.id.lianxiren_address);

		// 与联系人电话
		lianxiren_phone = (EditText) findViewById(R.id.lianxiren_phone);

		// Collected so that viewSetData can switch all free-text fields on or off in one loop.
		etList = new ArrayList<EditText>();
		etList.add(rl_cur_address_xiangxi);
		etList.add(rl_cur_hukou_xiangxi);
		etList.add(rl_work);
		etList.add(rl_work_address);
		etList.add(rl_work_phone);
		etList.add(rl_work_person);
		etList.add(lianxiren_address);
		etList.add(lianxiren_phone);
		// 国籍
		rl_guoji = (RelativeLayout) findViewById(R.id.rl_guoji);
		guoji = (TextView) findViewById(R.id.guoji);
		// 民族
		rl_minzu = (RelativeLayout) findViewById(R.id.rl_minzu);
		minzu = (TextView) findViewById(R.id.minzu);
		// 出生地
		rl_brith = (RelativeLayout) findViewById(R.id.rl_brith);
		birth = (TextView) findViewById(R.id.birth);
		// 籍贯
		rl_jiguan = (RelativeLayout) findViewById(R.id.rl_jiguan);
		jiguan = (TextView) findViewById(R.id.jiguan);
		// 职业
		rl_zhiye = (RelativeLayout) findViewById(R.id.rl_zhiye);
		zhiye = (TextView) findViewById(R.id.zhiye);
		// 现住地址
		rl_cur_address = (RelativeLayout) findViewById(R.id.rl_cur_address);
		cur_address = (TextView) findViewById(R.id.cur_address);
		cur_address_tishi = (TextView) findViewById(R.id.cur_address_tishi);
		
		rl_cur_address_hukou = (RelativeLayout) findViewById(R.id.rl_cur_address_hukou);
		cur_address_hukou = (TextView) findViewById(R.id.cur_address_hukou);
		rl_cur_hukou_xiangxi = (EditText) findViewById(R.id.rl_cur_hukou_xiangxi);
		// 婚姻状况
		rl_hunyin = (RelativeLayout) findViewById(R.id.rl_hunyin);
		hunyin = (TextView) findViewById(R.id.hunyin);

		// 与联系人关系
		rl_lianxiren_guanxi = (RelativeLayout) findViewById(R.id.rl_lianxiren_guanxi);
		lianxiren_guanxi = (TextView) findViewById(R.id.lianxiren_guanxi);

		// 提交按钮
		btnSubmit = (Button) this.findViewById(R.id.submits);
		btnSubmit.setOnClickListener(this);
		// Picker rows are first enabled and given a listener here, and viewSetData may disable
		// them afterwards. Both lists must be filled before viewSetData runs, because it iterates
		// over them.
		rlList = new ArrayList<RelativeLayout>();
		rlList.add(rl_guoji);
		rlList.add(rl_minzu);
		rlList.add(rl_brith);
		rlList.add(rl_jiguan);
		rlList.add(rl_hunyin);
		rlList.add(rl_zhiye);
		rlList.add(rl_cur_address);
		rlList.add(rl_cur_address_hukou);
		rlList.add(rl_lianxiren_guanxi);

		for (int i = 0; i < rlList.size(); i++) {
			rlList.get(i).setEnabled(true);
			rlList.get(i).setOnClickListener(new MyOnClickListener());
		}
		// Filling the views last ensures every field it writes to has already been bound.
		viewSetData();
	}

	/**
	 * Runs only after onClick's checks pass. It also rejects an empty standard number in App,
	 * because that number identifies the picked current address.
	 */
	private void fromServerSubmits() {
		if (bean == null) {
			showToast("请求网络失败,请重试");
		} else {
			String currentAddressStandardNo = application.getNewCurrentAddressStandardNo();
			if("".equals(currentAddressStandardNo)){
				showToast("现住地址为必填项");
				return;
			}
		}
		String cur_address_xiangxi = rl_cur_address_xiangxi.getText()
				.toString().trim();

		// LinkedHashMap keeps the parameters in insertion order when the request is built.
		Map<String, String> dataParams = new LinkedHashMap<String, String>();
		// patientId comes from the shared static Common, not from bean.
		dataParams.put("patientId", Common.patientId);
		dataParams.put("HISInPatientID", bean.getHISInPatientID());
		// Coded fields (nationality, race, marriage, profession, relationship) are sent as the IDs
		// that onActivityResult stored in bean, not as the displayed labels.
		dataParams.put("NationalityID", bean.getNationalityID());
		dataParams.put("RaceID", bean.getRaceID());
		dataParams.put("NewBronAddressProvince", bean.getNewBronAddressProvince());
		dataParams.put("NewBronAddressCity", bean.getNewBronAddressCity());
		dataParams.put("NewBronAddressTown", bean.getNewBronAddressTown());
		dataParams.put("NewNativePlaceProvince",bean.getNewNativePlaceProvince());
		dataParams.put("NewNativePlaceCity", bean.getNewNativePlaceCity());
		dataParams.put("MarriageFlag", bean.getMarriageFlag());
		dataParams.put("ProfessioinID", bean.getProfessioinID());
		dataParams.put("NewCurrentAddressProvince",	bean.getNewCurrentAddressProvince());
		dataParams.put("NewCurrentAddressCity",	bean.getNewCurrentAddressCity());
		dataParams.put("NewCurrentAddressTown", bean.getNewCurrentAddressTown());
		dataParams.put("NewCurrentAddressStreet",bean.getNewCurrentAddressStreet());
		// The detail address is sent as typed, without the trim applied to the local copy above.
		dataParams.put("NewCurrentAddress",		 rl_cur_address_xiangxi.getText().toString());
		dataParams.put("NewCurrentAddressStandardNo",application.getNewCurrentAddressStandardNo());
		dataParams.put("NewHRAddressProvince", bean.getNewHRAddressProvince());
		dataParams.put("NewHRAddressCity", bean.getNewHRAddressCity());
		dataParams.put("NewHRAddressTown", bean.getNewHRAddressTown());
		dataParams.put("NewHRAddress", rl_cur_hukou_xiangxi.getText().toString());
		dataParams.put("CompanyName", rl_work.getText().toString());
		dataParams.put("CompanyAddress", rl_work_address.getText().toString());
		dataParams.put("CompanyPhone", rl_work_phone.getText().toString());
		dataParams.put("ContactPerson", rl_work_person.getText().toString());
		dataParams.put("ContactPhone", lianxiren_phone.getText().toString());
		dataParams.put("ContactRelationshipFlag",bean.getContactRelationshipFlag());
		dataParams.put("ContactAddress",lianxiren_address.getText().toString());
		dataParams.put("isConfirm", "1");
		// The response is parsed into SubmitSaveRegisterInfoBean. On success the screen closes; on
		// error the message is handed to FailureUtil and the form stays open for another try.
		requestGet(SubmitSaveRegisterInfoBean.class, hospitalRecordSubmitsUrl,
				dataParams, new ResultInterface() {

					@Override
					public void onSuccess(Object result) {
						SubmitSaveRegisterInfoBean bean = (SubmitSaveRegisterInfoBean) result;
						showToast("提交成功!");
						finish();
					}

					@Override
					public void onError(String message) {
						FailureUtil.setFailMsg(message);
					}
				});
	}

	/**
	 * Opens the picker for the tapped row. The request codes 0 to 8 match the branches in
	 * onActivityResult, so changing a code here means changing it there too. curGrade matches the
	 * most space-separated parts onActivityResult parses for that field: 3 for birth place, 2 for
	 * native place, 4 for current address and 3 for household address.
	 */
	class MyOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// 国籍
			case R.id.rl_guoji:
				curIsCheck_rl_cur_address = false;
				Intent intent = new Intent(HospitalRegisterActivity.this,
						SearchActivity.class);
				intent.putExtra("flag", "guoji");
				intent.putExtra("bean", bean);
				intent.putExtra("title", "国籍");
				intent.putExtra("curGrade", 1);
				startActivityForResult(intent, 0);
				break;

			// 民族
			case R.id.rl_minzu:
				curIsCheck_rl_cur_address = false;
				intent = new Intent(HospitalRegisterActivity.this,
						SearchActivity.class);
				intent.putExtra("flag", "minzu");
				intent.putExtra("bean", bean);
				intent.putExtra("title", "民族");
				intent.putExtra("curGrade", 1);
				startActivityForResult(intent, 1);
				break;

			// 出生地
			case R.id.rl_brith:
				curIsCheck_rl_cur_address = false;
				intent = new Intent(HospitalRegisterActivity.this,
						SearchActivity.class);
				intent.putExtra("bean", bean);
				intent.putExtra("title", "出生地址");
				intent.putExtra("flag", "brith");
				intent.putExtra("curGrade", 3);
				startActivityForResult(intent, 2);
				break;

			// 籍贯
			case R.id.rl_jiguan:
				curIsCheck_rl_cur_address = false;
				intent = new Intent(HospitalRegisterActivity.this,
						SearchActivity.class);
				intent.putExtra("flag", "jiguan");
				intent.putExtra("bean", bean);
				intent.putExtra("title", "籍贯");
				intent.putExtra("curGrade", 2);
				startActivityForResult(intent, 3);
				break;

			// 婚姻状况
			case R.id.rl_hunyin:
				curIsCheck_rl_cur_address = false;
				intent = new Intent(HospitalRegisterActivity.this,
						HunYinActivity.class);
				intent.putExtra("title", "婚姻");
				intent.putExtra("bean", bean);
				startActivityForResult(intent, 4);
				break;

			// 职业
			case R.id.rl_zhiye:
				curIsCheck_rl_cur_address = false;
				intent = new Intent(HospitalRegisterActivity.this,
						SearchActivity.class);
				intent.putExtra("flag", "zhiye");
				intent.putExtra("title", "职业");
				intent.putExtra("bean", bean);
				intent.putExtra("curGrade", 1);
				startActivityForResult(intent, 5);
				break;

			case R.id.rl_cur_address:
				// Only the current-address row sets this flag to true and sends
				// checkStandardNoFlag; every other row clears the flag.
				curIsCheck_rl_cur_address = true;
				Intent intent2 = new Intent(HospitalRegisterActivity.this,
						SearchActivity.class);
				intent2.putExtra("flag", "cur_address");
				intent2.putExtra("title", "现住地址");
				intent2.putExtra("bean", bean);
				intent2.putExtra("checkStandardNoFlag", true);
				intent2.putExtra("curGrade", 4);
				// Request code 6 is the only result branch that can fall back to App's
				// standard-number name.
				startActivityForResult(intent2, 6);
				break;

			case R.id.rl_cur_address_hukou:
				curIsCheck_rl_cur_address = false;
				Intent intentzhiye = new Intent(HospitalRegisterActivity.this,
						SearchActivity.class);
				intentzhiye.putExtra("flag", "hukou");
				intentzhiye.putExtra("title", "户口地区");
				intentzhiye.putExtra("bean", bean);
				intentzhiye.putExtra("curGrade", 3);
				startActivityForResult(intentzhiye, 7);
				break;

			// 与联系人关系
			case R.id.rl_lianxiren_guanxi:
				curIsCheck_rl_cur_address = false;
				Intent intentlianxi = new Intent(HospitalRegisterActivity.this,
						LianxirenActivity.class);
				intentlianxi.putExtra("flag", "hukou");
				intentlianxi.putExtra("title", "与联系人关系");
				intentlianxi.putExtra("bean", bean);
				intentlianxi.putExtra("curGrade", 3);
				startActivityForResult(intentlianxi, 8);
				break;
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A null data intent, for example when the picker returns nothing, leaves the form
		// unchanged.
		if (data == null) {
			return;
		}
		EnteryBena item = (EnteryBena) data.getSerializableExtra("item");

		String name = data.getStringExtra("name");
		// For codes 0, 1 and 5 a missing item changes nothing; the numeric ID is turned into a
		// string by concatenating it with "".
		if (requestCode == 0 && item != null) {
			guoji.setText(item.getDescription());
			bean.setNationalityID(item.getNationalityID() + "");

		} else if (requestCode == 1 && item != null) {
			minzu.setText(item.getDescription());
			bean.setRaceID(item.getRaceID() + "");

		} else if (requestCode == 2) {

			// An empty name keeps the current label, and the label is parsed either way, so bean
			// always mirrors the displayed text.
			if (!"".equals(name)) {
				birth.setText(name);
			}
			// Splitting on single spaces follows the format viewSetData uses. For example, "P C T"
			// sets the province to P, the city to C and the town to T, while "P C" sets the
			// province to P, the city to C and clears the town.
			String birthData = birth.getText().toString().trim();
			String[] split = birthData.split(" ");
			// The number of parts decides which fields are set; the parts a shorter address lacks
			// are cleared. Any other count changes nothing.
			switch (split.length) {

			case 1:
				bean.setNewBronAddressProvince(split[0]);
				bean.setNewBronAddressCity("");
				bean.setNewBronAddressTown("");
				break;
			case 2:
				bean.setNewBronAddressProvince(split[0]);
				bean.setNewBronAddressCity(split[1]);
				bean.setNewBronAddressTown("");
				break;
			case 3:
				bean.setNewBronAddressProvince(split[0]);
				bean.setNewBronAddressCity(split[1]);
				bean.setNewBronAddressTown(split[2]);
				break;

			}

		} else if (requestCode == 3) {
			if (!"".equals(name)) {
				jiguan.setText(name);
			}

			String data2 = jiguan.getText().toString().trim();
			String[] split = data2.split(" ");
			// Native place has at most two parts; a longer text leaves the province and city
			// unchanged.
			switch (split.length) {
			case 1:
				bean.setNewNativePlaceProvince(split[0]);
				bean.setNewNativePlaceCity("");
				break;
			case 2:
				bean.setNewNativePlaceProvince(split[0]);
				bean.setNewNativePlaceCity(split[1]);
				break;
			}

		} else if (requestCode == 4) {
			// The marriage code and label are both taken as returned, without an empty-value
			// check.
			String hunyinCode = data.getStringExtra("hunyinCode");
			bean.setMarriageFlag(hunyinCode);
			hunyin.setText(name);

		} else if (requestCode == 5 && item != null) {
			zhiye.setText(item.getDescription());
			bean.setProfessioinID(item.getProfessionID() + "");
			

		} else if (requestCode == 6) {
			// When no name is returned, the label is set from App's standard-number name if that
			// is non-empty; otherwise the old label is kept and parsed again.
			if (!"".equals(name)) {
				cur_address.setText(name);
			} else {
				String newCurrentAddressStandardNoName = application.getNewCurrentAddressStandardNoName();
				if(!"".equals(newCurrentAddressStandardNoName)){
					cur_address.setText(newCurrentAddressStandardNoName);
				}
			}
			String xianzhudi = cur_address.getText().toString().trim();
			String[] split = xianzhudi.split(" ");
			// Four parts also carry the street. For example, "P C T S" sets the street to S, and
			// every shorter address clears the street along with any other missing parts.
			switch (split.length) {
			case 1:
				bean.setNewCurrentAddressProvince(split[0]);
				bean.setNewCurrentAddressCity("");
				bean.setNewCurrentAddressTown("");
				bean.setNewCurrentAddressStreet("");
				break;
			case 2:
				bean.setNewCurrentAddressProvince(split[0]);
				bean.setNewCurrentAddressCity(split[1]);
				bean.setNewCurrentAddressTown("");
				bean.setNewCurrentAddressStreet("");
				break;
			case 3:
				bean.setNewCurrentAddressProvince(split[0]);
				bean.setNewCurrentAddressCity(split[1]);
				bean.setNewCurrentAddressTown(split[2]);
				bean.setNewCurrentAddressStreet("");
				break;
			case 4:
				bean.setNewCurrentAddressProvince(split[0]);
				bean.setNewCurrentAddressCity(split[1]);
				bean.setNewCurrentAddressTown(split[2]);
				bean.setNewCurrentAddressStreet(split[3]);
				break;
			}

		} else if (requestCode == 7) {
			if (!"".equals(name)) {
				cur_address_hukou.setText(name);
			}
			String xianzhudi = cur_address_hukou.getText().toString().trim();
			String[] split = xianzhudi.split(" ");
			switch (split.length) {
			case 1:
				bean.setNewHRAddressProvince(split[0]);
				bean.setNewHRAddressCity("");
				bean.setNewHRAddressTown("");
				break;
			case 2:
				bean.setNewHRAddressProvince(split[0]);
				bean.setNewHRAddressCity(split[1]);
				bean.setNewHRAddressTown("");
				break;
			case 3:
				bean.setNewHRAddressProvince(split[0]);
				bean.setNewHRAddressCity(split[1]);
				bean.setNewHRAddressTown(split[2]);
				break;
			}
		}else if(requestCode == 8){
			// The relationship label and code are stored as returned, even when they are null.
			lianxiren_guanxi.setText(name);
			
			String guanxiCoude = data.getStringExtra("guanxi");
			bean.setContactRelationshipFlag(guanxiCoude);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the shared address values stops a later screen from starting with this
		// patient's standard number and name.
		application.setNewCurrentAddressStandardNo("");
		application.setNewCurrentAddressStandardNoName("");
	}

}
