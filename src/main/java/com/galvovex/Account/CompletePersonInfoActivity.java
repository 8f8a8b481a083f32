/*
 * Shows a patient's identity data read-only and lets them view and edit extra details such as
 * height, marriage, work, address and contacts. On start it issues two requests: one fills name,
 * sex, ID type and number, and the other fills the editable fields and decides whether the form
 * opens locked. The submit button toggles between a locked state labelled as an edit action and an
 * unlocked state that validates the phone and postal codes and then sends every field. Coded
 * choices (marriage, profession, nationality, native place, race) are picked in activities started
 * for a result. The returned codes are stored on the shared bean that submit reads.
 */
package com.galvovex.Account;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.Frame.PlatformTool;
import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.main.track.HunYinActivity;
import com.galvovex.MyHospital.main.track.SearchActivity;
import com.galvovex.View.LoadingDialog;
import com.galvovex.entity.PatientInfo;
import com.galvovex.entity.PatientRecord;
import com.galvovex.entity.PatientRecordBean;
import com.galvovex.entity.ReqCommon;
import com.galvovex.utils.EnteryBena;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompletePersonInfoActivity extends BaseActivity {

    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.image2)
    ImageView image2;
    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;
    @BindView(R.id.tv_patient_sex)
    TextView tvPatientSex;
    @BindView(R.id.tv_id_type)
    TextView tvIdType;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.et_height)
    EditText etHeight;
    @BindView(R.id.et_weight)
    EditText etWeight;

    @BindView(R.id.tv_hunyin)
    TextView tvHunyin;
    @BindView(R.id.rl_hunyin)
    RelativeLayout rlHunyin;
    @BindView(R.id.et_work_name)
    EditText etWorkName;
    @BindView(R.id.et_work_address)
    EditText etWorkAddress;
    @BindView(R.id.tv_work)
    TextView tvWork;
    @BindView(R.id.rl_zhiye)
    RelativeLayout rlZhiye;
    @BindView(R.id.et_work_post)
    EditText etWorkPost;
    @BindView(R.id.et_home_address)
    EditText etHomeAddress;
    @BindView(R.id.et_home_post)
    EditText etHomePost;

    @BindView(R.id.tv_guoji)
    TextView tvGuoji;
    @BindView(R.id.image4)
    ImageView image4;
    @BindView(R.id.rl_guoji)
    RelativeLayout rlGuoji;
    @BindView(R.id.tv_jiguan)
    TextView tvJiguan;
    @BindView(R.id.rl_jiguan)
    RelativeLayout rlJiguan;
    @BindView(R.id.tv_minzu)
    TextView tvMinzu;
    @BindView(R.id.rl_minzu)
    RelativeLayout rlMinzu;
    @BindView(R.id.et_telephone)
    EditText etTelephone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.et_fax)
    EditText etFax;

    @BindView(R.id.et_contact)
    EditText etContact;
    @BindView(R.id.et_contact_phone)
    EditText etContactPhone;

    /**
     * Both load requests use this same address and differ only in the parameter sent (pcode versus
     * patientId) and in the class the reply is parsed into.
     */
    private String getPatientDetailUrl = URLManager.instance().getProtocolAddress("/notice-info/getPatientDetail");
    private String sendInfoUrl = URLManager.instance().getProtocolAddress("/notice-info/modifyPatientDetail");
    /**
     * Starts as an empty bean, so the pickers and submit have an object to read and write before
     * the detail reply replaces it; onActivityResult writes picked codes into whichever bean is
     * current.
     */
    private PatientInfo.PatientInfoBean bean;
    /**
     * True when the server reports the details as already filled; then every control in the two
     * lists is disabled and the button reads as an edit action.
     */
    private boolean isAlready;
    /**
     * Controls enabled or disabled together whenever isAlready changes; picked values are locked
     * through their enclosing rows in relativeLayoutList, not their labels.
     */
    private List<EditText> editTextList;
    private List<RelativeLayout> relativeLayoutList;
    /**
     * Filled only by getPatientInfo and read only by flashRecord for the identity rows.
     */
    private PatientRecord patientRecord;

    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_complete_person_info);
        ButterKnife.bind(this);
        initTitleLayout("完善个人信息");
        bean = new PatientInfo.PatientInfoBean();
        editTextList = new ArrayList<>();
        relativeLayoutList = new ArrayList<>();
        editTextList.add(etHeight);
        editTextList.add(etWeight);
        editTextList.add(etWorkName);
        editTextList.add(etWorkAddress);
        editTextList.add(etWorkPost);
        editTextList.add(etHomeAddress);
        editTextList.add(etHomePost);
        editTextList.add(etPhone);
        editTextList.add(etFax);
        editTextList.add(etContact);
        editTextList.add(etContactPhone);
        editTextList.add(etTelephone);
        relativeLayoutList.add(rlHunyin);
        relativeLayoutList.add(rlZhiye);
        relativeLayoutList.add(rlGuoji);
        relativeLayoutList.add(rlJiguan);
        relativeLayoutList.add(rlMinzu);
        // Each request callback dismisses this dialog on success, so it closes when the first of
        // the two succeeds.
        LoadingDialog.showLoading(this);
        getPatientInfo();
        getPatientDetailInfo();
    }

    private void getPatientInfo(){
        Map<String,String> params=new HashMap<>();
        params.put("pcode",Common.pCode);
        // Sends the patient code and parses the reply as a record; the result feeds only the
        // read-only identity rows.
        requestGetNoLoad(PatientRecordBean.class, getPatientDetailUrl, params, new ResultInterface() {
            @Override
            public void onSuccess(Object result) {
                LoadingDialog.dismissLoading();
                PatientRecordBean bean= (PatientRecordBean) result;
                patientRecord=bean.getResult();
                flashRecord();
            }

            @Override
            public void onError(String msg) {
                // On failure only the message goes to FailureUtil and no rows are filled.
                FailureUtil.setFailMsg(msg);
            }

        });
    }

    private void getPatientDetailInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("patientId", Common.patientId);
        requestGetNoLoad(PatientInfo.class, getPatientDetailUrl, params, new ResultInterface() {
            @Override
            public void onSuccess(Object result) {
                LoadingDialog.dismissLoading();
                PatientInfo patientInfo = (PatientInfo) result;
                bean = patientInfo.getResult();
                // Only the exact string 1 locks the form; null or any other value leaves it
                // editable.
                String alreadyFlag = bean.getAlreadyFilledFlag();
                if ("1".equals(alreadyFlag)) {
                    isAlready = true;
                } else {
                    isAlready = false;
                }
                flashView();
            }

            @Override
            public void onError(String msg) {
                FailureUtil.setFailMsg(msg);
            }

        });

    }

    private void flashRecord(){
        tvPatientName.setText(patientRecord.getName());
        boolean isNan = "1".equals(patientRecord.getCdSex());
        // Sex code 1 shows male; every other value, including null, shows female.
        tvPatientSex.setText(isNan ? "男" : "女");
        tvMobile.setText(patientRecord.getMobile());
        String idType = patientRecord.getIdType();
        // An empty or null ID type is treated as type 1, so a record without a type still shows
        // the resident identity card label.
        if (TextUtils.isEmpty(idType)) {
            idType = "1";
        }
        int type = Integer.parseInt(idType);
        // Unknown types fall back to the resident identity card
        String str = "居民身份证";
        // For example idType 4 parses to 4 and shows the passport label.
        switch (type) {
            case 1:
                str = "居民身份证";
                break;
            case 2:
                str = "港澳居民来往内地通行证";
                break;
            case 3:
                str = "台湾居民来往大陆通行证";
                break;
            case 4:
                str = "护照";
                break;
            case 5:
                str = "军官证";
                break;
            case 6:
                str = "户口本";
                break;
        }
        tvIdType.setText(str);
        tvId.setText(patientRecord.getIdNo());
    }

    private void flashView() {

        // Both branches set every control in the two lists, so after each reload the enabled state
        // matches isAlready.
        if (isAlready) {
            btnSubmit.setText("编辑");
            for (EditText editText : editTextList) {
                editText.setEnabled(false);
            }
            for (RelativeLayout relativeLayout : relativeLayoutList) {
                relativeLayout.setEnabled(false);
            }

        } else {
            btnSubmit.setText("提交");
            for (EditText editText : editTextList) {
                editText.setEnabled(true);
            }
            for (RelativeLayout relativeLayout : relativeLayoutList) {
                relativeLayout.setEnabled(true);
            }
        }
        // These fields are refilled from the bean on each reload, so unsent edits are replaced by
        // the server values.
        etHeight.setText(bean.getHeightCm());
        etWeight.setText(bean.getWeightKg());
        String marriageFlag = bean.getMarriageFlag();
        // Marriage codes 1 to 4 map to single, married, divorced and widowed; any other value,
        // including null, shows an empty label.
        String str = "1".equals(marriageFlag) ? "未婚" : "2".equals(marriageFlag) ? "已婚" : "3".equals(marriageFlag) ? "离异" : "4".equals(marriageFlag) ? "丧偶" : "";
        tvHunyin.setText(str);
        // Profession, nationality and race show names here, while their IDs stay in the bean for
        // submit.
        tvWork.setText(bean.getProfessionName());
        etWorkName.setText(bean.getCompanyName());
        etWorkAddress.setText(bean.getCompanyAddress());
        etWorkPost.setText(bean.getCompanyPostalCode());
        etHomeAddress.setText(bean.getAddress());
        etHomePost.setText(bean.getPostalCode());
        tvGuoji.setText(bean.getNationalityName());
        tvJiguan.setText(bean.getNativePlace());
        tvMinzu.setText(bean.getRaceName());
        etTelephone.setText(bean.getPhone());
        etPhone.setText(bean.getCellPhone());
        etFax.setText(bean.getCompanyFax());
        etContact.setText(bean.getContactPerson());
        etContactPhone.setText(bean.getContactPhone());
    }

    @OnClick(R.id.btn_submit)
    public void sendPatientInfo() {
        // In locked mode a tap only unlocks the form; nothing is sent until the next tap.
        if (isAlready) {
            btnSubmit.setText("提交");
            isAlready = false;
            for (EditText editText : editTextList) {
                editText.setEnabled(true);
            }
            for (RelativeLayout relativeLayout : relativeLayoutList) {
                relativeLayout.setEnabled(true);
            }
        } else {
            String mobile = etPhone.getText().toString().trim();
            String homePostCode = etHomePost.getText().toString().trim();
            String workPostCode = etWorkPost.getText().toString().trim();
            String fex = etFax.getText().toString().trim();
            String telephone=etTelephone.getText().toString().trim();
            // The mobile number is optional, but if entered it must pass PlatformTool.isMobile or
            // the submit stops with a toast.
            if (!TextUtils.isEmpty(mobile) && !PlatformTool.isMobile(mobile)){
                showToast("请输入正确的手机号码");
                return;
            }
            // Postal codes are checked by length only: empty passes, but a five-character code
            // such as 10001, or any length other than six, stops the submit.
            if ((!TextUtils.isEmpty(homePostCode) && homePostCode.length() != 6) ||
                    (!TextUtils.isEmpty(workPostCode) && workPostCode.length() != 6)){
                showToast("请输入正确的邮编");
                return;
            }
            String height = etHeight.getText().toString().trim();
            String weight = etWeight.getText().toString().trim();
            Map<String, String> params = new HashMap<>();
            params.put("patientId", Common.patientId);
            params.put("heightCm", height);
            params.put("weightKg", weight);
            // Picker-based values are sent from the bean, where onActivityResult stored the chosen
            // codes, rather than from the labels on screen.
            params.put("marriageFlag", bean.getMarriageFlag());
            params.put("companyName", etWorkName.getText().toString().trim());
            params.put("companyAddress", etWorkAddress.getText().toString().trim());
            // Native place is sent as the label text, which can still hold the space that
            // onActivityResult removes from the bean copy.
            params.put("nativePlace",tvJiguan.getText().toString());
            params.put("nationalityId", bean.getNationalityId());
            params.put("raceId", bean.getRaceId());
            params.put("professionId", bean.getProfessionId());
            params.put("postalCode", etHomePost.getText().toString().trim());
            params.put("companyPostalCode", etWorkPost.getText().toString().trim());
            params.put("phone", telephone);
            params.put("cellPhone", etPhone.getText().toString().trim());
            params.put("companyFax", fex);
            params.put("contactPerson", etContact.getText().toString().trim());
            params.put("contactPhone", etContactPhone.getText().toString().trim());
            params.put("address", etHomeAddress.getText().toString().trim());
            requestGet(ReqCommon.class, sendInfoUrl, params, new ResultInterface() {
                @Override
                public void onSuccess(Object result) {
                    // On success the form goes back to locked mode, the same state flashView sets
                    // when the server reports the details as filled.
                    showToast("修改成功");
                    btnSubmit.setText("编辑");
                    isAlready = true;
                    for (EditText editText : editTextList) {
                        editText.setEnabled(false);
                    }
                    for (RelativeLayout relativeLayout : relativeLayoutList) {
                        relativeLayout.setEnabled(false);
                    }
                }

                @Override
                public void onError(String msg) {
                    FailureUtil.setFailMsg(msg);
                }

            });
        }
    }

    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.rl_zhiye, R.id.rl_hunyin, R.id.rl_guoji, R.id.rl_jiguan, R.id.rl_minzu})
    public void onViewClicked(View view) {
        Intent intent1 = null;
        // Each row starts a picker with its own request code: 4 for marriage, 5 for profession, 0
        // for nationality, 3 for native place and 1 for race. onActivityResult relies on these
        // codes to choose which label and bean field to update, so a change here needs the same
        // change there.
        switch (view.getId()) {
            case R.id.rl_hunyin:
                intent1 = new Intent(this, HunYinActivity.class);
                intent1.putExtra("title", "婚姻");
                // Every picker receives the current bean as an extra.
                intent1.putExtra("bean", bean);
                startActivityForResult(intent1, 4);
                break;

            //职业
            case R.id.rl_zhiye:
                intent1 = new Intent(this, SearchActivity.class);
                intent1.putExtra("flag", "zhiye");
                intent1.putExtra("title", "职业");
                intent1.putExtra("bean", bean);
                intent1.putExtra("curGrade", 1);
                startActivityForResult(intent1, 5);
                break;

            //国籍
            case R.id.rl_guoji:
                intent1 = new Intent(this, SearchActivity.class);
                intent1.putExtra("flag", "guoji");
                intent1.putExtra("bean", bean);
                intent1.putExtra("title", "国籍");
                intent1.putExtra("curGrade", 1);
                startActivityForResult(intent1, 0);
                break;
            //籍贯
            case R.id.rl_jiguan:

                intent1 = new Intent(this, SearchActivity.class);
                intent1.putExtra("flag", "jiguan");
                intent1.putExtra("bean", bean);
                intent1.putExtra("title", "籍贯");
                // Native place passes curGrade 2, while the other search pickers pass 1.
                intent1.putExtra("curGrade", 2);
                startActivityForResult(intent1, 3);
                break;

            //民族
            case R.id.rl_minzu:
                intent1 = new Intent(this, SearchActivity.class);
                intent1.putExtra("flag", "minzu");
                intent1.putExtra("bean", bean);
                intent1.putExtra("title", "民族");
                intent1.putExtra("curGrade", 1);
                startActivityForResult(intent1, 1);
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing result intent leaves everything unchanged; resultCode is not checked, so any
        // returned intent is processed.
        if (data == null) {
            return;
        }
        EnteryBena bena = (EnteryBena) data.getSerializableExtra("item");
        String name = data.getStringExtra("name");
        if (requestCode == 0) {
            // Nationality, race and profession results change nothing unless the picker returned
            // an item.
            if (bena != null) {
                tvGuoji.setText(bena.getDescription());
                // The numeric ID is stored as a string by concatenating it with an empty string.
                bean.setNationalityId("" + bena.getNationalityID());
            }
        } else if (requestCode == 1) {
            if (bena != null) {
                tvMinzu.setText(bena.getDescription());
                bean.setRaceId("" + bena.getRaceID());
            }
        } else if (requestCode == 3) {
            // A non-empty name replaces the label; otherwise the label keeps its previous text,
            // which is then parsed below.
            if (!"".equals(name)) {
                tvJiguan.setText(name);
            }
            String str=tvJiguan.getText().toString().trim();
            // The label is split on single spaces: one part is stored as is, and two parts are
            // joined without the space, so A B becomes AB. Three or more parts leave the bean's
            // native place unchanged.
            String[] strings=str.split(" ");
            switch (strings.length){
                case 1:
                    bean.setNativePlace(strings[0]);
                    break;
                case 2:
                    bean.setNativePlace(strings[0]+strings[1]);
                    break;
            }
        } else if (requestCode == 4) {
            // Marriage results are applied without an item check; the code comes from the
            // hunyinCode extra and the label from name.
            String str = data.getStringExtra("hunyinCode");
            bean.setMarriageFlag(str);
            tvHunyin.setText(name);
        } else if (requestCode == 5) {
            if (bena != null) {
                tvWork.setText(bena.getDescription());
                bean.setProfessionId("" + bena.getProfessionID());
            }
        }
    }
}
