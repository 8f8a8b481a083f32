/*
 * Agreement screen shown before inpatient payment. It displays a notice fetched from the server
 * and a checkbox whose state is saved in shared preferences under "out_flag". processLogic
 * restores the checkbox from that preference, wires the agree row and the change listener, and
 * then requests the notice. next moves on only when the box is checked, and it sends logged-out
 * users to the login screen first.
 */
package com.galvovex.MyHospital.main.track;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovex.Account.LoginActivity;
import com.galvovex.Frame.SharedPreferenceManager;
import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.entity.OutPatientNotice;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.HashMap;
import java.util.Map;

public class InpatientPayActivity extends BaseActivity {
    Button btn;
    CheckBox cb;
    LinearLayout ll_agree;
    TextView tipTv;
    RelativeLayout outpatientTop;
    /**
     * Saved agreement state, read once at startup. Later changes go straight to preferences and
     * are not written back to this field.
     */
    boolean flag;
    /**
     * Static, so the address is resolved once, when the class is initialised.
     */
    private static final String payRecordUrl = URLManager.instance().getProtocolAddress("/org/marginNotice");
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_agree:
                // Tapping anywhere on the agree row toggles the box, which fires the change
                // listener and saves the new state.
                cb.setChecked(!cb.isChecked());
                break;

        }
    }

    @Override
    protected void processLogic() {
        setContentView(R.layout.inpatient_pay_activity);
        initTitleLayout("缴费记录");
        flag=SharedPreferenceManager.instance(this).getBoolean("out_flag");

        cb = (CheckBox) findViewById(R.id.cb);
        ll_agree = (LinearLayout) findViewById(R.id.ll_agree);
        tipTv = (TextView) findViewById(R.id.tip);
        outpatientTop = (RelativeLayout) findViewById(R.id.outpatient_id);

        ll_agree.setOnClickListener(this);
        // Set before the listener is attached, so restoring the saved value does not write it back
        // to preferences.
        cb.setChecked(flag);
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both branches store the same value as isChecked, so the preference always
                // mirrors the box.
                if(isChecked){
                    SharedPreferenceManager.instance(InpatientPayActivity.this).setBoolean("out_flag",true);
                }else{
                    SharedPreferenceManager.instance(InpatientPayActivity.this).setBoolean("out_flag",false);
                }

            }
        });
        getTipMessage();
    }

    private void getTipMessage() {
        Map<String, String> params = new HashMap<>();
        params.put("orgCode", Common.orgCode);

        requestGet(OutPatientNotice.class, payRecordUrl, params, new ResultInterface() {
            @Override
            public void onSuccess(Object obj) {
                OutPatientNotice message = (OutPatientNotice) obj;
                // The notice area stays as laid out until a non-null notice arrives. On an error
                // or a null response it is never made visible here.
                if (message != null) {
                    tipTv.setText(message.getNotice());
                    outpatientTop.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onError(String msg) {
                FailureUtil.setFailMsg(msg);
            }
        });
    }
    /**
     * The agreement must be checked on every attempt. mLogin is inherited from the base activity
     * and decides between the login screen and the payment screen.
     */
    public  void next(View view){
        if(cb.isChecked()){
            if(!mLogin){
                startAnActivity(LoginActivity.class, null);
            }else{
                Intent intent2=new Intent();
                intent2.setClass(InpatientPayActivity.this,HospitalPayActivity.class);
                startActivity(intent2);
            }
        }else{
            showToast(getString(R.string.agree_readme));
        }
    }
}
