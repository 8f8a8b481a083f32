/*
 * Edits one patient's record on the add-patient layout, with the default row hidden and the button
 * relabelled "保存". processLogic fills the form from the PatientRecord extra and turns its idType
 * code into a card-type label. The card-type popup and the birthday picker update idType and the
 * birthday text. save checks the name, mobile and id number, then sends the edited fields with the
 * record's idPi as "pcode" to the update endpoint. On success it sets the result and closes.
 */
package com.galvovex.Account;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.Account.adapter.CardTypeAdapter;
import com.galvovex.Frame.PlatformTool;
import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.widget.DatePickerDialog;
import com.galvovex.entity.PatientRecord;
import com.galvovex.entity.ReqCommon;
import com.galvovex.utils.ToolUtil;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.BaseRecyclerAdapter;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Edit a patient's details (from PersonInfoActivity, extra "patient_record"); /patient/update, then result 1002.
 */
public class EditPatientActivity extends BaseActivity {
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
    @BindView(R.id.ll_birthday)
    LinearLayout llBirthday;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;

    /**
     * The record passed in. Its getIdPi value is sent as "pcode" and picks which patient the
     * server updates.
     */
    private PatientRecord record;
    /**
     * Card-type code sent as "idType". processLogic and the picker keep it in step with the label
     * in tvCardType, using values from R.array.card_type_id.
     */
    private String idType;
    private String updateUrl = URLManager.instance().getProtocolAddress("/patient/update");

    @Override
    protected void processLogic() {
        // The layout must be set and bound before any @BindView field is touched below.
        setContentView(R.layout.activity_add_patient);
        initTitleLayout("编辑就诊人");
        ButterKnife.bind(this);
        btnSubmit.setText("保存");
        findViewById(R.id.ll_default).setVisibility(View.GONE);
        // The activity needs this extra. Without it record is null and the reads that follow
        // throw.
        record = (PatientRecord) getIntent().getSerializableExtra(PersonInfoActivity.PATIENT_RECORD);
        etName.setText(record.getName());
        etMobile.setText(record.getMobile());
        etIdNo.setText(record.getIdNo());
        // Only "2" selects female; any other value, null included, selects male. Calling equals on
        // the literal means a null sex never throws.
        rgSex.check("2".equals(record.getCdSex()) ? R.id.rb_female : R.id.rb_male);
        // Reformatted from the yyyy-MM-dd HH:mm:ss pattern to yyyy-MM-dd, the same form save sends
        // back as enteredBirth.
        tvBirthday.setText(ToolUtil.formatDate(record.getDaBirth(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        // A record with no idType is treated as code "1".
        idType = record.getIdType() == null ? "1" : record.getIdType();
        // card_type_id and card_type are parallel arrays: a code's index in the first picks the
        // label in the second. An unknown code, say "9", gives -1, which Math.max clamps to 0. The
        // first label is then shown while idType keeps "9".
        int i = Arrays.asList(getResources().getStringArray(R.array.card_type_id)).indexOf(idType);
        tvCardType.setText(getResources().getStringArray(R.array.card_type)[Math.max(i, 0)]);
    }

    /**
     * Does nothing; clicks are handled in onViewClicked.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Dispatches on view id, and ids not listed are ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                save();
                break;
            case R.id.ll_card_type:
                pickCardType();
                break;
            case R.id.ll_birthday:
                // The current birthday text is passed as the picker's third argument. A confirmed
                // date is written back as yyyy-MM-dd.
                new DatePickerDialog(this, new DatePickerDialog.OnDatePickListener() {
                    public void onPositive(Dialog dialog, Date date) {
                        tvBirthday.setText(ToolUtil.formatDate(date, "yyyy-MM-dd"));
                    }

                    public void onNegative(Dialog dialog) {
                        dialog.dismiss();
                    }
                }, tvBirthday.getText().toString()).showDialog();
                break;
        }
    }

    /**
     * Inputs are trimmed and then checked in order: name, then mobile through
     * PlatformTool.isMobile, then id number. The first failure shows its toast and stops, so
     * nothing is sent.
     */
    private void save() {
        String name = etName.getText().toString().trim(), mobile = etMobile.getText().toString().trim();
        String idNo = etIdNo.getText().toString().trim();
        if (PlatformTool.isNull(name)) {
            showToast("请输入姓名");
            return;
        }
        if (!PlatformTool.isMobile(mobile)) {
            showToast(getString(R.string.err_phone_number));
            return;
        }
        if (PlatformTool.isNull(idNo)) {
            showToast(getString(R.string.err_id_no));
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("pcode", record.getIdPi());
        map.put("name", name);
        map.put("mobile", mobile);
        map.put("idNo", idNo);
        // Same gender coding as processLogic: female is "2", anything else "1".
        map.put("gender", rgSex.getCheckedRadioButtonId() == R.id.rb_female ? "2" : "1");
        map.put("idType", idType);
        // The birthday is sent as the text shown, without re-parsing.
        map.put("enteredBirth", tvBirthday.getText().toString());
        // The reply is parsed as ReqCommon, but its content is not read; only success or error
        // matters.
        requestGet(ReqCommon.class, updateUrl, map, new ResultInterface() {
            @Override
            public void onSuccess(Object o) {
                showToast("修改成功");
                // RSC_EDIT tells PersonInfoActivity that the record changed.
                setResult(PersonInfoActivity.RSC_EDIT);
                finish();
            }

            @Override
            public void onError(String error) {
                FailureUtil.setFailMsg(error);
            }
        });
    }

    private void pickCardType() {
        // Bottom sheet listing the card-type labels. A tap on row n sets idType to
        // card_type_id[n], so the two arrays must stay the same length and order. Cancel closes it
        // with no change.
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View root = LayoutInflater.from(this).inflate(R.layout.popup_pick_person, null);
        RecyclerView rv = (RecyclerView) root.findViewById(R.id.rv_pick);
        rv.setLayoutManager(new LinearLayoutManager(this));
        final String[] types = getResources().getStringArray(R.array.card_type);
        final String[] ids = getResources().getStringArray(R.array.card_type_id);
        CardTypeAdapter adapter = new CardTypeAdapter(this);
        adapter.setDatas(Arrays.asList(types));
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                idType = ids[position];
                tvCardType.setText(types[position]);
                dialog.dismiss();
            }
        });
        rv.setAdapter(adapter);
        root.findViewById(R.id.ll_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }
}
