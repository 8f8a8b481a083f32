/*
 * First step of outpatient payment: it loads the payment notice for AppConfig.orgCode and lets the
 * user continue only once the agreement box is ticked. The box starts from the saved "out_flag"
 * preference, and each change recolours the pay button. next then sends a logged-out user to
 * LoginActivity and a logged-in one to ChooseOutPatientActivity.
 */
package com.galvovex.MyHospital.main;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovex.Account.LoginActivity;
import com.galvovex.Frame.SharedPrefsHelper;
import com.galvovex.entity.OutPatientNotice;
import com.galvovex.zyb.ApiUrlProvider;
import com.galvovex.zyb.AppConfig;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 门诊缴费第一步
 */
public class OutpatientPayActivity extends BaseActivity {

    CheckBox agreeCheckBox;//同意须知协议
    LinearLayout agreeLayout;
    TextView tipView;
    RelativeLayout payLayout;
    boolean outFlag;
    boolean isLogin;

    private static final String payNoticeUrl = ApiUrlProvider.getInstance().getUrl("/org/payNotice");

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume rather than once in init, so after returning from LoginActivity,
        // next sees the new login state.
        isLogin = SharedPrefsHelper.getInstance(this).getBoolean("isLogin");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ll_agree:
                // Tapping anywhere on the row flips the box, which also fires the checked listener
                // and recolours the pay button.
                agreeCheckBox.setChecked(!agreeCheckBox.isChecked());
                break;
        }
    }

    @Override
    protected void init() {
        setContentView(R.layout.outpatient_pay_activity);

        setHeaderTitle("门诊缴费");

        outFlag = SharedPrefsHelper.getInstance(this).getBoolean("out_flag");

        agreeCheckBox = (CheckBox) findViewById(R.id.cb);
        agreeLayout = (LinearLayout) findViewById(R.id.ll_agree);
        tipView = (TextView) findViewById(R.id.tip);
        payLayout = (RelativeLayout) findViewById(R.id.outpatient_pay);
        agreeLayout.setOnClickListener(this);

        // Set before the listener is attached, so the saved state does not recolour payLayout; its
        // first colour comes from the layout.
        agreeCheckBox.setChecked(outFlag);

        agreeCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener() {


            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    payLayout.setBackgroundColor(getResources().getColor(R.color.button_zise));
                } else {
                    payLayout.setBackgroundColor(getResources().getColor(R.color.button_gray));
                }
            }
        });

        requestNotice();
    }


    private void requestNotice() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("orgCode", AppConfig.orgCode);
        // The reply is decoded as OutPatientNotice and handed to PayNoticeCallback.
        requestData(OutPatientNotice.class, payNoticeUrl, params, new PayNoticeCallback(this));
    }


    public void next(View view) {

        // An unticked box only shows the agree-first toast; login state is checked only after
        // agreement.
        if (agreeCheckBox.isChecked()) {
            if (isLogin == false) {
                openActivity(LoginActivity.class, null);
            } else {
                Intent intent = new Intent();
                intent.setClass(this, ChooseOutPatientActivity.class);
                startActivity(intent);
            }
        } else {
            showToast(getString(R.string.agree_readme));
        }
    }

}
