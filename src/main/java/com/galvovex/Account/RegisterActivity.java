/*
 * Registers a new patient account. The user fills in name, ID, birthday, sex, mobile, SMS code and
 * password, and tapping the code link validates the mobile, starts a 60-second countdown and asks
 * the server to send a code. Submitting runs local checks in order, asks the server to verify the
 * name and ID, may show a returned notice for confirmation, and then posts the registration. The
 * ID pattern is fetched at start for the default card type and looked up again when another type
 * is picked, and for card type "1" an 18-character ID also fills the birthday and is checked
 * against the chosen sex.
 */
package com.galvovex.Account;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.galvovex.Account.adapter.CardTypeAdapter;
import com.galvovex.Frame.PlatformTool;
import com.galvovex.Frame.SharedPreferenceManager;
import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.widget.DatePickerDialog;
import com.galvovex.entity.IdRegexBean;
import com.galvovex.entity.ReqCommon;
import com.galvovex.entity.VerifyResult;
import com.galvovex.populardialog.PopularDialog;
import com.galvovex.utils.DensityUtil;
import com.galvovex.utils.ToolUtil;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.BaseRecyclerAdapter;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id_no)
    EditText etIdNo;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_password1)
    EditText etPassword1;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.ll_card_type)
    LinearLayout llCardType;
    @BindView(R.id.ll_birthday)
    LinearLayout llBirthday;

    /**
     * Form values captured by register(); addPatient reads them later, so it relies on register()
     * having filled them first.
     */
    private String name;
    private String idNo;
    private String password;
    private String mobile;
    private String yanzm;
    /**
     * Defaults to "1", the value the male radio button sets, and is updated by the sex radio group
     * listener.
     */
    private String gender = "1";
    private String birthday;
    /**
     * Card type code: set to "1" in processLogic and replaced by the matching card_type_id entry
     * when the user picks a type.
     */
    private String idType;

    private String registerUrl = URLManager.instance().getProtocolAddress("/auth/regist");
    private String verifyUrl = URLManager.instance().getProtocolAddress("/auth/verifyCode");
    private String verifyPatient = URLManager.instance().getProtocolAddress("/patient/verify-patient");
    private String getRegexUrl = URLManager.instance().getProtocolAddress("/notice-info/getRegex");
    private String registrationID;
    private boolean isPasswordShowing = false;
    /**
     * All ID patterns returned by getRegex, kept so a later card type choice can find its pattern
     * without another request; null until that response arrives.
     */
    private List<IdRegexBean.IdRegex> idRegexList;
    /**
     * Pattern that the ID number must fully match in register() and showDateDialog(); it is taken
     * from idRegexList for the current idType.
     */
    private String curRegex = "";

    @Override
    public void onClick(View v) {

    }


    @OnClick({R.id.btn_submit, R.id.iv_eye, R.id.tv_get_code, R.id.ll_card_type, R.id.ll_birthday})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                register();
                break;
            case R.id.iv_eye:
                // Toggles between masked and plain password text; the flag records which
                // transformation is currently applied.
                if (isPasswordShowing) {
                    etPassword1.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    isPasswordShowing = false;
                } else {
                    HideReturnsTransformationMethod method = HideReturnsTransformationMethod.getInstance();
                    etPassword1.setTransformationMethod(method);
                    isPasswordShowing = true;
                }
                break;
            case R.id.tv_get_code:
                getVerifyCode();
                break;
            case R.id.ll_card_type:
                showCardTypeWindow();
                break;
            case R.id.ll_birthday:
                showDateDialog();
                break;
        }

    }

    private void showDateDialog() {
        // With card type "1" no picker opens, because the birthday is filled from the ID digits;
        // the tap only checks the ID against the current pattern and warns on a mismatch.
        if ("1".equals(idType)) {
            idNo = etIdNo.getText().toString().trim();
            if (!idNo.matches(curRegex)) {
                showToast("请输入正确的身份证号码");
            }
        } else {
            new DatePickerDialog(this, new DatePickerDialog.OnDatePickListener() {
                public void onPositive(Dialog dialog, Date date) {

                    // Dates later than now are refused and the field keeps its old value; an
                    // accepted date is shown as yyyy-MM-dd, the same format the ID-derived
                    // birthday uses.
                    if (date.after(new Date())) {
                        showToast("出生日期不能大于当前日期");
                    } else {
                        String txt = ToolUtil.formatDate(date, "yyyy-MM-dd");
                        tvBirthday.setText(txt);
                        tvBirthday.setTextColor(Color.BLACK);
                    }

                }

                public void onNegative(Dialog dialog) {
                    dialog.dismiss();
                }
            }, tvBirthday.getText().toString()).showDialog();
        }

    }

    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initTitleLayout("注册");
        //获取性别
        rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_male:
                        gender = "1";
                        break;
                    case R.id.rb_female:
                        gender = "2";
                        break;
                    default:
                        break;
                }
            }
        });
        // Must be set before getRegex() below, whose callback compares idType with each returned
        // type and would fail on a null idType.
        idType = "1";
        etIdNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String idNo = s.toString();
                // An 18-character ID under card type "1" holds the birth date at positions 6 to 13
                // as yyyyMMdd; for example, characters 6 to 13 reading 19900307 put 1990-03-07 in
                // the birthday field. Other lengths leave the field unchanged.
                if ("1".equals(idType) && idNo.length() == 18) {
                    String birthday = idNo.substring(6, 14);
                    String date = ToolUtil.formatDate(birthday, "yyyyMMdd", "yyyy-MM-dd");
                    tvBirthday.setText(date);
                    tvBirthday.setTextColor(Color.BLACK);
                }
            }
        });

        getRegex();
    }

    private void getRegex() {
        Map<String, String> map = new HashMap<>();
        requestGet(IdRegexBean.class, getRegexUrl, map, new ResultInterface() {
            @Override
            public void onSuccess(Object obj) {
                IdRegexBean idRegexBean = (IdRegexBean) obj;
                idRegexList = idRegexBean.getResult();
                // Takes the first entry whose type equals the current idType; if none matches,
                // curRegex keeps its previous value.
                for (IdRegexBean.IdRegex idRegex : idRegexList) {
                    String type = idRegex.getType();
                    if (idType.equals(type)) {
                        curRegex = idRegex.getRegex();
                        break;
                    }
                }
            }

            @Override
            public void onError(String error) {
                FailureUtil.setFailMsg(error);
            }
        });
    }

    //点击注册
    private void register() {
        //获取手机号码
        mobile = etMobile.getText().toString().trim();
        // All inputs are read fresh on each tap and kept in fields, because addPatient, which may
        // run later from the confirmation dialog, sends these stored values.
        yanzm = etCode.getText().toString().trim();
        password = etPassword1.getText().toString().trim();
        name = etName.getText().toString().trim();
        idNo = etIdNo.getText().toString().trim();
        birthday = tvBirthday.getText().toString();
        registrationID = JPushInterface.getRegistrationID(this);

        //判断手机号码
        if (!PlatformTool.isMobile(mobile)) {
            // Checks run in a fixed order and stop at the first failure, focusing the field
            // involved where there is one and showing a message.
            etMobile.requestFocus();
            showToast(getString(R.string.err_phone_number));
            return;
        }
        //判断验证码
        if (!PlatformTool.checkYzm(yanzm)) {
            etCode.requestFocus();
            showToast(getString(R.string.verifyisnull));
            return;
        }
        //判断密码
        if (!PlatformTool.checkSavePwd(password)) {
            etPassword1.requestFocus();
            showToast(getString(R.string.err_password));
            return;
        }
        //判断性别
        if (gender == null || gender.equals("")) {
            showToast("请选性别");
            return;
        }

        //判断出生日期
        if (TextUtils.isEmpty(birthday)) {
            showToast("请选择出生日期");
            return;
        }
        //判断身份证号
        if (!idNo.matches(curRegex)) {
            etIdNo.requestFocus();
            showToast(getString(R.string.err_id_no));
            return;
        }

        // For an 18-character type "1" ID, the character at index 16 must agree with the chosen
        // sex. Integer.valueOf receives the char widened to its code, and since '0' is 48 the
        // parity equals the digit's: '7' gives 55 % 2 = 1, which rejects gender "2", while '4'
        // gives 52 % 2 = 0, which rejects gender "1".
        if ("1".equals(idType) && idNo.length() == 18) {
            char charAt = idNo.charAt(16);
            int i = Integer.valueOf(charAt) % 2;
            if (i == 1) {
                if ("2".equals(gender)) {
                    showToast("性别选择错误");
                    return;
                }
            } else {
                if ("1".equals(gender)) {
                    showToast("性别选择错误");
                    return;
                }
            }
        }


        // Without a network connection the method ends here with no request and no message.
        if (PlatformTool.isNetAvailable(this)) {
            Map<String, String> map = new HashMap<>();
            map.put("orgCode", Common.orgCode);
            map.put("name", name);
            map.put("idNo", idNo);
            map.put("sex", gender);
            requestGet(VerifyResult.class, verifyPatient, map, new ResultInterface() {
                public void onSuccess(Object bean) {
                    VerifyResult loginBean = (VerifyResult) bean;
                    // Only code "0" continues: a verify result of "1" first shows the server's
                    // notice and registers only if the user confirms, and any other result
                    // registers at once. Other codes end the flow with nothing shown here.
                    if ("0".equals(loginBean.getCode())) {
                        if ("1".equals(loginBean.getVerifyResult())) {
                            showDialog(loginBean.getNotice());
                        } else {
                            addPatient();
                        }
                    }
                }

                public void onError(String error) {
                    FailureUtil.setFailMsg(error);
                }
            });
        }

    }

    /**
     * Confirmation step for the verify notice: the positive button proceeds to addPatient, while
     * the negative handler is empty, so no registration request is sent from it.
     */
    protected void showDialog(String message) {
        new PopularDialog(this).builder().
                setTitle("提示").
                setMessage(message).
                setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addPatient();
                    }
                }).
                setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    //调用后台注册
    public void addPatient() {

        // Builds the registration request from the values register() stored, plus the card type,
        // client type and birthday text.
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", password);
        map.put("registVerifyCode", yanzm);
        map.put("name", name);
        map.put("idNo", idNo);
        map.put("gender", gender);
        map.put("registrationId", registrationID);
        map.put("idType", idType);
        map.put("clientType", Common.clientType);
        map.put("enteredBirth", birthday);

        requestGet(ReqCommon.class, registerUrl, map, new ResultInterface() {
            public void onSuccess(Object bean) {

                ReqCommon commont = (ReqCommon) bean;

                // On success the account id, mobile and patient name are saved in shared
                // preferences, and the mobile and password go back to the caller in the result
                // intent under REGISTER_SUCCESS before the screen closes.
                SharedPreferenceManager.instance(RegisterActivity.this).setString("idAc", commont.getIdAc());
                SharedPreferenceManager.instance(RegisterActivity.this).setString("mobile", mobile);
                SharedPreferenceManager.instance(RegisterActivity.this).setString("patient_name", commont.getPatientName());

                Intent intent = new Intent();
                intent.putExtra("mobile", mobile);
                intent.putExtra("password", password);
                setResult(Common.REGISTER_SUCCESS, intent);

                finish();
            }

            public void onError(String error) {
                FailureUtil.setFailMsg(error);
            }
        });
    }

    //获取验证码
    private void getVerifyCode() {
        // The mobile is validated first, so an invalid number neither starts the countdown nor
        // sends a request.
        mobile = etMobile.getText().toString().trim();
        if (!PlatformTool.isMobile(mobile)) {
            etMobile.requestFocus();
            showToast(getString(R.string.err_phone_number));
            return;
        }
        // The countdown starts before the request is sent, so the link is disabled at once and
        // repeated taps cannot send more requests.
        renderView();

        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("type", "1");
        requestGet(ReqCommon.class, verifyUrl, map, new ResultInterface() {
            public void onSuccess(Object bean) {
                showToast("验证码已发送");
            }

            public void onError(String error) {
                // Setting num to 0 makes the next tick decrement it to -1, fail the num > 0 test
                // and restore the link, so a failed send ends the wait within about a second.
                FailureUtil.setFailMsg(error);
                //结束倒计时
                num = 0;
            }
        });
    }

    /**
     * Seconds left in the countdown, shared between the ticking runnable and the error callback,
     * which zeroes it to end the wait early.
     */
    int num = 60;
    /**
     * Created with the activity; every countdown tick is posted to it, and onDestroy clears it.
     */
    Handler mHandler = new Handler();

    private void renderView() {

        //按钮倒计时

        num = 60;
        //防止多次点击验证码按钮
        tvGetCode.setTextColor(Color.GRAY);
        tvGetCode.setClickable(false);
        Runnable run = new Runnable() {
            @Override
            public void run() {
                // Each tick decrements first, so the first call shows 59s rather than 60s; ticks
                // then repeat every 1000 ms until num reaches 0, when the label, colour and
                // clickability are restored.
                num--;
                tvGetCode.setText(num + "s");
                if (num > 0) {
                    mHandler.postDelayed(this, 1000);
                } else {
                    tvGetCode.setText("获取验证码");
                    tvGetCode.setTextColor(Color.rgb(243, 152, 1));
                    tvGetCode.setClickable(true);
                }
            }
        };
        // Runs the first tick immediately; later ticks come from postDelayed.
        run.run();
    }

    @Override
    protected void onDestroy() {
        // Drops any pending countdown tick so it cannot touch the views after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void showCardTypeWindow() {
        final Dialog wm = new Dialog(this, R.style.BottomDialog);
        View dictView = LayoutInflater.from(this).inflate(R.layout.popup_pick_person, null);
        RecyclerView rv_pick = (RecyclerView) dictView.findViewById(R.id.rv_pick);
        rv_pick.setLayoutManager(new LinearLayoutManager(this));
        rv_pick.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // card_type and card_type_id are read as parallel arrays: the tapped position selects both
        // the label shown and the idType code.
        String[] cardType = getResources().getStringArray(R.array.card_type);
        final String[] cardTypeId = getResources().getStringArray(R.array.card_type_id);
        List<String> cardTypes = Arrays.asList(cardType);
        final CardTypeAdapter adapter = new CardTypeAdapter(this);
        adapter.setDatas(cardTypes);
        rv_pick.setAdapter(adapter);
        LinearLayout ll_cancel = (LinearLayout) dictView.findViewById(R.id.ll_cancel);
        ll_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wm.dismiss();
            }
        });
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                idType = cardTypeId[position];
                // The pattern list is still null if the getRegex response has not arrived, and
                // then curRegex is left unchanged.
                if (idRegexList != null) {
                    for (IdRegexBean.IdRegex idRegex : idRegexList) {
                        String type = idRegex.getType();
                        if (idType.equals(type)) {
                            curRegex = idRegex.getRegex();
                            break;
                        }
                    }
                }
                tvCardType.setText(cardType[position]);
                wm.dismiss();
            }
        });
        wm.setContentView(dictView);
        wm.getWindow().setGravity(Gravity.BOTTOM);
        // 宽度为屏幕宽度减去两侧边距
        ((ViewGroup.MarginLayoutParams) dictView.getLayoutParams()).width = getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(this, 16);
        // 底部外边距
        ((ViewGroup.MarginLayoutParams) dictView.getLayoutParams()).bottomMargin = DensityUtil.dip2px(this, 8);

        // Setting the changed parameters back makes the view apply the new width and bottom
        // margin; the casts above assume the content view's layout parameters support margins.
        dictView.setLayoutParams(dictView.getLayoutParams());
        wm.show();
    }

}
