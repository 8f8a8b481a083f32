/*
 * Shows the details of one payment or refund order. processLogic reads the intent extras, sets the
 * layout, binds views and calls get(). get() asks /pay/getPayDetail for the order, and its success
 * callback fills the screen. The banner wording, payment or refund, is chosen from the subject
 * extra or the sign of the fee extra, and its text and icon then follow the server status. Both
 * back controls and the back key go through back(), which reads and may reset the shared
 * Common.direction.
 */
package com.galvovex.pay;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.main.HospitalActivity;
import com.galvovex.entity.ReqPayDetailResult;
import com.galvovex.utils.DensityUtil;
import com.galvovex.utils.EncodingHandler;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;
import com.google.zxing.WriterException;

import java.util.HashMap;
import java.util.Map;

public class PayDetailResultActivity extends BaseActivity {

    /**
     * Resolved once per instance, when the activity object is constructed.
     */
    private String url = URLManager.instance().getProtocolAddress("/pay/getPayDetail");

    private String orderId;
    private String subject;
    /**
     * Set from subject in the success callback; it stays null without a subject extra, which
     * leaves the wording to the fee sign.
     */
    private String flag;
    private String fee;
    private String jiaofei;
    /**
     * First character of the fee extra; a fee of "-12.50" gives "-", which marks a refund.
     */
    private String tuifei;
    private String hisSeq;

    @BindView(R.id.head_back)
    ViewGroup headBack;

    @BindView(R.id.iv_barcode)
    ImageView ivBarCode;

    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;

    @BindView(R.id.tv_pay_content)
    TextView tvPayContent;

    @BindView(R.id.tv_pay_type)
    TextView tvPayType;

    @BindView(R.id.tv_pay_order)
    TextView tvPayOrder;

    @BindView(R.id.tv_pay_date)
    TextView tvPayDate;

    @BindView(R.id.tv_pay_hisseq)
    TextView tvPayHisseq;

    @BindView(R.id.tv_pay_name)
    TextView tvPayName;

    @BindView(R.id.tv_pay_mobile)
    TextView tvPayMobile;

    @BindView(R.id.btn_back)
    Button btnBack;

    @BindView(R.id.tv_fee)
    TextView tvFee;

    @BindView(R.id.tv_status)
    TextView tvStatus;

    @BindView(R.id.iv_status)
    ImageView ivStatus;

    @BindView(R.id.tv_third_order)
    TextView tvThirdOrder;

    /**
     * Both the bottom button and the header back view lead to the same back().
     */
    @OnClick({R.id.btn_back, R.id.head_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                back();
                break;
            case R.id.head_back:
                back();
                break;
        }
    }

    @Override
    protected void processLogic() {
        // getExtras() must be non-null here, so the launching intent has to carry at least one
        // extra.
        orderId = getIntent().getExtras().getString("orderId");
        subject = getIntent().getExtras().getString("subject");
        fee = getIntent().getExtras().getString("fee");
        jiaofei = getIntent().getExtras().getString("jiaofei");
        hisSeq = getIntent().getExtras().getString("hisseq");
        // The layout is set before ButterKnife.bind, which needs the content view in place to find
        // the bound fields.
        setContentView(R.layout.activity_pay_detail_result);
        initTitleLayout("订单明细");
        ButterKnife.bind(this);
        get();
    }

