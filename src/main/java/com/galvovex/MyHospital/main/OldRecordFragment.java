/*
 * Shows lab reports that arrive serialized in the fragment's arguments, and lets the user query
 * them again from a chosen start date up to today. onCreateView wires the list and the date row,
 * then posts message 0 to a ReportHandler built around this fragment. The date dialog keeps the
 * user's pending choice in the temp fields. Only OK copies it into year, month and day, formats
 * startDate and endDate and calls requestReports, whose reply goes to ReportListCallback. Tapping
 * a row opens CheckRecordInfoAty with that row's report id.
 */
package com.galvovex.MyHospital.main;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.Frame.DensityUtil;
import com.galvovex.Frame.Refreshable;
import com.galvovex.MyHospital.adapter.ReportListAdapter;
import com.galvovex.entity.ReportList;
import com.galvovex.entity.ReqReportList;
import com.galvovex.zyb.ApiUrlProvider;
import com.galvovex.zyb.App;
import com.galvovex.zyb.AppConfig;
import com.galvovex.zyb.BaseFragment;
import com.galvovex.utils.ToolUtil;
import com.galvovex.zyb.R;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 历史病例Fragment
 */
@SuppressLint("NewApi")
public class OldRecordFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener, Refreshable {

    /**
     * Each host gets its own fragment with its bundle; calls from the same host return it again.
     */
    static OldRecordFragment instance;

    TextView timeView;
    ListView listView;

    List<ReportList> reports;
    ReportListAdapter adapter;

    LinearLayout payTimeLayout;//历史病历时间布局

    DatePicker datePicker;
    AlertDialog dateDialog;

    View line;

    String reportListUrl = ApiUrlProvider.getInstance().getUrl("/report/getLISReport");
    Handler handler = new ReportHandler(this);

    public static Fragment newInstance(Context context, Bundle bundle) {
        // A new fragment is made when none is cached or the cached one belongs to another
        // activity, including a detached one whose getActivity returns null. Otherwise the cached
        // fragment is returned and the bundle passed to this call is ignored.
        if (instance == null || instance.getActivity() != context) {
            instance = new OldRecordFragment();
            instance.setArguments(bundle);
        }
        return instance;
    }

    /**
     * 历史纪录时间选择
     */
    String startDate;
    String endDate;
    /**
     * year, month and day hold the last confirmed choice and are the values the picker opens on;
     * month follows DatePicker's zero-based numbering, so March is 2.
     */
    int year;/* 定义年变量 */
    int month;/* 定义月变量 */
    int day;/* 定义日变量 */
    /**
     * Pending picker values, overwritten on every change in the dialog and copied into year, month
     * and day only on OK, so Cancel leaves the confirmed date as it was.
     */
    int tempYear;
    int tempMonth;
    int tempDay;
    Date selectedDate;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.check_record_old, container, false);

        timeView = (TextView) view.findViewById(R.id.time);
        listView = (ListView) view.findViewById(R.id.list);
        payTimeLayout = (LinearLayout) view.findViewById(R.id.pay_time);
        line = view.findViewById(R.id.line);
        adapter = new ReportListAdapter(activity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);


        payTimeLayout.setOnClickListener(this);

        // The message goes through the handler's queue, so its handling runs after this method has
        // returned the view.
        handler.sendEmptyMessage(0);

        return view;
    }

    /**
     * Needs a ReqReportList stored under "list" in the arguments. The adapter gets the list even
     * when it is null; the date label, date row and divider are made visible only for a non-null
     * list, and the label shows startDate as it stands.
     */
    final void showReports() {
        Bundle bundle = getArguments();
        ReqReportList reportList = (ReqReportList) bundle.getSerializable("list");
        reports = reportList.getList();
        adapter.setData(reports);
        if (reports != null) {
            timeView.setText(startDate);
            payTimeLayout.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Must run while attached, since the password comes from the App behind getActivity. startDate
     * and endDate are sent as they are, so callers set them first, as the OK handler does; the
     * host activity shows its dialog while the request runs.
     */
    final void requestReports() {
        App app = (App) getActivity().getApplication();
        String password = app.getPassWord();
        Map<String, String> params = new HashMap<String, String>();
        params.put("orgCode", AppConfig.orgCode);
        params.put("patientId", AppConfig.patientId);
        params.put("pcode", AppConfig.pCode);
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("password", password);
        activity.sendRequestWithDialog(ReqReportList.class, reportListUrl, params, new ReportListCallback(this));
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent it = new Intent();
        // position indexes reports, the same list handed to the adapter in showReports, so the two
        // must stay in step.
        it.putExtra("reportId", reports.get(position).getReportId());
        it.setClass(activity, CheckRecordInfoAty.class);
        startActivity(it);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_time:
                showDatePicker();
                break;
        }
    }

    private void showDatePicker() {

        LayoutInflater inflater = LayoutInflater.from(activity);
        View dateview = inflater.inflate(R.layout.dialog_date, null);
        datePicker = (DatePicker) dateview.findViewById(R.id.datepicker);

        AlertDialog.Builder builder;
        // The Builder overload that takes a theme argument is used only when App.sdkLevel is above
        // 10; lower levels get the plain constructor.
        if (App.sdkLevel > 10) {
            builder = new AlertDialog.Builder(activity, 3);
        } else {
            builder = new AlertDialog.Builder(activity);
        }

        tempYear = year;
        tempMonth = month;
        tempDay = day;

        datePicker.init(year, month, day, new DatePicker.OnDateChangedListener() {

            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) {
                tempYear = year;
                tempMonth = monthOfYear;
                tempDay = dayOfMonth;
            }
        });


        builder.setView(dateview).setNegativeButton("取消",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setPositiveButton("确定",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        year = tempYear;
                        month = tempMonth;
                        day = tempDay;
                        // The query always runs from the confirmed picker date, formatted by
                        // DensityUtil.formatDate, to today as yyyy-MM-dd.
                        startDate = DensityUtil.formatDate(year, month, day);
                        endDate = ToolUtil.getCurrDate("yyyy-MM-dd");
                        requestReports();
                    }
                });
        dateDialog = builder.create();
        dateDialog.show();
    }

    /**
     * Returns true when the given date is not later than now. month is zero-based as in Calendar,
     * and Calendar.set keeps the current time of day, so only the date fields move; yesterday
     * gives true and tomorrow false.
     */
    final boolean isDateReached(int year, int month, int day) {
        Date now = new Date();
        Calendar date = Calendar.getInstance();
        date.set(year, month, day);
        if (now.compareTo(date.getTime()) >= 0) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void refresh() {
    }

    /**
     * Returns the same layout that onCreateView inflates itself.
     */
    @Override
    protected int getContentLayout() {
        return R.layout.check_record_old;
    }

    @Override
    protected void initView() {
    }
}
