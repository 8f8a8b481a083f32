/*
 * Shows a paged list of a patient's payment records in two modes: a history view that can be
 * narrowed by order type and date range, and a mode that sends a fixed status value instead.
 * processLogic wires the views and refresh listeners, then getPatients loads the patients and
 * selects the default one. Only after that does it call autoRefresh. Each refresh or load-more
 * picks one of three request methods from isCurrentRecord and isFilter, and hands the response to
 * renderView or the error to onListError. The popups are built lazily and reused; they only change
 * shared fields such as pCode, orderType, startDate and endDate, then trigger autoRefresh.
 */
package com.galvovex.MyHospital.main.pay;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvovex.Frame.PlatformTool;
import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.adapter.PayRecordAdapter;
import com.galvovex.MyHospital.adapter.RecordPatientAdapter;
import com.galvovex.MyHospital.widget.DatePickerDialog;
import com.galvovex.View.RefreshRecyclerView;
import com.galvovex.entity.Patient;
import com.galvovex.entity.RecordPatient;
import com.galvovex.entity.ReqPatients;
import com.galvovex.entity.ReqPaymentListResult;
import com.galvovex.pay.PayDetailResultActivity;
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
 * 缴费记录
 * */
public class PaymentRecordActivity extends BaseActivity {
    /**
     * Intent extra key: when true the screen opens in the mode that sends status and ignores order
     * type and date filters.
     */
    public static final String IS_CURRENT_RECORD = "is_current_record";
    /**
     * Intent extra key: when true, getPatients preselects order type "7", and the order-type popup
     * checks its fourth entry.
     */
    public static final String IS_HOSPITAL_PAY = "is_hospital_pay";
    private LinearLayout llFilter;
    private TextView spPatient, spOrderType, headSh, tvDate, tvStartDate, tvEndDate;
    private ListView orderTypeListView;
    /**
     * pCode and patientId are both filled from the patient's pcode and sent unchanged with every
     * list request; they stay null until a default patient or a popup choice sets them.
     */
    private String pCode;
    private String patientId;
    private PopupWindow patientWindow, orderTypeWindow;
    /**
     * patientNames matches patientList index for index, so a popup position maps straight to a
     * patient; orderTypeNames matches the payment_category string array the same way.
     */
    private List<RecordPatient> patientNames, orderTypeNames;
    private List<Patient> patientList;
    /**
     * Rows gathered across loaded pages; item clicks index into it by adapter position, so it must
     * stay the same list the adapter was given.
     */
    private List<ReqPaymentListResult.PageEntity.PageList> recordList;
    private String getPayListUrl = URLManager.instance().getProtocolAddress("/pay/getPayList");
    private String patientUrl = URLManager.instance().getProtocolAddress("/patient/list");
    /**
     * 1-based page for the next request: refresh sets it to 1, load-more adds one, and a failed
     * load-more steps it back.
     */
    private int pageNum;
    private RefreshRecyclerView refreshLayout;
    private PayRecordAdapter adapter;
    /**
     * A null orderType means no orderType parameter is sent, so all types come back; startDate and
     * endDate are yyyy-MM-dd strings; status is sent only by getCurrentRecord.
     */
    private String orderType, startDate, endDate, status = "2";
    private PopupWindow dateWindow;
    /**
     * isFilter selects the date-range request over the plain one; the date popup's submit button
     * sets it, and the all button, the mode toggle and the hospital-pay setup clear it.
     */
    private boolean isFilter, isCurrentRecord, isHospitalPay;

    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_payment_record);
        headSh = (TextView) findViewById(R.id.head_sh);
        llFilter = (LinearLayout) findViewById(R.id.ll_filter);
        spPatient = (TextView) findViewById(R.id.sp_patient);
        spOrderType = (TextView) findViewById(R.id.sp_order_type);
        tvDate = (TextView) findViewById(R.id.tv_date);
        refreshLayout = (RefreshRecyclerView) findViewById(R.id.refreshLayout);

        headSh.setVisibility(View.VISIBLE);
        tvDate.setOnClickListener(this);
        headSh.setOnClickListener(this);
        spPatient.setOnClickListener(this); // 患者
        spOrderType.setOnClickListener(this);// 按类型

        // Both flags default to false when absent.
        isCurrentRecord = getIntent().getBooleanExtra(IS_CURRENT_RECORD, false);
        isHospitalPay = getIntent().getBooleanExtra(IS_HOSPITAL_PAY, false);
        // changeTitle touches headSh and llFilter, so it must run after both views are found
        // above.
        changeTitle();

        // Every autoRefresh in this class ends up here: the page resets to 1, and current-record
        // mode takes priority over the date filter when choosing the request.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clears the no-more-data state that renderView may have set, so load-more works
                // again after a fresh first page.
                refreshLayout.resetNoMoreData();
                pageNum = 1;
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
            public void onLoadmore(RefreshLayout refreshLayout) {
                // pageNum is advanced before the request; onListError rolls it back if the request
                // fails, so a retry asks for the same page.
                pageNum += 1;
                if (isCurrentRecord) {
                    getCurrentRecord();
                } else if (isFilter) {
                    getDataByFilter();
                } else {
                    getData();
                }
            }
        });
        adapter = new PayRecordAdapter(this);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes recordList, which is the list renderView last passed to the
                // adapter.
                ReqPaymentListResult.PageEntity.PageList list = recordList.get(position);
                String fee = list.getFee();
                String orderId = list.getOrderId();
                String subject = list.getSubject();
                String hisseq = list.getHisseq();
                // Static shared value, set before the detail screen starts.
                Common.direction = "record";
                Intent intent = new Intent(PaymentRecordActivity.this, PayDetailResultActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderId);
                bundle.putString("subject", subject);
                bundle.putString("jiaofei", "jiaofei");
                bundle.putString("fee", fee);
                bundle.putString("hisseq", hisseq);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        refreshLayout.setAdapter(adapter);
        // The record list is not requested here; the first refresh starts only after the patients
        // arrive, so pCode is already set if a default patient exists.
        getPatients();
    }

    /**
     * 获取患者列表
     */
    private void getPatients() {
        requestGetNoLoad(ReqPatients.class, patientUrl, new HashMap<String, String>(), new ResultInterface() {
            @Override
            public void onSuccess(Object o) {
                ReqPatients data = (ReqPatients) o;
                patientNames = new ArrayList<>();
                patientList = data.getPatientList();
                for (Patient p : patientList) {
                    RecordPatient recordPatient = new RecordPatient();
                    recordPatient.setName(p.getPname());
                    // Only a patient whose defaultFlag is "1" is preselected; if several match,
                    // the last one wins because each overwrites pCode; if none match, pCode keeps
                    // its previous value and nothing is checked.
                    if ("1".equals(p.getDefaultFlag())) {
                        recordPatient.setChecked(true);
                        spPatient.setText(p.getPname());
                        pCode = p.getPcode();
                        patientId = p.getPcode();
                    }
                    patientNames.add(recordPatient);
                }
                // Discards the old popup so the next showPatientDialog rebuilds it around the new
                // patientNames list.
                patientWindow = null;

                // Order type "7" matches index 3 in the order-type popup, the entry
                // showOrderTypeDialog pre-checks when isHospitalPay is set.
                if (isHospitalPay) {
                    isFilter = false;
                    orderType = "7";
                    spOrderType.setText("按金缴费");
                }
                // Records are loaded only when the patient request succeeds; the error path shows
                // a message and loads no list.
                refreshLayout.autoRefresh();
            }

            @Override
            public void onError(String error) {
                FailureUtil.setFailMsg(error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Filter bar clicks open popups anchored below llFilter; the date popup's fields and
        // buttons also route here, because showDateWindow registers this activity as their
        // listener.
        switch (v.getId()) {
            case R.id.sp_patient:
                showPatientDialog(llFilter);
                break;
            case R.id.sp_order_type:
                showOrderTypeDialog(llFilter);
                break;
            case R.id.tv_date:
                showDateWindow(llFilter);
                break;
            case R.id.head_sh:
                switchCurrentRecord();
                break;

            case R.id.tv_start_date: //开始日期
                // The picker opens on the current startDate; confirming stores the formatted
                // string and mirrors it into the field, but no request is sent until submit.
                new DatePickerDialog(this, new DatePickerDialog.OnDatePickListener() {
                    @Override
                    public void onPositive(Dialog v, Date datetime) {
                        startDate = ToolUtil.formatDate(datetime, "yyyy-MM-dd");
                        tvStartDate.setText(startDate);
                    }

                    @Override
                    public void onNegative(Dialog v) {
                        v.dismiss();
                    }

                }, startDate).showDialog();
                break;

            case R.id.tv_end_date:
                new DatePickerDialog(this, new DatePickerDialog.OnDatePickListener() {
                    @Override
                    public void onPositive(Dialog v, Date datetime) {
                        endDate = ToolUtil.formatDate(datetime, "yyyy-MM-dd");
                        tvEndDate.setText(endDate);
                    }

                    @Override
                    public void onNegative(Dialog v) {
                        v.dismiss();
                    }

                }, endDate).showDialog();
                break;

            // The check parses the on-screen text, not the fields; equal start and end dates pass
            // because before is strict.
            case R.id.btn_submit:
                try {
                    Date endTime = ToolUtil.stringToDate(tvEndDate.getText().toString(), "yyyy-MM-dd");
                    Date startTime = ToolUtil.stringToDate(tvStartDate.getText().toString(), "yyyy-MM-dd");
                    if (endTime.before(startTime)) {
                        showToast("结束时间不能在开始时间之前！");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // isFilter must be set before autoRefresh so the refresh listener chooses
                // getDataByFilter.
                isFilter = true;
                refreshLayout.autoRefresh();
                dateWindow.dismiss();
                break;

            case R.id.btn_all:
                // Keeps the chosen dates and order type but drops the date range from later
                // requests.
                isFilter = false;
                refreshLayout.autoRefresh();
                dateWindow.dismiss();
                break;

            case R.id.btn_cancel:
                dateWindow.dismiss();
                break;

        }
    }

    private void showOrderTypeDialog(View v) {
        // Built on first open only, so the initial check (index 3 for hospital pay, else index 0)
        // depends on isHospitalPay at that moment.
        if (orderTypeWindow == null) {
            View view = getLayoutInflater().inflate(R.layout.popup_record_patient, null);

            final String[] mItems = getResources().getStringArray(R.array.payment_category);
            orderTypeNames = new ArrayList<>();
            for (int i = 0; i < mItems.length; i++) {
                RecordPatient name = new RecordPatient();
                name.setName(mItems[i]);
                if (isHospitalPay) {
                    if (i == 3)
                        name.setChecked(true);
                } else {
                    if (i == 0)
                        name.setChecked(true);
                }
                orderTypeNames.add(name);
            }


            orderTypeListView = (ListView) view.findViewById(R.id.listview);
            final RecordPatientAdapter adapter = new RecordPatientAdapter(this);
            orderTypeListView.setAdapter(adapter);
            adapter.setDatas(orderTypeNames);
            orderTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Maps list position to an order type code; a position past 3 leaves orderType
                    // unchanged but still updates the label and check mark.
                    switch (position) {
                        case 0: // 全部
                            orderType = null;
                            break;
                        case 1:
                            orderType = "1";
                            break;
                        case 2:
                            orderType = "2";
                            break;
                        case 3: // 按金缴费
                            orderType = "7";
                            break;
                    }
                    spOrderType.setText(mItems[position]);
                    // Single selection: clear every check mark, then mark the chosen row before
                    // refreshing the adapter.
                    for (RecordPatient name : orderTypeNames) {
                        name.setChecked(false);
                    }
                    orderTypeNames.get(position).setChecked(true);
                    adapter.setDatas(orderTypeNames);
                    orderTypeWindow.dismiss();

                    // isFilter is left as it is, so a date range already submitted still applies
                    // to the new order type.
                    refreshLayout.autoRefresh();
                }

            });

            orderTypeWindow = new PopupWindow(view,
                    PlatformTool.getWindowsWidth(this), WindowManager.LayoutParams.WRAP_CONTENT);
            orderTypeWindow.setFocusable(true);
            orderTypeWindow.setOutsideTouchable(true);
            orderTypeWindow.setBackgroundDrawable(getDrawable(R.color.white));
            orderTypeWindow.update();
        }
        orderTypeWindow.showAsDropDown(v);
    }


    private void showPatientDialog(View v) {
        // Rebuilt after each patient load, because getPatients sets patientWindow to null.
        if (patientWindow == null) {
            View view = getLayoutInflater().inflate(R.layout.popup_record_patient, null);
            ListView listView = (ListView) view.findViewById(R.id.listview);
            final RecordPatientAdapter adapter = new RecordPatientAdapter(this);
            listView.setAdapter(adapter);
            adapter.setDatas(patientNames);

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Uses the same position in patientList and patientNames, which getPatients
                    // built in step.
                    pCode = patientList.get(position).getPcode();
                    patientId = patientList.get(position).getPcode();

                    for (RecordPatient p : patientNames) {
                        p.setChecked(false);
                    }
                    spPatient.setText(patientNames.get(position).getName());
                    patientNames.get(position).setChecked(true);
                    adapter.setDatas(patientNames);
                    patientWindow.dismiss();

                    refreshLayout.autoRefresh();
                }

            });

            patientWindow = new PopupWindow(view,
                    PlatformTool.getWindowsWidth(this), WindowManager.LayoutParams.WRAP_CONTENT);
            patientWindow.setFocusable(true);
            patientWindow.setOutsideTouchable(true);
            patientWindow.setBackgroundDrawable(getDrawable(R.color.white));
            patientWindow.update();
        }
        patientWindow.showAsDropDown(v);
    }

    private void showDateWindow(View v) {
        // Created once, so startDate and endDate are reset to today's date only on the first open;
        // later opens keep the last picks.
        if (dateWindow == null) {
            View view = getLayoutInflater().inflate(R.layout.popup_payment_record_date, null);
            tvStartDate = (TextView) view.findViewById(R.id.tv_start_date);
            tvEndDate = (TextView) view.findViewById(R.id.tv_end_date);

            Button btnSubmit = (Button) view.findViewById(R.id.btn_submit);
            Button btnAll = (Button) view.findViewById(R.id.btn_all);
            Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);

            tvStartDate.setOnClickListener(this);// 开始日期
            tvEndDate.setOnClickListener(this);// 结束
            btnSubmit.setOnClickListener(this);
            btnAll.setOnClickListener(this);
            btnCancel.setOnClickListener(this);

            // Both ends default to the current day in yyyy-MM-dd form, so a submit without picking
            // queries a single day.
            String date = ToolUtil.getCurrDate("yyyy-MM-dd");
            tvStartDate.setText(date);
            tvEndDate.setText(date);
            startDate = date;
            endDate = date;

            dateWindow = new PopupWindow(view,
                    PlatformTool.getWindowsWidth(this), WindowManager.LayoutParams.WRAP_CONTENT);

            dateWindow.setFocusable(true);
            dateWindow.setOutsideTouchable(true);
            dateWindow.setBackgroundDrawable(getDrawable(R.color.white));
            dateWindow.update();
        }
        dateWindow.showAsDropDown(v);
    }

    // 切换 缴费记录或当前缴费凭条
    private void switchCurrentRecord() {
        // Toggling also clears isFilter, so returning to history mode shows unfiltered records
        // until dates are submitted again.
        isCurrentRecord = !isCurrentRecord;
        changeTitle();
        isFilter = false;
        refreshLayout.autoRefresh();
    }

    private void changeTitle() {
        // In current-record mode the filter bar is hidden; headSh always shows the name of the
        // other mode as the switch target.
        if (isCurrentRecord) {
            initTitleLayout("当前缴费凭条");
            headSh.setText("缴费记录");
            llFilter.setVisibility(View.GONE);
        } else {
            initTitleLayout("缴费记录");
            headSh.setText("当前缴费凭条");
            llFilter.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Plain history request: page, patient and optional order type, with no dates.
     */
    private void getData() {
        Map map = new HashMap();
        map.put("pageNo", pageNum + "");
        map.put("pcode", pCode);
        map.put("patientId", patientId);
        if (orderType != null) {
            map.put("orderType", orderType);
        }
        requestGetNoLoad(ReqPaymentListResult.class, getPayListUrl, map, new ResultInterface() {
            @Override
            public void onSuccess(Object o) {
                ReqPaymentListResult data = (ReqPaymentListResult) o;
                renderView(data);
            }

            @Override
            public void onError(String error) {
                onListError(error);
            }
        });
    }

    /**
     * Sends status instead of orderType or dates, so any order-type or date choices are ignored in
     * this mode.
     */
    private void getCurrentRecord() {
        Map map = new HashMap();
        map.put("pageNo", pageNum + "");
        map.put("pcode", pCode);
        map.put("patientId", patientId);
        map.put("status", status);

        requestGetNoLoad(ReqPaymentListResult.class, getPayListUrl, map, new ResultInterface() {
            @Override
            public void onSuccess(Object o) {
                ReqPaymentListResult data = (ReqPaymentListResult) o;
                renderView(data);
            }

            @Override
            public void onError(String error) {
                onListError(error);
            }
        });
    }

    /**
     * 根据起始日期获取缴费记录
     */
    private void getDataByFilter() {
        Map map = new HashMap();
        map.put("pageNo", pageNum + "");
        map.put("pcode", pCode);
        map.put("patientId", patientId);
        if (orderType != null) {
            map.put("orderType", orderType);
        }
        // The start date goes as picked; the end date is moved one day later by
        // DateUtil.getOtherDay before sending.
        map.put("startDate", startDate);
        // 结束日期后移一天
        map.put("endDate", DateUtil.getOtherDay(endDate, 1));

        requestGetNoLoad(ReqPaymentListResult.class, getPayListUrl, map, new ResultInterface() {
            @Override
            public void onSuccess(Object o) {
                ReqPaymentListResult result = (ReqPaymentListResult) o;
                renderView(result);
            }

            @Override
            public void onError(String error) {
                onListError(error);
            }
        });
    }

    /**
     * Only a load-more failure steps pageNum back, so page 1 never drops to 0; both finish calls
     * run because either a refresh or a load-more may be in progress.
     */
    private void onListError(String error) {
        FailureUtil.setFailMsg(error);
        if (pageNum > 1) {
            pageNum -= 1;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
    }

    private void renderView(ReqPaymentListResult result) {
        ReqPaymentListResult.PageEntity page = result.getPage();
        // More pages remain while pageCount is greater than pageIndex; for example pageCount 3 and
        // pageIndex 2 gives 1, so load-more stays on, while pageIndex 3 gives 0 and sets
        // no-more-data.
        boolean b = page.getPageCount() - page.getPageIndex() > 0;
        List<ReqPaymentListResult.PageEntity.PageList> list = page.getData();

        // Page 1 replaces the list and later pages append; an empty later page leaves the list
        // unchanged, and an empty first page clears it.
        if (list != null && list.size() > 0) {
            if (pageNum == 1) {
                recordList = list;
            } else {
                recordList.addAll(list);
            }
        } else if (pageNum == 1) {
            recordList = new ArrayList<>();
        }
        // The adapter always gets recordList itself, so positions in item clicks line up with it.
        adapter.setDatas(recordList);

        refreshLayout.finishRefresh();
        if (b) {
            refreshLayout.finishLoadmore();
        } else {
            refreshLayout.finishLoadmoreWithNoMoreData();
        }
    }
}
