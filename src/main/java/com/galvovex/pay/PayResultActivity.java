/*
 * Shows the outcome of one order right after payment. processLogic reads orderId from the intent,
 * sets the layout, binds views and calls get(). get() queries /pay/getPayResult and fills the
 * title, amount, subject, status and pay-type labels from the reply. The submit button opens
 * PayDetailResultActivity for the same order and closes this screen. Back, from the key or the
 * header, always goes to HospitalActivity.
 */
package com.galvovex.pay;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.main.HospitalActivity;
import com.galvovex.entity.ReqPayResult;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.HashMap;
import java.util.Map;

public class PayResultActivity extends BaseActivity {

    private String orderId;
    /**
     * Resolved once per instance through URLManager.
     */
    private String payResultUrl = URLManager.instance().getProtocolAddress("/pay/getPayResult");

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_fee)
    TextView tvFee;

    @BindView(R.id.tv_subject)
    TextView tvSubject;

    @BindView(R.id.tv_detail)
    TextView tvDetail;

    @BindView(R.id.tv_order_id)
    TextView tvOrderId;

    @BindView(R.id.tv_type)
    TextView tvType;

    @BindView(R.id.tv_fail)
    TextView tvFail;

    @BindView(R.id.ll_fail_reason)
    LinearLayout llFailReason;

    @BindView(R.id.tv_status)
    TextView tvStatus;

    @BindView(R.id.tv_pay_type)
    TextView tvPayType;

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void processLogic() {
        // The intent must carry extras, or getExtras() returns null and this line throws.
        orderId = getIntent().getExtras().getString("orderId");
        setContentView(R.layout.activity_pay_result);
        ButterKnife.bind(this);
        initTitleLayout("订单情况");
        get();
    }

    /**
     * Only orderId is passed, so the detail screen sees null subject and fee extras and shows
     * payment wording. finish() keeps this screen out of the back path.
     */
    private void goToDetail() {
        Intent intent = new Intent(PayResultActivity.this, PayDetailResultActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
        finish();
    }

    private void get() {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        requestGet(ReqPayResult.class, payResultUrl, map, new ResultInterface() {
            @Override
            public void onSuccess(Object obj) {
                ReqPayResult result = (ReqPayResult) obj;
                String status = result.getStatus();
                // Only "2" and "3" replace the title and type text; any other status keeps the
                // layout's text. The fail reason row is shown only for "3".
                if ("2".equals(status)) {
                    tvTitle.setText("缴费成功");
                    tvType.setText("缴费成功");
                } else if ("3".equals(status)) {
                    tvTitle.setText("缴费失败");
                    tvType.setText("缴费失败");
                    tvFail.setText(result.getFailReason());
                    llFailReason.setVisibility(View.VISIBLE);
                }
                // Unlike the detail screen, the amount is shown exactly as the server sends it,
                // minus sign included.
                tvFee.setText("支付金额：" + result.getFee() + "元");
                tvSubject.setText(result.getSubject());
                tvDetail.setText(result.getDetail());
                // The order number shown is the one from the intent, not one from the reply.
                tvOrderId.setText(orderId);
                String statusName = "";
                // Status codes "1" to "6" each map to a name; an unknown or null status leaves the
                // label empty.
                if ("1".equals(result.getStatus())) {
                    statusName = "待支付";
                } else if ("2".equals(result.getStatus())) {
                    statusName = "支付成功";
                } else if ("3".equals(result.getStatus())) {
                    statusName = "支付失败";
                } else if ("4".equals(result.getStatus())) {
                    statusName = "退费开始";
                } else if ("5".equals(result.getStatus())) {
                    statusName = "退费完成";
                } else if ("6".equals(result.getStatus())) {
                    statusName = "通知his失败";
                }
                tvStatus.setText(statusName);
                String str = "";
                // Same payMode mapping as the detail screen: "6" and "7" share a label, and
                // unmatched codes get the last label.
                if ("1".equals(result.getPayMode())) {
                    str = "银联";
                } else if ("2".equals(result.getPayMode())) {
                    str = "支付宝";
                } else if ("3".equals(result.getPayMode())) {
                    str = "微信";
                } else if ("6".equals(result.getPayMode()) || "7".equals(result.getPayMode())) {
                    str = "医保卡";
                } else if ("8".equals(result.getPayMode())) {
                    str = "新医保卡支付";
                } else {
                    str = "新支付方式";
                }
                tvPayType.setText(str);
            }

            @Override
            public void onError(String msg) {
                FailureUtil.setFailMsg(msg);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so the default finish does not run alone; back() opens
        // HospitalActivity first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Unlike the detail screen, this ignores Common.direction and always returns to
     * HospitalActivity.
     */
    private void back() {
        startAnActivity(HospitalActivity.class, null);
        finish();
    }

    /**
     * btn_submit leads to the detail screen and head_back to back(); any other id does nothing.
     */
    @OnClick({R.id.btn_submit, R.id.head_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                goToDetail();
                break;
            case R.id.head_back:
                back();
                break;
        }
    }
}
