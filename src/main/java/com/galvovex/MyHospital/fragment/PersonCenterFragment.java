/*
 * Drives the personal-center screen. It shows the stored patient name and builds four login-gated
 * shortcut buttons from parallel arrays. Other bound clicks go through onViewClicked to an
 * activity, a login prompt, a QR-code dialog, a logout flow or a share sheet. getPatientNames
 * copies the patient name, ID number and gender from SharedPreferenceManager into fields, and
 * showQrCode later sends those fields to the server. Loading is tied to both onViewCreated and
 * setUserVisibleHint, with isFirstVisible making sure the buttons are added once per view. Sharing
 * first fetches a link from the server, then hands it to the WX SDK or the SMS composer.
 */
package com.galvovex.MyHospital.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.Account.CompletePersonInfoActivity;
import com.galvovex.Account.ForgetPasswordActivity;
import com.galvovex.Account.LoginActivity;
import com.galvovex.Account.ManagerPatientActivity;
import com.galvovex.Account.MedicareActivity;
import com.galvovex.Frame.PlatformTool;
import com.galvovex.Frame.SharedPreferenceManager;
import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyDoctor.MyDoctorActivity;
import com.galvovex.MyDoctor.MyRegisterAlertActivity;
import com.galvovex.MyHospital.main.AboutAppActivity;
import com.galvovex.MyHospital.main.pay.PaymentRecordActivity;
import com.galvovex.MyHospital.main.register.RegisterRecordActivity;
import com.galvovex.MyHospital.main.ticket.TicketActivity;
import com.galvovex.entity.PatientQrcode;
import com.galvovex.entity.ReqCommon;
import com.galvovex.entity.WeiXinShareUrlBean;
import com.galvovex.populardialog.PopularDialog;
import com.galvovex.utils.DensityUtil;
import com.galvovex.utils.EncodingHandler;
import com.galvovex.zyb.BaseFragment;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;
import com.google.zxing.WriterException;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * description :个人中心
 */
public class PersonCenterFragment extends BaseFragment {

    /**
     * The three arrays run in parallel: index i gives one top button's label, icon and target
     * activity. initButtons loops over btnNames.length and indexes the other two, so all three
     * must keep the same length. getButtonView also splits the width by 4 to fit exactly these
     * four entries.
     */
    private String[] btnNames = {"我的医生", "挂号记录", "我的卡券", "社保卡"};

    private int[] btnResources = {R.drawable.pi_personalcenter_maininterface_mydoctor,
            R.drawable.pi_personalcenter_maininterface_myrecord,
            R.drawable.pi_personalcenter_maininterface_mycard,
            R.drawable.pi_personalcenter_maininterface_mysocialcare
    };

    /**
     * Opened by the top button with the same index, but only when mLogin is true at click time.
     */
    private Class[] activities = {MyDoctorActivity.class, RegisterRecordActivity.class, TicketActivity.class,
            MedicareActivity.class};

    /**
     * Set by PersonCenterFragment_ViewBinding. These fields are null before binding and again
     * after unbind, which is why setUserVisibleHint checks two of them before touching the view.
     */
    @BindView(R.id.btn_manage_patient)
    TextView btnManagePerson;//患者管理
    @BindView(R.id.btn_pay_record)
    Button btnPayRecord;//缴费记录
    @BindView(R.id.btn_card_record)
    Button btnCardRecord;//我的卡券
    @BindView(R.id.btn_alert_password)
    Button btnAlertPassword;//修改密码
    @BindView(R.id.btn_about)
    Button btnAbout;//关于
    @BindView(R.id.btn_logout)
    Button btnLogout;//退出登录
    @BindView(R.id.head_share)
    ImageView headShare;//分享

    @BindView(R.id.ll_top_buttons)
    LinearLayout llTopButtons;//头布局按钮


    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;//昵称
    @BindView(R.id.iv_qrcode)
    ImageView ivQrCode;//查看二维码
    @BindView(R.id.btn_my_register_alert)
    Button btnMyRegisterAlert;//我的挂号提醒

