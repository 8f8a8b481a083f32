/*
 * Lets the user change a service password by entering a mobile number and a verification code
 * along with the old password, the new password and its confirmation. Tapping the code link checks
 * the number's format and then asks the server whether the number is accepted. Only a reply code
 * of "0" starts a 60-second lockout of the link and sends the code request. Submitting checks
 * every field before one request that also carries patient and organisation ids from Common, and
 * the screen closes on success. The countdown and the request callbacks share the num counter, and
 * mHandler holds pending countdown ticks that onDestroy clears.
 */
package com.galvovex.MyHospital.main.report;

import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.Frame.PlatformTool;
import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.entity.ReqCommon;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.HashMap;
import java.util.Map;

public class ReportPassAlterActivity extends BaseActivity {

    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_get_verify)
    TextView tvGetVerify;
    @BindView(R.id.et_verify)
    EditText etVerify;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Endpoint addresses are resolved once per activity instance, when the fields are initialised.
     */
    private String checkReserveMobileUrl = URLManager.instance().getProtocolAddress("/notice-info/checkReserveMobile");
    private String getVerifyUrl = URLManager.instance().getProtocolAddress("/notice-info/getVerifyCode");
    private String modifyServicePwdUrl = URLManager.instance().getProtocolAddress("/report/modifyServicePwd");

    /**
     * Seconds left before the verify link becomes tappable again; renderView sets it to 60, each
     * tick lowers it by one, and a failed code request forces it to 0.
     */
    int num = 60;
    /**
     * Created while the activity is constructed, so it posts to that thread's looper and its ticks
     * may update views; it is also the handle onDestroy uses to drop pending ticks.
     */
    Handler mHandler = new Handler();

    @Override
    protected void processLogic() {
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // views inside it.
        setContentView(R.layout.activity_report_pass_alter);
        initTitleLayout("密码修改");

        ButterKnife.bind(this);

    }

    /**
     * The base class handler is overridden with an empty body; this screen's clicks arrive through
     * onViewClicked instead.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public void onDestroy() {
        // Dropping queued countdown ticks keeps them from running and touching views after the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Both ids lead to a network step: the link requests a code and the button submits the change.
     */
    @OnClick({R.id.tv_get_verify, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_verify:
                toGetVerifyCode();
                break;
            case R.id.btn_submit:
                alterPassword();
                break;
        }
    }

    private void toGetVerifyCode() {
        final String mobile = etMobile.getText().toString().trim();
        if (!PlatformTool.isMobile(mobile)) {
            showToast(getString(R.string.err_phone_number));
            return;
        }

        checkMobile(mobile);
    }

    /**
     * The server decides whether this number may receive a code. Any reply other than code "0" is
     * ignored without a message and leaves the link clickable. The countdown starts before the
     * code request, so taps are blocked while that request is in flight.
     */
    private void checkMobile(final String mobile) {

        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", mobile);
        map.put("pcode", Common.pCode);
        map.put("type", "");
        map.put("orgCode", Common.orgCode);
        requestGet(ReqCommon.class, checkReserveMobileUrl, map, new ResultInterface() {
            @Override
            public void onSuccess(Object obj) {
                final ReqCommon t = (ReqCommon) obj;
                if ("0".equals(t.getCode())) {
                    renderView();
                    getVerifyCode(mobile);
                }

            }

            @Override
            public void onError(String msg) {
                FailureUtil.setFailMsg(msg);
            }
        });
    }

    /**
     * Sends type "12", the same type value that alterPassword sends with the code.
     */
    private void getVerifyCode(String mobile) {

        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", mobile);
        map.put("type", "12");
        requestGet(ReqCommon.class, getVerifyUrl, map, new ResultInterface() {
            @Override
            public void onSuccess(Object obj) {
                showToast("验证码已发送");
            }

            @Override
            public void onError(String msg) {
                FailureUtil.setFailMsg(msg);
                // Zeroing num lets the next countdown tick, at most about a second later, restore
                // the link so the user can retry.
                num = 0;
            }
        });
    }

    private void renderView() {
        // Worked example: the first run() happens at once, taking 60 to 59 and showing "59s".
        // After 59 more ticks at 1000 ms, num reaches 0 and the link is restored, which gives
        // about 59 seconds of lockout.
        num = 60;
        tvGetVerify.setTextColor(Color.GRAY);
        tvGetVerify.setClickable(false);
        // counts down once per second until the code can be requested again
        Runnable runnableobiee = new Runnable() {
            @Override
            public void run() {
                num--;
                tvGetVerify.setText(num + "s");
                if (num <= 0) {
                    tvGetVerify.setText("获取验证码");
                    tvGetVerify.setTextColor(Color.rgb(243, 152, 1));
                    tvGetVerify.setClickable(true);
                    return;
                }
                mHandler.postDelayed(this, 1000);
            }
        };
        // The first tick is called directly so the label changes at once; later ticks are posted
        // through mHandler.
        runnableobiee.run();
    }

    /**
     * Checks run in this order: the three passwords are non-empty, then the mobile format, then
     * the code format, then new equals confirm. The first failure shows its message and stops, and
     * nothing is sent until all checks pass. Inputs are trimmed, so spaces around a password are
     * not sent.
     */
    private void alterPassword() {

        String oldPassword = etOldPassword.getText().toString().trim();
        String newPassword = etNewPassword.getText().toString().trim();
        String confirmPassword = etConfirmPassword.getText().toString().trim();

        String mobile = etMobile.getText().toString().trim();
        String verifyCode = etVerify.getText().toString().trim();

        if (TextUtils.isEmpty(oldPassword)) {
            showToast("请输入旧服务密码");
            return;
        }

        if (TextUtils.isEmpty(newPassword)) {
            showToast("请输入新服务密码");
            return;
        }

        if (TextUtils.isEmpty(confirmPassword)) {
            showToast("请输入确认新密码");
            return;
        }

        if (!PlatformTool.isMobile(mobile)) {
            showToast(getString(R.string.err_phone_number));
            return;
        }

        if (!PlatformTool.checkYzm(verifyCode)) {
            showToast(getString(R.string.verifyisnull));
            return;
        }


        if (!newPassword.equals(confirmPassword)) {
            showToast("确认密码与新密码不一致");
            return;
        }


        Map<String, String> map = new HashMap<String, String>();
        map.put("patientId", Common.patientId);
        map.put("orgCode", Common.orgCode);
        map.put("oldPassword", oldPassword);
        map.put("newPassword", newPassword);
        map.put("mobile", mobile);
        map.put("modifyVerifyCode", verifyCode);
        map.put("type", "12");

        // On success the activity finishes; the reply body is not inspected.
        requestGet(ReqCommon.class, modifyServicePwdUrl, map, new ResultInterface() {
            @Override
            public void onSuccess(Object obj) {
                final ReqCommon t = (ReqCommon) obj;
                showToast("修改密码成功");

                finish();
            }

            @Override
            public void onError(String msg) {
                FailureUtil.setFailMsg(msg);
            }
        });
    }
}
