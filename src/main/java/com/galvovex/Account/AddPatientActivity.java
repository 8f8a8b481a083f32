/*
 * Collects a new patient's name, mobile, sex, document type, document number, birth date and
 * default flag, checks them on the device, asks the server whether the person needs confirming,
 * and then submits them. processLogic binds the views, loads the card-type arrays and starts
 * fetching the ID-number regexes for each type. The card-type picker changes idType and curRegex,
 * which the birthday picker and checkPatient read later. checkPatient stores the validated inputs
 * in fields before its verify request, because addPatient, reached either directly or from the
 * notice dialog's confirm button, sends those fields instead of rereading the views. A successful
 * add sets the result code and closes the screen through backActivity.
 */
package com.galvovex.Account;

import android.app.Dialog;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.Account.adapter.CardTypeAdapter;
import com.galvovex.Frame.CallBack3;
import com.galvovex.Frame.PlatformTool;
import com.galvovex.Frame.SharedPreferenceManager;
import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.adapter.PatientTypeListAdapter;
import com.galvovex.MyHospital.widget.DatePickerDialog;
import com.galvovex.entity.IdRegexBean;
import com.galvovex.entity.PatientListEntity;
import com.galvovex.entity.PatientRecord;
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

public class AddPatientActivity extends BaseActivity {

