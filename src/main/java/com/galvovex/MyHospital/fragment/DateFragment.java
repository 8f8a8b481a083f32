/*
 * Shows a doctor list filtered by a date range picked on a 7-column date grid, inside a
 * DoctorListActivity host whose department and organisation fields are copied when the view is
 * created. The grid's selection lives in checkMap, a position-to-flag map of 14 entries that
 * onClick and getToday rewrite before asking DatePickerAdapter to redraw. Both selection paths,
 * and becoming visible, set isToday and isFirstClickDate and call autoRefresh, whose refresh
 * listener runs checkList. checkList sends either today's date or the stored startDate and
 * endDate, and its callback replaces the adapter's list. Tapping a doctor opens VisitListActivity
 * with that doctor's details and currentDateStr.
 */
package com.galvovex.MyHospital.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.adapter.DatePickerAdapter;
import com.galvovex.MyHospital.adapter.DoctorAdapter;
import com.galvovex.MyHospital.main.register.DoctorListActivity;
import com.galvovex.MyHospital.main.register.VisitListActivity;
import com.galvovex.MyHospital.widget.DatePickerView;
import com.galvovex.View.RefreshRecyclerView;
import com.galvovex.entity.OutDoctor;
import com.galvovex.entity.ReqOutDoctor;
import com.galvovex.utils.DateUtil;
import com.galvovex.zyb.BaseFragment;
import com.galvovex.zyb.BaseRecyclerAdapter;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日期选择
 */
public class DateFragment extends BaseFragment implements DatePickerView.OnClickListener {
    @BindView(R.id.recyclerlistview)
    DatePickerView datePickerView;
    @BindView(R.id.refreshLayout)
    RefreshRecyclerView refreshLayout;
    @BindView(R.id.btn_today)
    TextView btnToday;

    private DatePickerAdapter datePickerAdapter;

    private DoctorListActivity doctorListActivity;
    private DoctorAdapter adapter;
    private List<OutDoctor> outDoctorList;
    private String deptCode, deptGuaCode, deptName, orgCode, type;
    /**
     * Selection flag per grid position, keyed 0 to 13; onClick uses its size as the upper bound
     * when clearing positions after the range.
     */
    private Map<Integer, Integer> checkMap;

    /**
     * Dates shown in the grid after the first DateUtil entry has been moved into todayDate; grid
     * position i maps to dateList.get(i), and only the part before the first space is ever sent.
     */
    private List<String> dateList;
    private String doctorListUrl = URLManager.instance().getProtocolAddress("/org/outDoctorList");
    private String todayDate;
    /**
     * Always sent as pageNo 0; load-more is disabled and nothing in this class changes it.
     */
    private int pageNum = 0;
    /**
     * startDate and endDate hold the full dateList entries at the picked ends; currentDateStr
     * holds only the date part for a single-day pick, is empty for a range, and stays null until
     * the first grid tap.
     */
    private String startDate, endDate, currentDateStr;
    /**
     * True until the first grid tap after the page is shown or today is pressed; that tap
     * collapses the range to the tapped end.
     */
    private boolean isFirstClickDate;
    /**
     * Chooses what checkList sends: todayDate when true, the picked range when false.
     */
    private boolean isToday;
    private TextView tvData;


    @Override
    protected int getContentLayout() {
        return R.layout.fragment_doctor_date;
    }

    @Override
    protected void initView() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast assumes the host is a DoctorListActivity and throws ClassCastException
        // otherwise; its fields are copied once, so later changes in the activity are not seen
        // here.
        doctorListActivity = (DoctorListActivity) getActivity();
        deptCode = doctorListActivity.deptCode;
        deptGuaCode = doctorListActivity.deptGuaCode;
        deptName = doctorListActivity.deptName;
        orgCode = doctorListActivity.orgCode;
        type = doctorListActivity.type;
        //组织数据源
        dateList = new ArrayList<>();
        for (String dateStr : new DateUtil().getList()) {
            dateList.add(dateStr);
        }
        // The first DateUtil entry is treated as today and removed, so the grid starts from the
        // next entry; an empty list would make remove(0) throw IndexOutOfBoundsException.
        todayDate = dateList.remove(0);

        checkMap = new HashMap<>();
        // Fourteen positions fill two rows of the 7-column grid; all start unchecked so nothing is
        // highlighted before a tap.
        for (int i = 0; i < 14; i++) {
            checkMap.put(i, DatePickerAdapter.CHECK_FLAG_UNCHECKED);
        }

        //时间控件操作
        datePickerAdapter = new DatePickerAdapter(getActivity(), dateList, checkMap);
        datePickerView.setAdapter(datePickerAdapter);
        datePickerView.setLayoutManager(new GridLayoutManager(getActivity(), 7));
        // Range taps on the grid arrive in this fragment's onClick(int, int).
        datePickerView.setOnSlideListener(this);

