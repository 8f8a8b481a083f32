/*
 * Shows a patient's registration records in a paged, pull-to-refresh list, switching between a
 * "current receipt" view and a history view that can be narrowed by a date range. processLogic
 * wires the views and listeners, then getPatients loads the patient list, selects the default
 * patient's pCode and triggers the first refresh. Every refresh or load-more picks one of three
 * fetchers: getCurrentRecord if isCurrentRecord is set, otherwise getDataByFilter if isFilter is
 * set, otherwise getData. Each fetcher sends pageNum and pCode and passes its response to
 * renderView, or to loadFailed on error. The two popups are built lazily, and their choices change
 * the shared fields that the next refresh reads.
 */
package com.galvovex.MyHospital.main.register;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.galvovex.Frame.PlatformTool;
import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.adapter.RecordPatientAdapter;
import com.galvovex.MyHospital.adapter.RegisterRecordAdapter;
import com.galvovex.MyHospital.widget.DatePickerDialog;
import com.galvovex.View.RefreshRecyclerView;
import com.galvovex.entity.Patient;
import com.galvovex.entity.RecordPatient;
import com.galvovex.entity.RegRecord;
import com.galvovex.entity.ReqPatients;
import com.galvovex.entity.ReqRegRecord;
import com.galvovex.utils.DateUtil;
import com.galvovex.utils.ToolUtil;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.BaseRecyclerAdapter;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Passes itself as the click listener for the header, patient and date controls and for every
 * popup button, so onClick dispatches on the view id.
 */
public class RegisterRecordActivity extends BaseActivity {
    private TextView headSh; //切换到当前挂号还是挂号记录
    private RefreshRecyclerView refreshLayout;
    private RegisterRecordAdapter adapter;
    private TextView spPatient; //切换患者
    private LinearLayout llFilter; //挂号记录视图（查询过滤）
    private TextView tvDate; //点击日期
    private PopupWindow dateWindow; //日期弹窗
    private PopupWindow patientWindow; //就诊人弹窗

    /**
     * Both endpoint addresses are resolved once, when the activity is constructed.
     */
    private String regListUrl = URLManager.instance().getProtocolAddress("/reg/list");
    private String patientUrl = URLManager.instance().getProtocolAddress("/patient/list");

    /**
     * One-based page index: renderView replaces the list when it is 1 and appends otherwise, and
     * loadFailed steps it back after a failed load-more.
     */
    private int pageNum = 1; //页码
    private boolean hasMore;
    public static final String IS_CURRENT_RECORD = "is_current_record";
    private boolean isCurrentRecord = false; //默认不是展示当前挂号视图

    /**
     * Sent as the status parameter only by getCurrentRecord.
     */
    private String status = "1,4";
    /**
     * In the history view, selects getDataByFilter instead of getData. The submit button sets it,
     * and the "all" button and view toggling clear it.
     */
    private boolean isFilter; //是否是过滤查询
    private TextView tvStartDate; //开始时间 date filter
    private TextView tvEndDate; //结束时间 date filter
    private String startDate;
    private String endDate;
    /**
     * Chooses which pair of date parameter names getDataByFilter sends: the store-date keys when
     * true, the reg-date keys when false.
     */
    private boolean isRegisterFilter = true; //默认是挂号时间

