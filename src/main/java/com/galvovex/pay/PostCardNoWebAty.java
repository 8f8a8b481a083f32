/*
 * Screen where the user enters a social security card number before a UnionPay web payment.
 * processLogic sets the layout and reads the payment info passed under the "ReqWebUnionPayInfo"
 * extra. On submit it checks the number, sends a GET that binds the card to Common.patientId, and
 * then, without waiting for a reply, forwards the payment info with the card number set to
 * YinlianWebAty. Back, from the header or the key, only finishes the screen.
 */
package com.galvovex.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.entity.ReqCommon;
import com.galvovex.entity.ReqWebUnionPayInfo;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.HashMap;
import java.util.Map;

/**银联提交卡号页面*/
public class PostCardNoWebAty extends BaseActivity{
	 /**
	  * Resolved once when the activity object is created; bindCardAndPatientId sends its request
	  * here.
	  */
	 String bindCardUrl = URLManager.instance().getProtocolAddress("/pay/createCardNumByPid");
	 ReqWebUnionPayInfo pushBean=null;
        private EditText cardNoTxt;
        private Button submitBtn;
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.head_back:
			goback();
			break;
		
		default:
			break;
		}
	}

	@Override
	protected void processLogic() {
		setContentView(R.layout.webunion_pay_activity);
		initTitleLayout("社会保障卡");
		RelativeLayout backlayout = (RelativeLayout) findViewById(R.id.head_back);

		cardNoTxt = (EditText) findViewById(R.id.med_insure_edt);
        submitBtn = (Button) findViewById(R.id.medinsure_btn);
		// Must be read before any click, because submitCardNo writes the card number into this
		// object and passes it on.
		pushBean=getIntent().getParcelableExtra("ReqWebUnionPayInfo");
		submitBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                   String str=cardNoTxt.getText().toString().trim();
				// The empty check plus the digits-only pattern require at least one digit and
				// nothing else. For example, "622201" passes, while "6222 01" fails because trim
				// removes only outer spaces.
				if(TextUtils.isEmpty(str) || !str.matches("^[0-9]*$")){
					Toast.makeText(getApplicationContext(), "请输入正确医保卡号", Toast.LENGTH_LONG).show();
					return;
				}else{
					// The bind request is asynchronous and submitCardNo runs right after it, so
					// navigation does not depend on the bind result.
					bindCardAndPatientId(str);
					submitCardNo(str);
				}
			}
		});
	    backlayout.setOnClickListener(this);
    }

	/**绑定用户ID*/
	private void bindCardAndPatientId(String str) {
		Map<String, String> params=new HashMap<String,String>();
		params.put("patientId", Common.patientId);
		params.put("cardNum", str);
		requestGet(ReqCommon.class, bindCardUrl,params,
				 new ResultInterface() {
					 public void onSuccess(Object object) {
						 ReqCommon resEntity = (ReqCommon) object;
					 }
					 public void onError(String message) {
						 // A failed bind is only reported through FailureUtil; the user has
						 // already moved on to the payment page.
						 FailureUtil.setFailMsg(message);
					 }
				 });
	}

	/**提交卡号*/
	private void submitCardNo(String str) {
		Bundle bundle = new Bundle();
		// Changes the received object itself, then parcels it for the next screen under the same
		// key.
		pushBean.setCardNumber(str);
		bundle.putParcelable("ReqWebUnionPayInfo", pushBean);
		startAnActivity(YinlianWebAty.class, bundle);
	}
	
	private void goback(){
		finish();
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Only the first key-down of a press is handled; repeats from a held Back key fall through
    	// to the default handling.
    	if(event.getRepeatCount()==0){
        	switch (keyCode) {
    		case KeyEvent.KEYCODE_BACK:
    			goback();
    			return true;
    		}
    	}
    	return super.onKeyDown(keyCode, event);
    }
	
}