        //刷新控件操作
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Every refresh, pulled by hand or started by autoRefresh, reloads the list using
                // the current isToday and date fields.
                checkList();

            }
        });
        refreshLayout.setEnableLoadmore(false);

        adapter = new DoctorAdapter(activity);
        outDoctorList = new ArrayList<>();
        adapter.setDatas(outDoctorList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Reads from outDoctorList, which each response replaces, so position indexes the
                // list last given to the adapter; orgCode comes from Common rather than the host's
                // field, and deptGuaCode is filled with the doctor's deptId.
                Intent intent = new Intent();
                intent.putExtra("doctorCode", outDoctorList.get(position).getDoctorCode());
                intent.putExtra("doctorName", outDoctorList.get(position).getDoctorName());
                intent.putExtra("deptId", outDoctorList.get(position).getDeptId());
                intent.putExtra("deptName", outDoctorList.get(position).getDeptName());
                intent.putExtra("orgCode", Common.orgCode);
                intent.putExtra("deptGuaCode", outDoctorList.get(position).getDeptId());
                intent.putExtra("imageUrl", outDoctorList.get(position).getImgUrl());
                intent.putExtra("currentDateStr", currentDateStr);
                intent.setClass(activity, VisitListActivity.class);
                activity.startActivity(intent);
            }
        });

        refreshLayout.setAdapter(adapter);
        //设置横向分割线
        refreshLayout.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible it switches back to today's query and reloads;
        // refreshLayout is null-checked because the hint can arrive before the view is bound.
        if (isVisibleToUser) {
            isToday = true;
            isFirstClickDate = true;
            if (refreshLayout != null) {
                refreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Detaches the grid listener and drops the activity reference before the view goes, so the
        // grid no longer calls back into this fragment.
        datePickerView.setOnSlideListener(null);
        doctorListActivity = null;
        super.onDestroyView();
    }

    @Override
    public void onClick(int s, int e) {
        //将btn设置为未选中
        btnToday.setTextColor(Color.BLACK);
        btnToday.setBackgroundResource(R.color.bg_doctor_date_unselected);
        int start = s;
        int end = e;
        //进入日期选择页面直接点击7天后的就诊记录日期时，position应该默认变为日期位置
        if (isFirstClickDate) {
            int[] pos = {end, end};
            datePickerView.setPositions(pos);
            isFirstClickDate = false;
            start = end;
        }


        // For start 2 and end 5: positions 0 to 1 unchecked, 2 left border, 3 to 4 checked, 5
        // right border, 6 to 13 unchecked.
        for (int i = 0; i < start; i++) {
            checkMap.put(i, DatePickerAdapter.CHECK_FLAG_UNCHECKED);//设置数组元素为1，表示该日期不属于选中的，即未选中
        }
        checkMap.put(start, DatePickerAdapter.CHECK_FLAG_BORDER_LEFT);//设置为3表示开始日期
        for (int i = start + 1; i < end; i++) {
            checkMap.put(i, DatePickerAdapter.CHECK_FLAG_CHECK);//设置数组元素为5，表示该日期属于选中的
        }
        if (start == end) {
            checkMap.put(end, DatePickerAdapter.CHECK_FLAG_BORDER_BOTH);//设置为2表示日期是开始和结束是同一个
        } else {
            checkMap.put(end, DatePickerAdapter.CHECK_FLAG_BORDER_RIGHT);//设置为4表示结束日期
        }
        for (int i = end + 1; i < checkMap.size(); i++) {
            checkMap.put(i, DatePickerAdapter.CHECK_FLAG_UNCHECKED);//设置数组元素为1，表示该日期不属于选中的，即未选中
        }
        datePickerAdapter.notifyDataSetChanged();


        // Positions index dateList directly, so both ends must be below its size as well as below
        // 14.
        startDate = dateList.get(start);
        endDate = dateList.get(end);
        if (start == end) {
            // A single-day pick keeps the part before the first space for VisitListActivity; a
            // range clears it to an empty string.
            currentDateStr = startDate.split(" ")[0];
        } else {
            currentDateStr = "";
        }
        // Turning isToday off makes checkList send startDate and endDate instead of todayDate.
        isToday = false;
        refreshLayout.autoRefresh();

    }

    @OnClick(R.id.btn_today)
    public void getToday() {
        //将btn设置为选中
        btnToday.setTextColor(Color.WHITE);
        btnToday.setBackgroundResource(R.color.bg_doctor_date_border);
        //将可点击日期设置为未选中
        for (int i = 0; i < 14; i++) {
            checkMap.put(i, DatePickerAdapter.CHECK_FLAG_UNCHECKED);
        }
        datePickerAdapter.notifyDataSetChanged();
        isToday = true;
        isFirstClickDate = true;
        refreshLayout.autoRefresh();
    }

    /**
     * 查询列表
     */
    private void checkList() {
        // Builds the query from the copied host fields and the current flags; pageNo is always
        // "0".
        Map<String, String> params = new HashMap<>();
        params.put("orgCode", orgCode);
        params.put("deptCode", deptCode);
        params.put("type", type);
        params.put("pageNo", pageNum + "");
        if (isToday) {
            // For today the start and end are the same date, the part of todayDate before the
            // first space.
            params.put("startDate", todayDate.split(" ")[0]); //开始时间
            params.put("endDate", todayDate.split(" ")[0]); //结束时间
        } else {
            // If no range has been picked yet, the null start and end are passed through as null
            // values.
            params.put("startDate", startDate!=null?startDate.split(" ")[0]:startDate); //开始时间
            params.put("endDate", endDate!=null?endDate.split(" ")[0]:endDate);  //结束时间
        }


        requestGetNoLoad(ReqOutDoctor.class, doctorListUrl, params, new ResultInterface() {
            @Override
            public void onSuccess(Object result) {
                List<OutDoctor> list = ((ReqOutDoctor) result).getOutDoctorList();
                // A null or empty list replaces the data with a new empty list, so the previous
                // query's doctors disappear.
                if (list != null && list.size() > 0) {
                    outDoctorList = list;
                    adapter.setDatas(outDoctorList);
                } else {
                    outDoctorList = new ArrayList<OutDoctor>();
                    adapter.setDatas(outDoctorList);
                }
                // refreshLayout is null once the view bindings are cleared, and the response can
                // come back after that.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onError(String errormsg) {
                // On failure the previous list stays shown; only the message is reported and the
                // refresh indicator stopped.
                FailureUtil.setFailMsg(errormsg);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

}
