/*
 * Shows the detail of a payment for either a registration fee or an outpatient visit, then sends
 * the user to PayActivity for one of three payment kinds. processLogic reads the intent extras and
 * the shared Common.regOrPayFlag. When that flag is "0" it loads a registration record; otherwise
 * it loads the outpatient fee detail. Each network callback fills the layout and stores fees and
 * the canPay flag in fields. onViewClicked reads those fields, so what a button does depends on
 * which load has finished. getOrder and getPartOrder write Common.regOrPayFlag before starting
 * PayActivity, and the next processLogic call reads that value again.
 */
package com.galvovex.MyHospital.main.pay;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.Frame.PlatformTool;
import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.main.HospitalActivity;
import com.galvovex.entity.Display;
import com.galvovex.entity.PayList;
import com.galvovex.entity.RegRecord;
import com.galvovex.entity.ReqPayDetail;
import com.galvovex.pay.PayActivity;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrescriptionDetailActivity extends BaseActivity {


    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;
    @BindView(R.id.tv_patient_type)
    TextView tvPatientType;
    @BindView(R.id.tv_hisseq)
    TextView tvHisseq;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_self_fee)
    TextView tvSelfFee;
    @BindView(R.id.tv_account_fee)
    TextView tvAccountFee;
    @BindView(R.id.ll_fee)
    LinearLayout llFee;
    @BindView(R.id.btn_pay_all)
    Button btnPayAll;
    @BindView(R.id.btn_pay_part)
    Button btnPayPart;
    @BindView(R.id.ll_display)
    LinearLayout llDisplay;
    @BindView(R.id.ll_his_seq)
    LinearLayout llHisSeq;
    @BindView(R.id.ll_patient)
    LinearLayout llPatient;
    @BindView(R.id.ll_patient_type)
    LinearLayout llPatientType;


    /**
     * payTypeFlag holds Common.regOrPayFlag as it was at load time and picks the branch in both
     * processLogic and onViewClicked. selfPayFlag stays null until the self-pay dialog is
     * confirmed.
     */
    private String hisVisitId, partialFeeFlag, selfPayFlag, payTypeFlag;
    /**
     * Fees are kept as the strings the server returns, such as "0.00", and are compared as text.
     * treatFee is the only one parsed, with Float.valueOf.
     */
    private String payType, regId, orderId, rmk, totalFee, treatFee, personFee, accountFee, orgCode,
            prePayNotice;
    private String userYBGRBH, selfPayType, opType;
    private String getPayDetailInfoUrl = URLManager.instance().getProtocolAddress("/pay/getPayDetailInfo");
    private String getOrderUrl = URLManager.instance().getProtocolAddress("/pay/createPayOrder");
    private String regGetUrl = URLManager.instance().getProtocolAddress("/reg/get");
    /**
     * Sent to PayActivity as "personFlag" only on full outpatient payment.
     */
    private boolean personFlag = false;


    /**
     * canPay "1" allows payment. In the outpatient branch it comes from the intent. In the
     * registration branch it is set only when the record arrives, so a click before that sees null
     * and takes the laterPay path.
     */
    private String canPay, canPayNotice;


    /**
     * For registration ("0"), full payment goes to goToPayRegister when canPay is "1" and
     * otherwise shows canPayNotice in a dialog. For outpatient, a toast shows rmk unless canPay is
     * "1". The partial button checks only canPay, whatever payTypeFlag is.
     */
    @OnClick({R.id.btn_pay_all, R.id.btn_pay_part})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pay_all:
                if ("0".equals(payTypeFlag)) {
                    if ("1".equals(canPay)) {
                        goToPayRegister();
                    } else {
                        laterPay(canPayNotice);
                    }
                } else {
                    if (!"1".equals(canPay)) {
                        showToast(rmk);
                    } else {
                        getOrder();
                    }
                }
                break;
            case R.id.btn_pay_part:
                if (!"1".equals(canPay)) {
                    showToast(rmk);
                } else {
                    getPartOrder();
                }
                break;
        }
    }

    /**
     * Left empty because both buttons reach onViewClicked through the binding class.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void processLogic() {
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // the current content.
        setContentView(R.layout.activity_prescription_detail);
        initTitleLayout("缴费信息");
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        tvDepartment.setText(bundle.getString("deptName"));//科室
        tvPatientName.setText(bundle.getString("patientName"));//病人
        tvPatientType.setText(bundle.getString("patientType"));//病人类型
        tvHisseq.setText("" + bundle.getString("hisSeq"));//流水号

        // Common.regOrPayFlag is static and shared: getOrder writes "1" and getPartOrder writes
        // "0", so here it holds whatever was written last.
        payTypeFlag = Common.regOrPayFlag; //缴费标识 0 挂号缴费   1 门诊缴费
        if ("0".equals(payTypeFlag)) {
            regId = bundle.getString("regId", "");
            // On success this intent value is replaced by the fee from the record.
            totalFee = bundle.getString("totalFee", "");
            payType = "诊查费缴费";
            getRegisterDetailInfo();
        } else {
            hisVisitId = bundle.getString("hisVisitId");
            partialFeeFlag = bundle.getString("partialFeeFlag");
            canPay = bundle.getString("canPay");
            rmk = bundle.getString("rmk");
            userYBGRBH = bundle.getString("userYBGRBH");
            selfPayType = bundle.getString("selfPayType");
            opType = bundle.getString("opType");
            // Only the colours change here; both buttons stay clickable, and onViewClicked checks
            // canPay again.
            if (!"1".equals(canPay)) {
                btnPayAll.setBackgroundResource(R.color.gray);
                btnPayPart.setBackgroundResource(R.color.gray);
            } else {
                btnPayAll.setBackgroundResource(R.color.orange);
                btnPayPart.setBackgroundResource(R.color.orange);
            }
            payType = "门诊缴费";
            getPayDetailInfo();
        }

    }

    /**
     * Fetches the registration record for regId. It lists the record's display rows in llDisplay,
     * adds one fee row to llFee, and stores canPay, canPayNotice and totalFee for the click
     * handler.
     */
    private void getRegisterDetailInfo() {
        Map<String, String> param = new HashMap<>();
        param.put("regId", regId);
        requestGet(RegRecord.class, regGetUrl, param, new ResultInterface() {
            @Override
            public void onSuccess(Object data) {
                // Clears earlier rows so that a repeated load does not stack copies in llDisplay.
                llDisplay.removeAllViews();
                RegRecord regRecord = (RegRecord) data;
                canPayNotice = regRecord.getCanPayNotice();
                String status = regRecord.getStatus();
                canPay = regRecord.getCanPay();
                List<Display> displayList = regRecord.getDisplayList();
                int margin = PlatformTool.dip2px(PrescriptionDetailActivity.this, 5);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, margin, 0, 0);
                LayoutInflater inflater = LayoutInflater.from(PrescriptionDetailActivity.this);
                for (Display display : displayList) {
                    String key = display.getName();
                    String value = display.getValue();
                    // With check-in flag "0", rows whose name contains the check-in-time text are
                    // skipped.
                    if ("0".equals(regRecord.getCheckInFlag())) {
                        if (key.contains("报到时间")) {
                            continue;
                        }
                    }
                    // A row whose value is empty is skipped even if its name is in the list below.
                    if (TextUtils.isEmpty(value)) {
                        continue;
                    }
                    View view = inflater.inflate(R.layout.item_register_detail, null);
                    TextView tvKey = (TextView) view.findViewById(R.id.tv_display_key);
                    TextView tvValue = (TextView) view.findViewById(R.id.tv_display_value);
                    // Only these eight names are shown. Any other row from the server is dropped,
                    // even when it has a value.
                    if (key.equals("科室") || key.equals("医生") || key.equals("患者姓名") ||
                            key.equals("患者类型") || key.equals("流水号") || key.equals("就诊日期") ||
                            key.equals("就诊时段") || key.equals("诊间")) {
                        tvKey.setText(key + "：");
                        tvValue.setText(value);
                        view.setLayoutParams(params);
                        llDisplay.addView(view);
                    }
                }

                View view = inflater.inflate(R.layout.item_register_fee_detail, null);
                TextView tvKey = (TextView) view.findViewById(R.id.tv_display_key);
                TextView tvValue = (TextView) view.findViewById(R.id.tv_display_value);

                tvKey.setText("诊查费");
                // totalFee now holds the server fee, and goToPayRegister sends this value, not the
                // intent value.
                totalFee = regRecord.getFee();
                tvValue.setText(regRecord.getFee() + "元");
                view.setLayoutParams(params);
                llFee.addView(view);

                // A null status leaves the button text as it is. canPay, the notice and the fee
                // are already stored by this point.
                if (status == null)
                    return;
                if ("0".equals(payTypeFlag)) {
                    btnPayAll.setText("去支付");
                }
            }

            @Override
            public void onError(String reason) {
                FailureUtil.setFailMsg(reason);
            }
        });
    }

    /**
     * Fetches the outpatient fee breakdown. selfPayFlag is added to the query only after the
     * self-pay dialog has set it.
     */
    private void getPayDetailInfo() {
        Map<String, String> param = new HashMap<>();
        param.put("hisVisitId", hisVisitId);
        param.put("partialFeeFlag", partialFeeFlag);
        param.put("orgCode", Common.orgCode);
        param.put("userYBGRBH", userYBGRBH == null ? "" : userYBGRBH);//医保
        if (!TextUtils.isEmpty(selfPayFlag)) {
            param.put("selfPayFlag", selfPayFlag);
        }
        requestGet(ReqPayDetail.class, getPayDetailInfoUrl, param, new ResultInterface() {
            @Override
            public void onSuccess(Object data) {
                tvDepartment.setVisibility(View.VISIBLE);
                llPatient.setVisibility(View.VISIBLE);
                llPatientType.setVisibility(View.VISIBLE);
                llHisSeq.setVisibility(View.VISIBLE);
                ReqPayDetail pay_detail = (ReqPayDetail) data;

                List<PayList> payLists = pay_detail.getPayList();
                totalFee = pay_detail.getTotalFeeAmount();
                treatFee = pay_detail.getTreatFeeAmount();
                personFee = pay_detail.getSelfPayAmout();
                accountFee = pay_detail.getAccountAmout();
                prePayNotice = pay_detail.getPrePayNotice();
                // && binds tighter than ||, so this branch runs when infoRmk is non-empty, or when
                // personFee and accountFee are both "" or "0.00". For example, personFee "0.00"
                // with accountFee "" enters it. Inside, enableFlag "0" shows a toast and closes.
                // Otherwise selfPayType "0" offers the self-pay dialog, and any other value
                // closes.
                if (!TextUtils.isEmpty(pay_detail.getInfoRmk()) || ("".equals(personFee) || "0.00".equals(personFee)) && ("".equals(accountFee) || "0.00".equals(accountFee))) {
                    if ("0".equals(pay_detail.getEnableFlag())) {
                        showToast(pay_detail.getInfoRmk());
                        finish();
                    } else {
                        if ("0".equals(selfPayType)) {
                            showSelfDialog(pay_detail.getSelfPayMsg());
                        } else {
                            showToast(pay_detail.getInfoRmk());
                            finish();
                        }
                    }
                }
                // A non-zero account fee sets personFlag, for example "12.50". Each load sets it
                // again, so a later "0.00" sets it back to false.
                personFlag = !"".equals(accountFee) && !"0.00".equals(accountFee);
                tvFee.setVisibility(View.VISIBLE);
                tvAccountFee.setVisibility(View.VISIBLE);
                tvSelfFee.setVisibility(View.VISIBLE);
                tvFee.setText("总费用：" + totalFee + "元");
                tvAccountFee.setText("记账费用：" + accountFee + "元");
                tvSelfFee.setText("个人缴纳费用：" + personFee + "元");

                // Cleared before refilling, so the reload after confirming self-pay replaces the
                // fee rows instead of adding to them.
                llFee.removeAllViews();
                if (payLists != null && payLists.size() > 0) {
                    int margin = PlatformTool.dip2px(PrescriptionDetailActivity.this, 5);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // These rows get top and bottom margins, while registration rows get only a
                    // top margin.
                    params.setMargins(0, margin, 0, margin);
                    LayoutInflater inflater = LayoutInflater.from(PrescriptionDetailActivity.this);
                    for (PayList payList : payLists) {
                        String feeName = payList.getFeeName();
                        String feeAmount = payList.getFeeAmount();
                        View view = inflater.inflate(R.layout.item_register_fee_detail, null);
                        TextView tvKey = (TextView) view.findViewById(R.id.tv_display_key);
                        TextView tvValue = (TextView) view.findViewById(R.id.tv_display_value);
                        tvKey.setText(feeName);
                        tvValue.setText(feeAmount + "元");
                        view.setLayoutParams(params);
                        llFee.addView(view);
                    }
                }
                // With partialFeeFlag "1" and a treatFee that parses above zero, such as "3.20",
                // the partial button is shown and enabled. With "0" it is greyed out and disabled.
                // Any other value leaves it as it was.
                if (partialFeeFlag.equals("1") && !TextUtils.isEmpty(treatFee) && Float.valueOf(treatFee) > 0) {
                    btnPayPart.setVisibility(View.VISIBLE);
                    btnPayPart.setEnabled(true);
                } else if ("0".equals(partialFeeFlag)) {
                    btnPayPart.setBackgroundColor(Color.rgb(170, 170, 170));
                    btnPayPart.setEnabled(false);
                }
                // Flag "2" hides the full-payment button. Partial payment is then offered only
                // when treatFee parses above zero.
                if (partialFeeFlag.equals("2")) {
                    btnPayAll.setEnabled(false);
                    btnPayAll.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(treatFee) && Float.valueOf(treatFee) > 0) {
                        btnPayPart.setEnabled(true);
                        btnPayPart.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(String reason) {
                FailureUtil.setFailMsg(reason);
            }
        });
    }

    /**
     * Confirming sets selfPayFlag to "1" and reloads, so the next request carries selfPayFlag=1.
     * Cancelling closes the screen. The dialog cannot be dismissed without a choice.
     */
    private void showSelfDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示").setMessage(message).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selfPayFlag = "1";
                getPayDetailInfo();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).setCancelable(false).create().show();

    }

    /**
     * Full outpatient payment (pay_type 1) of totalFee, with the self-pay flag and fee split. It
     * sets Common.regOrPayFlag to "1" before launching.
     */
    private void getOrder() {
        Bundle bundle = new Bundle();
        bundle.putInt("pay_type", 1);
        bundle.putString("hisVisitId", hisVisitId);
        bundle.putString("userYBGRBH", userYBGRBH == null ? "" : userYBGRBH);
        bundle.putBoolean("personFlag", personFlag);
        bundle.putString("personFee", personFee);
        bundle.putString("accountFee", accountFee);
        bundle.putString("fee", totalFee);
        bundle.putString("self_pay_flag", selfPayFlag);
        bundle.putString("op_type", opType);
        Common.regOrPayFlag = "1";
        startAnActivity(PayActivity.class, bundle);
    }

    /**
     * Partial payment (pay_type 2) of treatFee only. It sets Common.regOrPayFlag to "0", so the
     * next screen that reads it takes the registration branch.
     */
    private void getPartOrder() {
        Bundle bundle = new Bundle();
        bundle.putInt("pay_type", 2);
        bundle.putString("hisVisitId", hisVisitId);
        bundle.putString("userYBGRBH", userYBGRBH == null ? "" : userYBGRBH);
        bundle.putString("fee", treatFee);
        bundle.putString("op_type", opType);
        Common.regOrPayFlag = "0";
        startAnActivity(PayActivity.class, bundle);
    }

    /**
     * Registration payment (pay_type 0) of the record's fee by register_id. Common.regOrPayFlag is
     * left unchanged.
     */
    private void goToPayRegister() {
        Bundle bundle = new Bundle();
        bundle.putInt("pay_type", 0);
        bundle.putString("register_id", regId);
        bundle.putString("fee", totalFee);
        startAnActivity(PayActivity.class, bundle);
    }

    /**
     * 挂号缴费提示支付
     */
    private void laterPay(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(PrescriptionDetailActivity.this);
        builder.setTitle("提示").setMessage(message).setPositiveButton("知道了",
                new DialogInterface.OnClickListener() {
                    // Goes to HospitalActivity and closes this screen, so the unpaid registration
                    // cannot be retried from here.
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        startAnActivity(HospitalActivity.class, null);
                        finish();
                    }
                }).create().show();
    }

}