    /**
     * Endpoint addresses are resolved once, when the fragment instance is created.
     */
    private String logoutUrl = URLManager.instance().getProtocolAddress("/auth/logout");//退出登录
    /**
     * Filled by requestWeiXinShareUrl on success and read by wechatShare and smsShare, so it holds
     * the last link the server returned.
     */
    private String weiXinUrlShare;
    private String weiXinUrlDown = URLManager.instance().getProtocolAddress("/org/shareAppUrl");//分享
    /**
     * Created on the first showShareWindow call and reused for later taps.
     */
    private Dialog shareWindow;//分享弹窗
    /**
     * Replaced with a new client on each wechatShare call.
     */
    private IWXAPI wxApi;//微信API
    private String qrCodeUrl = URLManager.instance().getProtocolAddress("/notice-info/getPatientQrcode");
    /**
     * Copies of stored preference values, refreshed by getPatientNames and sent as request
     * parameters by showQrCode.
     */
    private String patientName;
    private String patientIdNo;
    private String patientGender;
    /**
     * Content string of the last QR code received; when it is empty, no dialog is shown.
     */
    private String qrCode;//二维码内容
    /**
     * This flag lets initButtons run only once per view and tells onResume whether the patient
     * data has already been loaded.
     */
    private boolean isFirstVisible = true;//是否首次可见

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isFirstVisible = true;
        if (getUserVisibleHint()) {
            getPatientNames();
            initButtons();
            isFirstVisible = false;
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_person_center;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onResume() {
        // Re-reads the stored patient values each time the fragment resumes after its first load,
        // so a name written to preferences while another screen was on top is shown. Before the
        // first load it does nothing and leaves that to the visibility path.
        super.onResume();
        if (!isFirstVisible) {
            getPatientNames();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The visibility hint can arrive before the views are bound, while tvPatientName and
        // llTopButtons are still null. Such a call is skipped, and onViewCreated later picks the
        // work up through getUserVisibleHint. Example: a true hint before binding does nothing
        // here, then onViewCreated sees the hint and loads.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && tvPatientName != null && llTopButtons != null) {
            getPatientNames();
            if (isFirstVisible) {
                initButtons();
                isFirstVisible = false;
            }
        }
    }

    @OnClick({R.id.btn_manage_patient, R.id.btn_person_info, R.id.btn_pay_record, R.id.btn_card_record,
            R.id.btn_alert_password, R.id.btn_about, R.id.btn_logout, R.id.head_share, R.id.iv_qrcode,
            R.id.btn_my_register_alert})
    public void onViewClicked(View view) {
        // Dispatches by view id. Every entry except share, about and card record checks mLogin
        // first and sends a logged-out user to the login screen instead. Card record only shows a
        // coming-soon toast.
        Intent i = null;
        // An empty bundle, attached as extras only on the payment-record intent.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.btn_my_register_alert:
                if (mLogin) {
                    i = new Intent(activity, MyRegisterAlertActivity.class);
                    activity.startActivity(i);
                } else {
                    goToLogin();
                }
                break;

            case R.id.iv_qrcode://二维码

                if (mLogin) {
                    showQrCode();
                } else {
                    goToLogin();
                }
                break;
            case R.id.head_share://分享头
                showShareWindow();
                break;
            case R.id.btn_manage_patient://患者管理
                if (mLogin) {
                    i = new Intent(activity, ManagerPatientActivity.class);
                    activity.startActivity(i);
                } else {
                    goToLogin();
                }
                break;
            case R.id.btn_person_info://个人资料
                if (mLogin) {
                    i = new Intent(activity, CompletePersonInfoActivity.class);
                    activity.startActivity(i);
                } else {
                    goToLogin();
                }
                break;
            case R.id.btn_pay_record://缴费记录
                if (mLogin) {
                    i = new Intent(activity, PaymentRecordActivity.class);
                    i.putExtras(bundle);
                    activity.startActivity(i);
                } else {
                    goToLogin();
                }
                break;
            case R.id.btn_card_record:
                showToast("敬请期待");
                break;
            case R.id.btn_alert_password://修改密码
                if (mLogin) {
                    i = new Intent(activity, ForgetPasswordActivity.class);
                    i.putExtra("isModify", true);
                    activity.startActivity(i);
                } else {
                    goToLogin();
                }
                break;
            case R.id.btn_about://关于我们
                i = new Intent(activity, AboutAppActivity.class);
                activity.startActivity(i);
                break;
            case R.id.btn_logout://退出登录
                if (mLogin) {
                    toLogout();
                } else {
                    goToLogin();
                }
                break;
        }
    }

