/*
 * Collects an ID number, a name, a card account number and an issue date, sends them with the
 * stored idAc for real-name identification, then opens the returned page in MedicareWebActivity
 * and closes itself. ButterKnife binds the fields and the submit and date clicks, so
 * setContentView must run before ButterKnife.bind. The date picker stores its choice in
 * publishDate as yyyyMMdd, and submit refuses to send until all four values are present.
 */
package com.galvovex.Account;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.Frame.SharedPreferenceManager;
import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.widget.DatePickerDialog;
import com.galvovex.entity.MedicareAddResult;
import com.galvovex.utils.ToolUtil;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class NameIdentifyActivity extends BaseActivity {

    @BindView(R.id.et_id_no)
    EditText etIdNo;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.et_card_no)
    EditText etCardNo;
    @BindView(R.id.tv_date)
    TextView tvDate;
    private String identifyUrl = URLManager.instance().getProtocolAddress("/tecsun-medicare/real-name-identify");
    //私密串
    private String idAc;
    //选中的发卡日期
    private String publishDate;


    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_name_identify);
        ButterKnife.bind(this);
        initTitleLayout("实名认证");
        idAc = SharedPreferenceManager.instance(this).getString("idAc");
    }

    /**
     * Clicks are handled by the ButterKnife-bound methods, so this override stays empty.
     */
    @Override
    public void onClick(View v) {
    }

    //提交实名注册信息
    @OnClick(R.id.btn_submit)
    public void submit() {
        // The three text inputs are trimmed, so input made only of spaces counts as empty.
        String idNo = etIdNo.getText().toString().trim();
        String name = etName.getText().toString().trim();
        String cardNo = etCardNo.getText().toString().trim();

        // The checks run in order and stop at the first gap. For example, with ID and name filled
        // but no card number, only the card-number prompt appears and no request is sent.
        if (TextUtils.isEmpty(idNo)) {
            showToast("请填写身份证");
            return;
        } else if (TextUtils.isEmpty(name)) {
            showToast("请填写姓名");
            return;
        } else if (TextUtils.isEmpty(cardNo)) {
            showToast("请填写社保卡金融帐号");
            return;
        } else if (TextUtils.isEmpty(publishDate)) {
            showToast("请选择发卡日期");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("idNo", idNo);
        params.put("accNo", cardNo);
        params.put("name", name);
        // cardIssueDate receives the eight-digit yyyyMMdd string from the picker, and accNo
        // receives the card number.
        params.put("cardIssueDate", publishDate);
        params.put("idAc", idAc);
        requestGet(MedicareAddResult.class, identifyUrl, params, new ResultInterface() {
            @Override
            public void onSuccess(Object obj) {
                MedicareAddResult result = (MedicareAddResult) obj;
                Bundle bundle = new Bundle();
                // The result string is opened as the page address. finish() follows, so going back
                // skips this form.
                bundle.putString("medicareCardUrl", result.getResult());
                bundle.putString("medicareCardTitle", "实名认证");
                bundle.putString("medicareCardTAG", "");
                NameIdentifyActivity.this.startAnActivity(MedicareWebActivity.class, bundle);
                finish();
            }

            @Override
            public void onError(String message) {
                FailureUtil.setFailMsg(message);
            }
        });
    }

    //选择日期
    @OnClick(R.id.ll_date)
    public void pickDate() {
        // The dialog is built inside the try block, so a failure while formatting or parsing the
        // initial date shows a toast and returns before showDialog.
        DatePickerDialog mDatePickerDialog = null;
        try {
            DatePickerDialog.OnDatePickListener listener = new DatePickerDialog.OnDatePickListener() {

                @Override
                public void onPositive(Dialog dialog, Date date) {
                    //显示并保存选中的日期
                    String time = ToolUtil.formatDate(date, "yyyyMMdd");
                    tvDate.setText(time);
                    // Black text marks that a real date has replaced the placeholder.
                    tvDate.setTextColor(Color.BLACK);
                    publishDate = time;
                }

                @Override
                public void onNegative(Dialog dialog) {
                    dialog.dismiss();
                }
            };
            //如果没有填发卡日期，则以当天日期初始化弹框；如已选发卡日期，则以发卡日期初始化弹框
            String initTime = "";
            if (TextUtils.isEmpty(publishDate)) {
                //当前日期
                initTime = ToolUtil.formatDate(new Date(), "yyyy-MM-dd");
            } else {
                //把tv中已选的发卡日期从"yyyyMMdd"转为"yyyy-MM-dd"，作为弹框初始化数据
                Date date = ToolUtil.stringToDate(tvDate.getText().toString(), "yyyyMMdd");
                initTime = ToolUtil.formatDate(date, "yyyy-MM-dd");
            }
            // The dialog is seeded with the yyyy-MM-dd string prepared above.
            mDatePickerDialog = new DatePickerDialog(NameIdentifyActivity.this, listener, initTime);

        } catch (Exception e) {
            e.printStackTrace();
            showToast("日期转换异常");
            return;
        }
        // This point is reached only when construction succeeded, so the dialog is set.
        mDatePickerDialog.showDialog();
    }
}
