/*
 * Shows a two-level department picker: a chief list of department titles with their area names,
 * and an office list of DeptList entries grouped by spelling code. initView wires the adapters and
 * listeners, then getDepartmentParent fetches the department tree once. Its success callback fills
 * the chief rows, then either shows the first area's offices or, when the starting intent carried
 * a department name, runs a name search. Choosing a chief row reloads the offices through
 * getDepartment, and the search box filters offices across every area by substring. deptParentList
 * is the shared tree that both getDepartment and searchDepartment read, and both do nothing until
 * the request has filled it.
 */
package com.galvovex.MyHospital.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.adapter.AdjunctAdapter;
import com.galvovex.MyHospital.adapter.ChiefAdapter;
import com.galvovex.MyHospital.main.register.DoctorListActivity;
import com.galvovex.MyHospital.widget.MyScrollView;
import com.galvovex.entity.DepartmentBean;
import com.galvovex.entity.DeptList;
import com.galvovex.entity.DeptParentList;
import com.galvovex.entity.OfficePinyinBean;
import com.galvovex.entity.ReqDeptParentList;
import com.galvovex.zyb.BaseFragment;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DepartmentFragment extends BaseFragment {
    /**
     * Chief list: one row per department title with its area names, driven by departmentAdapter.
     */
    @BindView(R.id.lv_chief)
    RecyclerView departmentRecyclerView;
    /**
     * Office list: DeptList entries under spelling-code headers, driven by officeAdapter.
     */
    @BindView(R.id.lv_adjunct)
    RecyclerView officeRecyclerView;
    /**
     * Container that opens and closes the chief list; its open state sets the office list's
     * gravity and the activity's swipe-back.
     */
    @BindView(R.id.my_scroll_view)
    MyScrollView myScrollView;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    /**
     * Shown when a search finds nothing; hidden again each time getDepartment runs.
     */
    @BindView(R.id.empty)
    LinearLayout emptyPage;

    private ChiefAdapter departmentAdapter;
    private AdjunctAdapter officeAdapter;

    /**
     * These are the display rows (a title plus area names) that departmentAdapter holds. The
     * chief-list click positions index into deptParentList, not into this list.
     */
    private List<DepartmentBean> departmentRows;
    /**
     * Department tree from the server; stays null until a non-empty response arrives, and is the
     * only source getDepartment and searchDepartment read.
     */
    private List<DeptParentList> deptParentList;
    /**
     * Groups the office list currently shows. Office clicks index into it as [group][item], so it
     * is always replaced together with officeAdapter's data.
     */
    private List<OfficePinyinBean> pinyinBeans;

    /**
     * Endpoint for the department tree requested by getDepartmentParent.
     */
    private String deptParentUrl = URLManager.instance().getProtocolAddress("/org/gdgDeptParentList");
    private String deptUrl = URLManager.instance().getProtocolAddress("/org/gdgDeptList");
    private String searchUrl = URLManager.instance().getProtocolAddress("/org/getGdgDeptByName");

    private String deptName;//体检的科室名
    /**
     * Last chosen department (group) and area (item). They are restored when the search box is
     * cleared, and reset to 0, 0 on a plain first load.
     */
    private int currentGroupPosition;
    private int currentItemPosition;
    /**
     * Set from a non-empty intent deptName; makes the first load search for that name instead of
     * showing the first area.
     */
    private boolean isFromCheckSelf = false;

    /**
     * Bound to the search icon by the binding class; behaves exactly like pressing Enter in the
     * box.
     */
    @OnClick(R.id.iv_search)
    public void search() {
        searchDepartment(false);
    }

    @Override
    protected void initView() {
        // Opening the chief list enables swipe-back and closing it disables it, so the gesture
        // only works while the list is open.
        myScrollView.setOnChiefListOpenListener(new MyScrollView.OnChiefListOpenListener() {
            @Override
            public void onChiefListOpen(boolean isOpen) {
                //不为空就做相应操作，否则做null空指针
                officeAdapter.changeGravity(isOpen);
                if (activity != null){
                    if (isOpen){
                        activity.setSwipeBackEnable(true);
                    }else{
                        activity.setSwipeBackEnable(false);
                    }
                }

            }
        });
        //判断是否存在intent携带的科室名
        deptName = activity.getIntent().getExtras().getString("deptName", "");
        if (!TextUtils.isEmpty(deptName)){
            isFromCheckSelf = true;
        }
        //搜索框设置监听
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box undoes a search: the last chosen area's offices come back and
                // its chief row is checked again.
                if (TextUtils.isEmpty(s.toString())) {
                    getDepartment(currentGroupPosition, currentItemPosition);
                    departmentAdapter.changeChecks(new int[]{currentGroupPosition, currentItemPosition});
                }
            }
        });
        //设置搜索框按键事件(针对软键盘)
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on key release makes one Enter press search once rather than on both
                // down and up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    searchDepartment(false);
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                        myScrollView.closeChiefList();
                    }

                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // Enter itself.
                return false;
            }
        });

        //初始化科室的适配器
        departmentRows = new ArrayList<>();
        // Starts empty with row 0, item 0 checked; the rows are filled in getDepartmentParent's
        // callback and then handed back to the adapter.
        departmentAdapter = new ChiefAdapter(activity, departmentRows, new int[]{0, 0});
        departmentRecyclerView.setAdapter(departmentAdapter);
        departmentRecyclerView.setLayoutManager(new LinearLayoutManager(activity));

        //初始化诊室的适配器
        pinyinBeans = new ArrayList<>();
        // pinyinBeans is later replaced with new lists, and each one reaches the adapter only
        // through officeAdapter.changeData.
        officeAdapter = new AdjunctAdapter(activity, pinyinBeans);
        officeRecyclerView.setAdapter(officeAdapter);
        officeRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        officeRecyclerView.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));


        //添加科室adapter条目点击事件
        departmentAdapter.setOnItemClickListener(new ChiefAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int groupPosition, int itemPosition) {
                currentGroupPosition = groupPosition;
                currentItemPosition = itemPosition;
                getDepartment(groupPosition, itemPosition);
                currentGroupPosition = groupPosition;
                currentItemPosition = itemPosition;
                departmentAdapter.changeChecks(new int[]{groupPosition, itemPosition});
                myScrollView.closeChiefList();
            }
        });

        //诊室的adapter条目点击事件
        officeAdapter.setOnItemClickListener(new AdjunctAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int groupPosition, int itemPosition) {
                // The positions come from officeAdapter and index the current pinyinBeans groups,
                // then the offices inside one group.
                DeptList deptList = pinyinBeans.get(groupPosition).getOffices().get(itemPosition);
                Intent intent = new Intent(activity, DoctorListActivity.class);
                Bundle bundle = new Bundle();
                // deptCode and deptGuaCode both carry getOriCode, and orgCode is taken from the
                // shared Common value.
                bundle.putString("deptCode", deptList.getOriCode());
                bundle.putString("deptName", deptList.getName());
                bundle.putString("deptGuaCode", deptList.getOriCode());
                bundle.putString("type", "type");
                bundle.putString("orgCode", Common.orgCode);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        getDepartmentParent();
    }

    /**
     * 将同一拼音的科室放到一组
     * @param offices 科室list
     * @return 同一拼音的科室放到一组的list
     */
    private List<OfficePinyinBean> getOfficePinyin(List<DeptList> offices) {
        // Grouping is by exact spellCode, e.g. codes A, B, A give group A with two offices and
        // group B with one; HashMap keeps no order, so the groups are sorted afterwards.
        Map<String, List<DeptList>> tempOffices = new HashMap<>();

        //将拼音相同的科室放到一个组
        for (int i = 0; i < offices.size(); i++) {
            DeptList deptList = offices.get(i);
            String spellCode = deptList.getSpellCode();
            if (tempOffices.containsKey(spellCode)) {
                tempOffices.get(spellCode).add(deptList);
            } else {
                List<DeptList> temp = new ArrayList<>();
                temp.add(deptList);
                tempOffices.put(spellCode, temp);
            }
        }

        //将每组的情况存放进bean
        List<OfficePinyinBean> departments = new ArrayList<>();
        for (String spellCode : tempOffices.keySet()) {
            OfficePinyinBean officePinyinBean = new OfficePinyinBean();
            officePinyinBean.setPinyin(spellCode);
            officePinyinBean.setOffices(tempOffices.get(spellCode));
            departments.add(officePinyinBean);
        }

        // Uses OfficePinyinBean's natural ordering. Without this sort the headers would follow
        // HashMap iteration order.
        Collections.sort(departments);
        return departments;
    }

    /**
     * 请求科室及诊区列表
     */
    private void getDepartmentParent() {
        // The request is sent with no parameters, and the result is cast to ReqDeptParentList.
        requestGet(ReqDeptParentList.class, deptParentUrl, new HashMap<String, String>(), new ResultInterface() {
            @Override
            public void onSuccess(Object result) {
                List<DeptParentList> deptParentLists = ((ReqDeptParentList) result).getDeptParentList();
                // LinkedHashMap keeps the server order. With distinct department names, row i
                // therefore matches deptParentList.get(i). A repeated name keeps its first slot
                // but takes the later areas.
                Map<String, List<String>> tempParents = new LinkedHashMap<>();
                // On a null or empty response deptParentList stays null and no rows are added.
                if (deptParentLists != null && deptParentLists.size() > 0) {
                    deptParentList = deptParentLists;
                    for (DeptParentList deptParent : deptParentLists) {
                        String name = deptParent.getName();
                        List<String> areaName = new ArrayList<>();
                        List<DeptParentList.AreasBean> areas = deptParent.getAreas();
                        if (areas != null && areas.size() > 0) {
                            for (DeptParentList.AreasBean area : areas)
                                areaName.add(area.getName());
                        }
                        tempParents.put(name, areaName);
                    }
                }
                // Rows are appended to departmentRows without clearing it first, so a second
                // successful response adds to the rows already there.
                for (String title : tempParents.keySet()) {
                    DepartmentBean departmentBean = new DepartmentBean();
                    departmentBean.setTitle(title);
                    departmentBean.setContent(tempParents.get(title));
                    departmentRows.add(departmentBean);
                }
                departmentAdapter.changeDatas(departmentRows);
                // setText fires the TextWatcher, but a non-empty name skips its reset, so only the
                // search below decides what is shown.
                if (isFromCheckSelf) {
                    etSearch.setText(deptName);
                    searchDepartment(true);
                } else {
                    currentGroupPosition = 0;
                    currentItemPosition = 0;
                    getDepartment(currentGroupPosition, currentItemPosition);
                }
            }

            @Override
            public void onError(String msg) {
                // On failure only the message is reported; both lists keep their current contents.
                FailureUtil.setFailMsg(msg);
            }
        });
    }

    /**
     * 根据选中的科室和诊区显示诊室列表
     */
    private void getDepartment(int groupPosition, int itemPosition) {
        // Hidden first so the empty page from an earlier no-result search does not stay over a
        // normal area listing.
        emptyPage.setVisibility(View.GONE);
        // The guards run in order: no tree yet, an area list that is null, or an item past the
        // area count. Each of these leaves the office list unchanged.
        if (deptParentList == null) return;
        List<DeptParentList.AreasBean> groupAreas = deptParentList.get(groupPosition).getAreas();
        if (groupAreas == null || itemPosition >= groupAreas.size()) return;
        List<DeptList> offices = groupAreas.get(itemPosition).getDepts();
        // An area with no offices also keeps the previous list on screen.
        if (offices != null && offices.size() > 0) {
            pinyinBeans = getOfficePinyin(offices);
            officeAdapter.changeData(pinyinBeans);
        }
    }

    /**
     * 软键盘页面搜索的方法
     *
     * @param isOmission 是否是体检科室请求
     */
    private void searchDepartment(boolean isOmission) {
        // Trimmed text is matched as a plain substring of each office name, e.g. searching "eye"
        // matches "Eye Clinic"; isOmission does not change the matching.
        final String name = etSearch.getText().toString().trim();
        // An empty query, or a tree that is not loaded yet, leaves everything as it is.
        if (TextUtils.isEmpty(name) || deptParentList == null) return;
        List<DeptList> offices = new ArrayList<>();
        for (DeptParentList parent : deptParentList) {
            List<DeptParentList.AreasBean> areas = parent.getAreas();
            if (areas == null) continue;
            for (DeptParentList.AreasBean area : areas) {
                List<DeptList> depts = area.getDepts();
                if (depts == null) continue;
                // Every area of every department is scanned, so an office listed in two areas is
                // added twice.
                for (DeptList dept : depts) {
                    if (dept.getName().contains(name)) offices.add(dept);
                }
            }
        }

        // Unlike getDepartment, an empty result still replaces the list, and the empty page is
        // shown for it.
        pinyinBeans = getOfficePinyin(offices);
        officeAdapter.changeData(pinyinBeans);
        if (pinyinBeans.size() == 0) emptyPage.setVisibility(View.VISIBLE);
        myScrollView.closeChiefList();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_dept_list;
    }

}
