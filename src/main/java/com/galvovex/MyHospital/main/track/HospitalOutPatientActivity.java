/*
 * Shows a discharged patient's orders. The HIS inpatient id is read from the launching intent's
 * patient entity and sent to the out-order endpoint. The response fills a text block with the
 * order descriptions and a list with the discharge medicines, which starts empty and is replaced
 * when the data arrives.
 */
package com.galvovex.MyHospital.main.track;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.adapter.HospitalOutPatientAdapter;
import com.galvovex.entity.MedicineBean;
import com.galvovex.entity.OutPatientOrder;
import com.galvovex.entity.PatientMapEntity;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 出院医嘱
 */
public class HospitalOutPatientActivity extends BaseActivity {

    @BindView(R.id.tv_outpatient_order)
    TextView tvOutpatientOrder;
    @BindView(R.id.ll_medicine_title)
    LinearLayout llMedicineTitle;
    @BindView(R.id.lv_out_hospital_medicine)
    ListView lvOutHospitalMedicine;
    private List<MedicineBean> datas;
    private HospitalOutPatientAdapter adapter;
    private String outPatientOrderUrl = URLManager.instance().getProtocolAddress("/notice-info/getOutDa");
    private String hisInPatientID;

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_hosiptal_out_patient);
        ButterKnife.bind(this);
        initTitleLayout("出院医嘱");
        // The medicine header row is made visible in code before any data is loaded.
        llMedicineTitle.setVisibility(View.VISIBLE);
        adapter = new HospitalOutPatientAdapter(this);
        lvOutHospitalMedicine.setAdapter(adapter);
        datas = new ArrayList<>();
        adapter.setDatas(datas);
        Bundle bundle=getIntent().getExtras();
        // The intent must carry a patient_entity extra; its HIS inpatient id is the only request
        // parameter.
        PatientMapEntity patientMapEntity= (PatientMapEntity) bundle.getSerializable("patient_entity");
        hisInPatientID=patientMapEntity.getHISInPatientID();
        getOutPatientOrder();
    }

    private void getOutPatientOrder() {
        Map<String, String> map = new HashMap<>();
        map.put("hisInPatientId", hisInPatientID);
        requestGet(OutPatientOrder.class, outPatientOrderUrl, map, new ResultInterface() {
            @Override
            public void onSuccess(Object t) {
                OutPatientOrder outPatientOrder = (OutPatientOrder) t;
                List<String> recipeDescriptionList = outPatientOrder.getRecipeDescriptionList();
                StringBuilder sb = new StringBuilder();
                // Each description is followed by a newline, so ["a", "b"] shows as "a\nb\n" with
                // a trailing line break.
                for (int i = 0; i < recipeDescriptionList.size(); i++) {
                    sb.append(recipeDescriptionList.get(i)).append("\n");
                }
                tvOutpatientOrder.setText(sb.toString());

                // The field and the adapter both switch to the list from the response, and the
                // empty list made earlier is dropped.
                datas = outPatientOrder.getOutDaList();
                adapter.setDatas(datas);
            }

            @Override
            public void onError(String error) {
                FailureUtil.setFailMsg(error);
            }
        });
    }
}
