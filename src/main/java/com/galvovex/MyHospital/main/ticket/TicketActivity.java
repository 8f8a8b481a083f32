/*
 * Shows the "my tickets" screen and routes taps on its four tiles. The cure-card tile only shows a
 * toast, while the arrive, register and payment tiles each open their own record screen. The view
 * fields and the click wiring come from ButterKnife binding, done once the layout is set.
 */
package com.galvovex.MyHospital.main.ticket;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.MyHospital.main.arrive.ArriveRecordActivity;
import com.galvovex.MyHospital.main.pay.PaymentRecordActivity;
import com.galvovex.MyHospital.main.register.RegisterRecordActivity;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;

public class TicketActivity extends BaseActivity {


    @BindView(R.id.iv_arrive_record)
    ViewGroup ivArriveRecord;
    @BindView(R.id.iv_cure_card)
    ViewGroup ivCureCard;
    @BindView(R.id.iv_pay_record)
    ViewGroup ivPayRecord;
    @BindView(R.id.iv_register_record)
    ViewGroup ivRegisterRecord;
    @Override
    public void onClick(View view) {

    }

    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_ticket);
        // Binding must follow setContentView, since it finds the four tiles in the layout just set
        // and throws if one is missing.
        ButterKnife.bind(this);
        initTitleLayout("我的卡券");
    }

    @OnClick({R.id.iv_cure_card, R.id.iv_register_record, R.id.iv_pay_record, R.id.iv_arrive_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cure_card:
                showToast("敬请期待");
                break;
            case R.id.iv_arrive_record:
                startAnActivity(ArriveRecordActivity.class,null);
                break;
            case R.id.iv_register_record:
                // The register and payment screens both get is_current_record set to true; the
                // bundle variable declared here is reused by the next case because the whole
                // switch shares one scope.
                Bundle bundle=new Bundle();
                bundle.putBoolean("is_current_record",true);
                startAnActivity(RegisterRecordActivity.class,bundle);
                break;
            case R.id.iv_pay_record:
                bundle=new Bundle();
                bundle.putBoolean("is_current_record",true);
                startAnActivity(PaymentRecordActivity.class,bundle);
                break;
        }
    }
}