    private void get() {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        requestGet(ReqPayDetailResult.class, url, map, new ResultInterface() {
            @Override
            public void onSuccess(Object obj) {
                ReqPayDetailResult result = (ReqPayDetailResult) obj;
                String status = result.getStatus();
                // Wording comes from the extras: a subject of "门诊缴费" gives payment, and a subject
                // containing "退费" or a fee like "-5.00" gives refund. Any other combination sets
                // no banner. With neither extra present, for example when opened from
                // PayResultActivity, payment is assumed.
                if (subject != null || fee != null) {
                    if (subject != null) {
                        flag = subject;
                    }
                    if (fee != null) {
                        // Requires a non-empty fee extra; an empty string throws at charAt(0).
                        char charAt = fee.charAt(0);
                        tuifei = charAt + "";
                    }
                    if ("挂号缴费".equals(flag) || "门诊缴费".equals(flag) || "按金缴纳".equals(flag)) {
                        setTitleText(status, "支付");
                    } else if (flag != null && flag.contains("退费") || "-".equals(tuifei)) {
                        setTitleText(status, "退费");
                    }
                } else {
                    setTitleText(status, "支付");
                }
                // This local variable shadows the field. When the server amount contains a minus,
                // its first character is dropped, so "-12.50" is shown as "12.50元". getFee() must
                // be non-null.
                String fee = result.getFee();
                if (fee.contains("-")) {
                    fee = fee.substring(1);
                }
                tvFee.setText(fee + "元");

                tvPayContent.setText(result.getDetail());
                tvPayDate.setText(result.getPayTime());
                tvPayName.setText(result.getPatientName());
                tvPayMobile.setText(result.getPatientMobile());
                tvPayOrder.setText(result.getOrderId());
                tvThirdOrder.setText(result.getThirdOrderId());
                tvPayHisseq.setText(result.getHisseq());
                // Images are drawn only for a non-null code. On a WriterException neither image is
                // set, because both setImageBitmap calls come after both encodes.
                String qrCode = result.getQRCode();
                if (qrCode != null) {
                    Bitmap mBitmap = null;
                    try {
                        // The QR side is 100 dp converted to pixels for the current screen.
                        mBitmap = EncodingHandler.createQRCode(qrCode, DensityUtil.dip2px(PayDetailResultActivity.this, 100.0F));
                        Bitmap barCode = EncodingHandler.createBarcode(qrCode);
                        ivQrcode.setImageBitmap(mBitmap);
                        ivBarCode.setImageBitmap(barCode);
                    } catch (WriterException e) {
                        e.printStackTrace();
                    }
                }
                if ("1".equals(result.getStatus()) || "2".equals(result.getStatus()) || "3".equals(result.getStatus()) || "4".equals(result.getStatus())) {
                } else if ("5".equals(result.getStatus())) {
                    if ("挂".equals(flag)) {
                    }
                } else if ("6".equals(result.getStatus())) {
                }
                // Maps the server payMode to a label: "1", "2", "3" and "8" each have their own,
                // "6" and "7" share one, and any other value, null included, gets the last label.
                String str = "";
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

            // Statuses "2" and "5" show the success text and icon; "3" and "6" show the failure
            // text and hide the icon. Any other status, or a word other than the two, leaves the
            // banner unchanged. The flag parameter shadows the field.
            private void setTitleText(String resultStatus, String flag) {
                if ("2".equals(resultStatus) || "5".equals(resultStatus)) {
                    if ("退费".equals(flag)) {
                        tvStatus.setText("您已退费成功");
                        ivStatus.setImageResource(R.drawable.pi_registered_slipcontent_havereturnedfee);
                    } else if ("支付".equals(flag)) {
                        tvStatus.setText("您已支付成功");
                        ivStatus.setImageResource(R.drawable.pi_registered_slipcontent_havepaied);
                    }
                } else if ("3".equals(resultStatus) || "6".equals(resultStatus)) {
                    if ("退费".equals(flag)) {
                        tvStatus.setText("您已退费失败");
                        ivStatus.setVisibility(View.GONE);
                    } else if ("支付".equals(flag)) {
                        tvStatus.setText("您已支付失败");
                        ivStatus.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                // On failure the message only goes to FailureUtil; the views keep their layout
                // defaults.
                FailureUtil.setFailMsg(msg);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so the default handling does not run; back() chooses the
        // destination.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back() {
        // Common.direction is shared app state and must be non-null. "record" means just finish
        // and reset it to "main". Any other value opens HospitalActivity before finishing.
        if (Common.direction.equals("record")) {
            Common.direction = "main";
            finish();
        } else {
            startAnActivity(HospitalActivity.class, null);
            finish();
        }
    }

    @Override
    public void onClick(View v) {

    }
}
