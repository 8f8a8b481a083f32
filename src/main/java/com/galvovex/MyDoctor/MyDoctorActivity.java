/*
 * Shows the patient's doctors in a pull-to-refresh list loaded by GET from the "/emp/my" address.
 * processLogic builds the screen and wires row and alert clicks, then loads with a progress
 * indicator; a pull loads again without it and ends the refresh animation when the reply arrives.
 * The list field holds the last loaded doctors, and both click handlers index it by position, so
 * it must stay in step with the adapter's data. Row clicks open VisitListActivity for a result,
 * and a return with Common.MY_DOCTOR_RESULT reloads the list.
 */
package com.galvovex.MyDoctor;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;
import android.widget.ImageView;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyDoctor.adapter.MyDoctorAdapter;
import com.galvovex.MyHospital.main.register.VisitListActivity;
import com.galvovex.View.RefreshRecyclerView;
import com.galvovex.entity.MyDoctor;
import com.galvovex.entity.ReqMyDoctor;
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

public class MyDoctorActivity extends BaseActivity {
    private RefreshRecyclerView refreshLayout;
    private ImageView empty;
    /**
     * Full request address that URLManager builds from the "/emp/my" path.
     */
    private String myDoctorUrl = URLManager.instance().getProtocolAddress("/emp/my");
    private MyDoctorAdapter adapter;
    /**
     * The same list handed to the adapter, so click positions index straight into it.
     */
    private List<MyDoctor> list;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void processLogic() {
        // The layout must be set first, because the findViewById lookups below need the inflated
        // views.
        setContentView(R.layout.activity_my_doctor);
        String title = "我的医生";
        initTitleLayout(title);
        refreshLayout = findViewById(R.id.refreshLayout);
        empty = findViewById(R.id.doctor_empty);
        adapter = new MyDoctorAdapter(this);
        refreshLayout.setAdapter(adapter);
        refreshLayout.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getMyDoctor(false);
            }
        });
        // Only pull-to-refresh is used; the whole list comes in one request, with no paging.
        refreshLayout.setEnableLoadmore(false);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Passes the row's doctor, hospital and department fields; deptId and deptGuaCode
                // both carry the department code.
                Intent intent = new Intent(MyDoctorActivity.this, VisitListActivity.class);
                intent.putExtra("doctorCode", list.get(position).getDoctorCode());
                intent.putExtra("doctorName", list.get(position).getDoctorName());
                intent.putExtra("orgCode", list.get(position).getOrgCode());
                intent.putExtra("orgName", list.get(position).getOrgName());
                intent.putExtra("deptId", list.get(position).getDeptCode());
                intent.putExtra("deptName", list.get(position).getDeptName());
                intent.putExtra("deptGuaCode", list.get(position).getDeptCode());
                intent.putExtra("imageUrl", list.get(position).getImgUrl());
                // Started for a result so that onActivityResult can reload the list when this
                // screen returns Common.MY_DOCTOR_RESULT.
                startActivityForResult(intent, Common.MY_DOCTOR_REQUEST);
            }
        });
        //号源提醒点击事件
        adapter.setOnAlertClickListener(new MyDoctorAdapter.OnAlertClickListener() {
            @Override
            public void onAlertClick(int position) {
                // Opens the reminder setup screen with the doctor's details plus specialty,
                // registration date and title; no result is awaited here.
                Intent intent = new Intent(MyDoctorActivity.this, RegisterAlertActivity.class);
                intent.putExtra("doctorCode", list.get(position).getDoctorCode());
                intent.putExtra("doctorName", list.get(position).getDoctorName());
                intent.putExtra("orgCode", list.get(position).getOrgCode());
                intent.putExtra("orgName", list.get(position).getOrgName());
                intent.putExtra("deptId", list.get(position).getDeptCode());
                intent.putExtra("deptName", list.get(position).getDeptName());
                intent.putExtra("speciality", list.get(position).getSpeciality());
                intent.putExtra("regDate", list.get(position).getRegDate());
                intent.putExtra("imgUrl", list.get(position).getImgUrl());
                intent.putExtra("title", list.get(position).getTitle());
                startActivity(intent);
            }
        });
        // The first load shows the progress indicator, so there is no refresh animation to finish.
        getMyDoctor(true);
    }


    @Override
    public void onClick(View v) {

    }

    //获取我的医生列表
    private void getMyDoctor(boolean isProgress) {
        Class<ReqMyDoctor> cls = ReqMyDoctor.class;
        // The parameter map is empty, so the request carries no query fields.
        HashMap<String, String> map = new HashMap<>();
        requestGet(cls, myDoctorUrl, map, new ResultInterface() {
            @Override
            public void onSuccess(Object result) {
                ReqMyDoctor res = (ReqMyDoctor) result;
                list = res.getMyEmp();
                adapter.setDatas(list);
                // An empty reply hides the list and shows the empty-state image; a reply with any
                // rows shows the list again.
                if (list.size() == 0) {
                    refreshLayout.setVisibility(View.GONE);
                    empty.setVisibility(View.VISIBLE);
                } else {
                    refreshLayout.setVisibility(View.VISIBLE);
                    empty.setVisibility(View.GONE);
                }
                if (!isProgress) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onError(String msg) {
                // Shows the server message through FailureUtil; the list already on screen stays
                // as it was.
                FailureUtil.setFailMsg(msg);
                if (!isProgress) {
                    refreshLayout.finishRefresh();
                }
            }
        }, isProgress);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code.
        if (resultCode == Common.MY_DOCTOR_RESULT) {
            getMyDoctor(true);
        }
    }
}
