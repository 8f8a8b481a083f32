/*
 * Category page of the payment record screen. Tapping one of three rows stores that row's
 * order-type code in the shared AppConfig.orderType and asks the host activity's tab adapter to
 * refresh. PaymentWholeReocrdFragment reads the same field when it builds its next request.
 */
package com.galvovex.MyHospital.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.galvovex.zyb.ApiUrlProvider;
import com.galvovex.zyb.AppConfig;
import com.galvovex.zyb.BaseFragment;
import com.galvovex.zyb.R;

public class PaymentPartReocrdFragment extends BaseFragment implements View.OnClickListener {
	RelativeLayout registrationFeeLayout;//挂号费层
	RelativeLayout outpatientPaymentLayout;//门诊缴费
	RelativeLayout patientPaymentLayout;//病人住院缴费
	private static final String payListUrl = ApiUrlProvider.getInstance().getUrl("/pay/getPayList");
	public static PaymentPartReocrdFragment newInstance(){
		return new PaymentPartReocrdFragment();
	}
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		LayoutInflater  layoutInflater =LayoutInflater.from(getActivity());
		// Inflated without a parent, so the root view's layout_ attributes are not applied.
		View view=layoutInflater.inflate(R.layout.paymentrecord_activity_partfragment, null);
		registrationFeeLayout=(RelativeLayout)view.findViewById(R.id.registration_fee);
		registrationFeeLayout.setOnClickListener(this);
		outpatientPaymentLayout=(RelativeLayout)view.findViewById(R.id.outpatient_payment);
		outpatientPaymentLayout.setOnClickListener(this);
		patientPaymentLayout=(RelativeLayout)view.findViewById(R.id.patient_payment);
		patientPaymentLayout.setOnClickListener(this);
		return view;
	}
	@Override
	public void onClick(View v) {
		// Row to code: registration fee "1", outpatient payment "2", inpatient payment "7".
		switch (v.getId()) {
		case R.id.registration_fee:
			setPaymentType("1");
			break;
			
		case R.id.outpatient_payment:
			setPaymentType("2");
			break;
			
		case R.id.patient_payment:
			setPaymentType("7");
			break;
		}
	}
	/**
	 * The cast requires the host to be PaymentRecordActivity, otherwise a ClassCastException is
	 * thrown. The field is written before refresh, so the refresh sees the new code.
	 */
	private void setPaymentType(String orderType) {
		AppConfig.orderType = orderType;
		((PaymentRecordActivity)getActivity()).tabAdapter.refresh();
	}
	
}
