/*
 * Lists the sub-departments of a parent department, grouped under spell-code headers, and opens a
 * department's introduction when one is tapped. processLogic sets up the list and requests the
 * sub-departments using the parent code from the intent. getDept turns each one into a DeptList
 * and getOfficePinyin regroups them into pinyinBeans. The tap handler maps the tapped group and
 * child back to the raw sub-department list to build the introduction screen's JSON argument.
 */
package com.galvovex.MyHospital.main.doctor;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.adapter.AdjunctAdapter;
import com.galvovex.entity.DeptList;
import com.galvovex.entity.OfficePinyinBean;
import com.galvovex.entity.TeamDepartment;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamDepartmentActivity extends BaseActivity {
    public static final String PARENT_DEPARTMENT_CODE = "parent_department_code";
    private RecyclerView officeRecyclerView;
    private AdjunctAdapter officeAdapter;
    /**
     * The adapter was built with this same list, and getOfficePinyin refills it in place before
     * changeData.
     */
    private List<OfficePinyinBean> pinyinBeans;
    /**
     * Raw server entries, kept after a non-empty reply so that taps can find a department's name
     * by its code.
     */
    private List<TeamDepartment.SonDeptListBean> sonDeptListBeans;

    private String getDeptUrl = URLManager.instance().getProtocolAddress("/org/sonDeptDoctorList");

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_team_department);
        initTitleLayout("科室列表");

        officeRecyclerView = findViewById(R.id.lv_adjunct);
        pinyinBeans = new ArrayList<>();
        officeAdapter = new AdjunctAdapter(this, pinyinBeans);
        officeRecyclerView.setAdapter(officeAdapter);
        officeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        officeRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        officeAdapter.setOnItemClickListener(new AdjunctAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int groupPosition, int childPosition) {
                // Positions index pinyinBeans directly, so they follow the grouping and sort order
                // built by getOfficePinyin.
                DeptList office = pinyinBeans.get(groupPosition).getOffices().get(childPosition);
                for (TeamDepartment.SonDeptListBean sonDept : sonDeptListBeans) {
                    // Every sub-department whose code matches the tapped item starts the
                    // introduction screen.
                    if (office.getOriCode().equals(sonDept.getSonDeptCode())) {
                        Bundle bundle = new Bundle();
                        // Passed as the JSON of a ParentDepartment.Department under "department_info".
                        JsonObject department = new JsonObject();
                        department.addProperty("departmentCode", sonDept.getSonDeptCode());
                        department.addProperty("departmentName", sonDept.getSonDeptName());
                        bundle.putString("department_info", department.toString());
                        startAnActivity(DepartmentIntroductionActivity.class, bundle);
                    }
                }

            }
        });

        // The parent code must come in the PARENT_DEPARTMENT_CODE extra.
        String parentDepartmentCode = getIntent().getExtras().getString(PARENT_DEPARTMENT_CODE);
        getDept(parentDepartmentCode);
    }


    /**
     * 获取子科室列表
     */
    private void getDept(String parentDepartmentCode) {
        Map<String, String> params = new HashMap<>();
        params.put("parentDeptCode", parentDepartmentCode);
        requestGet(TeamDepartment.class, getDeptUrl, params, new ResultInterface() {
            @Override
            public void onSuccess(Object result) {
                TeamDepartment teamDepartment = (TeamDepartment) result;
                List<TeamDepartment.SonDeptListBean> sonDeptList = teamDepartment.getSonDeptList();
                // A null or empty list leaves sonDeptListBeans and the adapter as they were.
                if (sonDeptList != null && sonDeptList.size() > 0) {
                    sonDeptListBeans = sonDeptList;
                    List<DeptList> items = new ArrayList<>();
                    // Only the name and code are copied, and the code is later used to match taps
                    // back to these entries.
                    for (TeamDepartment.SonDeptListBean department : sonDeptList) {
                        DeptList deptList = new DeptList();
                        deptList.setName(department.getSonDeptName());
                        deptList.setOriCode(department.getSonDeptCode());
                        items.add(deptList);
                    }
                    getOfficePinyin(items);
                    // The list is regrouped and sorted before the adapter is told about it.
                    officeAdapter.changeData(pinyinBeans);
                }
            }

            @Override
            public void onError(String errorMsg) {
                FailureUtil.setFailMsg(errorMsg);
            }
        });
    }


    /**
     * 按拼音首字母分组并排序
     */
    private void getOfficePinyin(List<DeptList> items) {
        // A HashMap returns keys in no fixed order, which is why the final sort is needed.
        Map<String, List<DeptList>> maps = new HashMap<>();
        for (int i = 0; i < items.size(); i++) {
            DeptList office = items.get(i);
            String spellCode = office.getSpellCode();
            if (maps.containsKey(spellCode)) {
                maps.get(spellCode).add(office);
            } else {
                List<DeptList> offices = new ArrayList<>();
                offices.add(office);
                maps.put(spellCode, offices);
            }
        }
        // Cleared first, so repeated replies replace the groups instead of adding to them.
        pinyinBeans.clear();
        for (String key : maps.keySet()) {
            OfficePinyinBean pinyinBean = new OfficePinyinBean();
            pinyinBean.setPinyin(key);
            pinyinBean.setOffices(maps.get(key));
            pinyinBeans.add(pinyinBean);
        }
        // Group order comes from OfficePinyinBean's natural ordering.
        Collections.sort(pinyinBeans);
    }
}
