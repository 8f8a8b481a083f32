/*
 * Shows one department's introduction and features, and opens its doctor list. processLogic parses
 * the department JSON passed in the intent, builds the screen and requests the introduction by
 * department code. A successful reply fills both text views and keeps the team department, and the
 * submit button then passes that department's doctors on as JSON.
 */
package com.galvovex.MyHospital.main.doctor;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.entity.ParentDepartment;
import com.galvovex.entity.TeamDepartmentBean;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * desc   : 科室介绍
 */

public class DepartmentIntroductionActivity extends BaseActivity {

    public static final String DEPARTMENT_INFO = "department_info";
    /**
     * Parsed from the DEPARTMENT_INFO extra; its code keys the request and its name titles the
     * screen.
     */
    private ParentDepartment.Department department;

    private Gson gson;
    private Button btnSubmit;
    private TextView tvIntroduction, tvFeature;
    /**
     * Null until the introduction request succeeds, and onClick depends on that.
     */
    private TeamDepartmentBean.Department teamDept;

    private String getDeptIntroductionUrl = URLManager.instance().getProtocolAddress("/notice-info/getDepartmentIntroduction");

    @Override
    public void onClick(View view) {
        // Taps before the reply arrives, or after a failed request, do nothing because teamDept is
        // still null.
        if (view.getId() == R.id.btn_submit && teamDept != null) {
            // The doctor list goes to TeamDoctorActivity as a JSON string under "doctors", not as
            // parcelable objects.
            String doctorsJson = gson.toJson(teamDept.getDoctors());
            Bundle bundle = new Bundle();
            bundle.putString("doctors", doctorsJson);
            startAnActivity(TeamDoctorActivity.class, bundle);
        }
    }

    @Override
    protected void processLogic() {
        // The extra must hold JSON with at least departmentCode and departmentName, as
        // TeamDepartmentActivity builds it.
        String departmentInfo = getIntent().getExtras().getString(DEPARTMENT_INFO);
        gson = new Gson();
        department = gson.fromJson(departmentInfo, ParentDepartment.Department.class);

        // The layout has to be set before findViewById, and the title needs the parsed department
        // name, so parsing comes first.
        setContentView(R.layout.activity_department_introduction);
        initTitleLayout(department.getDepartmentName());
        btnSubmit = findViewById(R.id.btn_submit);
        tvIntroduction = findViewById(R.id.tv_introduction);
        tvFeature = findViewById(R.id.tv_feature);
        btnSubmit.setOnClickListener(this);

        // Runs last, so the text views it fills in onSuccess are already bound.
        getDeptIntroduction();
    }

    /**
     * 获取科室简介
     */
    private void getDeptIntroduction() {
        Map<String, String> params = new HashMap<>();
        params.put("departmentCode", department.getDepartmentCode());
        requestGet(TeamDepartmentBean.class, getDeptIntroductionUrl, params, new ResultInterface() {
            @Override
            public void onSuccess(Object result) {
                TeamDepartmentBean bean = (TeamDepartmentBean) result;
                // Keeping the result here is what turns on the submit button's navigation.
                teamDept = bean.getResult();
                tvIntroduction.setText(teamDept.getOfficeInfo());
                tvFeature.setText(teamDept.getIntro());
            }

            @Override
            public void onError(String errorMsg) {
                FailureUtil.setFailMsg(errorMsg);
            }
        });
    }
}
