/*
 * Lists departments and lets the user search them by name. The rows come from the ALL_DEPARTMENT
 * JSON extra or, when opened from registration or without that extra, from a server request. list
 * holds the rows shown and is what taps index into. cacheList keeps the full set, so searchDept
 * filters from it and clearing the search box restores it. Tapping a row turns that department
 * back into JSON and opens DepartmentIntroductionActivity with it.
 */
package com.galvovex.MyHospital.main.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.adapter.OfficeListAdapter;
import com.galvovex.View.RefreshRecyclerView;
import com.galvovex.entity.ParentDepartment;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.BaseRecyclerAdapter;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TeamParentDepartmentActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    RefreshRecyclerView refreshLayout;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    private OfficeListAdapter adapter;
    /**
     * Must be the same list last passed to adapter.setDatas, since onItemClick reads
     * list.get(position).
     */
    private ArrayList<ParentDepartment.Department> list;
    public static final String ALL_DEPARTMENT = "all_department";
    /**
     * Full unfiltered rows; it is a shallow clone, so it shares the Department objects with list
     * but filtering never shrinks it.
     */
    private ArrayList<ParentDepartment.Department> cacheList;
    private String getParentDeptUrl = URLManager.instance().getProtocolAddress("/notice-info/getDepartMentCodeAndRelativeName");

    @OnClick(R.id.iv_search)
    public void search() {//搜索科室
        searchDept();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_team_parent_department);
        ButterKnife.bind(this);
        initTitleLayout("科室介绍");
        boolean isFromRegister = getIntent().getBooleanExtra("isFromRegister", false);
        // The registration flag wins: with isFromRegister true the extra is ignored even when
        // present, and the departments are fetched instead.
        if (isFromRegister || !getIntent().hasExtra(ALL_DEPARTMENT)) {// 如果是预约挂号页面进入，获取科室信息
            getDeptList();
        } else {
            String json = getIntent().getStringExtra(ALL_DEPARTMENT);
            Gson gson = new Gson();
            // For a List type Gson builds an ArrayList, which is what the field type and the
            // clone() call below need.
            list = gson.fromJson(json, new TypeToken<List<ParentDepartment.Department>>() {
            }.getType());
            // Cloning gives cacheList its own list object, so later reassignments of list by
            // searchDept leave it intact.
            cacheList = (ArrayList<ParentDepartment.Department>) list.clone();
        }
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        adapter = new OfficeListAdapter(TeamParentDepartmentActivity.this);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ParentDepartment.Department department = list.get(position);
                Gson gson = new Gson();
                String json = gson.toJson(department);
                Bundle bundle = new Bundle();
                bundle.putString("department_info", json);
                Intent intent = new Intent(TeamParentDepartmentActivity.this, DepartmentIntroductionActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        refreshLayout.setAdapter(adapter);
        refreshLayout.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Enter triggers a search, so one press searches once.
                // Returning false lets the EditText still handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    searchDept();// 点击完成，搜索关键字
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box restores every row, but only when cacheList has items;
                // otherwise the current rows stay.
                if (TextUtils.isEmpty(s.toString()) && cacheList != null && cacheList.size() > 0) {
                    list = (ArrayList<ParentDepartment.Department>) cacheList.clone();
                    adapter.setDatas(list);
                }
            }
        });
        // In the fetch path the rows are set again in getDeptList's success callback.
        adapter.setDatas(list);
    }

    private void getDeptList() {
        // Sends an empty parameter map; the reply is parsed into ParentDepartment.
        requestGet(ParentDepartment.class, getParentDeptUrl, new
                HashMap<String, String>(), new ResultInterface() {
                    @Override
                    public void onSuccess(Object object) {
                        ParentDepartment department = (ParentDepartment) object;
                        // The casts need getResult to return a non-null ArrayList; a null result
                        // throws at the clone on the next line.
                        list = (ArrayList<ParentDepartment.Department>) department.getResult();
                        cacheList = (ArrayList<ParentDepartment.Department>) list.clone();
                        adapter.setDatas(list);
                    }

                    @Override
                    public void onError(String msg) {
                        // On error the message is shown and list and cacheList keep their earlier
                        // values.
                        FailureUtil.setFailMsg(msg);
                    }
                });
    }

    /**
     * Filters cacheList, not list, so each search starts from the full set rather than the
     * previous result. An
     * empty term keeps every item, since contains("") is true. An item with a null name throws
     * NullPointerException.
     */
    private void searchDept() {
        // Trimming ignores surrounding spaces. The match is case-sensitive: with names
        // "Cardiology" and "Neurology", "logy" keeps both and "cardio" keeps none.
        String search = etSearch.getText().toString().trim();
        ArrayList<ParentDepartment.Department> searchList = new ArrayList<>();
        if (cacheList != null && cacheList.size() > 0) {
            for (ParentDepartment.Department item : cacheList) {
                if (item.getDepartmentName().contains(search)) {
                    searchList.add(item);
                }
            }
        }
        // list now points to the filtered rows, so a tap position maps to the filtered entry.
        list = searchList;
        adapter.setDatas(list);
    }
}
