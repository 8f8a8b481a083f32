/*
 * Shows the amount due for one of four kinds of payment, lets the user pick one of four payment
 * channels, and then pays through that channel. processLogic reads the launching extras and sets
 * up the screen. The pay button calls getOrderId, which picks an order-creation request by
 * payType. Each request's success callback stores orderId and calls toPay, which dispatches on
 * type to one of four paths: Alipay (a background thread that posts back to mHandler), UnionPay (a
 * READ_PHONE_STATE check on API 23+, with the result arriving in onActivityResult), WeChat (a
 * PayReq sent through IWXAPI) or the medicare card flow. The fields bundle, fee, orderId, type,
 * selfPayFlag and idAc are shared across these steps, so processLogic must run before any click is
 * handled.
 */
package com.galvovex.pay;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.galvovex.Account.MedicareWebActivity;
import com.galvovex.Frame.SharedPreferenceManager;
import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.entity.MedicareAddResult;
import com.galvovex.entity.MedicareCardResult;
import com.galvovex.entity.ReqOrderId;
import com.galvovex.entity.ReqPayInfo;
import com.galvovex.entity.ReqPayTen;
import com.galvovex.entity.ReqUnipay;
import com.galvovex.entity.ReqWebUnionPayInfo;
import com.galvovex.zyb.App;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {


    /**
     * Extra keys read from the launching Intent in processLogic and getOrderId; callers must use
     * these exact names or the values come back null, or 0 for PAY_TYPE.
     */
    public static final String HIS_INPATIENT_NO = "his_inpatient_no";
    public static final String PAY_TYPE = "pay_type";
    public static final String ACCOUNT_FEE = "accountFee";
    public static final String PERSON_FEE = "personFee";
    public static final String PERSON_FLAG = "personFlag";
    public static final String FEE = "fee";
    public static final String SELF_PAY_FLAG = "self_pay_flag";
    public static final String HIS_VISIT_ID = "hisVisitId";
    public static final String REGISTER_ID = "register_id";
    public static final String USER_YBGRBH = "userYBGRBH";
    public static final String OP_TYPE = "op_type";
    /**
     * Server endpoints are resolved once when the activity is constructed; each is used by a
     * single request below, with getOrderUrl shared by both outpatient order variants.
     */
    private String orderUrl1 = URLManager.instance().getProtocolAddress("/pay/alipayPay");
    private String orderUrl2 = URLManager.instance().getProtocolAddress("/pay/singlePay");
    private String orderUrlUnionPay = URLManager.instance().getProtocolAddress("/pay/unipaySdkPay");
    private String createRegPayOrderUrl = URLManager.instance().getProtocolAddress("/pay/createRegPayOrder");
    private String submitMoneyUrl = URLManager.instance().getProtocolAddress("/pay/createMarginPayOrder");
    private String getOrderUrl = URLManager.instance().getProtocolAddress("/pay/createPayOrder");
    private String orderUrl3 = URLManager.instance().getProtocolAddress("/pay/tenPay");
    /**
     * Selected channel code: "1" Alipay, "2" UnionPay, "3" WeChat, "4" medicare card.
     * onViewClicked writes it and toPay reads it; it starts at "1", so Alipay is used if no
     * channel row is tapped.
     */
    private String type = "1";



    //      获取读取手机状态权限表示值
    private int REQUEST_READ_PHONE_STATE = 1;

    /**
     * Extras of the launching Intent, kept so getOrderId can read the ids for the current payType
     * when the pay button is pressed.
     */
    private Bundle bundle;
    private String fee;
    private IWXAPI api;
    /**
     * Set by every order-creation callback before toPay runs, then sent to the channel requests
     * and passed on to the result and selection screens.
     */
    private String orderId;
    /**
     * Kind of payment from the extras, as the switch cases show: 0 registration, 1 full
     * outpatient, 2 partial outpatient, 3 inpatient deposit.
     */
    private int payType;

    /**
     * What-code for the Alipay result message sent from the pay thread and matched in mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    private String subject;
    private String personFee;
    private String webUnipayFlag;
    /**
     * The four channel buttons, collected in processLogic so that changeChecked can enforce single
     * selection by hand.
     */
    private List<RadioButton> radioGroup;
    /**
     * Assigned only on the payType 1 path; the Alipay, UnionPay and WeChat requests add it only
     * when it is non-empty, so other payTypes send no selfPayFlag.
     */
    private String selfPayFlag;
    private String getCardsUrl = URLManager.instance().getProtocolAddress("/tecsun-medicare/get-medicare-info");
    /**
     * Account id loaded from shared preferences in processLogic; the medicare card path refuses to
     * continue when it is empty.
     */
    private String idAc;
    private String addCardUrl = URLManager.instance().getProtocolAddress("/tecsun-medicare/bind-card");
    /**
     * Success code compared against the code field of the card-list and bind-card responses.
     */
    private String CODE_SUCCESS = "0";

    @BindView(R.id.rb_zhifubao)
    RadioButton rbZhifubao;
    @BindView(R.id.rb_weixin)
    RadioButton rbWeixin;
    @BindView(R.id.rb_yibaoka)
    RadioButton rbYibaoka;
    @BindView(R.id.rb_yinlian)
    RadioButton rbYinlian;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.ll_zhifubao)
    LinearLayout llZhifubao;
    @BindView(R.id.ll_weixin)
    LinearLayout llWeixin;
    @BindView(R.id.ll_yibaoka)
    LinearLayout llYibaoka;
    @BindView(R.id.ll_yinlian)
    LinearLayout llYinlian;

    /**
     * The pay button starts order creation with whatever channel is selected at that moment;
     * tapping a channel row only checks its button and records its code, and creates no order.
     */
    @OnClick({R.id.btn_pay, R.id.ll_zhifubao, R.id.ll_weixin, R.id.ll_yinlian, R.id.ll_yibaoka})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                getOrderId();
                break;
            case R.id.ll_zhifubao:
                changeChecked(R.id.rb_zhifubao);
                type = "1";
                break;
            case R.id.ll_weixin:
                changeChecked(R.id.rb_weixin);
                type = "3";
                break;
            case R.id.ll_yinlian:
                changeChecked(R.id.rb_yinlian);
                type = "2";
                break;
            case R.id.ll_yibaoka:
                changeChecked(R.id.rb_yibaoka);
                type = "4";
                break;
        }
    }

    /**
     * Walks all four buttons, checking the one whose id matches and unchecking the rest, so
     * changeChecked(R.id.rb_weixin) leaves only rbWeixin checked; an id not in the list unchecks
     * all of them.
     */
    private void changeChecked(int id) {
        for (int i = 0; i < radioGroup.size(); i++) {
            RadioButton radioButton = radioGroup.get(i);
            if (id == radioButton.getId()) {
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }
        }
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Receives the raw Alipay result posted by the pay thread. Because the Handler is created in a
     * field initializer while the activity is constructed on the main thread, the toasts and
     * navigation here run on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // PayResult parses the raw result string; only its status is used to choose
                    // the branch.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT)
                                .show();
                        // Passes the orderId to PayResultActivity; unlike the UnionPay success
                        // path, this path leaves the pay screen open underneath.
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", orderId);
                        startAnActivity(PayResultActivity.class, bundle);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 判断resultStatus 为"8000"则代表支付结果确认中
                        //  支付结果确认中
                        Toast.makeText(PayActivity.this, "支付结果确认中", Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        //  支付失败
                        Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT)
                                .show();

                    }
                    break;
            }
        }
    };

    /**
     * Inflates and binds the views, then reads the extras. getExtras is assumed non-null, and
     * bundle, payType, fee and radioGroup must all be set here before any click arrives.
     */
    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        initTitleLayout("付款");
        bundle = getIntent().getExtras();
        // Bundle.getInt returns 0 for a missing key, so a launch without PAY_TYPE is treated as a
        // registration payment.
        payType = bundle.getInt(PAY_TYPE);

        // op_type defaults to "0". Only "2" keeps the medicare card row visible, and only for
        // payTypes 1 and 2; payTypes 0 and 3 always hide it.
        String op_type = bundle.getString(OP_TYPE, "0");
        switch (payType) {
            case 0://挂号缴费
                tvType.setText("诊查费缴费");
                llYibaoka.setVisibility(View.GONE);
                break;
            case 1://门诊缴费
                tvType.setText("门诊缴费");
                if (!"2".equals(op_type)) {
                    llYibaoka.setVisibility(View.GONE);
                }
                break;
            case 2:
                tvType.setText("门诊缴费");
                if (!"2".equals(op_type)) {
                    llYibaoka.setVisibility(View.GONE);
                }
                break;
            case 3://住院押金缴费
                tvType.setText("按金缴费");
                llYibaoka.setVisibility(View.GONE);
                break;
        }

        // The displayed amount is personFee when present and non-empty, otherwise fee; for
        // example, fee "120.00" with personFee "35.00" shows "35.00", while personFee null or ""
        // shows "120.00".
        fee = bundle.getString(FEE);
        personFee = bundle.getString(PERSON_FEE);
        if (personFee == null || "".equals(personFee)) {
            tvFee.setText(fee);
        } else {
            tvFee.setText(personFee);
        }
        radioGroup = new ArrayList<>();
        radioGroup.add(rbZhifubao);
        radioGroup.add(rbWeixin);
        radioGroup.add(rbYinlian);
        radioGroup.add(rbYibaoka);

        idAc = SharedPreferenceManager.instance(this).getString("idAc");

    }

    /**
     * Chooses the order-creation request by payType and reads only the extras that kind needs; a
     * payType outside 0 to 3 does nothing, so no payment starts.
     */
    private void getOrderId() {


        switch (payType) {
            case 0://挂号缴费
                String register_id = bundle.getString(REGISTER_ID);
                getRegisterOrder(register_id);

                break;
            case 1://门诊缴费
                String userYBGRBH = bundle.getString(USER_YBGRBH);
                String hisVisitId = bundle.getString(HIS_VISIT_ID);
                String accountFee = bundle.getString(ACCOUNT_FEE);
                // getBoolean returns false when the key is absent, so the full fee is charged
                // unless the caller sets the flag.
                boolean personFlag = bundle.getBoolean(PERSON_FLAG);
                String personFee = bundle.getString(PERSON_FEE);
                // This is the only place selfPayFlag is assigned; it stays set for the later
                // channel requests.
                selfPayFlag = bundle.getString(SELF_PAY_FLAG);
                getPrescriptionAll(userYBGRBH, hisVisitId, personFlag, personFee, accountFee, fee);

                break;
            case 2:
                String userYBGRBH1 = bundle.getString(USER_YBGRBH);
                String hisVisitId1 = bundle.getString(HIS_VISIT_ID);
                getPrescriptionPart(hisVisitId1, fee, userYBGRBH1);

                break;
            case 3://住院押金缴费
                String inPatientNo = bundle.getString(HIS_INPATIENT_NO);
                getHospitalPayOrder(inPatientNo);

                break;
        }
    }

    //住院押金缴费
    private void getHospitalPayOrder(String inPatientNo) {
        // Deposit order: sends the inpatient id, fixed subject and detail, the app and hospital
        // codes, and fee. On success it stores orderId and continues to toPay; on error it reports
        // through FailureUtil.
        final Map<String, String> map = new HashMap<>();
        map.put("HISInPatientID", inPatientNo);
        map.put("subject", "按金缴纳");
        map.put("detail", "按金缴纳");
        map.put("pcode", Common.pCode);
        map.put("orgCode", Common.orgCode);
        map.put("fee", fee);
        requestGet(ReqOrderId.class, submitMoneyUrl,
                map, new ResultInterface() {
                    @Override
                    public void onSuccess(Object result) {
                        ReqOrderId order = (ReqOrderId) result;
                        orderId = order.getOrderId();
                        toPay();
                    }

                    @Override
                    public void onError(String error) {
                        FailureUtil.setFailMsg(error);
                    }
                });
    }

    /**
     * Registration order: sends the register id and fee but, unlike the other order requests, no
     * pcode or orgCode; success continues to toPay.
     */
    private void getRegisterOrder(String registerId) {
        final Map<String, String> map = new HashMap<>();
        map.put("regId", registerId);
        map.put("subject", "挂号缴费");
        map.put("detail", "挂号缴费");
        map.put("fee", fee);
        requestGet(ReqOrderId.class, createRegPayOrderUrl,
                map, new ResultInterface() {
                    @Override
                    public void onSuccess(Object result) {
                        ReqOrderId order = (ReqOrderId) result;
                        orderId = order.getOrderId();
                        toPay();
                    }

                    @Override
                    public void onError(String error) {
                        FailureUtil.setFailMsg(error);
                    }
                });
    }


    //门诊缴纳一次性（全部）缴纳
    private void getPrescriptionAll(String userYBGRBH, String hisVisitId, final boolean personFlag,
                                    final String personFee, String accountFee, String fee) {
        Map map = new HashMap<>();
        // A null personal insurance code is sent as an empty string, so the parameter is always
        // present in the request.
        if (userYBGRBH == null) {
            userYBGRBH = "";
        }
        map.put("userYBGRBH", userYBGRBH);//健康卡号、用户医保个人编码
        map.put("hisVisitId", hisVisitId);//HIS中的就诊号
        map.put("partialFeeFlag", "0");//是否部分缴费1.是
        map.put("subject", "门诊缴费");//订单标题
        // personFlag picks the charged amount: with personFlag true and personFee "35", both
        // detail and fee use 35; otherwise the full fee is used.
        if (personFlag) {
            map.put("detail", "门诊费用" + personFee + "元");//订单描述
            map.put("fee", personFee + "");
        } else {
            map.put("detail", "门诊费用" + fee + "元");//订单描述
            map.put("fee", fee + "");
        }
        // The account-covered amount is sent whichever branch was taken above.
        map.put("poolFundsFee", accountFee);
        map.put("pcode", Common.pCode);//APP标识
        map.put("orgCode", Common.orgCode);//医院标识

        requestGet(ReqOrderId.class, getOrderUrl,
                map, new ResultInterface() {
                    @Override
                    public void onSuccess(Object result) {
                        ReqOrderId order = (ReqOrderId) result;
                        orderId = order.getOrderId();
                        // Only a non-null orderId copies the submitted personFee back into the
                        // field; toPay is still called either way.
                        if (orderId != null) {
                            PayActivity.this.personFee = personFee;
                            webUnipayFlag = "webPay";
                        }
                        toPay();
                    }

                    @Override
                    public void onError(String error) {
                        FailureUtil.setFailMsg(error);
                    }
                });

    }


    //门诊缴纳一次性（部分）缴纳
    private void getPrescriptionPart(String hisVisitId, String fee, String userYBGRBH) {
        // Partial outpatient order: the same endpoint as the full order but with partialFeeFlag
        // "1", registration labels and no poolFundsFee.
        Map map = new HashMap<>();
        map.put("hisVisitId", hisVisitId);//HIS中的就诊号
        map.put("partialFeeFlag", "1");//是否部分缴费1.是
        map.put("subject", "挂号缴费");//订单标题
        map.put("detail", "挂号费用");//订单描述
        map.put("fee", fee + "");
        map.put("pcode", Common.pCode);//APP标识
        map.put("orgCode", Common.orgCode);//医院标识
        if (userYBGRBH == null) {
            userYBGRBH = "";
        }
        map.put("userYBGRBH", userYBGRBH);//健康卡号、用户医保个人编码

        requestGet(ReqOrderId.class, getOrderUrl,
                map, new ResultInterface() {
                    @Override
                    public void onSuccess(Object result) {
                        ReqOrderId order = (ReqOrderId) result;
                        orderId = order.getOrderId();

                        toPay();

                    }

                    @Override
                    public void onError(String error) {
                        FailureUtil.setFailMsg(error);
                    }
                });

    }

    /**
     * Dispatches the newly created order to the chosen channel. UnionPay on API 23 and above first
     * goes through the phone-state permission check; a type outside "1" to "4" does nothing.
     */
    private void toPay() {
        if (type.equals("1")) {
            zhifubao();
        } else if (type.equals("2")) {
            if (App.SDK_INT < 23) {
                yinlian();
            } else {

                getPermission();
            }

        } else if ("3".equals(type)) {
            weinxin();
        } else if ("4".equals(type)) {//医保卡
            // An empty idAc means the card lookup cannot be made, so the user is asked to log out
            // and log in again instead.
            if (TextUtils.isEmpty(idAc)) {
                Toast.makeText(this, "获取必要的信息失败，请到个人中心注销后重新登录", Toast.LENGTH_SHORT).show();
            } else {
                getCardList();
            }
        }

    }

    /**
     * If READ_PHONE_STATE is already granted, pays at once; otherwise it requests the permission,
     * and payment continues in onRequestPermissionsResult using the same request code.
     */
    private void getPermission() {
        //权限检查
        int hasWriteContactsPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE);
        if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    REQUEST_READ_PHONE_STATE);
        } else {
            yinlian();
        }
    }


    private void zhifubao() {

        // Fetches the signed Alipay order string for orderId, then runs PayTask.pay on a new
        // thread because the call blocks until the user finishes; the result comes back through
        // mHandler.
        final Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        if (!TextUtils.isEmpty(selfPayFlag)) {
            map.put("selfPayFlag", selfPayFlag);
        }
        requestGet(ReqPayInfo.class, orderUrl1,
                map, new ResultInterface() {
                    @Override
                    public void onSuccess(Object result) {
                        ReqPayInfo about = (ReqPayInfo) result;
                        final String orderInfo = about.getPayInfo();

                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // 构造PayTask 对象
                                PayTask alipay = new PayTask(PayActivity.this);
                                // 调用支付接口，获取支付结果
                                String result = alipay.pay(orderInfo);

                                // Carries the result string tagged SDK_PAY_FLAG so that mHandler's
                                // switch handles it on the UI thread.
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };
                        // 必须异步调用
                        Thread payThread = new Thread(payRunnable);
                        payThread.start();
                    }

                    @Override
                    public void onError(String error) {
                        FailureUtil.setFailMsg(error);
                    }
                });

    }

    /**
     * Requests web UnionPay data for orderId and Common.patientId. An empty card number opens
     * PostCardNoWebAty, otherwise YinlianWebAty; both receive the response as a Parcelable.
     */
    private void yinlianWebPay() {
        final Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("patientId", Common.patientId);
        requestGet(ReqWebUnionPayInfo.class, orderUrl2, map, new ResultInterface() {
            @Override
            public void onSuccess(Object result) {
                ReqWebUnionPayInfo reqClass = (ReqWebUnionPayInfo) result;
                Bundle bundle = new Bundle();
                bundle.putParcelable("ReqWebUnionPayInfo", reqClass);
                if (TextUtils.isEmpty(reqClass.getCardNumber())) {

                    startAnActivity(PostCardNoWebAty.class, bundle);
                } else {

                    startAnActivity(YinlianWebAty.class, bundle);
                }
            }

            @Override
            public void onError(String error) {
                FailureUtil.setFailMsg(error);
            }
        });

    }

    /**
     * ************* 银联支付 **************
     */
    private void yinlian() {
        // Fetches a transaction number and server mode for orderId. The plugin starts only when
        // code is "0" and tn is non-empty; any other code shows nothing, and exceptions are
        // printed and swallowed.
        final Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        if (!TextUtils.isEmpty(selfPayFlag)) {
            map.put("selfPayFlag", selfPayFlag);
        }
        requestGet(ReqUnipay.class, orderUrlUnionPay, map, new ResultInterface() {
            @Override
            public void onSuccess(Object result) {
                try {
                    ReqUnipay unipay = (ReqUnipay) result;
                    if (unipay == null) {
                        Toast.makeText(getApplicationContext(),
                                "后台获取的数据出错", 1).show();
                        return;
                    }


                    String code = unipay.getCode();
                    if ("0".equals(code)) {
                        String tn = unipay.getTn();
                        String serverMode = unipay.getServerMode();
                        if (tn == null || "".equals(tn)) {
                            Toast.makeText(getApplicationContext(),
                                    "后台获取的参数出错", 1).show();
                            return;
                        }

                        //银联支付
                        UPPayAssistEx.startPay(PayActivity.this, null,
                                null, tn, serverMode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                FailureUtil.setFailMsg(error);
            }
        });

    }

    /**
     * Reads the UnionPay plugin's pay_result string. On "success", navigation happens only if
     * result_data is present; the other two values just show a toast. A null Intent, such as after
     * a plain back press, is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (data == null) {
            return;
        }
        /*
         * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
         */
        String str = data.getExtras().getString("pay_result");
        if (str.equalsIgnoreCase("success")) {
            if (data.hasExtra("result_data")) {
                data.getExtras().getString("result_data");
                showToast(" 支付成功！ ");
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                startAnActivity(PayResultActivity.class, bundle);
                // Finishing here means back from the result screen does not return to the pay
                // screen.
                finish();

            }

        } else if (str.equalsIgnoreCase("fail")) {
            showToast(" 支付失败！ ");
        } else if (str.equalsIgnoreCase("cancel")) {
            showToast(" 你已取消了本次订单的支付！ ");
        }

    }

    /**
     * **************** 微信支付 **********************
     */
    private void weinxin() {
        // Builds the WeChat order request. orderId is also stored in the shared Common.ORDER_ID
        // before the request is sent.
        final Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        if (!TextUtils.isEmpty(selfPayFlag)) {
            map.put("selfPayFlag", selfPayFlag);
        }
        api = WXAPIFactory.createWXAPI(this, null);

        Common.ORDER_ID = orderId;
        requestGet(ReqPayTen.class, orderUrl3,
                map, new ResultInterface() {
                    @Override
                    public void onSuccess(Object result) {
                        ReqPayTen about = (ReqPayTen) result;
                        // The package value is fixed to "Sign=WXPay" on both the response object
                        // and the PayReq, whatever the server returns.
                        about.setWxpackage("Sign=WXPay");
                        final PayReq payReq = new PayReq();
                        payReq.appId = about.getAppId();
                        String appId = payReq.appId;
                        // Checks the WeChat client before filling in the request, so nothing is
                        // sent when the client is missing or too old.
                        if (!isWXAppInstalledAndSupported(appId)) {
                            showToast("请安装微信客户端！");
                            return;
                        }

                        // Stores the server-supplied app id in the shared Common.APP_ID.
                        Common.APP_ID = payReq.appId;
                        payReq.partnerId = about.getPartnerId();
                        payReq.prepayId = about.getPrepayId();
                        payReq.packageValue = "Sign=WXPay";
                        payReq.nonceStr = about.getNonceStr();
                        payReq.timeStamp = about.getTimestamp();
                        payReq.sign = about.getSign();

                        // 发送支付请求
                        api.registerApp(payReq.appId);
                        // The request is sent through the api created in weinxin, after it has
                        // been registered with the app id from the response.
                        api.sendReq(payReq);

                    }

                    @Override
                    public void onError(String error) {
                        FailureUtil.setFailMsg(error);
                    }
                });
    }

    /**
     * Uses a separate IWXAPI registered with the given app id and returns true only when the
     * client is both installed and supports the payment API.
     */
    private boolean isWXAppInstalledAndSupported(String appId) {

        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(appId);
        boolean isAppSupported = api.isWXAppInstalled()
                && api.isWXAppSupportAPI();
        return isAppSupported;
    }

    /**
     * Looks up the medicare cards bound to idAc. With code "0" and at least one card, it opens
     * MedicareSelectActivity with orderId and selfPayFlag and closes this screen. With no cards,
     * it offers binding; any other code shows the server message.
     */
    private void getCardList() {

        Map map = new HashMap();
        map.put("idAc", idAc);
        requestGet(MedicareCardResult.class, getCardsUrl, map, new ResultInterface() {
            @Override
            public void onSuccess(Object result) {
                MedicareCardResult medicareCardResult = (MedicareCardResult) result;
                String code = medicareCardResult.getCode();
                if (CODE_SUCCESS.equals(code)) {

                    List<MedicareCardResult.MedicareInfo> medicareInfoList = medicareCardResult.getMedicareInfoList();
                    if (medicareInfoList == null || medicareInfoList.size() == 0) {
                        // The dialog cannot be cancelled, so the user must choose between binding
                        // now with addCard and dismissing.
                        final AlertDialog dialog = new AlertDialog.Builder(PayActivity.this)
                                .setTitle("提示信息")
                                .setMessage("您还未绑定医保卡，是否现在就绑定？")
                                .setCancelable(false)
                                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        addCard();
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .create();
                        dialog.show();

                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("orderId", orderId);
                        bundle.putString("selfPayFlag", selfPayFlag);
                        startAnActivity(MedicareSelectActivity.class, bundle);
                        finish();
                    }

                } else {

                    Toast.makeText(PayActivity.this, medicareCardResult.getMsg(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onError(String error) {

                FailureUtil.setFailMsg(error);

            }
        });
    }

    /**
     * Requests a binding page URL for idAc. On code "0", it opens MedicareWebActivity with that
     * URL, a fixed title and an empty tag; otherwise it shows the server message.
     */
    private void addCard() {
        Map map = new HashMap();
        map.put("idAc", idAc);
        requestGet(MedicareAddResult.class, addCardUrl, map, new ResultInterface() {
            @Override
            public void onSuccess(Object result) {
                MedicareAddResult medicareAddResult = (MedicareAddResult) result;
                String code = medicareAddResult.getCode();
                if (CODE_SUCCESS.equals(code)) {
                    String userBindUrl = medicareAddResult.getUserBindUrl();
                    Bundle bundle = new Bundle();
                    bundle.putString("medicareCardUrl", userBindUrl);
                    bundle.putString("medicareCardTitle", "新增绑卡");
                    bundle.putString("medicareCardTAG", "");
                    startAnActivity(MedicareWebActivity.class, bundle);
                } else {
                    Toast.makeText(PayActivity.this, medicareAddResult.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String error) {
                FailureUtil.setFailMsg(error);
            }
        });
    }

    /**
     * Handles only the phone-state request code. When the permission is granted, it continues to
     * yinlian with the stored orderId; when it is denied, it shows a toast and payment stops.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_READ_PHONE_STATE) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                yinlian();
            } else {
                Toast.makeText(this, "请授予权限", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
