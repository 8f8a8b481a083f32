/*
 * Shows one check-in receipt built from data the launching screen puts in the intent extras.
 * processLogic inflates the layout and binds the annotated text views; the binding must come after
 * setContentView because the views are looked up in the window's decor view. It then reads the
 * serialized SelfArriveBean under "selfArriveBean" and the notice text under "longNoticeInfo".
 * flashView copies each bean field into its view.
 */
package com.galvovex.MyHospital.main.arrive;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.entity.SelfArriveBean;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;

public class ArriveDetailActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_office)
    TextView tvOffice;
    @BindView(R.id.tv_room)
    TextView tvRoom;
    @BindView(R.id.tv_doctor)
    TextView tvDoctor;
    @BindView(R.id.tv_arrive_date)
    TextView tvArriveDate;
    @BindView(R.id.tv_watch_date)
    TextView tvWatchDate;
    @BindView(R.id.tv_hisseq)
    TextView tvHisseq;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.tv_zlk)
    TextView tvZlk;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_room_big)
    TextView tvRoomBig;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_arrive_detail);
        ButterKnife.bind(this);
        initTitleLayout("已报到凭条");
        // Expects extras holding both keys, as put by ArriveListActivity and ArriveRecordActivity.
        Bundle bundle = getIntent().getExtras();
        SelfArriveBean selfArriveBean = (SelfArriveBean) bundle.getSerializable("selfArriveBean");
        String longNoticeInfo = bundle.getString("longNoticeInfo");
        // The notice goes after a fixed prefix and a line break. By Java string concatenation, a
        // null notice appears as the text "null".
        tvTips.setText("提示：\n" + longNoticeInfo);
        flashView(selfArriveBean);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Copies the bean's fields one-to-one into the text views. The room value is shown twice: as
     * is, and in the large room label with a suffix appended.
     */
    private void flashView(SelfArriveBean bean) {
        tvName.setText(bean.getPatientName());
        tvType.setText(bean.getPatientTypeListName());
        tvDepartment.setText(bean.getOpDepartmentName());
        tvOffice.setText(bean.getDiagnoseArea());
        tvRoom.setText(bean.getDiagnoseRoom());
        tvRoomBig.setText(bean.getDiagnoseRoom() + "诊间");
        tvDoctor.setText(bean.getOpDoctorName());
        tvArriveDate.setText(bean.getCheckInTime());
        tvWatchDate.setText(bean.getDiagnoseTime());
        tvHisseq.setText(bean.getSeqNo());
        tvIndex.setText(bean.getQueueNo());
        tvZlk.setText(bean.getPatientCardNo());
        tvFee.setText(bean.getDiagnoseAmount());
    }
}
