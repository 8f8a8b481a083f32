/*
 * Self check-in entry screen that explains the hospital Wi-Fi requirement and opens either the
 * check-in list or the check-in records. processLogic sets the layout, binds the views, and then
 * builds both hint texts from the inherited hospital name.
 */
package com.galvovex.MyHospital.main.arrive;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;

public class SelfArriveActivity extends BaseActivity {


    @BindView(R.id.tv_into_arrive)
    TextView tvIntoArrive;
    @BindView(R.id.tv_into_list)
    TextView tvIntoList;
    @BindView(R.id.tv_hint_message)
    TextView tvHintMessage;
    @BindView(R.id.hospital_wifi_hint)
    TextView hospitalWifiHint;

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_self_arrive);
        // The TextView fields stay null until this bind runs, so the setText calls below must come
        // after it.
        ButterKnife.bind(this);
        initTitleLayout("自助报到");

        tvHintMessage.setText("报到需连接" + this.mHospital_name + "院内WIFI，连接流程如下");
        hospitalWifiHint.setText("连接" + this.mHospital_name + "院内WIFI。");

    }


    /**
     * Both targets start with no extras, and any other id does nothing.
     */
    @OnClick({R.id.tv_into_arrive, R.id.tv_into_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_into_arrive:
                startAnActivity(ArriveListActivity.class, null);
                break;
            case R.id.tv_into_list:
                startAnActivity(ArriveRecordActivity.class, null);
                break;
        }
    }
}
