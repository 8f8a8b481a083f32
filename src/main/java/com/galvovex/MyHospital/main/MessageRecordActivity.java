/*
 * Shows four message-category rows and opens MessageRecordListActivity with a "flag" extra holding
 * the chosen category's type code. processLogic registers this activity as each row's click
 * listener, and onClick maps the row's view id to the code.
 */
package com.galvovex.MyHospital.main;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.galvovex.MyHospital.main.message.MessageRecordListActivity;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;

/**
 * 消息记录
 */
public class MessageRecordActivity extends BaseActivity{
	RelativeLayout bookingInformationRl;
	RelativeLayout medicialInformationRl;
	RelativeLayout paymentInformationRl;
	RelativeLayout inpatientInformationRl;
	@Override
	public void onClick(View view) {
		// The flag is the message type code for the list screen. Booking is 1, payment 2, medical
		// 4 and inpatient 5, so medical and payment are not in row order.
		switch (view.getId()) {
		case R.id.booking_information:
			goToMessageList("1");
			break;
		case R.id.medicial_information:
			goToMessageList("4");
			break;
		case R.id.payment_information:
			goToMessageList("2");
			break;
         case R.id.inpatient_information:
			goToMessageList("5");
			break;
		// Clicks from any other view are ignored.
		default:
			break;
		}
	}

	@Override
	protected void processLogic() {
		setContentView(R.layout.message_record_activity);
		initTitleLayout("消息记录");
		bookingInformationRl=(RelativeLayout) findViewById(R.id.booking_information);
		bookingInformationRl.setOnClickListener(this);
		medicialInformationRl=(RelativeLayout) findViewById(R.id.medicial_information);
		medicialInformationRl.setOnClickListener(this);
		paymentInformationRl=(RelativeLayout) findViewById(R.id.payment_information);
		paymentInformationRl.setOnClickListener(this);
		inpatientInformationRl=(RelativeLayout) findViewById(R.id.inpatient_information);
		// Each of the four rows needs this registration. A row without it would not respond to
		// taps, even though onClick has a case for it.
		inpatientInformationRl.setOnClickListener(this);
		
	}

	/**
	 * 进入消息列表页
	 * @param flag 消息类型
	 */
	private void goToMessageList(String flag) {
		// The type code is passed as a string extra under "flag", which the list screen reads to
		// pick its messages.
		Bundle b = new Bundle();
		b.putString("flag", flag);
		startAnActivity(MessageRecordListActivity.class, b);
	}


}
