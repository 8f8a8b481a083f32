package com.galvovex.MyHospital.main.register;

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
import com.galvovex.entity.CheckRecordBean;
import com.galvovex.entity.ReqCommon;
import com.galvovex.entity.ReqRegisterNotice;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 挂号声明：需勾选已阅读说明后才能继续。
 */
public class MobileRegisterActivity extends BaseActivity {

    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.ll_agree)
    LinearLayout llAgree;

    /**
     * 预约须知地址
     */
    private String noticeUrl = URLManager.instance().getProtocolAddress("/org/regNotice");
    /**
     * 获取读记录信息地址
     */
    private String getCheckRecordUrl = URLManager.instance().getProtocolAddress("/org/getCheckeRecord");
    /**
     * 保存读记录信息地址
     */
    private String sendCheckRecordUrl = URLManager.instance().getProtocolAddress("/org/saveCheckeRecord");

    /**
     * Receives clicks on both bound views via the binding class. The row toggles the checkbox, so
     * tapping anywhere on it flips the tick. The next button only acts when the box is ticked.
     */
    @OnClick({R.id.btn_next, R.id.ll_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_agree:
                cbAgree.setChecked(!cbAgree.isChecked());
                break;
            case R.id.btn_next:
                if (cbAgree.isChecked()) {
                    // 跳转登录
                    if (!mLogin) {
                        startAnActivity(LoginActivity.class, null);
                    } else {
                        // Only reached with the box ticked, so the checkFlag sent from here is
                        // always "0".
                        sendRecord();
                    }
                } else {
                    showToast(getString(R.string.agree_readme));
                }
                break;
        }
    }

    @Override
    protected void processLogic() {
        // The binding looks up required views in this layout, so ButterKnife.bind must come after
        // setContentView.
        setContentView(R.layout.activity_mobile_register);
        ButterKnife.bind(this);
        initTitleLayout("挂号声明");
        // Both requests are asynchronous and touch different views (cbAgree and tip), so their
        // order does not matter.
        getRecord();
        getRule();
    }

    /**
     * 获取读记录
     */
    private void getRecord() {
        Map<String, String> params = new HashMap<>();
        // The same checkType value is used when saving in sendRecord, so the read and the write
        // refer to the same kind of record.
        params.put("checkType", "1");
        requestGet(CheckRecordBean.class, getCheckRecordUrl, params, new ResultInterface() {
            @Override
            public void onSuccess(Object obj) {
                CheckRecordBean bean = (CheckRecordBean) obj;
                List<CheckRecordBean.CheckRecord> result = bean.getResult();
                // Only the first record counts. A flag of "0" ticks the box, while any other flag,
                // an empty list or a null list leaves it unticked.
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
            public void onError(String result) {
                FailureUtil.setFailMsg(result);
            }
        });
    }

    /**
     * 发送读记录
     */
    private void sendRecord() {
        Map<String, String> params = new HashMap<>();
        params.put("checkType", "1");
        params.put("pcode", Common.pCode);
        // Uses the reverse of getRecord's mapping: ticked saves "0" and unticked saves "1", so a
        // later getRecord restores the same state.
        params.put("checkFlag", (cbAgree.isChecked() ? "0" : "1"));
        requestGet(ReqCommon.class, sendCheckRecordUrl, params, new ResultInterface() {
            @Override
            public void onSuccess(Object obj) {
                // Navigation waits for the save to succeed. On error the user stays here and only
                // the failure message is shown.
                Intent intent = new Intent(MobileRegisterActivity.this, DeptClassListActivity.class);
                intent.putExtra("orgCode", Common.orgCode);
                startActivity(intent);
            }

            @Override
            public void onError(String result) {
                FailureUtil.setFailMsg(result);
            }
        });
    }

    /**
     * Fetches the notice for Common.orgCode and puts its text in tip. On failure tip keeps
     * whatever text the layout gave it.
     */
    private void getRule() {
        Map<String, String> params = new HashMap<>();
        params.put("orgCode", Common.orgCode);
        requestGetNoLoad(ReqRegisterNotice.class, noticeUrl, params, new ResultInterface() {
            @Override
            public void onSuccess(Object obj) {
                ReqRegisterNotice bean = (ReqRegisterNotice) obj;
                String notice = bean.getNotice();
                tip.setText(notice);
            }

            @Override
            public void onError(String result) {
                FailureUtil.setFailMsg(result);
            }
        });
    }

    /**
     * Left empty because clicks on the bound views go through onViewClicked instead.
     */
    @Override
    public void onClick(View view) {

    }
}
