/*
 * Logs a user in by phone number and password, counting failures in static fields so that after
 * five failed attempts further tries from toLogin() are refused for about three minutes. A
 * successful login stores the account id, mobile and patient name in shared preferences, then
 * selects a patient record. With no record nothing is chosen, a single record is chosen
 * automatically, and several are offered in a non-cancelable dialog. Each path then fetches the
 * patient list, stores the default patient's details and finishes with LOGIN_SUCCESS. Credentials
 * returned by the register and forgot-password screens are used to log in directly.
 */
package com.galvovex.Account;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.galvovex.Frame.CallBack3;
import com.galvovex.Frame.PlatformTool;
import com.galvovex.Frame.SharedPreferenceManager;
import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.adapter.PatientTypeListAdapter;
import com.galvovex.entity.Patient;
import com.galvovex.entity.PatientListEntity;
import com.galvovex.entity.ReqCommon;
import com.galvovex.entity.ReqPatients;
import com.galvovex.utils.MD5Util;
import com.galvovex.zyb.App;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

    /**
     * 功 能 : 登录
     */
    public class LoginActivity extends BaseActivity {
        /**
         * Extra keys also used by ForgetPasswordActivity when it returns credentials to this
         * screen.
         */
        public static final String INTENT_MOBILE = "mobile";
        public static final String INTENT_PASSWORD = "password";

        /* 登录Button */
        private Button loginBtn;
        /* 注册Button */
        private TextView registerBtn;
        /* 忘记密码Button */
        private TextView forgetBtn;

        /* 输入手机号 */
        private EditText phoneView;

        private String mobile;
        /* 密码框 */
        private EditText passwdView;

        private String password;

        /* 点击登录调用的接口地址  */
        private String loginUrl = URLManager.instance().getProtocolAddress("/auth/login");

        private String registrationID;

        private String patientListUrl = URLManager.instance().getProtocolAddress("/patient/list");
        private String patientGetUrl = URLManager.instance().getProtocolAddress("/patient/get");
        private AlertDialog myDialog;
        private PatientTypeListAdapter typeListAdapter;

        /**
         * Static, so the failure count and the lock countdown persist when this activity is closed
         * and reopened within the same process.
         */
        private static int loginCount;
        /**
         * Seconds remaining in the lock; it starts at 180 and is set back to 180 when the lock
         * ends.
         */
        private static int num = 180;
        private Handler mHandler = new Handler();

        /**
         * 处理点击事件
         *
         * @param view view
         */
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_register:
                    Intent regIntent = new Intent(LoginActivity.this, RegisterActivity.class);
                    startActivityForResult(regIntent, Common.REGISTER_REQUEST);
                    break;
                case R.id.btn_login:
                    toLogin();
                    break;
                case R.id.forget_password:
                    Intent intent = new Intent(LoginActivity.this, ForgetPasswordActivity.class);
                    startActivityForResult(intent, Common.PASSWORD_REQUEST);
                    break;
            }
        }

        private void toLogin() {
            // With five or more recorded failures the attempt is refused before the fields are
            // read; the count returns to 0 only when the lock countdown ends.
            if (loginCount >= 5) {
                showToast("登录错误次数过多！请等待三分钟后进行尝试");
            } else {
                mobile = phoneView.getText().toString();
                password = passwdView.getText().toString();
                if (!PlatformTool.isMobile(mobile)) {
                    phoneView.requestFocus();
                    showToast(getString(R.string.err_phone_number));
                } else if (!PlatformTool.checkPwd(password)){
                    passwdView.requestFocus();
                    showToast(getString(R.string.err_password));
                }  else if (PlatformTool.isNetAvailable(LoginActivity.this)) {
                        login();
                }
            }
        }

        private void login() {
            registrationID = JPushInterface.getRegistrationID(this);
            Map<String, String> reqMap = new HashMap<String, String>();
            reqMap.put("account", mobile);
            // The password is sent as the uppercase hex MD5 of the entered text with a fixed
            // suffix appended.
            reqMap.put("password", MD5Util.hexdigest(password + "_gdsy").toUpperCase());
            reqMap.put("clientType", Common.clientType);
            reqMap.put("registrationId", registrationID);
            requestGet(ReqCommon.class, loginUrl, reqMap, new ResultInterface() {
                @Override
                public void onSuccess(Object resp) {
                    ReqCommon reqCommon = (ReqCommon) resp;
                    String idAc = reqCommon.getIdAc();
                    setLogin(true);
                    SharedPreferenceManager.instance(LoginActivity.this).setString("idAc", idAc);
                    SharedPreferenceManager.instance(LoginActivity.this).setString("mobile", mobile);
                    SharedPreferenceManager.instance(LoginActivity.this).setString("patient_name", reqCommon.getPatientName());
                    // The patient list in the login response decides whether the user must pick a
                    // record before the screen finishes.
                    choosePatientId(reqCommon);
                }

                @Override
                public void onError(String errorString) {
                    FailureUtil.setFailMsg(errorString);
                    loginCount++;
                    // The lock countdown starts only when the count reaches exactly 5, so it is
                    // not started a second time by further failures.
                    if (loginCount == 5) {
                        // 锁定三分钟后重置错误次数
                        new Runnable() {
                            public void run() {
                                num--;
                                if (num <= 0) {
                                    loginCount = 0;
                                    num = 180;
                                } else {
                                    mHandler.postDelayed(this, 1000);
                                }
                            }
                        }.run();
                    }
                }
            });
        }

    /**
     * Returns true on every path, and the caller ignores the value; a null response does nothing,
     * which leaves the screen open.
     */
    private boolean choosePatientId(final ReqCommon reqCommon) {
        if (reqCommon != null) {
            final List<PatientListEntity> patientIdList = reqCommon.getPatientList();
            if (patientIdList == null || patientIdList.size() <= 0) {
                //集合为空时进行跳转
                setResult(Common.LOGIN_SUCCESS);
                getPatientList();
                return true;
            } else {
                final PatientListEntity patientListEntity = patientIdList.get(0);
                // A single record is chosen without asking; its id, card numbers and type name go
                // to Common, and its id and id card go to preferences, the same fields that the
                // dialog callback fills.
                if (patientIdList.size() == 1) {
                    Common.patientId = patientListEntity.getPatientId();
                    Common.patientJzk = patientListEntity.getUserJKK();
                    Common.patientYlz = patientListEntity.getUserYLZ();
                    Common.patientTypeName = patientListEntity.getPatientTypeName();
                    SharedPreferenceManager.instance(getApplicationContext()).setString("patientId", patientListEntity.getPatientId());
                    SharedPreferenceManager.instance(getApplicationContext()).setString("id_no", patientListEntity.getUserIdCard());
                    setResult(Common.LOGIN_SUCCESS);
                    getPatientList();
                    return true;
                } else {
                    return showMyDialog(patientIdList, reqCommon.getPatientName());
                }
            }
        }
        return true;
    }

    private void getPatientList() {
        Map<String, String> reqMap = new HashMap<String, String>();
        // The request is sent with an empty parameter map.
        requestGet(ReqPatients.class, patientListUrl, reqMap,
                new ResultInterface() {
                    @Override
                    public void onSuccess(Object o) {
                        ReqPatients reqPatients = (ReqPatients) o;
                        // Only the first patient whose default flag is "1" is stored; if none
                        // matches, the name written at login stays and pCode is unchanged, and the
                        // screen still finishes.
                        for (Patient userInfoEntity : reqPatients.getPatientList()) {
                            if ("1".equals(userInfoEntity.getDefaultFlag())) {
                                SharedPreferenceManager.instance(LoginActivity.this).setString("patient_name", userInfoEntity.getPname());
                                SharedPreferenceManager.instance(LoginActivity.this).setString("gender", userInfoEntity.getGender());
                                Common.pCode = userInfoEntity.getPcode();
                                break;
                            }
                        }
                        showToast("登录成功");
                        finish();
                    }

                    @Override
                    public void onError(String s) {
                        // On error the screen stays open, although the login itself has already
                        // succeeded and been recorded by setLogin(true).
                        FailureUtil.setFailMsg(s);
                    }
                });
    }

    private boolean showMyDialog(final List<PatientListEntity> patientIdList, String patientName) {
        // The guard prevents a second dialog from being stacked if this runs while one is visible;
        // in that case nothing is shown and true is still returned.
        if (myDialog == null || !myDialog.isShowing()) {
            View typeView = LayoutInflater.from(this).inflate(R.layout.dialog_patient_type, null);
            ListView typeList = (ListView) typeView.findViewById(R.id.type_list);
            ((TextView) typeView.findViewById(R.id.patient_type)).setText("请选择患者就诊记录(" + patientName + ")");
            AlertDialog.Builder builder;
            // On API levels above 10 the Holo light dialog theme is applied; lower levels use the
            // default theme.
            if (App.SDK_INT > 10) {
                builder = new AlertDialog.Builder(LoginActivity.this, android.app.AlertDialog.THEME_HOLO_LIGHT);
            } else {
                builder = new AlertDialog.Builder(LoginActivity.this);
            }
            // Back press and outside touches are both disabled, so the dialog closes only when a
            // record is selected.
            builder.setCancelable(false);
            myDialog = builder.setView(typeView).create();
            myDialog.setCanceledOnTouchOutside(false);
            typeListAdapter = new PatientTypeListAdapter(this, new CallBack3() {
                @Override
                public void callBack(int cmd, int n) {
                    Common.patientId = patientIdList.get(n).getPatientId();
                    Common.patientJzk = patientIdList.get(n).getUserJKK();
                    Common.patientYlz = patientIdList.get(n).getUserYLZ();
                    Common.patientTypeName = patientIdList.get(n).getPatientTypeName();
                    SharedPreferenceManager.instance(getApplicationContext()).setString("patientId", patientIdList.get(n).getPatientId());
                    SharedPreferenceManager.instance(getApplicationContext()).setString("id_no", patientIdList.get(n).getUserIdCard());
                    myDialog.dismiss();
                    setResult(Common.LOGIN_SUCCESS);
                    getPatientList();
                }
            });
            typeListAdapter.setList(patientIdList);
            typeList.setAdapter(typeListAdapter);
            myDialog.show();
        }
        return true;
    }


        /**
         * 逻辑处理
         */
        @Override
        protected void processLogic() {
            setContentView(R.layout.activity_login);
            initTitleLayout("登录");
            registerBtn = (TextView) findViewById(R.id.btn_register);
            loginBtn = (Button) findViewById(R.id.btn_login);
            forgetBtn = (TextView) findViewById(R.id.forget_password);
            phoneView = (EditText) findViewById(R.id.edt_phone_number);
            passwdView = (EditText) findViewById(R.id.edt_password);
            registerBtn.setOnClickListener(this);
            loginBtn.setOnClickListener(this);
            forgetBtn.setOnClickListener(this);
        }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both child screens return the mobile and password in the intent; login() is called
        // directly, so the format checks and the failure-count check in toLogin() are skipped.
        if (resultCode == Common.PASSWORD_SUCCESS || resultCode == Common.REGISTER_SUCCESS) {
            mobile = data.getStringExtra(INTENT_MOBILE);
            password = data.getStringExtra(INTENT_PASSWORD);
            login();
        }
    }

}
