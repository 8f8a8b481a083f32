/*
 * Screen for rating both a department and a doctor in one submission. processLogic binds views
 * through ButterKnife and reads the codes, names and photo URL from the intent's extras. It then
 * fills the header and labels the four star rows. A submit tap reaches onViewClicked through the
 * generated binding. That method checks the four ratings, then the two text boxes, then the two
 * codes, and only when all pass does save send everything in a single GET request.
 */
package com.galvovex.Survey;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.View.RatingStar;
import com.galvovex.entity.ReqCommon;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.HashMap;
import java.util.Map;

public class DoctorSurveyActivity extends BaseActivity {
    @BindView(R.id.iv_doctor_icon)
    ImageView ivDoctorIcon;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_doctor)
    TextView tvDoctor;
    @BindView(R.id.star_department1)
    RatingStar starDepartment1;
    @BindView(R.id.star_department2)
    RatingStar starDepartment2;
    @BindView(R.id.et_department)
    EditText etDepartment;
    @BindView(R.id.star_doctor1)
    RatingStar starDoctor1;
    @BindView(R.id.star_doctor2)
    RatingStar starDoctor2;
    @BindView(R.id.et_doctor)
    EditText etDoctor;
    @BindView(R.id.btn_submit)
    Button btnSubmit;


    /**
     * Sent as "deptCode", but read from the "deptGuaCode" extra.
     */
    private String deptGuaCode;

    private String doctorCode;

    private int departmentScore1 = 0;

    private int departmentScore2 = 0;


    private int doctorScore1 = 0;

    private int doctorScore2 = 0;

    private String departmentSuggest;
    private String doctorSuggest;

    private String surveyUrl = URLManager.instance().getProtocolAddress("/survey/evalDeptAndDoctor");


    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_doctor_survey);
        // Must come after setContentView, because binding looks up the annotated views in the
        // layout just set.
        ButterKnife.bind(this);
        initTitleLayout("评价");
        Bundle bundle = getIntent().getExtras();
        doctorCode = bundle.getString("doctorCode");
        deptGuaCode = bundle.getString("deptGuaCode");
        String doctorImage = bundle.getString("doctorImage");
        String deptName = bundle.getString("deptName");
        String doctorName = bundle.getString("doctorName");

        tvDepartment.setText(deptName);
        tvDoctor.setText(doctorName);

        // dontAnimate shows the loaded image without Glide's fade-in. The doctor icon stands in
        // while loading and if loading fails.
        Glide.with(this).load(doctorImage)
                .placeholder(R.drawable.doctor_icon)
                .error(R.drawable.doctor_icon)
                .dontAnimate()
                .into(ivDoctorIcon);

        starDepartment1.setStr("技术水平");
        starDepartment2.setStr("候诊秩序");
        starDoctor1.setStr("服务态度");
        starDoctor2.setStr("诊疗技术");


    }


    /**
     * Left empty because the submit button's clicks go to onViewClicked through the ButterKnife
     * binding.
     */
    @Override
    public void onClick(View view) {

    }


    @OnClick(R.id.btn_submit)
    public void onViewClicked() {

        // The order of checks decides which message the user sees: stars from top to bottom, then
        // department text, then doctor text. A score of 0 means unrated.
        departmentScore1 = starDepartment1.getDefaultScore();
        if (departmentScore1 == 0) {
            showToast("技术水平未评价");
            return;
        }
        departmentScore2 = starDepartment2.getDefaultScore();
        if (departmentScore2 == 0) {
            showToast("候诊秩序未评价");
            return;
        }

        doctorScore1 = starDoctor1.getDefaultScore();
        if (doctorScore1 == 0) {
            showToast("服务态度未评价");
            return;
        }
        doctorScore2 = starDoctor2.getDefaultScore();
        if (doctorScore2 == 0) {
            showToast("诊疗技术未评价");
            return;
        }

        // Trimmed before the check, so text of only spaces is refused and the stored text has no
        // outer spaces.
        String departmentText = etDepartment.getText().toString().trim();
        if (TextUtils.isEmpty(departmentText)) {
            showToast("科室其他建议未评价");
            return;
        }
        departmentSuggest = departmentText;

        String doctorText = etDoctor.getText().toString().trim();
        if (TextUtils.isEmpty(doctorText)) {
            showToast("医生其他建议未评价");
            return;
        }
        doctorSuggest = doctorText;

        // Checked last, so missing codes are reported only after every input is filled.
        // TextUtils.isEmpty also treats null as empty.
        if (TextUtils.isEmpty(deptGuaCode) || TextUtils.isEmpty(doctorCode)) {
            showToast("暂时无法评价");
            return;
        }

        save();

    }


    private void save() {


        Map<String, String> map = new HashMap<>();
        map.put("deptCode", deptGuaCode);//挂号科室
        map.put("doctorCode", doctorCode);//医生编码
        map.put("deptTechLevel", departmentScore1 + "");
        map.put("waitingOrder", departmentScore2 + "");
        map.put("deptEvalContent", departmentSuggest);
        // starDoctor2 carries the treatment-technique label set in processLogic, so its score goes
        // to docTechLevel. starDoctor1 is the service-attitude row and feeds serviceAttitude.
        map.put("docTechLevel", doctorScore2 + "");
        map.put("serviceAttitude", doctorScore1 + "");
        map.put("docEvalContent", doctorSuggest);

        // Success closes the screen. An error goes to FailureUtil and the screen stays, with the
        // ratings kept for another try.
        requestGet(ReqCommon.class, surveyUrl, map, new ResultInterface() {
            @Override
            public void onSuccess(Object object) {
                showToast("医生点评已提交");
                btnSubmit.setClickable(false);
                finish();
            }

            @Override
            public void onError(String errorMsg) {
                FailureUtil.setFailMsg(errorMsg);
                btnSubmit.setClickable(true);
            }
        });

    }
}