    //登录
    private void goToLogin() {
        // Started for result from the fragment, so the login screen's result comes back to this
        // fragment's onActivityResult, which reloads the name on LOGIN_SUCCESS.
        Intent intent = new Intent(activity, LoginActivity.class);
        startActivityForResult(intent, Common.LOGIN_REQUEST);
    }

    /**
     * 获取姓名
     */
    private void getPatientNames() {
        // Reads name, ID number and gender from preferences into fields; a missing or empty name
        // clears the label. It writes to tvPatientName, so it may only run while the view is
        // bound.
        patientName = SharedPreferenceManager.instance(activity)
                .getString("patient_name");
        patientIdNo = SharedPreferenceManager.instance(activity).getString("id_no");
        patientGender = SharedPreferenceManager.instance(activity).getString("gender");
        if (!TextUtils.isEmpty(patientName)) {
            tvPatientName.setText(patientName);
        } else {
            tvPatientName.setText("");
        }

    }

    /**
     * 显示二维码
     */
    private void showQrCode() {

        // Card type is fixed at "0". Gender "1" is sent as "1", and any other stored value,
        // including an empty or missing one, is sent as "2". Example: a stored gender of "0" is
        // sent as "2".
        Map<String, String> par = new HashMap();
        par.put("userCardType", "0");
        par.put("userCardId", patientIdNo);
        par.put("userName", patientName);
        par.put("userGender", "1".equals(patientGender) ? "1" : "2");
        requestGet(PatientQrcode.class, qrCodeUrl, par, new ResultInterface() {
            @Override
            public void onSuccess(Object obj) {
                PatientQrcode patientQrcode = (PatientQrcode) obj;
                qrCode = patientQrcode.getResult().getQrCode();//生成二维码
                String flushTimeHint = patientQrcode.getResult().getFlushTimeHint();//刷新提示
                Bitmap qrCodeBp = null;
                try {
                    // An empty code shows a failure toast and returns before any dialog is built.
                    if (TextUtils.isEmpty(qrCode)) {
                        showToast("生成二维码失败");
                        return;
                    }
                    // The bitmap side is 150 dp converted to pixels for this device.
                    qrCodeBp = EncodingHandler.createQRCode(qrCode, PlatformTool.dip2px(activity, 150));
                } catch (WriterException e) {
                    // If encoding fails, the toast is shown but the method carries on. The dialog
                    // still opens with the refresh hint and no image.
                    showToast("生成二维码失败");
                }
                //对话框初始化
                final Dialog dialog = new Dialog(activity, R.style.dialog_qrcode);
                RelativeLayout layout = (RelativeLayout) LayoutInflater
                        .from(activity)
                        .inflate(R.layout.popup_qrcode, null);
                // Tapping anywhere on the inflated layout closes the dialog.
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
                ImageView iv = (ImageView) layout.findViewById(R.id.iv_popup_qrcode);
                TextView tv = (TextView) layout.findViewById(R.id.tv_popup_qrcode);
                if (qrCodeBp != null) {
                    iv.setImageBitmap(qrCodeBp);
                }
                tv.setText(flushTimeHint);
                dialog.setContentView(layout);
                Window dialogWindow = dialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow
                        .getAttributes();
                lp.height = PlatformTool.getWindowsHeight(activity);
                lp.width = PlatformTool.getWindowsWidth(activity);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
            }

            @Override
            public void onError(String msg) {
                // On failure the message goes to FailureUtil and no dialog is shown.
                FailureUtil.setFailMsg(msg);
            }
        });
    }


