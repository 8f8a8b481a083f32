/*
 * Shows an inpatient's deposit form and submits a new deposit as a payment order. newInstance
 * returns one shared instance with fresh arguments and stores the context statically for the
 * Toasts. onCreateView binds the views, attaches the amount validator and the click listener, then
 * calls loadData to take the admission ID from the "preMoney" argument. A click checks the amount
 * again and calls submitMoney, which sends the order request through the host activity and passes
 * any failure message to FailureUtil.
 */
package com.galvovex.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.entity.PatientMapBean;
import com.galvovex.entity.ReqOrderId;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.BaseFragment;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取该活动的对象
 * 1.申明上下文，
 * 2.申明Fragment
 * 3.申明Fragment构造器
 */
public class HospitalPayFragment extends BaseFragment {
    private static Context mctx;
    private static HospitalPayFragment payFragment;
    BaseActivity baseActivity;

    /**
     * Every call returns the same static instance and overwrites its arguments and the static
     * context, so the last caller's bundle wins.
     */
    public static Fragment newInstance(Context context, Bundle bundle) {
        mctx = context;
        if (payFragment == null) {
            payFragment = new HospitalPayFragment();
        }
        payFragment.setArguments(bundle);
        return payFragment;
    }

    TextView hospialName, hospitalSex, hospitalInPatNo, hospitalDept, hospitalInPatTime, hospitalSurplusSum;
    EditText hospitalNewMoney;
    Button hospitalSureBtn;
    private String hisInpatientNo; //住院号
    private static final String submitMoneyUrl = URLManager.instance().getProtocolAddress("/pay/createMarginPayOrder");

    public HospitalPayFragment() {
    }

    /**
     * Returns 0; this fragment inflates fragment_hospital_pay itself in onCreateView.
     */
    @Override
    protected int getContentLayout() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the root's own layout params are not
        // applied.
        View view = inflater.inflate(R.layout.fragment_hospital_pay, null);
        hospialName = (TextView) view.findViewById(R.id.hospital_pay_nametxt);
        hospitalSex = (TextView) view.findViewById(R.id.hospital_pay_sextxt);
        hospitalInPatNo = (TextView) view.findViewById(R.id.hospital_pay_inpattxt);
        hospitalDept = (TextView) view.findViewById(R.id.hospital_pay_depttxt);
        hospitalInPatTime = (TextView) view.findViewById(R.id.hospital_pay_timetxt);
        hospitalSurplusSum = (TextView) view.findViewById(R.id.hospital_pay_surtxt);
        hospitalNewMoney = (EditText) view.findViewById(R.id.hospital_pay_newpaytxt);
        hospitalSureBtn = (Button) view.findViewById(R.id.hospital_pay_sure);
        hospitalSureBtn.setOnClickListener(new hospitalSureClickListener());

        hospitalNewMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text first enables the button. A decimal point then disables it with a
                // warning, while a whole number above 50000 only warns and leaves the button
                // enabled. For example, "12.5" disables the button, and "50001" shows the short
                // warning and is refused later by the click handler.
                if (s != null && !s.equals("")) {
                    String id = s.toString();
                    hospitalSureBtn.setEnabled(true);
                    if (id.contains(".")) {
                        hospitalSureBtn.setEnabled(false);
                        Toast.makeText(mctx, "按金请输入整数！", Toast.LENGTH_LONG).show();
                    } else if (!id.equals("")) {
                        int intNum = Integer.parseInt(id);
                        if (intNum > 50000) {
                            Toast.makeText(mctx, "按金不能大于50000元！", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        loadData();
        return view;
    }

    class hospitalSureClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            //判断文本框内是否为空
            String str = (String) hospitalNewMoney.getText().toString().trim();
            // Blank or spaces-only input shows the prompt and sends nothing.
            if (str == null || "".equals(str)) {
                Toast.makeText(getActivity(), "请输入新缴按金", Toast.LENGTH_LONG).show();
            } else {
                //不让输入按金大于50000
                if (Integer.parseInt(str) > 50000) {
                    Toast.makeText(mctx, "按金数目不能大于50000元！", Toast.LENGTH_LONG).show();
                } else {
                    //提交金额
                    String money = hospitalNewMoney.getText().toString().trim();
                    // The trimmed text is read again, so money equals str; hisInpatientNo comes
                    // from loadData.
                    submitMoney(money, hisInpatientNo);
                }

            }

        }
    }

    private void loadData() {
        // A missing "preMoney" argument stops view creation with a RuntimeException, and get(0)
        // needs the list to hold at least one admission.
        PatientMapBean prepareMoney = (PatientMapBean) getArguments().getSerializable("preMoney");
        if (prepareMoney == null) {
            throw new RuntimeException("获取到的按金数据为空");
        }
        // The first admission of the list is the default one, as on the inpatient hub.
        hisInpatientNo = prepareMoney.getList().get(0).getHISInPatientID();
    }


    //点击提交按金
    private void submitMoney(final String money, String inpatientNo) {

        // The parameters are the admission ID, a fixed deposit label as both subject and detail,
        // pcode and orgCode from Common, and the whole-yuan amount as fee.
        Map<String, String> map = new HashMap<String, String>();
        map.put("HISInPatientID", inpatientNo);
        map.put("subject", "按金缴纳");
        map.put("detail", "按金缴纳");
        map.put("pcode", Common.pCode);
        map.put("orgCode", Common.orgCode);
        map.put("fee", money);
        activity.requestGet(ReqOrderId.class, submitMoneyUrl, map, new ResultInterface() {
            @Override
            public void onSuccess(Object object) {
                // On success the response is cast to ReqOrderId, and its order ID goes into a
                // Bundle together with the same subject and fee.
                ReqOrderId req = (ReqOrderId) object;
                String orderId = req.getOrderId();
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                bundle.putString("subject", "按金缴纳");
                bundle.putString("fee", money);
            }

            @Override
            public void onError(String error) {
                // Errors are handed to FailureUtil as the raw message string.
                FailureUtil.setFailMsg(error);
            }
        });
    }
}