    @BindView(R.id.rg_sex)
    RadioGroup rgSex;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_id_no)
    EditText etIdNo;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_card_type)
    LinearLayout llCardType;
    @BindView(R.id.cb_default)
    CheckBox cbDefault;
    @BindView(R.id.ll_birthday)
    LinearLayout llBirthday;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;

    private PatientTypeListAdapter typeListAdapter;
    private AlertDialog myPopDialog;

    private PatientRecord patient;
    /**
     * "1" for male and "2" for female, kept in step with the radio group; it starts as "1" before
     * any radio change.
     */
    private String gender = "1";
    private String idType;
    private String pcode;
    private String mobile;
    private String name;
    private String idNo;
    private String birthday;
    private String defaultFlag = "2";// 1表示为默认就诊记录


    /**
     * Parallel resource arrays: cardTypes holds the labels shown in the picker and cardTypeIds the
     * idType codes at the same index, so both arrays must have the same length and order.
     */
    private String[] cardTypes;
    private String[] cardTypeIds;


    /**
     * Endpoint addresses are resolved once, when the activity object is constructed.
     */
    private String addPatientUrl = URLManager.instance().getProtocolAddress("/patient/add");
    private String verifyPatient = URLManager.instance().getProtocolAddress("/patient/verify-patient");
    private String updateUrl = URLManager.instance().getProtocolAddress("/patient/update");
    private String getRegexUrl = URLManager.instance().getProtocolAddress("/notice-info/getRegex");

    /**
     * The regex that the ID number must match for the current idType; it changes only when
     * getRegex succeeds or a card type is picked.
     */
    private String curRegex = "";
    /**
     * Stays null until the regex request succeeds, so the card-type picker checks it before
     * searching it.
     */
    private List<IdRegexBean.IdRegex> idRegexList;

    private boolean isFromHomePage = false;

    /**
     * Tapping anywhere on the default row flips the checkbox, so the whole row acts as its toggle.
     */
    @OnClick({R.id.btn_submit, R.id.ll_card_type, R.id.ll_default, R.id.ll_birthday})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                checkPatient();
                break;
            case R.id.ll_card_type:
                showCardTypeWindow();
                break;
            case R.id.ll_default:
                cbDefault.setChecked(!cbDefault.isChecked());
                break;
            case R.id.ll_birthday:
                showDateDialog();
                break;
        }
    }

    @Override
    protected void processLogic() {

        // The layout must be set before ButterKnife.bind, since binding looks the views up in the
        // content view.
        setContentView(R.layout.activity_add_patient);
        initTitleLayout("添加就诊人");
        ButterKnife.bind(this);

        cardTypes = getResources().getStringArray(R.array.card_type);
        cardTypeIds = getResources().getStringArray(R.array.card_type_id);

        btnSubmit.setText("确认添加");
        // Read once here and used only by backActivity when the screen closes; it is false when
        // the extra is missing.
        isFromHomePage = getIntent().getBooleanExtra("isFromHomePage", false);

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
                }
            }
        });


        // The form starts on type "1", the ID-card type that the text watcher, showDateDialog and
        // the sex check in checkPatient treat specially.
        idType = "1";
        etIdNo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only an 18-character ID-card number fills the birthday: characters 7 to 14 are
                // read as yyyyMMdd, so a number whose middle part is 19900512 shows 1990-05-12.
                String idNo = editable.toString();
                if ("1".equals(idType)){//只有身份证的的时候才处理
                    if (idNo.length()==18){
                        String s = ToolUtil.formatDate(idNo.substring(6, 14), "yyyyMMdd", "yyyy-MM-dd");
                        tvBirthday.setText(s);
                        tvBirthday.setTextColor(Color.BLACK);
                    }
                }

            }
        });
        // The request is asynchronous, so curRegex keeps its initial value until the response
        // arrives.
        getRegex();
    }

    private void getRegex(){
        requestGet(IdRegexBean.class, getRegexUrl, new HashMap<String, String>(), new ResultInterface() {
            @Override
            public void onSuccess(Object result) {
                IdRegexBean bean = (IdRegexBean) result;
                idRegexList = bean.getResult();
                // The first entry whose type equals the current idType wins; if no entry matches,
                // curRegex is left unchanged.
                for (IdRegexBean.IdRegex idRegex : idRegexList){
                    if (idType.equals(idRegex.getType())){
                        curRegex = idRegex.getRegex();
                        break;
                    }
                }
            }

            @Override
            public void onError(String msg) {
                FailureUtil.setFailMsg(msg);
            }
        });

    }

    private void showDateDialog(){
        // For ID cards no date is picked here, because the birthday comes from the number through
        // the text watcher; this branch only warns when the number fails the regex and otherwise
        // does nothing.
        if ("1".equals(idType)){
            idNo = etIdNo.getText().toString().trim();
            if (!idNo.matches(curRegex)) {
                showToast("请输入正确的身份证号码");
                return;
            }
        }else {
            DatePickerDialog dialog = new DatePickerDialog(AddPatientActivity.this, new DatePickerDialog.OnDatePickListener() {
                @Override
                public void onPositive(Dialog dialog, Date date) {
                    // A date later than the present moment is refused with a toast, and the
                    // birthday text is not changed.
                    if (date.after(new Date())){
                        showToast("出生日期不能大于当前日期");
                        return;
                    }
                    String dateStr = ToolUtil.formatDate(date, "yyyy-MM-dd");
                    tvBirthday.setText(dateStr);
                    tvBirthday.setTextColor(Color.BLACK);
                }

                @Override
                public void onNegative(Dialog dialog) {
                    dialog.dismiss();
                }
            }, tvBirthday.getText().toString());
            dialog.showDialog();
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast and stops. The order is
     * mobile, name, ID number against curRegex, sex, birth date, then the sex check for ID cards.
     * If all pass, the server is asked whether this person needs a notice before adding. The
     * trimmed inputs are saved in fields so that addPatient can send them later, even after the
     * dialog.
     */
    private void checkPatient() {
        mobile = etMobile.getText().toString().trim();
        name = etName.getText().toString().trim();
        idNo = etIdNo.getText().toString().trim();
        birthday = tvBirthday.getText().toString();
        if (!PlatformTool.isMobile(mobile)) {
            etMobile.requestFocus();
            showToast("电话号码不正确");
            return;
        }
        if (PlatformTool.isNull(name)) {
            etName.requestFocus();
            showToast("名字不能为空");
            return;
        }

        // Every card type is checked against curRegex, the regex of the type picked last that had
        // a matching entry.
        if (!idNo.matches(curRegex)) {
            etIdNo.requestFocus();
            showToast(getString(R.string.err_id_no));
            return;
        }
        if (PlatformTool.isNull(gender)) {
            showToast("请选择性别");
            return;
        }
        if (TextUtils.isEmpty(birthday)){
            showToast("请选择出生日期");
            return;
        }
        // The sex cross-check applies only to 18-character numbers of type "1".
        if ("1".equals(idType) && idNo.length()==18){
            // 身份证第17位字符的奇偶决定性别
            int sex = Integer.valueOf(idNo.charAt(16));
            if (sex % 2 == 1){//男 1
                if ("2".equals(gender)) {
                    showToast("性别选择错误");
                    return;
                }
            }else {
                if ("1".equals(gender)) {
                    showToast("性别选择错误");
                    return;
                }
            }
        }

        // The verify request sends the sex under the key "sex", whereas addPatient sends it as
        // "gender".
        Map<String, String> map = new HashMap<>();

        map.put("orgCode", Common.orgCode);
        map.put("name", name);
        map.put("idNo", idNo);
        map.put("sex", gender);

        requestGet(VerifyResult.class, verifyPatient, map, new ResultInterface() {
            @Override
            public void onSuccess(Object result) {
                VerifyResult reqCommon = (VerifyResult) result;
                // Only code "0" moves on. A verifyResult of "1" shows the server's notice first,
                // and any other value adds the patient at once. Other codes take no further action
                // here.
                if ("0".equals(reqCommon.getCode())){
                    if ("1".equals(reqCommon.getVerifyResult())){//需要验证
                       showDialog(reqCommon.getNotice());
                    }else {
                        addPatient();
                    }
                }
            }

            @Override
            public void onError(String msg) {
                FailureUtil.setFailMsg(msg);
            }
        });

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Sends the fields saved by checkPatient; only the default checkbox is read fresh, giving
     * defaultFlag "1" when checked and "2" otherwise.
     */
    public void addPatient() {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("name", name);
        map.put("idNo", idNo);
        map.put("gender", gender);
        if (cbDefault.isChecked()) {
            defaultFlag = "1";
        } else {
            defaultFlag = "2";
        }
        map.put("defaultFlag", defaultFlag);

        map.put("idType", idType);
        map.put("enteredBirth",birthday);

        requestGet(ReqCommon.class, addPatientUrl, map, new ResultInterface() {
            @Override
            public void onSuccess(Object result) {
                ReqCommon reqCommon = (ReqCommon) result;
                showToast("成功添加就诊人");
                // On success the screen closes with the success result, and the response body is
                // not inspected.
                backActivity();
            }

            @Override
            public void onError(String msg) {
                FailureUtil.setFailMsg(msg);
            }
        });
    }

    /**
     * The confirm button goes on to add the patient. The cancel button has no listener of its own,
     * so nothing is submitted when it is pressed.
     */
    protected void showDialog(String notice) {
        PopularDialog dialog = new PopularDialog(this).builder()
                .setTitle("提示").setMessage(notice);
        dialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               addPatient();
            }
        });
        dialog.setNegativeButton("取消",null);
        dialog.show();
    }

    private boolean choosePatientId(ReqCommon entity) {
        if (entity != null) {
            List<PatientListEntity> entities = entity.getPatientList();
            if (entities != null && entities.size() > 0) {
                if (entities.size() == 1) {
                    Common.patientId = entities.get(0).getPatientId();
                    Common.patientJzk = entities.get(0).getUserJKK();
                    SharedPreferenceManager.instance(getApplicationContext()).setString("patientId", entities.get(0).getPatientId());
                    backActivity();
                } else {
                    showMyDialog(entities, entity.getPatientName());
                }
            } else {
                backActivity();
            }
        }
        return true;
    }


    /**
     * 设置返回值并关闭页面
     */
    private void backActivity() {
        // The result is set before finish so that the calling screen receives ADD_PATIENT_SUCCESS.
        setResult(Common.ADD_PATIENT_SUCCESS);
        // When opened from the home page, the shared current patient id is cleared before the
        // screen closes.
        if (isFromHomePage) {
            Common.patientId = "";
            finish();
        } else {
            finish();
        }
    }

    /**
     * 当就诊人为多选，弹框处理
     */
    private void showMyDialog(final List<PatientListEntity> entities, String name) {
        // The dialog can be closed neither by back nor by an outside touch, so a row must be
        // picked. Picking one stores that record's patientId in Common and in shared preferences,
        // sets Common.patientJzk, and then closes the screen.
        View typeView = LayoutInflater.from(this).inflate(R.layout.dialog_patient_type, null);
        ListView typeList = (ListView) typeView.findViewById(R.id.type_list);
        TextView patientTypeText = (TextView) typeView.findViewById(R.id.patient_type);
        patientTypeText.setText("请选择患者就诊记录(" + name + ")");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        myPopDialog = builder.setView(typeView).create(); // 获取dialog
        myPopDialog.setCanceledOnTouchOutside(false);
        typeListAdapter = new PatientTypeListAdapter(this, new CallBack3() {//实现接口

            @Override
            public void callBack(int flag, int position) {
                Common.patientId = entities.get(position).getPatientId();
                Common.patientJzk = entities.get(position).getUserJKK();
                SharedPreferenceManager.instance(getApplicationContext()).setString("patientId", entities.get(position).getPatientId());
                backActivity();
                myPopDialog.dismiss();
            }
        });
        typeListAdapter.setList(entities);
        typeList.setAdapter(typeListAdapter);
        myPopDialog.show();
    }

    /**
     * 显示证件类型
     */
    private void showCardTypeWindow() {
        // Shows the labels from cardTypes in a dialog at the bottom of the screen. Picking a row
        // updates idType, curRegex and the label, and the cancel row just dismisses the dialog.
        final Dialog selectPayDialog = new Dialog(this, R.style.BottomDialog);
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popup_pick_person, null);
        RecyclerView rvPick = (RecyclerView) root.findViewById(R.id.rv_pick);
        rvPick.setLayoutManager(new LinearLayoutManager(this));
        rvPick.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        List<String> cardTypeList = Arrays.asList(cardTypes);
        final CardTypeAdapter payPopularAdapter = new CardTypeAdapter(this);
        payPopularAdapter.setDatas(cardTypeList);
        rvPick.setAdapter(payPopularAdapter);
        LinearLayout llCancel = (LinearLayout) root.findViewById(R.id.ll_cancel);
        llCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPayDialog.dismiss();
            }
        });

        payPopularAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                // pos indexes both parallel arrays, so the code and the shown label stay paired.
                idType = cardTypeIds[pos];
                // If the regex list has not arrived yet, only idType and the label change, and
                // curRegex keeps its current value.
                if (idRegexList != null) {
                    for (IdRegexBean.IdRegex idRegex : idRegexList){
                        if (idType.equals(idRegex.getType())){
                            curRegex = idRegex.getRegex();
                            break;
                        }
                    }
                }
                tvCardType.setText(cardTypes[pos]);
                selectPayDialog.dismiss();
            }
        });

        selectPayDialog.setContentView(root);
        Window dialogWindow = selectPayDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) root.getLayoutParams();
        // The dialog content spans the screen width minus 16dp and sits 8dp above the bottom edge.
        lp.width = getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(this, 16);
        lp.bottomMargin = DensityUtil.dip2px(this, 8);
        root.setLayoutParams(lp);
        selectPayDialog.show();
    }
}
