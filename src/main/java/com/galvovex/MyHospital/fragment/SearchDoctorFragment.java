/*
 * Searches doctors by name and lists the results. Pressing Enter or tapping the search icon runs
 * searchDoc. searchDoc sends the trimmed name, Common.orgCode and page 1. On success each
 * ExpertList is mapped to an OutDoctor, which the adapter displays. Both lists are kept in fields,
 * and a row tap reads both at the same index to open VisitListActivity, unless the doctor has no
 * code.
 */
package com.galvovex.MyHospital.fragment;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.adapter.DoctorAdapter;
import com.galvovex.MyHospital.main.register.VisitListActivity;
import com.galvovex.entity.ExpertList;
import com.galvovex.entity.OutDoctor;
import com.galvovex.entity.ReqExpert;
import com.galvovex.zyb.BaseFragment;
import com.galvovex.zyb.BaseRecyclerAdapter;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchDoctorFragment extends BaseFragment {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;

    private DoctorAdapter adapter;
    private String searchDocUrl = URLManager.instance().getProtocolAddress("/org/searchDoc");
    /**
     * Rows shown by the adapter; index i matches expertLists index i after a successful search.
     */
    private List<OutDoctor> outDoctorList;
    /**
     * Raw search results, kept for the speciality, info and image extras that the click handler
     * reads.
     */
    private List<ExpertList> expertLists;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_search_doctor;
    }

    @Override
    protected void initView() {
        adapter = new DoctorAdapter(activity);
        outDoctorList = new ArrayList<>();
        // The adapter starts with an empty list until the first search returns.
        adapter.setDatas(this.outDoctorList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The doctor code is copied from ExpertList.getOriCode; an empty or null code
                // shows a toast instead of opening the schedule.
                if (TextUtils.isEmpty(outDoctorList.get(position).getDoctorCode())) {
                    showToast("该医生没有排班信息");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("doctorCode",outDoctorList.get(position).getDoctorCode());
                    intent.putExtra("doctorName",outDoctorList.get(position).getDoctorName());
                    intent.putExtra("deptId",outDoctorList.get(position).getDeptId());
                    intent.putExtra("deptName",outDoctorList.get(position).getDeptName());
                    intent.putExtra("orgCode", Common.orgCode);
                    // deptGuaCode carries the same deptId value as the "deptId" extra.
                    intent.putExtra("deptGuaCode",outDoctorList.get(position).getDeptId());
                    intent.putExtra("speciality",expertLists.get(position).getSpeciality());
                    intent.putExtra("info",expertLists.get(position).getInfo());
                    intent.putExtra("imageUrl",expertLists.get(position).getDoctorImage());
                    intent.setClass(activity, VisitListActivity.class);
                    activity.startActivity(intent);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP runs one search per Enter press instead of one for the
                // key-down and one for the key-up. Returning false lets the EditText also handle
                // the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    //执行搜索医生列表
                    searchDoc();
                }
                return false;
            }
        });
    }

    @OnClick(R.id.iv_search)
    public void search() {
        searchDoc();
    }

    private void searchDoc() {
        String doctorName = etSearch.getText().toString().trim();
        // The name is trimmed first, so input made only of spaces is rejected without a request.
        if (TextUtils.isEmpty(doctorName)) {
            showToast("医生名字不能为空");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("doctorName", doctorName);
        map.put("orgCode", Common.orgCode);
        // Only the first page of results is requested.
        map.put("pageNo", "1");
        requestGet(ReqExpert.class, searchDocUrl, map, new ResultInterface() {
            @Override
            public void onSuccess(Object object) {
                ReqExpert req = (ReqExpert) object;
                List<ExpertList> list = req.getList();
                if (list != null && list.size() > 0) {
                    // The fields are replaced only for a non-empty result, keeping the two lists
                    // the same length and order.
                    expertLists = list;
                    List<OutDoctor> outDoctorList = new ArrayList<>();
                    for (ExpertList doctor : list) {
                        OutDoctor out = new OutDoctor();
                        out.setDoctorName(doctor.getDoctorName());
                        out.setDoctorCode(doctor.getOriCode());
                        out.setDeptName(doctor.getDeptName());
                        out.setDeptId(doctor.getDeptCode());
                        out.setRegDate(doctor.getRegDate());
                        out.setImgUrl(doctor.getDoctorImage());
                        out.setTitle(doctor.getCertificates());
                        out.setSpeciality(doctor.getSpeciality());
                        outDoctorList.add(out);
                    }
                    // The local list shadows the field, so the qualified this is needed to store
                    // it.
                    SearchDoctorFragment.this.outDoctorList = outDoctorList;
                    adapter.setDatas(outDoctorList);
                } else {
                    // A null or empty result shows no rows; the stored lists keep their previous
                    // contents.
                    adapter.setDatas(new ArrayList<OutDoctor>());
                }
            }

            @Override
            public void onError(String errMessage) {
                FailureUtil.setFailMsg(errMessage);
            }
        });
    }
}
