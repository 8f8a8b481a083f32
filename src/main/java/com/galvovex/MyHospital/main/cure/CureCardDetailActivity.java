/*
 * Displays one treatment card passed in as the "cure_card" serializable extra. processLogic binds
 * the views, then fills in the department, the project and a sub/total counter. It blanks the
 * patient name, and the other bound fields keep their layout text.
 */
package com.galvovex.MyHospital.main.cure;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.entity.CureCardBean;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;

public class CureCardDetailActivity extends BaseActivity {
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_project)
    TextView tvProject;
    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;
    @BindView(R.id.tv_times)
    TextView tvTimes;
    @BindView(R.id.tv_ill)
    TextView tvIll;
    @BindView(R.id.tv_room)
    TextView tvRoom;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_times_info)
    TextView tvTimesInfo;
    @BindView(R.id.tv_hisseq)
    TextView tvHisseq;

    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_cure_card_detail);
        ButterKnife.bind(this);

        initTitleLayout("治疗卡");
        // Both the extras and the bean must be present, since neither is checked for null before
        // use.
        CureCardBean cureCardBean = (CureCardBean) getIntent().getExtras().getSerializable("cure_card");
        tvDepartment.setText(cureCardBean.getDepartment());
        tvProject.setText(cureCardBean.getProject());
        tvPatientName.setText("");
        // Formats the count as 【sub/total】; for example, a sub of 18 and a total of 20 show
        // 【18/20】.
        tvTimes.setText("【"+cureCardBean.getSubNum()+"/" + cureCardBean.getTotalNum() +"】");
    }

    @Override
    public void onClick(View v) {

    }


}
