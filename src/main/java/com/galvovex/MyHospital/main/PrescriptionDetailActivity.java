/*
 * Shows the payment details of one visit and lets the user create a payment order for either the
 * clinic fee or the registration fee. initView reads the visit id, partial-fee flag, pay
 * permission and remark from the launching intent, attaches the list adapter and then requests the
 * detail data with a separate callback object. Both pay buttons are gated on canPay being exactly
 * "1". The fee and view fields are package-visible, and helper classes such as the confirm
 * listener read them directly.
 */
package com.galvovex.MyHospital.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.MyHospital.adapter.PayListAdapter;
import com.galvovex.entity.PayList;
import com.galvovex.entity.ReqCommon;
import com.galvovex.entity.ReqOrderId;
import com.galvovex.entity.ReqPayDetail;
import com.galvovex.zyb.AppConfig;
import com.galvovex.zyb.ApiUrlProvider;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrescriptionDetailActivity extends BaseActivity {
	String hisVisitId;
	String partialFeeFlag;
	String canPay;
	String remark;
	float clinicFee;
	float registerFee;
	String mark;
	String note;
	String info;
	TextView totalFeeView;
	TextView personFeeView;
	TextView insuranceFeeView;
	EditText verifyCodeInput;
	TextView sendCodeView;
	Button entranceButton;
	Button partButton;
	List<PayList> payList = new ArrayList<PayList>();
	PayListAdapter adapter;
	ListView detailList;
	String payDetailUrl = ApiUrlProvider.getInstance().getUrl("/pay/getPayDetailInfo");
	String verifyCodeUrl = ApiUrlProvider.getInstance().getUrl("/auth/verifyCodeBypcode");
	String createOrderUrl = ApiUrlProvider.getInstance().getUrl("/pay/createPayOrder");
	Handler handler = new Handler();
	// 验证码倒计时秒数
	int countdown = 60;

	@Override
	protected void initView() {
		Intent intent = getIntent();
		// getExtras() must be non-null, so the launcher has to supply a bundle; a missing key
		// gives a null string here.
		hisVisitId = intent.getExtras().getString("hisVisitId");
		partialFeeFlag = intent.getExtras().getString("partialFeeFlag");
		canPay = intent.getExtras().getString("canPay");
		remark = intent.getExtras().getString("rmk");
		setContentView(R.layout.prescription_detal_aty);
		setTitleText("处方详情");
		totalFeeView = (TextView) findViewById(R.id.totalfee);
		personFeeView = (TextView) findViewById(R.id.person_fee);
		insuranceFeeView = (TextView) findViewById(R.id.medical_insurance_fee);
		detailList = (ListView) findViewById(R.id.list);
		entranceButton = (Button) findViewById(R.id.entrance);
		partButton = (Button) findViewById(R.id.part);
		adapter = new PayListAdapter(this, payList);
		detailList.setAdapter(adapter);
		entranceButton.setOnClickListener(this);
		partButton.setOnClickListener(this);
		// Any value other than the string "1", including null, greys both buttons, but they still
		// take clicks, and onClick answers those with the remark message.
		if (!"1".equals(canPay)) {
			entranceButton.setBackgroundColor(Color.GRAY);
			partButton.setBackgroundColor(Color.GRAY);
		} else {
			entranceButton.setBackgroundResource(R.drawable.add_member_normal);
			partButton.setBackgroundResource(R.drawable.add_member_normal);
		}
		loadDetail();
	}

	private void loadDetail() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("hisVisitId", hisVisitId);
		// The detail request passes on the partialFeeFlag from the intent, while the two pay
		// requests each fix their own flag.
		map.put("partialFeeFlag", partialFeeFlag);
		map.put("orgCode", AppConfig.orgCode);
		request(ReqPayDetail.class, payDetailUrl, map, new PayDetailCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.entrance:
			if (!"1".equals(canPay)) {
				showMessage(remark);
			} else {
				payClinic();
			}
			break;
		case R.id.part:
			if (!"1".equals(canPay)) {
				showMessage(remark);
			} else {
				payRegister();
			}
			break;
		}
	}

	/**
	 * 缴纳门诊费
	 */
	final void payClinic() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("hisVisitId", hisVisitId);
		map.put("partialFeeFlag", "0");
		map.put("subject", "门诊缴费");
		map.put("detail", "门诊费用" + clinicFee + "元");
		// Float concatenation formats the amount, so 12.5 is sent as "12.5" and 12 as "12.0".
		map.put("fee", clinicFee + "");
		map.put("pcode", AppConfig.pcode);
		map.put("orgCode", AppConfig.orgCode);
		request(ReqOrderId.class, createOrderUrl, map, new CreateOrderCallback(this));
	}

	/**
	 * 缴纳挂号费
	 */
	private void payRegister() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("hisVisitId", hisVisitId);
		// The registration order differs from the clinic order only in flag "1", the subject and
		// detail text, the registerFee amount and its callback class.
		map.put("partialFeeFlag", "1");
		map.put("subject", "挂号缴费");
		map.put("detail", "挂号费用" + registerFee + "元");
		map.put("fee", registerFee + "");
		map.put("pcode", AppConfig.pcode);
		map.put("orgCode", AppConfig.orgCode);
		request(ReqOrderId.class, createOrderUrl, map, new RegisterOrderCallback(this));
	}

	/**
	 * 请求发送验证码
	 */
	final void sendVerifyCode() {
		// The input is enabled and the countdown started before the code request is sent, so the
		// send control is locked even if that request fails.
		verifyCodeInput.setEnabled(true);
		startCountdown();
		Map<String, String> map = new HashMap<String, String>();
		map.put("pcode", AppConfig.pcode);
		sendRequest(ReqCommon.class, verifyCodeUrl, map, new VerifyCodeCallback(this));
	}

	/**
	 * 禁用发送按钮并开始倒计时
	 */
	private void startCountdown() {
		// Reset to 60 on every send, so a repeated send restarts the full countdown.
		countdown = 60;
		sendCodeView.setEnabled(false);
		sendCodeView.setBackgroundResource(R.color.app_gray);
		// run() is invoked directly rather than posted, so the first tick happens at once on the
		// current thread.
		new CountdownRunnable(this).run();
	}
}
