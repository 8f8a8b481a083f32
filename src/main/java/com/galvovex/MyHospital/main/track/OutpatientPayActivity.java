/*
 * Agreement screen shown before outpatient payment. On start it fires two independent requests:
 * one loads the user's saved agreement record, and its first entry's checkFlag sets the checkbox;
 * the other loads the notice text. When next is pressed with the box checked and the user logged
 * in, the screen saves the agreement to the server and opens the prescription payment screen only
 * after that save succeeds. An unchecked box shows a toast instead, and logged-out users go to
 * login.
 */
package com.galvovex.MyHospital.main.track;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.Account.LoginActivity;
import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.main.pay.PrescriptionActivity;
import com.galvovex.entity.CheckRecordBean;
import com.galvovex.entity.OutPatientNotice;
import com.galvovex.entity.ReqCommon;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OutpatientPayActivity extends BaseActivity {

    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.ll_agree)
    LinearLayout llAgree;
    /**
     * Server endpoints for the notice text, for reading the saved agreement record and for storing
     * it. Both record calls send checkType "2".
     */
    private String noticeUrl = URLManager.instance().getProtocolAddress("/org/payNotice");
    private String getCheckRecordUrl = URLManager.instance().getProtocolAddress("/org/getCheckeRecord");
    private String sendCheckRecordUrl = URLManager.instance().getProtocolAddress("/org/saveCheckeRecord");

    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.btn_next, R.id.ll_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The checks run in order: agreement first, then login, then the save request.
            case R.id.btn_next:
                if (cbAgree.isChecked()) {
                    if (!mLogin) {
                        startAnActivity(LoginActivity.class, null);
                    } else {
                        sendRecord();
                    }
                } else {
                    showToast(getString(R.string.agree_readme));
                }
                break;
            case R.id.ll_agree:
                // Toggling the box from the row saves nothing. Only the next button sends the
                // state to the server.
                cbAgree.setChecked(!cbAgree.isChecked());
                break;
        }
    }

    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_outpatient_pay);
        ButterKnife.bind(this);
        initTitleLayout("缴费声明");
        // Neither request waits for the other, so the order in which their callbacks arrive is not
        // fixed.
        getRecord();
        getTipMessage();
    }

    private void sendRecord() {
        Map<String, String> params = new HashMap<>();
        params.put("checkType", "2");
        params.put("pcode", Common.pCode);
        // "0" means agreed, which matches getRecord checking the box only for "0". sendRecord is
        // reached only with the box checked, so this path sends "0".
        params.put("checkFlag", cbAgree.isChecked() ? "0" : "1");
        requestGet(ReqCommon.class, sendCheckRecordUrl, params, new ResultInterface() {
            @Override
            public void onSuccess(Object obj) {
                //需要跳转到门诊支付界面
                Intent intent = new Intent(OutpatientPayActivity.this, PrescriptionActivity.class);
                startActivity(intent);
            }

            @Override
            public void onError(String msg) {
                FailureUtil.setFailMsg(msg);
            }
        });
    }

    private void getRecord() {
        Map<String, String> params = new HashMap<>();
        params.put("checkType", "2");
        requestGet(CheckRecordBean.class, getCheckRecordUrl, params, new ResultInterface() {
            @Override
            public void onSuccess(Object obj) {
                CheckRecordBean message = (CheckRecordBean) obj;
                // Only the first record counts. For example, a result whose first entry has
                // checkFlag "1" clears the box even if a later entry has "0". A null or empty list
                // also clears it.
                List<CheckRecordBean.CheckRecord> result = message.getResult();
                if (result != null && result.size() > 0) {
                    if ("0".equals(result.get(0).getCheckFlag())) {
                        cbAgree.setChecked(true);
                    } else {
                        cbAgree.setChecked(false);
                    }
                } else {
                    cbAgree.setChecked(false);
                }
            }

            @Override
            public void onError(String msg) {
                FailureUtil.setFailMsg(msg);
            }
        });
    }

    private void getTipMessage() {
        Map<String, String> params = new HashMap<>();
        params.put("orgCode", Common.orgCode);

        // Uses requestGetNoLoad instead of requestGet. A null notice leaves the tip text as the
        // layout set it.
        requestGetNoLoad(OutPatientNotice.class, noticeUrl, params, new ResultInterface() {
            @Override
            public void onSuccess(Object obj) {
                OutPatientNotice message = (OutPatientNotice) obj;
                if (message != null) {
                    tip.setText(message.getNotice());
                }
            }

            @Override
            public void onError(String msg) {
                FailureUtil.setFailMsg(msg);
            }
        });
    }
}
