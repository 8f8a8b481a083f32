/*
 * Lists pushed messages of one type, chosen by the "flag" extra, with optional filtering by
 * patient and by date range. processLogic sets the title from the flag, wires the refresh list and
 * adapter, then loads patients. Whether that patient request succeeds or fails, its callback calls
 * autoRefresh. The refresh listener resets pageNum to 1 and calls getData or getDataByFilter
 * depending on isFilter, and renderView puts the result into the adapter. Both popups are built
 * lazily on first use and then reused, and every button inside them is handled in onClick.
 */
package com.galvovex.MyHospital.main.message;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvovex.Frame.PlatformTool;
import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.adapter.MessageRecordAdapter;
import com.galvovex.MyHospital.adapter.RecordPatientAdapter;
import com.galvovex.MyHospital.widget.DatePickerDialog;
import com.galvovex.View.RefreshRecyclerView;
import com.galvovex.entity.Patient;
import com.galvovex.entity.RecordPatient;
import com.galvovex.entity.ReqMessageRecordList;
import com.galvovex.entity.ReqPatients;
import com.galvovex.utils.DateUtil;
import com.galvovex.utils.PrefUtils;
import com.galvovex.utils.ToolUtil;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.BaseRecyclerAdapter;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageRecordListActivity extends BaseActivity {

    /**
     * Intent extra key. Its value picks the screen title and is also sent to the server as the
     * "type" parameter.
     */
    public static final String MESSAGE_FLAG = "flag";

    private View vLine;
    private TextView tvDate;
    private TextView spPatient;
    private RefreshRecyclerView refreshLayout;
    private PopupWindow dateWindow;
    private PopupWindow patientWindow;
    private MessageRecordAdapter adapter;
    /**
     * After each load this holds the same list object the adapter was given, so a click position
     * indexes both.
     */
    private List<ReqMessageRecordList.MessageRecord> messageList = new ArrayList<>();
    /**
     * Rows for the patient popup, index-aligned with patientList. Index 0 is the added "全部" entry.
     */
    private List<RecordPatient> patientNames;
    private LinearLayout llFilter;
    private TextView tvStartDate,tvEndDate;
    private String startDate,endDate;
    private List<Patient> patientList;
    /**
     * pcode of the chosen patient. When it is null or empty, no "pcode" parameter is sent.
     */
    private String pCode;
    /**
     * Sent as "pageNo". Each refresh resets it to 1, and renderView replaces the list on page 1
     * but appends on any other page.
     */
    private int pageNum;
    /**
     * Decides which loader the refresh listener calls. The date popup's submit button sets it true
     * and its all button sets it false.
     */
    private boolean isFilter;

    private String pushListUrl;
    private String patientUrl;
    private LinearLayout llPatient;
    private String flag;

    public MessageRecordListActivity() {
        pushListUrl = URLManager.instance().getProtocolAddress("/pushList");
        patientUrl = URLManager.instance().getProtocolAddress("/patient/list");
    }

    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_message_record);
        // A switch on a null String throws NullPointerException, so callers must always supply
        // MESSAGE_FLAG.
        flag = getIntent().getExtras().getString(MESSAGE_FLAG);
        switch (flag) {
            case "1":
                initTitleLayout("预约消息记录");
                break;
            case "4":
                initTitleLayout("就医消息记录");
                break;
            case "2":
                initTitleLayout("缴费消息记录");
                break;
            case "5":
                initTitleLayout("住院消息记录");
                break;
            case "6":
                initTitleLayout("检查消息记录");
                break;
            case "10":
                initTitleLayout("放号提醒消息");
                break;
            default:
                initTitleLayout("消息记录");
                break;
        }

        spPatient = (TextView) findViewById(R.id.sp_patient);
        tvDate = (TextView) findViewById(R.id.tv_date);
        llFilter = (LinearLayout) findViewById(R.id.ll_filter);
        refreshLayout = (RefreshRecyclerView) findViewById(R.id.refreshLayout);
        llPatient = (LinearLayout) findViewById(R.id.ll_patient);
        vLine = findViewById(R.id.v_line);

        // Flag "10" hides the patient filter; onClick also ignores taps on sp_patient for this
        // flag.
        if ("10".equals(flag)) {
            llPatient.setVisibility(View.GONE);
            vLine.setVisibility(View.INVISIBLE);
        }

        spPatient.setOnClickListener(this);
        tvDate.setOnClickListener(this);
        adapter = new MessageRecordAdapter(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears any no-more-data state before reloading from page 1.
                refreshLayout.resetNoMoreData();
                pageNum = 1;
                if (isFilter) {
                    getDataByFilter();
                } else {
                    getData();
                }
            }
        });
        // With load-more disabled, data is fetched only by refreshing, never by scrolling to the
        // end.
        refreshLayout.setEnableLoadmore(false);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                ReqMessageRecordList.MessageRecord messageRecord = messageList.get(position);
                // Read ids are kept in preferences as one comma-terminated string (MessageRecordAdapter.isRead).
                String readIds= PrefUtils.getString(MessageRecordListActivity.this, "read_ids", "");
                // The id is appended only if not already present, so repeated taps do not grow the
                // string. Example: "" becomes "12,", then tapping id 34 gives "12,34,".
                if (messageList != null && !MessageRecordAdapter.isRead(readIds, messageRecord.getIdFlag())) {
                    readIds = readIds + messageRecord.getIdFlag() + ",";
                    PrefUtils.setString(MessageRecordListActivity.this, "read_ids", readIds);
                }

                // 跳转到消息详情
                Bundle bundle = new Bundle();
                bundle.putString("idFlag", messageList.get(position).getIdFlag());
                startAnActivity(MessageRecordDetailActivity.class, bundle);
                // Redraws the list after the read-id string in preferences has been updated.
                adapter.notifyDataSetChanged();

            }
        });
        refreshLayout.setAdapter(adapter);
        getPatients();
    }

    private void getPatients() {
        Map<String,String> params = new HashMap<>();
        requestGetNoLoad(ReqPatients.class, patientUrl, params, new ResultInterface() {
            @Override
            public void onSuccess(Object data) {
                ReqPatients info = (ReqPatients) data;
                patientNames = new ArrayList<>();
                // The server's list is used as is and gets the "全部" entry inserted at index 0, so
                // its positions line up with patientNames and with the popup rows.
                patientList = info.getPatientList();

                Patient patient = new Patient();
                patient.setPname("全部");
                patient.setDefaultFlag("2");
                // Empty pcode for "all", matching the position-0 branch in the popup, which clears
                // pCode.
                patient.setPcode("");

                patientList.add(0,patient);

                spPatient.setText("全部");

                for (int i = 0; i < patientList.size(); i++) {
                    Patient p = patientList.get(i);
                    RecordPatient rp = new RecordPatient();
                    rp.setName(p.getPname());
                    // Only the first row starts checked, so "全部" shows as selected.
                    if (i == 0) {
                        rp.setChecked(true);
                    }
                    patientNames.add(rp);
                }
                // Dropping any existing popup makes showPatientDialog rebuild it with the new
                // patientNames.
                patientWindow = null;
                // The first message load starts here, or from onError if the patient request
                // fails.
                refreshLayout.autoRefresh();
            }

            @Override
            public void onError(String error) {
                FailureUtil.setFailMsg(error);
                // The message list still loads when the patient request fails, only without a
                // patient list.
                refreshLayout.autoRefresh();
            }
        });

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.sp_patient:
                // Repeats the flag "10" guard for this tap, matching the hidden patient row.
                if ("10".equals(flag)) return;
                showPatientDialog(llFilter);
                break;
            case R.id.tv_date:
                showDateWindow(llFilter);
                break;
            case R.id.tv_start_date:
                // tv_start_date, tv_end_date and the three buttons below live in the date popup.
                // They only reach this handler after showDateWindow has built it, and tvStartDate
                // and tvEndDate are set there.
                new DatePickerDialog(this, new DatePickerDialog.OnDatePickListener() {
                    @Override
                    public void onPositive(Dialog dialog, Date date) {
                        // Only the field and its label change here. The query uses the new value
                        // on the next submit.
                        startDate = ToolUtil.formatDate(date,"yyyy-MM-dd");
                        tvStartDate.setText(startDate);
                    }
                    @Override
                    public void onNegative(Dialog dialog) {
                        dialog.dismiss();
                    }
                },startDate).showDialog();
                break;
            case R.id.tv_end_date:
                new DatePickerDialog(this, new DatePickerDialog.OnDatePickListener() {
                    @Override
                    public void onPositive(Dialog dialog, Date date) {
                        endDate = ToolUtil.formatDate(date,"yyyy-MM-dd");
                        tvEndDate.setText(endDate);
                    }
                    @Override
                    public void onNegative(Dialog dialog) {
                        dialog.dismiss();
                    }
                },endDate).showDialog();
                break;
            case R.id.btn_submit:
                try {
                    //判断结束日期是不是在开始时间之前
                    Date d1= ToolUtil.stringToDate(tvEndDate.getText().toString(), "yyyy-MM-dd");
                    Date d2= ToolUtil.stringToDate(tvStartDate.getText().toString(), "yyyy-MM-dd");
                    // Equal dates pass, since before() is strict.
                    if(d1.before(d2))
                    {
                        showToast("结束时间不能在开始时间之前！");
                        return;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // isFilter is set before autoRefresh so the refresh listener picks
                // getDataByFilter.
                isFilter = true;
                refreshLayout.autoRefresh();

                dateWindow.dismiss();
                break;
            case R.id.btn_all:
                // "全部" drops the date filter but keeps any chosen pCode.
                isFilter = false;
                refreshLayout.autoRefresh();
                dateWindow.dismiss();
                break;

            case R.id.btn_cancel:
                dateWindow.dismiss();
                break;
        }
    }

    private void showPatientDialog(View v) {
        if (patientWindow == null) {
            View popupView = getLayoutInflater().inflate(
                    R.layout.popup_record_patient, null);
            ListView listView = (ListView) popupView.findViewById(R.id.listview);
            final RecordPatientAdapter adapter = new RecordPatientAdapter(this);
            listView.setAdapter(adapter);
            adapter.setDatas(patientNames);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the added "all" row, so pCode is cleared; every other position
                    // reads the matching patientList entry.
                    if (position == 0) {
                        pCode = "";
                    } else {
                        pCode = patientList.get(position).getPcode();
                    }
                    for (RecordPatient p : patientNames) {
                        p.setChecked(false);
                    }
                    spPatient.setText(patientNames.get(position).getName());
                    patientNames.get(position).setChecked(true);
                    adapter.setDatas(patientNames);
                    patientWindow.dismiss();
                    // The refresh reloads with the new pCode, using whichever loader isFilter
                    // currently selects.
                    refreshLayout.autoRefresh();
                }
            });
            // Full window width, height wrapping the list.
            patientWindow = new PopupWindow(popupView, PlatformTool.getWindowsWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT);
            patientWindow.setFocusable(true);
            patientWindow.setOutsideTouchable(true);
            // Together with the focusable and outside-touchable settings, the background lets a
            // touch outside the popup close it.
            patientWindow.setBackgroundDrawable(getDrawable(R.color.white));
            patientWindow.update();
        }
        patientWindow.showAsDropDown(v);
    }


    private void showDateWindow(View v) {
        if (dateWindow == null) {
            View popupView = getLayoutInflater().inflate(
                    R.layout.popup_payment_record_date, null);

            tvStartDate = (TextView) popupView.findViewById(R.id.tv_start_date);
            tvEndDate = (TextView) popupView.findViewById(R.id.tv_end_date);
            Button btnSubmit = (Button) popupView.findViewById(R.id.btn_submit);
            Button btnAll = (Button) popupView.findViewById(R.id.btn_all);
            Button btnCancel = (Button) popupView.findViewById(R.id.btn_cancel);
            tvStartDate.setOnClickListener(this);
            tvEndDate.setOnClickListener(this);
            btnSubmit.setOnClickListener(this);
            btnAll.setOnClickListener(this);
            btnCancel.setOnClickListener(this);

            // Both dates default to today's date when the popup is first built. Because the window
            // is reused, later openings keep the last picks.
            String date = ToolUtil.getCurrDate("yyyy-MM-dd");
            tvStartDate.setText(date);
            tvEndDate.setText(date);
            startDate = date;
            endDate = date;

            dateWindow = new PopupWindow(popupView, PlatformTool.getWindowsWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT);
            dateWindow.setFocusable(true);
            dateWindow.setOutsideTouchable(true);
            dateWindow.setBackgroundDrawable(getDrawable(R.color.white));
            dateWindow.update();
        }
        dateWindow.showAsDropDown(v);
    }

    private void getData() {
        Map<String,String> params = new HashMap<>();
        // Carries no date parameters, so this is the query without a date filter.
        params.put("type", flag);
        params.put("pageNo", pageNum + "");
        if (!TextUtils.isEmpty(pCode))
            params.put("pcode", pCode);
        requestGetNoLoad(ReqMessageRecordList.class, pushListUrl, params, new ResultInterface() {
            @Override
            public void onSuccess(Object data) {
                ReqMessageRecordList info = (ReqMessageRecordList) data;
                renderView(info);
            }

            @Override
            public void onError(String error) {
                FailureUtil.setFailMsg(error);
                refreshLayout.finishRefresh();
            }
        });
    }

    private void getDataByFilter() {
        Map<String,String> params = new HashMap<>();
        // Reads the same extra that processLogic stored in flag.
        params.put("type", getIntent().getExtras().getString(MESSAGE_FLAG));
        params.put("pageNo", pageNum + "");
        if (!TextUtils.isEmpty(pCode))
            params.put("pcode", pCode);
        params.put("startDate", startDate);
        // The end date is sent one day later than the chosen one via getOtherDay(endDate, 1), so a
        // chosen end day D goes out as D+1.
        params.put("endDate", DateUtil.getOtherDay(endDate,1));
        requestGetNoLoad(ReqMessageRecordList.class, pushListUrl, params, new ResultInterface() {
            @Override
            public void onSuccess(Object data) {
                ReqMessageRecordList info = (ReqMessageRecordList) data;
                renderView(info);
            }

            @Override
            public void onError(String error) {
                FailureUtil.setFailMsg(error);
                refreshLayout.finishRefresh();
            }
        });
    }

    private void renderView(ReqMessageRecordList info) {
        // finishRefresh runs in every case, ending the refresh indicator started by autoRefresh.
        List<ReqMessageRecordList.MessageRecord> list = info.getResult();
        if (list != null) {
            if (pageNum == 1) {
                messageList = list;
            } else {
                messageList.addAll(list);
            }
        } else {
            // A null result clears the list shown.
            messageList = new ArrayList<>();
        }
        adapter.setDatas(messageList);
        refreshLayout.finishRefresh();
    }
}