    /**
     * Set from the default patient in getPatients or from a tap in the patient popup, and sent as
     * pcode on every records query.
     */
    private String pCode;
    /**
     * After page one, this holds the list object from that response, and later pages are appended
     * into it.
     */
    private List<RegRecord> list;
    private List<Patient> patientList;
    /**
     * Built in the same order as patientList, so a position tapped in the popup indexes both
     * lists.
     */
    private List<RecordPatient> patientNames;
    /**
     * Lets onResume skip the first resume, because getPatients already starts the initial load.
     */
    private boolean isFirstOpen = true;

    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_register_record);
        headSh = findViewById(R.id.head_sh);
        llFilter = findViewById(R.id.ll_filter);
        spPatient = findViewById(R.id.sp_patient);
        tvDate = findViewById(R.id.tv_date);
        refreshLayout = findViewById(R.id.refreshLayout);

        headSh.setVisibility(View.VISIBLE);
        tvDate.setOnClickListener(this);
        headSh.setOnClickListener(this);
        spPatient.setOnClickListener(this);

        // Chooses the initial view. changeTitle has to run after the findViewById calls above
        // because it updates headSh and llFilter.
        isCurrentRecord = getIntent().getExtras().getBoolean(IS_CURRENT_RECORD, false);
        changeTitle();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears any earlier "no more data" state so that load-more works again after a
                // fresh first page.
                refreshlayout.resetNoMoreData();
                pageNum = 1;
                // The current-receipt view takes priority over isFilter, so a stale filter flag
                // has no effect while that view is shown.
                if (isCurrentRecord) {
                    getCurrentRecord();
                } else if (isFilter) {
                    getDataByFilter();
                } else {
                    getData();
                }
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advances the page before fetching. If page 3 fails, loadFailed returns pageNum
                // to 2, so the next load-more requests page 3 again.
                pageNum++;
                if (isCurrentRecord) {
                    getCurrentRecord();
                } else if (isFilter) {
                    getDataByFilter();
                } else {
                    getData();
                }
            }
        });

        adapter = new RegisterRecordAdapter(this);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // The position indexes this.list, the same list that renderView gave the adapter.
                bundle.putString("regId", list.get(position).getRegId());
                bundle.putString("status", list.get(position).getStatus());
                // Sets the shared flag before the detail screen opens.
                Common.regOrPayFlag = "20";
                startAnActivity(RegisterRecordDetailActivity.class, bundle);
            }
        });
        refreshLayout.setAdapter(adapter);
        // Records are not requested here. getPatients triggers the first refresh once pCode is
        // known.
        getPatients();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_sh:
                switchCurrentRecord();
                break;
            case R.id.sp_patient:
                showPatientDialog(llFilter);
                break;
            case R.id.tv_date:
                showDateWindow(llFilter);
                break;
            case R.id.tv_start_date:
                // The picker opens at the date currently shown. Picking a date updates both the
                // label and startDate, and startDate is what the filter request sends.
                new DatePickerDialog(this, new DatePickerDialog.OnDatePickListener() {
                    @Override
                    public void onPositive(Dialog dialog, Date date) {
                        String dateText = ToolUtil.formatDate(date, "yyyy-MM-dd");
                        tvStartDate.setText(dateText);
                        startDate = dateText;
                    }

                    @Override
                    public void onNegative(Dialog dialog) {
                        dialog.dismiss();
                    }
                }, tvStartDate.getText().toString()).showDialog();
                break;
            case R.id.tv_end_date:
                // Mirrors the start-date picker, but writes to tvEndDate and endDate.
                new DatePickerDialog(this, new DatePickerDialog.OnDatePickListener() {
                    @Override
                    public void onPositive(Dialog dialog, Date date) {
                        String dateText = ToolUtil.formatDate(date, "yyyy-MM-dd");
                        tvEndDate.setText(dateText);
                        endDate = dateText;
                    }

                    @Override
                    public void onNegative(Dialog dialog) {
                        dialog.dismiss();
                    }
                }, tvEndDate.getText().toString()).showDialog();
                break;
            case R.id.btn_submit:
                try {
                    // Checks the displayed dates before applying the filter. If the end date is
                    // before the start date, a toast is shown and the popup stays open with the
                    // filter unchanged.
                    Date endDateCal = ToolUtil.stringToDate(tvEndDate.getText().toString(), "yyyy-MM-dd");
                    Date startDateCal = ToolUtil.stringToDate(tvStartDate.getText().toString(), "yyyy-MM-dd");
                    if (endDateCal.before(startDateCal)) {
                        showToast("结束时间不能在开始时间之前！");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // isFilter must be set before autoRefresh so that onRefresh routes to
                // getDataByFilter.
                isFilter = true;
                refreshLayout.autoRefresh();
                dateWindow.dismiss();
                break;
            case R.id.btn_cancel:
                dateWindow.dismiss();
                break;
            case R.id.btn_all:
                // Returns to the unfiltered history. The picked dates stay in the popup for later
                // use.
                isFilter = false;
                refreshLayout.autoRefresh();
                dateWindow.dismiss();
                break;
        }
    }

    private void switchCurrentRecord() {
        // Toggling the view also clears isFilter, so returning to the history view starts
        // unfiltered.
        isCurrentRecord = !isCurrentRecord;
        changeTitle();
        isFilter = false;
        refreshLayout.autoRefresh();
    }

    private void changeTitle() {
        if (isCurrentRecord) {
            initTitleLayout("当前挂号凭条");
            headSh.setText("挂号记录");
            // Date and patient filtering are hidden while the current-receipt view is shown.
            llFilter.setVisibility(View.GONE);
        } else {
            initTitleLayout("挂号记录");
            headSh.setText("当前挂号凭条");
            llFilter.setVisibility(View.VISIBLE);
        }
    }

    private void showDateWindow(View parentView) {
        // Reusing an existing, hidden window keeps the dates and radio choice picked earlier.
        if (dateWindow != null && !dateWindow.isShowing()) {
            dateWindow.showAsDropDown(parentView);
            return;
        }
        View contentView = getLayoutInflater().inflate(R.layout.popup_register_record_date, null);
        tvStartDate = contentView.findViewById(R.id.tv_start_date);
        tvEndDate = contentView.findViewById(R.id.tv_end_date);
        RadioGroup rgDate = contentView.findViewById(R.id.rg_date);
        Button btnSubmit = (Button) contentView.findViewById(R.id.btn_submit);
        Button btnAll = (Button) contentView.findViewById(R.id.btn_all);
        Button btnCancel = (Button) contentView.findViewById(R.id.btn_cancel);
        tvStartDate.setOnClickListener(this);
        tvEndDate.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
        btnAll.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        rgDate.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rb_register switches the filter to the reg-date keys.
                if (checkedId == R.id.rb_register) {
                    isRegisterFilter = true;
                } else {
                    isRegisterFilter = false;
                }
            }
        });

        // A newly built window starts with both the start and end dates set to today.
        String currDate = ToolUtil.getCurrDate("yyyy-MM-dd");
        tvStartDate.setText(currDate);
        tvEndDate.setText(currDate);
        startDate = currDate;
        endDate = currDate;
        // Full screen width and content height. It is focusable and outside-touchable with a
        // background drawable, so a tap outside dismisses it.
        dateWindow = new PopupWindow(contentView, PlatformTool.getWindowsWidth(this), LinearLayout.LayoutParams.WRAP_CONTENT);
        dateWindow.setFocusable(true);
        dateWindow.setOutsideTouchable(true);
        Drawable drawable = getDrawable(R.color.white);
        dateWindow.setBackgroundDrawable(drawable);
        dateWindow.update();
        dateWindow.showAsDropDown(parentView);
    }

    private void showPatientDialog(View parentView) {
        // Does nothing until getPatients has succeeded and filled patientNames.
        if (patientNames == null) {
            return;
        }
        // Built only once. Later taps reuse the window and its adapter, which keeps showing
        // patientNames.
        if (patientWindow == null) {
            View contentView = getLayoutInflater().inflate(R.layout.popup_record_patient, null);
            ListView listView = contentView.findViewById(R.id.listview);
            RecordPatientAdapter adapter = new RecordPatientAdapter(this);
            listView.setAdapter(adapter);
            adapter.setDatas(patientNames);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Clears every check and then marks the tapped row, so exactly one patient is
                    // selected. autoRefresh then reloads with the new pcode in whichever mode is
                    // active.
                    pCode = patientList.get(position).getPcode();
                    for (RecordPatient recordPatient : patientNames) {
                        recordPatient.setChecked(false);
                    }
                    spPatient.setText(patientNames.get(position).getName());
                    patientNames.get(position).setChecked(true);
                    adapter.setDatas(patientNames);
                    patientWindow.dismiss();
                    refreshLayout.autoRefresh();
                }
            });
            patientWindow = new PopupWindow(contentView, PlatformTool.getWindowsWidth(this), LinearLayout.LayoutParams.WRAP_CONTENT);
            patientWindow.setFocusable(true);
            patientWindow.setOutsideTouchable(true);
            Drawable drawable = getDrawable(R.color.white);
            patientWindow.setBackgroundDrawable(drawable);
            patientWindow.update();
        }
        patientWindow.showAsDropDown(parentView);
    }

    /* 获取就诊人 */
    private void getPatients() {
        // On error nothing happens: patientNames stays null, so the patient popup remains inert.
        requestGetNoLoad(ReqPatients.class, patientUrl, new HashMap<String, String>(), new ResultInterface() {
            @Override
            public void onError(String errorMsg) {

            }

            @Override
            public void onSuccess(Object data) {
                ReqPatients reqPatients = (ReqPatients) data;
                patientNames = new ArrayList<>();
                patientList = reqPatients.getPatientList();
                for (Patient patient : patientList) {
                    RecordPatient recordPatient = new RecordPatient();
                    recordPatient.setName(patient.getPname());
                    // A defaultFlag of "1" marks the default patient. If several are flagged, the
                    // last one sets the label and pCode. If none is flagged, pCode keeps its
                    // current value.
                    if ("1".equals(patient.getDefaultFlag())) {
                        recordPatient.setChecked(true);
                        spPatient.setText(patient.getPname());
                        pCode = patient.getPcode();
                    }
                    patientNames.add(recordPatient);
                }
                // Starts the first records load now that pCode has been chosen.
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes, such as returning from the detail screen, reload page one.
        if (!isFirstOpen) {
            refreshLayout.autoRefresh();
        }
        isFirstOpen = false;
    }

    /* 过滤得到挂订单记录 */
    private void getDataByFilter() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pageNo", "" + pageNum);
        paramsMap.put("pcode", pCode);
        // The start date is sent as picked, and the end date goes through DateUtil.getOtherDay
        // with offset 1.
        if (isRegisterFilter) {
            paramsMap.put("regStartStoreDate", startDate);
            paramsMap.put("regEndStoreDate", DateUtil.getOtherDay(endDate, 1));
        } else {
            paramsMap.put("regStartDate", startDate);
            paramsMap.put("regEndDate", DateUtil.getOtherDay(endDate, 1));
        }
        requestGetNoLoad(ReqRegRecord.class, regListUrl, paramsMap, new ResultInterface() {
            @Override
            public void onSuccess(Object data) {
                ReqRegRecord reqRegRecord = (ReqRegRecord) data;
                renderView(reqRegRecord);
            }

            @Override
            public void onError(String errorMsg) {
                loadFailed(errorMsg);
            }
        });
    }

    /* 得到所有的挂单记录 */
    private void getData() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pageNo", "" + pageNum);
        // No date or status parameters are sent, so this fetch is bounded only by page and
        // patient.
        paramsMap.put("pcode", pCode);
        requestGetNoLoad(ReqRegRecord.class, regListUrl, paramsMap, new ResultInterface() {
            @Override
            public void onSuccess(Object data) {
                ReqRegRecord reqRegRecord = (ReqRegRecord) data;
                renderView(reqRegRecord);
            }

            @Override
            public void onError(String errorMsg) {
                loadFailed(errorMsg);
            }
        });
    }

    /* 得到当前挂单记录 */
    private void getCurrentRecord() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("pageNo", "" + pageNum);
        paramsMap.put("pcode", pCode);
        // Limits results to the configured status and sends today's date as the start of the
        // range, with no end date.
        paramsMap.put("status", status);
        paramsMap.put("regStartDate", ToolUtil.getCurrDate("yyyy-MM-dd"));
        requestGetNoLoad(ReqRegRecord.class, regListUrl, paramsMap, new ResultInterface() {
            @Override
            public void onSuccess(Object data) {
                ReqRegRecord reqRegRecord = (ReqRegRecord) data;
                renderView(reqRegRecord);
            }

            @Override
            public void onError(String errorMsg) {
                loadFailed(errorMsg);
            }
        });
    }

    private void loadFailed(String errorMsg) {
        // Hands the message to FailureUtil. The records already shown stay in the adapter.
        FailureUtil.setFailMsg(errorMsg);
        // Undoes the increment made by load-more. Page 1 is never stepped below 1.
        if (pageNum > 1) {
            pageNum--;
        }
        // Stops both indicators, because this path is shared by refresh and load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }


    /* 渲染页面 */
    private void renderView(ReqRegRecord reqRegRecord) {
        hasMore = reqRegRecord.getHasMore();
        List<RegRecord> list = reqRegRecord.getList();
        // On page one, this.list now points at the response list, and later pages are appended
        // into that same object.
        if (pageNum == 1) {
            this.list = list;
        } else {
            this.list.addAll(list);
        }
        adapter.setDatas(this.list);
        refreshLayout.finishRefresh();
        // When there is no further page, load-more is disabled until the next refresh calls
        // resetNoMoreData.
        if (!hasMore) {
            refreshLayout.finishLoadmoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadmore();
        }
    }
}
