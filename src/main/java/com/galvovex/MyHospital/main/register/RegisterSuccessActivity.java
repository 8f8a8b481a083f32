/*
 * Shows a newly booked registration and offers to pay now or later. processLogic sets
 * Common.regOrPayFlag to "0", wires the views, reads regId, fenshi and visitFlag from the intent,
 * and requests the record. The response is kept in res and fills the rows. If checkInAndPay is
 * "1", the pay-later button is hidden and a must-pay notice is shown, and both the title back
 * control and the back key then open a pay-or-home dialog instead of leaving. Paying requires
 * visitFlag "1" from the intent and res.getCanPay() "1"; otherwise a toast or a notice that leads
 * home is shown.
 */
package com.galvovex.MyHospital.main.register;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovex.Frame.PlatformTool;
import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.main.HospitalActivity;
import com.galvovex.entity.Display;
import com.galvovex.entity.RegRecord;
import com.galvovex.pay.PayActivity;
import com.galvovex.populardialog.PopularDialog;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterSuccessActivity extends BaseActivity {

    //挂号id
    private String regId;
    //数据列表
    private List<Display> list;
    //费用
    private String fee;
    //buttons
    private Button btnPayNow;
    private Button btnPayAfter;
    //TextViews
    private TextView tvDoctor;
    private TextView tvArriveTime;
    private TextView tvOutTime;
    private TextView tvNotice;
    //显示列表LinearLayout
    private LinearLayout llDisplay;
    //服务器返回实体
    private RegRecord res;
    //字段内容
    private String checkInAndPay;
    /**
     * Set only when checkInAndPay is "1"; it is the message in both payment dialogs.
     */
    private String checkInAndPayMsg;
    private String fenshi;
    /**
     * Only "1" allows payment; any other value shows res.getCanPayDesc() as a toast instead.
     */
    private String visitFlag;

    /**
     * 挂号详情获取网址
     */
    private String regGetUrl = URLManager.instance().getProtocolAddress("/reg/get");
    /**
     * 创建挂号订单
     */
    private String createRegPayOrderUrl = URLManager.instance().getProtocolAddress("/pay/createRegPayOrder");

    @Override
    public void onClick(View v) {
        // The title back control and the two pay buttons all use this one listener, registered in
        // processLogic.
        switch (v.getId()){
            case R.id.head_back:
                //返回键
                back();
                break;
            case R.id.btn_pay_now:
                //立即支付
                if (!"1".equals(visitFlag)){
                    // Before the detail response arrives res is null, so the click returns without
                    // any message.
                    if (res != null){
                        showToast(res.getCanPayDesc());
                    }
                    return;
                }
                goPay();
                break;
            case R.id.btn_pay_after:
                //稍后支付
                if (res != null){
                    // With res still null, pay-later does nothing.
                    laterPay(res.getPayLaterNotice());
                }
                break;
        }
    }

    @Override
    protected void processLogic() {
        // Same layout as RegisterRecordDetailActivity, but here the two-button bar is used.
        setContentView(R.layout.activity_register_detail);
        //标题
        initTitleLayout("预约成功");
        //禁用侧滑退出
        setSwipeBackEnable(false);
        //页面控件与变量初始化
        Common.regOrPayFlag = "0";
        // While Common.regOrPayFlag stays "0", as set just above, RegisterRecordDetailActivity's
        // button acts as a pay button.
        tvDoctor = (TextView)findViewById(R.id.tv_doctor);
        tvArriveTime = (TextView)findViewById(R.id.tv_arrive_time);
        tvOutTime = (TextView)findViewById(R.id.tv_out_time);
        llDisplay = (LinearLayout)findViewById(R.id.ll_display);
        tvNotice = (TextView)findViewById(R.id.tv_notice);
        btnPayNow = (Button)findViewById(R.id.btn_pay_now);
        btnPayAfter = (Button)findViewById(R.id.btn_pay_after);
        btnPayNow.setOnClickListener(this);
        btnPayAfter.setOnClickListener(this);
        //标题栏返回控件
        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.head_back);
        rlBack.setOnClickListener(this);
        //挂号id
        regId = this.getIntent().getExtras().getString("regId");
        fenshi = this.getIntent().getExtras().getString("fenshi");
        visitFlag = this.getIntent().getExtras().getString("visitFlag");
        // Views and listeners are set up first, because the response callback writes into them.
        getRegisterDetail();
    }

    /**
     * 获取预约订单详情
     */
    private void getRegisterDetail(){
        Map<String,String> m = new HashMap<>();
        m.put("regId",regId);
        requestGet(RegRecord.class, regGetUrl, m, new ResultInterface() {
            @Override
            public void onSuccess(Object result) {
                // res is stored so the click handlers can read canPay and the notices later.
                res = (RegRecord)result;

                list = res.getDisplayList();
                fee = res.getFee();
                // The fee is also written to the shared Common.ORDER_FEE.
                Common.ORDER_FEE = fee;
                tvNotice.setText(res.getHint());

                int sec = PlatformTool.dip2px(RegisterSuccessActivity.this,5);
                LinearLayout.LayoutParams p1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                p1.setMargins(0, sec, 0, sec);
                LayoutInflater inflater = LayoutInflater.from(RegisterSuccessActivity.this);

                // Rows whose label contains 订单号 are always hidden, and check-in-time rows are
                // hidden when checkInFlag is "0". For example, rows for order number, doctor and
                // 报到时间 with flag "0" leave only the doctor row.
                for (int i=0;i<list.size();i++){
                    String key = list.get(i).getName();
                    String value = list.get(i).getValue();
                    if (key.contains("订单号")){
                        continue;
                    }
                    if ("0".equals(res.getCheckInFlag()) && key.contains("报到时间")){
                        continue;
                    }
                    View childView = inflater.inflate(R.layout.item_register_fee_detail,null);
                    TextView tvKey = (TextView)childView.findViewById(R.id.tv_display_key);
                    TextView tvValue = (TextView)childView.findViewById(R.id.tv_display_value);
                    tvKey.setText(key);
                    tvValue.setText(value);
                    childView.setLayoutParams(p1);
                    llDisplay.addView(childView);
                }

                tvDoctor.setText(res.getDoctorName());
                tvArriveTime.setText(res.getCheckInTimeSeg());
                tvOutTime.setText(res.getCheckInEndTime());
                tvNotice.setText(res.getHint());

                //为1时不可稍后支付
                checkInAndPay = res.getCheckInAndPay();
                // "1" means the user may not pay later: the pay-later button disappears, and
                // back() switches to showPayDialog.
                if ("1".equals(checkInAndPay)){
                    btnPayAfter.setVisibility(View.GONE);
                    checkInAndPayMsg = res.getCheckInAndPayMsg();
                    showShouldPayDialog();
                }
            }
            @Override
            public void onError(String msg) {
                FailureUtil.setFailMsg(msg);
            }
        });
    }

    /**
     * 待付款提示
     */
    private void showShouldPayDialog(){
        // Shown once, when the record loads with checkInAndPay "1"; its only button is an
        // acknowledgement.
        dialog = new PopularDialog(this).builder().setTitle("提示")
                .setMessage(checkInAndPayMsg).setPositiveButton("知道了", null);
        dialog.show();
    }

    /**
     * 待付款提示
     */
    private void showPayDialog(){
        // Opened from back() when payment is required. The pay button repeats the visitFlag check
        // from onClick, and the other button goes home and finishes this screen.
        dialog = new PopularDialog(this).builder().setTitle("提示")
                .setMessage(checkInAndPayMsg).setPositiveButton("去支付", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!"1".equals(visitFlag)){
                            if (res != null){
                                showToast(res.getCanPayDesc());
                            }
                            return;
                        }
                        goPay();
                    }
                }).setNegativeButton("返回首页", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startAnActivity(HospitalActivity.class,null);
                        RegisterSuccessActivity.this.finish();
                    }
                });
        dialog.show();
    }

    /**
     * 去支付
     */
    private void goPay(){
        // Guards against a pay attempt from the dialog before the record has loaded.
        if (res == null){
            return;
        }
        // If the server says payment is not possible, the user gets its notice and is sent home
        // rather than to PayActivity.
        if (!"1".equals(res.getCanPay())){
            laterPay(res.getCanPayNotice());
            return;
        }
        Bundle bundle = new Bundle();
        //订单编号
        bundle.putString("register_id", regId);
        //订单总费用
        bundle.putString("fee", fee);
        bundle.putInt("pay_type", 0);
        //发起支付
        startAnActivity(PayActivity.class, bundle);
    }

    /**
     * 稍后缴费
     */
    private void laterPay(String notice) {
        // The dialog is kept in the dialog field so the button's listener can dismiss it before
        // moving to HospitalActivity.
        dialog = new PopularDialog(this).builder().setTitle("提示")
                .setMessage(notice).setPositiveButton("知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        startAnActivity(HospitalActivity.class,null);
                        RegisterSuccessActivity.this.finish();
                    }
                });
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and handled by back(), so the default finish never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 处理后退事件
     */
    private void back() {
        // When payment is required, back opens the payment dialog instead of returning home.
        if ("1".equals(checkInAndPay)){
            showPayDialog();
        }else {
            startAnActivity(HospitalActivity.class,null);
            RegisterSuccessActivity.this.finish();
        }
    }
}
