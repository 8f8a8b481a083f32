/*
 * Shows one registration slip loaded from the server by regId and turns its single button into the
 * next allowed action. processLogic reads regId and calls checkEntity. checkEntity fills the
 * label/value rows, stores the record's codes, status, order id, fee and pay flags in fields, and
 * picks the status image and button caption. A click reads those same fields and the shared
 * Common.regOrPayFlag: in mode "0" it opens payment or shows a notice, otherwise it cancels,
 * refunds or starts a new booking depending on status. Cancel and refund each send their request
 * and then call checkEntity again, so the page shows the new status; before the first response
 * arrives every stored field is null.
 */
package com.galvovex.MyHospital.main.register;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.Frame.PlatformTool;
import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.main.HospitalActivity;
import com.galvovex.entity.Display;
import com.galvovex.entity.RegRecord;
import com.galvovex.entity.ReqCommon;
import com.galvovex.pay.PayActivity;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预约挂号凭条
 */
public class RegisterRecordDetailActivity extends BaseActivity {


    /**
     * These views are assigned by ButterKnife.bind in processLogic and stay null until that call.
     */
    @BindView(R.id.tv_doctor)
    TextView tvDoctor;
    @BindView(R.id.tv_arrive_time)
    TextView tvArriveTime;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_out_time)
    TextView tvOutTime;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.ll_display)
    LinearLayout llDisplay;
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;
    @BindView(R.id.tv_notice)
    TextView tvNotice;

    /**
     * Taken from the "regId" intent extra; it is the key sent to both /reg/get and /reg/cancel.
     */
    private String regId;
    private String code;
    private String doctorCode;
    private String doctorName;
    private String deptCode;
    private String deptName;
    private String orgCode;
    private String orgName;
    /**
     * Status string from the last /reg/get response: "1" makes the button cancel, "4" makes it
     * refund, and null stops checkEntity before the image and caption are set.
     */
    private String status;
    /**
     * Sent as "orderId" to the refund endpoint, so a refund uses the order from the most recent
     * load, not regId.
     */
    private String orderId;//订单号
    private String stopStatus;
    /**
     * Overwritten from each successful refund response.
     */
    private String refundOrderId;//退号后生成的退号单ID
    private String totalFee;//总费用
    /**
     * Passed as the second checkEntity argument after a refund.
     */
    private String TUI = "tui";
    //是否可支付
    private String canPay;
    private String canPayNotice;


    /**
     * Each address is built once per activity instance through URLManager.
     */
    private String createRegPayOrderUrl = URLManager.instance().getProtocolAddress("/pay/createRegPayOrder");
    private String getRegUrl            = URLManager.instance().getProtocolAddress("/reg/get");
    private String cancelUrl            = URLManager.instance().getProtocolAddress("/reg/cancel");//取消预约
    private String regRefundUrl         = URLManager.instance().getProtocolAddress("/pay/regRefund");//挂号退款


    /**
     * Two separate decisions: Common.regOrPayFlag "0" means pay mode and checks canPay; any other
     * flag value uses status. For example, flag "1" with status "4" opens the refund dialog, and
     * flag "1" with status "2" or null opens VisitListActivity.
     */
    @OnClick({R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.btn_pay:
                if ("0".equals(Common.regOrPayFlag)){
                    if ("1".equals(canPay)){
                        goToPay();
                    } else {
                        laterPay(canPayNotice);
                    }
                } else {
                    if ("1".equals(status)){
                        //可取消预约
                        showTipDialog();
                    } else if ("4".equals(status)){
                        //可退费退号
                        showBackFeeDialog();
                    }else {
                        //再次挂号
                        moreRegister();
                    }
                }
                break;

        }
    }


    /**
     * Button clicks reach onViewClicked through the ButterKnife binding, not through this
     * listener.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void processLogic() {
        // The layout must be set before bind, because bind looks up each view by id in the window.
        setContentView(R.layout.activity_register_detail);
        ButterKnife.bind(this);
        initTitleLayout("预约挂号凭条");
        // The layout is shared with RegisterSuccessActivity; this screen hides its two-button bar
        // and uses the single btnPay instead.
        llBottomButton.setVisibility(View.GONE);
        btnPay.setVisibility(View.VISIBLE);
        // The starting intent must carry an extras bundle; without one, getExtras() returns null
        // and this line throws a NullPointerException.
        regId = getIntent().getExtras().getString("regId");
        // false means the page only loads and never goes on to DoctorListActivity.
        checkEntity(false,null);

    }


    /**
     *  取消预约
     */
    private void cancelReg(final boolean isCancal) {
        // The flag is passed through to checkEntity, where true opens DoctorListActivity once the
        // reload succeeds.
        Map<String,String> m = new HashMap<>();
        m.put("regId",regId);
        requestGet(ReqCommon.class, cancelUrl, m, new ResultInterface() {
            @Override
            public void onSuccess(Object obj) {
              // The record is reloaded so the status image, caption and click behaviour follow the
              // cancelled state.
              checkEntity(isCancal,"");
            }

            @Override
            public void onError(String msg) {
                // On failure only the message is reported; the stored fields and views keep their
                // previous values.
                FailureUtil.setFailMsg(msg);
            }
        });
    }

    /**
     *  退费
     */
    private void moneyBack(final boolean isCancal) {
        Map<String,String> m = new HashMap<>();
        m.put("orderId",orderId);
        requestGet(ReqCommon.class, regRefundUrl, m, new ResultInterface() {
            @Override
            public void onSuccess(Object obj) {
                // The refund response is read as ReqCommon to get the id of the refund record it
                // created.
                ReqCommon  req = (ReqCommon)obj;
                refundOrderId = req.getRefundOrderId();

                showToast("退费成功");
                // A toast is shown first, then the slip is reloaded to show the refunded status.
                checkEntity(isCancal,TUI);
            }

            @Override
            public void onError(String msg) {
                FailureUtil.setFailMsg(msg);
            }
        });
    }


    /**
     * 检查单个对象
     */
    private void checkEntity(final boolean is, final String str) {
        // 调用实体对象查询，使用Get方法
        Map<String, String> m = new HashMap<>();
        m.put("regId",regId);
        // The response is read as RegRecord; everything else on the page and every click decision
        // depends on what this callback stores.
        requestGet(RegRecord.class, getRegUrl, m, new ResultInterface() {
            @Override
            public void onSuccess(Object obj) {
                // Old rows are cleared first, so reloading after a cancel or refund replaces the
                // rows instead of adding to them.
                llDisplay.removeAllViews();
                RegRecord res = (RegRecord)obj;
                canPayNotice = res.getCanPayNotice();
                canPay = res.getCanPay();
                //展示字段
                List<Display> list = res.getDisplayList();
                // 5dp is converted to pixels and used as both the top and bottom margin; one
                // LayoutParams object is shared by every row.
                int sec = PlatformTool.dip2px(RegisterRecordDetailActivity.this,5);
                LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                p1.setMargins(0, sec, 0, sec);
                //根据布局文件获得view
                LayoutInflater inflater = LayoutInflater.from(RegisterRecordDetailActivity.this);
                for (Display d:list){
                    String key = d.getName();
                    String value = d.getValue();
                    //无需报到时不显示报到时间
                    if ("0".equals(res.getCheckInFlag()) && key.contains("报到时间")){
                        continue;
                    }
                    // The row is inflated with no parent, so it gets no layout params from one;
                    // they are set explicitly below.
                    View childView = inflater.inflate(R.layout.item_register_fee_detail,null);
                    TextView tvKey = (TextView)childView.findViewById(R.id.tv_display_key);
                    TextView tvValue = (TextView)childView.findViewById(R.id.tv_display_value);
                    tvKey.setText(key);
                    tvValue.setText(value);
                    childView.setLayoutParams(p1);
                    llDisplay.addView(childView);
                }
                // These fields are the only state that later clicks read, so they must be updated
                // on every reload.
                stopStatus = res.getStopStatus();//停诊状态
                doctorCode = res.getDoctorCode();
                doctorName = res.getDoctorName();
                status = res.getStatus();
                deptCode = res.getDeptCode();
                deptName = res.getDeptName();
                orgCode = res.getOrgCode();
                orgName = res.getOrgName();
                orderId = res.getOrderId();
                totalFee = res.getFee();

                tvDoctor.setText(doctorName);
                tvArriveTime.setText("请在预约当天"+res.getCheckInTimeSeg()+"于指定地点报到");
                tvOutTime.setText(res.getCheckInEndTime());
                tvNotice.setText(res.getHint());
                // With a null status, the image and caption keep whatever the previous load set.
                if (status == null){
                    return;
                }
                // Each known code maps to its own image; any other value, the empty string
                // included, shows the cancelled image.
                if ("1".equals(status)){
                    //已取号
                    ivStatus.setImageResource(R.drawable.pi_registered_slipcontent_havegotton);
                } else if ("2".equals(status)) {
                    //费用已退
                    ivStatus.setImageResource(R.drawable.pi_registered_slipcontent_havebacked);
                } else if ("3".equals(status)) {
                    ivStatus.setImageResource(R.drawable.pi_registered_slipcontent_havereported);
                } else if ("4".equals(status)) {
                    ivStatus.setImageResource(R.drawable.pi_registered_slipcontent_havepaied);
                } else if ("5".equals(status)) {
                    //已退费
                    ivStatus.setImageResource(R.drawable.pi_registered_slipcontent_havereturnedfee);
                }else {
                    //已取消
                    ivStatus.setImageResource(R.drawable.pi_registered_slipcontent_havecancle);
                }
                // The caption uses the same branching as onViewClicked, so the text always matches
                // the action the click will take.
                if ("0".equals(Common.regOrPayFlag)){
                    btnPay.setText("去支付");
                } else {
                    if ("1".equals(status)){
                        btnPay.setText("取消预约");
                    } else if ("4".equals(status)){
                        btnPay.setText("退费退号");
                    } else {
                        btnPay.setText("再次挂号");
                    }
                }

                // Only callers that pass true get the follow-up screen, which receives the
                // department and organisation from this response.
                if (is){
                    Intent intent= new Intent();
                    intent.putExtra("deptCode",deptCode);
                    intent.putExtra("deptName",deptName);
                    intent.putExtra("orgCode",orgCode);
                    intent.putExtra("type","type");
                    intent.setClass(RegisterRecordDetailActivity.this,DoctorListActivity.class);
                    startActivity(intent);
                }

            }

            @Override
            public void onError(String msg) {
                FailureUtil.setFailMsg(msg);
            }
        });
    }


    /**
     * 去支付
     */
    private void goToPay(){
        // register_id carries regId, fee is totalFee from the last load, and pay_type 0 is passed
        // unchanged to PayActivity.
        Bundle bundle = new Bundle();
        //订单ID
        bundle.putString("register_id", regId);
        //金额
        bundle.putString("fee", totalFee);
        bundle.putInt("pay_type", 0);
        startAnActivity(PayActivity.class, bundle);
    }




    /**
     * 稍后缴费
     */
    private void laterPay(String notice) {
        // Acknowledging the notice opens HospitalActivity and finishes this screen, so the user
        // cannot stay on the slip afterward.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(notice)
                .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        startAnActivity(HospitalActivity.class,null);
                        RegisterRecordDetailActivity.this.finish();
                    }
                }).create().show();
    }


    /**
     * 更多挂号
     */
    private void moreRegister() {
        // The department code is sent under the key "deptId", not "deptCode".
        Intent intent = new Intent();
        intent.putExtra("doctorCode",doctorCode);
        intent.putExtra("doctorName",doctorName);
        intent.putExtra("orgCode",orgCode);
        intent.putExtra("deptId",deptCode);
        intent.setClass(this,VisitListActivity.class);
        startActivity(intent);
    }

    /**
     * 取消提示
     */
    private void showTipDialog() {
        // Only the positive button cancels. The dialog is dismissed right after the request
        // starts, because cancelReg returns before the server replies.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确定取消？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelReg(false);
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

    /**
     * 退费退号提示
     */
    private void showBackFeeDialog() {
        // Same confirm pattern as cancelling; only the positive button sends the refund request
        // for the stored orderId.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确定退费退号?")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        moneyBack(false);
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }



}
