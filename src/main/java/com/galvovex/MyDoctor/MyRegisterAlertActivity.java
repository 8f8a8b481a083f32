/*
 * Lists the doctors for whom the user has set slot release reminders. They are loaded by GET with
 * the account id and patient name read from shared preferences, plus Common.patientId.
 * processLogic binds views with ButterKnife, reads the stored identity, wires pull-to-refresh and
 * row clicks, then loads with a progress indicator; a pull reloads without it and ends the refresh
 * animation when the reply arrives. Row clicks open RegisterAlertActivity with that doctor's
 * details, taken from the list field that holds the last loaded rows.
 */
package com.galvovex.MyDoctor;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.Frame.SharedPreferenceManager;
import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyDoctor.adapter.MyRegisterAlertAdapter;
import com.galvovex.MyDoctor.entity.MyRegisterAlertBean;
import com.galvovex.View.RefreshRecyclerView;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.BaseRecyclerAdapter;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyRegisterAlertActivity extends BaseActivity {
    /**
     * Set by ButterKnife.bind through the view binding class; it is null before binding and after
     * unbind.
     */
    @BindView(R.id.refreshLayout)
    RefreshRecyclerView refreshLayout;
    private String alertListUrl = URLManager.instance().getProtocolAddress("/release-notification/getReleaseDoctorList");
    private MyRegisterAlertAdapter adapter;
    private List<MyRegisterAlertBean.MyRegisterAlert> list;
    private String idAc;
    private String patientName;

    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_my_register_alert);
        // Must run after setContentView, because binding looks up views in the inflated layout.
        ButterKnife.bind(this);

        initTitleLayout("我的放号提醒");
        // Read once per processLogic call and reused by every reload, including pull-to-refresh.
        idAc = SharedPreferenceManager.instance(this).getString("idAc");
        patientName = SharedPreferenceManager.instance(this).getString("patient_name");
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getMyRegisterAlert(false);
            }
        });
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter = new MyRegisterAlertAdapter(this);
        refreshLayout.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //设置放号提醒详情
                Intent intent = new Intent(MyRegisterAlertActivity.this, RegisterAlertActivity.class);
                // Unlike the entry from the doctor list, no hospital code or department code is
                // passed here.
                intent.putExtra("doctorCode", list.get(position).getDoctorCode());
                intent.putExtra("doctorName", list.get(position).getDoctorName());
                intent.putExtra("deptName", list.get(position).getDeptName());
                intent.putExtra("speciality", list.get(position).getSpeciality());
                intent.putExtra("regDate", list.get(position).getRegDate());
                intent.putExtra("imgUrl", list.get(position).getImgUrl());
                intent.putExtra("title", list.get(position).getTitle());
                startActivity(intent);
            }
        });
        getMyRegisterAlert(true);
    }


    @Override
    public void onClick(View v) {

    }

    //获取放号提醒列表
    private void getMyRegisterAlert(boolean isProgress) {
        Map<String, String> map = new HashMap<>();
        // These three values identify the account and patient whose reminders are listed.
        map.put("idAc", idAc);
        map.put("patientName", patientName);
        map.put("patientId", Common.patientId);
        requestGet(MyRegisterAlertBean.class, alertListUrl, map, new ResultInterface() {
            @Override
            public void onSuccess(Object result) {
                MyRegisterAlertBean mbean = (MyRegisterAlertBean) result;
                list = mbean.getResult();
                adapter.setDatas(list);
                // A pull-to-refresh load ends its animation here on success and in onError on
                // failure.
                if (!isProgress) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onError(String msg) {
                FailureUtil.setFailMsg(msg);
                if (!isProgress) {
                    refreshLayout.finishRefresh();
                }
            }
        }, isProgress);
    }
}
