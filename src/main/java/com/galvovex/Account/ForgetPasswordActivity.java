/*
 * Lets a user reset or change the account password. The phone number is validated, then a
 * verification code is requested with a 60-second resend countdown, and finally the new password
 * is submitted with the code. When opened with isModify true, the stored mobile number is filled
 * in and locked. A successful reset saves the returned account id and mobile to shared preferences
 * and returns the mobile and entered password with the PASSWORD_SUCCESS result, which
 * LoginActivity uses to log in again.
 */
package com.galvovex.Account;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.galvovex.Frame.PlatformTool;
import com.galvovex.Frame.SharedPreferenceManager;
import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.entity.ReqCommon;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能模块：找回/修改密码页面
 *
 */
public class ForgetPasswordActivity extends BaseActivity {
    private String registrationID;
    /**
     * Both endpoints are resolved once, when the activity instance is created.
     */
    private String forgetPasswordUrl = URLManager.instance().getProtocolAddress("/auth/forget");
    private String verifyUrl = URLManager.instance().getProtocolAddress("/auth/verifyCode");
    /* 手机号码*/
    private EditText mobileEdit;
    private String mobile;
    /* 密码*/
    private EditText newPwdEdit;
    private String password;
    /* 重复密码*/
    private EditText rePwdEdit;
    private String confirm;
    /* 验证码*/
    private EditText yzmEdit;
    private String verify;

    /* 获取验证码按键*/
    private TextView yzmBtn;
    /* 提交Button*/
    private Button submitBtn;

    private boolean isModify;
    /**
     * Intent extra key read in processLogic(); when the extra is absent the flag is false and the
     * mobile field stays editable.
     */
    public static final String INTENT_IS_MODIFY = "isModify";
    private String currentMobile;

    /**
     * Seconds left in the resend countdown; renderView() resets it to 60, and the code request's
     * error callback sets it to 0 to end the countdown early.
     */
    int num = 60;
    /**
     * Created on the main thread, so the countdown runnable posted to it runs on the UI thread and
     * may change yzmBtn directly.
     */
    Handler mHandler = new Handler();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forget_get_yzm:
                getVerifyCode();
                break;
            case R.id.forget_submit:
                modifyPassword();
                break;
        }
    }

    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_forget_password);
        initTitleLayout("修改密码");
        mobileEdit = (EditText) findViewById(R.id.forget_mobile);
        yzmEdit = (EditText) findViewById(R.id.forget_yzm);
        newPwdEdit = (EditText) findViewById(R.id.forget_newpwd);
        rePwdEdit = (EditText) findViewById(R.id.forget_repwd);
        yzmBtn = (TextView) findViewById(R.id.forget_get_yzm);
        submitBtn = (Button) findViewById(R.id.forget_submit);
        yzmBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        isModify = getIntent().getBooleanExtra(INTENT_IS_MODIFY, false);
        if (isModify) {
            // The number comes from the "mobile" preference written after a login or an earlier
            // reset; the field is made unfocusable so the code and reset apply only to that
            // number.
            currentMobile = SharedPreferenceManager.instance(this).getString("mobile");
            mobileEdit.setText(currentMobile);
            mobileEdit.setFocusable(false);
        }
    }

    private void modifyPassword() {
        mobile = mobileEdit.getText().toString();
        password = newPwdEdit.getText().toString();
        confirm = rePwdEdit.getText().toString();
        verify = yzmEdit.getText().toString();
        // Checks run in order and stop at the first failure, focusing the failing field: phone
        // format, then a non-empty code, then password strength, then a matching confirmation.
        if (!PlatformTool.isMobile(mobile)) {
            mobileEdit.requestFocus();
            showToast(getString(R.string.err_phone_number));
        } else if (TextUtils.isEmpty(verify)) {
            yzmEdit.requestFocus();
            showToast(getString(R.string.verifyisnull));
        } else if (!PlatformTool.checkSavePwd(password)) {
            newPwdEdit.requestFocus();
            showToast(getString(R.string.err_password));
        } else if (!password.equals(confirm)) {
            rePwdEdit.requestFocus();
            showToast(getString(R.string.err_password_conform));
        } else {
            if (PlatformTool.isNetAvailable(ForgetPasswordActivity.this)) {
                try {
                    registrationID = JPushInterface.getRegistrationID(this);
                    Map<String, String> reqMap = new HashMap<String, String>();
                    reqMap.put("mobile", mobile);
                    reqMap.put("password", password);
                    reqMap.put("forgetVerifyCode", verify);
                    reqMap.put("registrationId", registrationID);
                    // Any exception thrown while building or sending the request is only printed
                    // to the log, and no message is shown to the user.
                    requestGet(ReqCommon.class, forgetPasswordUrl, reqMap, new ResultInterface() {
                        @Override
                        public void onSuccess(Object resp) {
                            ReqCommon reqCommon = (ReqCommon) resp;
                            if (isModify) {
                                showToast("修改成功");
                            }
                            // Account id and mobile are written before finishing, so screens that
                            // read these preferences afterwards see the values for this account.
                            SharedPreferenceManager.instance(ForgetPasswordActivity.this).setString("idAc", reqCommon.getIdAc());
                            SharedPreferenceManager.instance(ForgetPasswordActivity.this).setString("mobile", mobile);
                            Intent intent = new Intent();
                            intent.putExtra(LoginActivity.INTENT_MOBILE, mobile);
                            intent.putExtra(LoginActivity.INTENT_PASSWORD, password);
                            // The caller receives the mobile and password so it can log in at once
                            // without the user typing them again.
                            ForgetPasswordActivity.this.setResult(Common.PASSWORD_SUCCESS, intent);
                            finish();
                        }

                        @Override
                        public void onError(String errorString) {
                            FailureUtil.setFailMsg(errorString);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                showToast("网络异常");
            }
        }
    }

    private void getVerifyCode() {
        mobile = mobileEdit.getText().toString();
        if (!PlatformTool.isMobile(mobile)) {
            mobileEdit.requestFocus();
            showToast(getString(R.string.err_phone_number));
        } else {
            // The countdown starts before the request is sent, so the button is already disabled
            // while the request is pending.
            renderView();
            Map<String, String> reqMap = new HashMap<String, String>();
            reqMap.put("mobile", mobile);
            reqMap.put("type","2");
            requestGet(ReqCommon.class, verifyUrl, reqMap, new ResultInterface() {
                @Override
                public void onSuccess(Object o) {
                    showToast("验证码已发送");
                }

                @Override
                public void onError(String error) {
                    FailureUtil.setFailMsg(error);
                    // Setting num to 0 makes the next countdown tick drop it to -1, take the num
                    // <= 0 branch and re-enable the button within about a second.
                    num = 0;
                }
            });

        }
    }

    private void renderView() {
        num = 60;
        yzmBtn.setTextColor(Color.GRAY);
        yzmBtn.setClickable(false);
        // The first tick runs immediately, so the label reads "59s" at once; each later tick is
        // reposted after 1000 ms until num reaches 0, about 59 seconds later, when the original
        // text, the orange colour and clickability are restored.
        new Runnable() {
            public void run() {
                num--;
                yzmBtn.setText(num + "s");
                if (num <= 0) {
                    yzmBtn.setText("获取验证码");
                    yzmBtn.setTextColor(Color.rgb(243, 152, 1));
                    yzmBtn.setClickable(true);
                } else {
                    mHandler.postDelayed(this, 1000);
                }
            }
        }.run();
    }

    @Override
    protected void onDestroy() {
        // Removes any pending countdown tick so it cannot run against the views of a destroyed
        // activity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