    //登出
    private void toLogout() {
        // Asks for confirmation first. Only the confirm button calls logout, and the cancel button
        // is given no listener.
        PopularDialog popularDialog = new PopularDialog(activity);
        popularDialog.builder().setTitle("提示").setMessage("是否退出登录？")
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        logout();
                    }
                }).setNegativeButton("取消", null).show();
    }


    private void logout() {
        Map<String, String> par = new HashMap();
        // The server call comes first, and local session data is cleared only in onSuccess. A
        // failed request therefore leaves mLogin and every stored value as they were.
        requestGetNoLoad(ReqCommon.class, logoutUrl, par, new ResultInterface() {
            @Override
            public void onSuccess(Object obj) {
                setLogin(false);
                // Stored keys are overwritten with empty strings rather than removed, so a later
                // getPatientNames finds empty values and clears the name label.
                SharedPreferenceManager.instance(activity).setString("Jsession", "");
                SharedPreferenceManager.instance(activity).setString("Token", "");
                SharedPreferenceManager.instance(activity).setString("mobile", "");
                SharedPreferenceManager.instance(activity).setString("patientId", "");
                SharedPreferenceManager.instance(activity).setString("patient_name", "");
                SharedPreferenceManager.instance(activity).setString("id_no", "");
                SharedPreferenceManager.instance(activity).setString("gender", "");
                Common.pCode = "";
                Common.patientId = "";
                tvPatientName.setText("");
                // Started without a request code, so returning from this login screen does not
                // reach onActivityResult here.
                Intent intent = new Intent(activity, LoginActivity.class);
                startActivity(intent);
                showToast("退出成功");
            }

            @Override
            public void onError(String msg) {
                FailureUtil.setFailMsg(msg);
            }
        });
    }

    /**
     * 初始化顶部的主要几个按钮
     */
    private void initButtons() {
        // Each pass needs its own final copy of the index for the click listener. Calling this
        // twice on one view would append a second row of buttons, which isFirstVisible prevents.
        // Login is checked at click time, so buttons built while logged out work once the user
        // logs in.
        for (int i = 0; i < btnNames.length; i++) {
            final int buttonIndex = i;
            View itemView = getButtonView(btnNames[i], btnResources[i]);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mLogin) {
                        Bundle bundle = new Bundle();
                        Intent i = new Intent(activity, activities[buttonIndex]);
                        i.putExtras(bundle);
                        activity.startActivity(i);
                    } else {
                        goToLogin();
                    }
                }
            });
            llTopButtons.addView(itemView);
        }
    }

    /**
     * 生成各个顶部的按钮
     */
    private View getButtonView(String name, int resorce) {

        // Width is the screen width minus 24 dp, split into four. Example: a 1080 px screen at
        // density 3 gives 24 dp = 72 px, so each button is (1080 - 72) / 4 = 252 px wide. The item
        // is inflated with no parent, so these params are set on it explicitly.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams
                ((PlatformTool.getWindowsWidth(activity) - DensityUtil.dip2px(activity, 24)) / 4,
                        LinearLayout.LayoutParams.MATCH_PARENT);
        View innerView = LayoutInflater.from(activity).inflate(R.layout.item_person_center_big_button, null);
        TextView tvName = (TextView) innerView.findViewById(R.id.tv_person_center);
        ImageView ivResource = (ImageView) innerView.findViewById(R.id.iv_person_center);
        tvName.setText(name);
        ivResource.setImageResource(resorce);
        innerView.setLayoutParams(layoutParams);
        return innerView;
    }

    //showShareWindow分享弹窗
    private void showShareWindow() {
        // The sheet is built only on the first call. Its three rows pass flags 0, 1 and 2, which
        // requestWeiXinShareUrl turns into a chat share, a timeline post and an SMS.
        if (shareWindow == null) {
            shareWindow = new Dialog(activity, R.style.BottomDialog);
            LinearLayout shareRoot = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.popup_share, null);
            LinearLayout shareWeiXin = (LinearLayout) shareRoot.findViewById(R.id.ll_share_weixin);
            shareWeiXin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestWeiXinShareUrl(0);
                }
            });

            LinearLayout shareMoments = (LinearLayout) shareRoot.findViewById(R.id.ll_share_moments);
            shareMoments.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestWeiXinShareUrl(1);
                }
            });
            LinearLayout shareMessage = (LinearLayout) shareRoot.findViewById(R.id.ll_share_message);
            shareMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestWeiXinShareUrl(2);
                }
            });

            shareWindow.setContentView(shareRoot);
            //调整dialog背景大小
            Window dialogWindow = shareWindow.getWindow();
            // The sheet sits on the bottom edge at full screen width with a fixed height of 97 dp.
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.x = 0;
            lp.y = 0;
            lp.width = (int) this.getResources().getDisplayMetrics().widthPixels;
            lp.height = DensityUtil.dip2px(activity, 97);
            dialogWindow.setAttributes(lp);
            shareWindow.setCanceledOnTouchOutside(true);
        }
        shareWindow.show();
    }

    //分享 requestWeiXinShareUrl
    private void requestWeiXinShareUrl(final int shareFlag) {
        // Fetches the share link again on every tap, with clientType "1", and stores it before
        // sharing. Flag 2 goes to smsShare and every other flag to wechatShare. On failure nothing
        // is shared.
        Map<String, String> par = new HashMap();
        par.put("clientType", "1");
        requestGetNoLoad(WeiXinShareUrlBean.class, weiXinUrlDown, par, new ResultInterface() {
            @Override
            public void onSuccess(Object obj) {
                WeiXinShareUrlBean weiXinBean = (WeiXinShareUrlBean) obj;
                weiXinUrlShare = weiXinBean.getUrl();
                if (shareFlag == 2) {
                    smsShare();
                } else {
                    wechatShare(shareFlag);
                }
            }

            @Override
            public void onError(String msg) {
                FailureUtil.setFailMsg(msg);
            }
        });
    }

    //微信分享wechatShare
    private void wechatShare(final int flag) {
        // Builds a web-page message carrying the fetched link, titled with the app's long name,
        // with an empty description and the icon19 thumbnail.
        wxApi = WXAPIFactory.createWXAPI(activity, Common.APP_ID);
        wxApi.registerApp(Common.APP_ID);
        WXWebpageObject web = new WXWebpageObject();
        web.webpageUrl = weiXinUrlShare;
        WXMediaMessage msg = new WXMediaMessage(web);
        msg.title = activity.mHospital_appname_long;
        msg.description = "";
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.icon19);
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds is used as the request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // Flag 0 sends to a single chat; any other value, here only 1, posts to the timeline.
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

        // The request is fully built before the install check. If the client is missing or
        // unsupported, a toast is shown and the request is not sent.
        if (!isWXAppInstalledAndSupported(Common.APP_ID)) {
            showToast("请安装微信客户端！");
        } else {
            wxApi.sendReq(req);
        }
    }

    //微信客户端是否安装
    private boolean isWXAppInstalledAndSupported(String appId) {
        // Returns true only when the client is installed and also supports the SDK API.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(activity, null);
        msgApi.registerApp(appId);
        boolean sIsWXAppInstalledAndSupported = msgApi.isWXAppInstalled()
                && msgApi.isWXAppSupportAPI();
        return sIsWXAppInstalledAndSupported;
    }

    //短信分享 smsShare
    private void smsShare() {
        // The body is the app's long name, a line break, then the share URL. The smsto: URI has no
        // number, so the composer opens without a recipient.
        String mshareTitle = activity.mHospital_appname_long + "\n" + weiXinUrlShare;
        Uri smsToUri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", mshareTitle);
        activity.startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any child activity that returns LOGIN_SUCCESS
        // refreshes the name, whatever request code started it.
        if (resultCode == Common.LOGIN_SUCCESS)
            getPatientNames();
    }

}
