/*
 * Shows the details of one queue registration, identified by the registerId extra that
 * QueueActivity puts in the launching Intent. processLogic binds the views and reads that id, then
 * getRegisterInfo requests getPreRegisterInfo with it. On success the hint text and the first list
 * entry are rendered by flashView. An empty result or an error only shows a failure message and
 * leaves the views unfilled.
 */
package com.galvovex.MyHospital.main.queue;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.entity.RegisterInfo;
import com.galvovex.entity.RegisterInfoBean;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.HashMap;
import java.util.Map;

public class QueueDetailActivity extends BaseActivity {

    @BindView(R.id.tv_wait)
    TextView tvWait;
    @BindView(R.id.tv_index)
    TextView tvIndex;
    @BindView(R.id.tv_watch_date_big)
    TextView tvWatchDateBig;
    @BindView(R.id.tv_watch_room_big)
    TextView tvWatchRoomBig;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_his_seq)
    TextView tvHisSeq;
    @BindView(R.id.tv_room)
    TextView tvRoom;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_watch_date)
    TextView tvWatchDate;
    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;
    @BindView(R.id.tv_id_no)
    TextView tvIdNo;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_tips)
    TextView tvTips;

    private String registerId;

    // 排号详情请求
    private String getPreRegisterInfoUrl = URLManager.instance().getProtocolAddress("/notice-info/getPreRegisterInfo");

    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_queue_detail);
        ButterKnife.bind(this);
        initTitleLayout("排号信息");
        // Expects the "registerId" extra set by QueueActivity's item click; it is kept so
        // flashView can show it as the order id.
        registerId = getIntent().getExtras().getString("registerId");
        getRegisterInfo();
    }

    private void getRegisterInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("registerId", registerId);
        // Unlike QueueActivity, this call passes no isShow flag to requestGet.
        requestGet(RegisterInfo.class, getPreRegisterInfoUrl, map, new ResultInterface() {
            @Override
            public void onSuccess(Object object) {
                RegisterInfo registerInfo = (RegisterInfo) object;
                // Only the first entry is displayed. A missing or empty list shows a message
                // instead.
                if (registerInfo.getRegisterList() == null || registerInfo.getRegisterList().isEmpty()) {
                    FailureUtil.setFailMsg("暂无排号信息");
                    return;
                }
                RegisterInfoBean data = registerInfo.getRegisterList().get(0);
                // The hint comes from the response itself, not from the chosen entry.
                tvTips.setText(registerInfo.getHintInfo());
                flashView(data);
            }

            @Override
            public void onError(String msg) {
                FailureUtil.setFailMsg(msg);
            }
        });
    }

    /**
     * Fills every detail view from one entry; the room and the time are each written to two views,
     * a large header one and a detail row.
     */
    private void flashView(RegisterInfoBean data) {
        // The order id shown is the registerId that was requested, not a value from the response.
        tvOrderId.setText(registerId);
        tvHisSeq.setText(data.getSeqNo());
        tvRoom.setText(data.getDiagnoseRoom());
        tvWatchRoomBig.setText(data.getDiagnoseRoom());
        tvDepartment.setText(data.getOpDepartmentName());
        tvWatchDate.setText(data.getDiagnoseTime());
        tvWatchDateBig.setText(data.getDiagnoseTime());
        tvPatientName.setText(data.getPatientName());
        tvIdNo.setText(data.getIdNo());
        tvMobile.setText(data.getPhoneNumber());
        tvFee.setText(data.getDiagnoseAmount());
        // Appending an empty string turns the count into text, so setText gets a CharSequence.
        tvWait.setText(data.getPeopleNumNeededToWait()+"");
        // For example, queueNo 12 and recentQueueNo 9 display as 就诊序号12（正在就诊序号9）.
        tvIndex.setText("就诊序号" + data.getQueueNo() + "（正在就诊序号" + data.getRecentQueueNo() + "）");
    }


    @Override
    public void onClick(View view) {

    }
}
