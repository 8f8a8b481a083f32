/*
 * Lets the user enter a whole-number deposit amount for an inpatient and hands it to the payment
 * screen. processLogic inflates the layout, binds the views and gathers the six quick-amount
 * buttons into a list. It also reads the patient entity from the intent extras to show the prepaid
 * balance and keep the inpatient ID. Clicks arrive at onViewClicked. A quick-amount button fills
 * the fee field and highlights itself through setMoney, the pay button validates the field in
 * getOrder before launching PayActivity, and the header text opens the payment records.
 */
package com.galvovex.MyHospital.main.track;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.MyHospital.main.pay.PaymentRecordActivity;
import com.galvovex.entity.PatientMapEntity;
import com.galvovex.pay.PayActivity;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;
import com.galvovex.zyb.URLManager;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public class HospitalPayActivity extends BaseActivity {

    private String submitMoneyUrl = URLManager.instance().getProtocolAddress("/pay/createMarginPayOrder");

    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.et_fee)
    EditText etFee;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.btn_fast10)
    TextView btnFast10;
    @BindView(R.id.head_sh)
    TextView headSh;
    @BindView(R.id.btn_fast1)
    TextView btnFast1;
    @BindView(R.id.btn_fast2)
    TextView btnFast2;
    @BindView(R.id.btn_fast3)
    TextView btnFast3;
    @BindView(R.id.btn_fast4)
    TextView btnFast4;
    @BindView(R.id.btn_fast5)
    TextView btnFast5;

    private PatientMapEntity patientEntity;
    private String hisInpatientNo;
    /**
     * Quick-amount buttons in the position order that setMoney's selectedIndex refers to: 0 to 4
     * are btnFast1 to btnFast5, and 5 is btnFast10.
     */
    private List<TextView> buttons;

    @Override
    protected void processLogic() {
        // The layout must be set before ButterKnife.bind, because binding looks up each annotated
        // view by ID in it and reports a missing required view as an error.
        setContentView(R.layout.activity_hospital_pay);
        ButterKnife.bind(this);
        initTitleLayout("按金缴纳");
        headSh.setText("缴费记录");
        headSh.setVisibility(View.VISIBLE);
        // The insertion order below must match the indices passed in onViewClicked, since setMoney
        // highlights by list position.
        buttons = new ArrayList<>();
        buttons.add(btnFast1);
        buttons.add(btnFast2);
        buttons.add(btnFast3);
        buttons.add(btnFast4);
        buttons.add(btnFast5);
        buttons.add(btnFast10);
        // Patient data comes only from the extras. Without a bundle the balance keeps its layout
        // text and hisInpatientNo stays null, which getOrder then passes on.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            patientEntity = (PatientMapEntity) bundle.getSerializable("patient_entity");
            hisInpatientNo = patientEntity.getHISInPatientID();
            String balance = patientEntity.getPrepayAmt();
            tvBalance.setText(balance);
        }
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * The generated binding routes clicks on all eight listed views here, each through a
     * debouncing listener.
     */
    @OnClick({R.id.btn_pay, R.id.btn_fast1, R.id.btn_fast2, R.id.btn_fast3, R.id.btn_fast4, R.id.btn_fast5, R.id.btn_fast10, R.id.head_sh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                getOrder();
                break;
            case R.id.btn_fast1:
                setMoney("1000", 0);
                break;
            case R.id.btn_fast2:
                setMoney("2000", 1);
                break;
            case R.id.btn_fast3:
                setMoney("3000", 2);
                break;
            case R.id.btn_fast4:
                setMoney("4000", 3);
                break;
            case R.id.btn_fast5:
                setMoney("5000", 4);
                break;
            case R.id.btn_fast10:
                setMoney("10000", 5);
                break;
            case R.id.head_sh:
                Bundle b = new Bundle();
                b.putBoolean("is_current_record", false);
                b.putBoolean("is_hospital_pay", true);
                startAnActivity(PaymentRecordActivity.class, b);
                break;
        }
    }

    /**
     * Puts the amount in the fee field with the cursor at its end, then restyles every quick
     * button. The one at selectedIndex gets the pressed background and white text, and the rest
     * get the normal background and orange text. For example, setMoney("3000", 2) highlights only
     * btnFast3.
     */
    private void setMoney(String money, int selectedIndex) {
        etFee.setText(money);
        etFee.setSelection(etFee.getText().length());
        for (int i = 0; i < buttons.size(); i++) {
            TextView tv = buttons.get(i);
            if (i == selectedIndex) {
                tv.setBackgroundResource(R.drawable.bg_fast_pay_press);
                tv.setTextColor(Color.WHITE);
            } else {
                tv.setBackgroundResource(R.drawable.bg_fast_pay_normal);
                tv.setTextColor(Color.rgb(243, 152, 1));
            }
        }
    }

    /**
     * Checks the trimmed fee in order: empty, then any decimal point, then above 50000. The first
     * failure shows a toast and returns without launching payment. For example, "60000" passes the
     * first two checks but compareTo returns 1, so it stops there, while "50000" compares equal
     * and goes through.
     */
    private void getOrder() {
        String fee = etFee.getText().toString().trim();
        if (TextUtils.isEmpty(fee)) {
            showToast("请输入金额");
            return;
        }
        if (fee.contains(".")) {
            showToast("按金请输入整数！");
            return;
        }
        // BigInteger compares the exact digits, so a very long input does not overflow as it would
        // if parsed into an int.
        if (!"".equals(fee) && new BigInteger(fee).compareTo(BigInteger.valueOf(50000)) > 0) {
            showToast("按金不能大于50000元！");
            return;
        }
        // PayActivity receives only the inpatient ID, the fee as text and a fixed pay type.
        Bundle bundle = new Bundle();
        bundle.putString("his_inpatient_no", hisInpatientNo);
        bundle.putString("fee", fee);
        bundle.putInt("pay_type", 3);
        startAnActivity(PayActivity.class, bundle);
    }
}
