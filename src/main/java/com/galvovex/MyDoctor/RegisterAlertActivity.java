/*
 * Shows one doctor's profile above a week-aligned calendar, where the user manages reminders for
 * when that doctor's appointment slots are released. processLogic fills the header from intent
 * extras and stored preferences, builds the calendar cells with leading blank cells, and then asks
 * the server for the current reminder state. Two switches turn the smart reminders (types "1" and
 * "2") on and off, and taps on calendar cells set or cancel custom reminders for a date. The
 * handlers read the int state field and the cell statuses to choose between setting, cancelling or
 * first confirming a swap between smart and custom reminders. setNotice and cancelNotice send the
 * request, and their success callbacks update state, the switches and the cells so the screen
 * stays in step with the server.
 */
package com.galvovex.MyDoctor;

import android.app.Dialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galvovex.Frame.SharedPreferenceManager;
import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyDoctor.adapter.CalendarAdapter;
import com.galvovex.MyDoctor.entity.CalendarBean;
import com.galvovex.MyDoctor.entity.RegisterAlertBean;
import com.galvovex.entity.ReqCommon;
import com.galvovex.entity.StringListResult;
import com.galvovex.populardialog.PopularDialog;
import com.galvovex.utils.DateUtil;
import com.galvovex.utils.ToolUtil;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 放号提醒页面
 */
public class RegisterAlertActivity extends BaseActivity implements CalendarAdapter.OnDateClickerLister {
    /*设置放号提醒*/
    private String setNoticeUrl = URLManager.instance().getProtocolAddress("/release-notification/setNotice");
    /*取消放号提醒*/
    private String cancelNoticeUrl = URLManager.instance().getProtocolAddress("/release-notification/cancelNotice");
    /*查询提醒状态*/
    private String noticeStatusUrl = URLManager.instance().getProtocolAddress("/release-notification/getNoticeStatus");
    /*功能介绍*/
    private String functionIntroUrl = URLManager.instance().getProtocolAddress("/release-notification/functionIntroduction");
    /*用户身份信息*/
    private String idAc, patientName;
    /*医生信息*/
    private String doctorCode, doctorName, deptName, doctorTitle;

    @BindView(R.id.iv_doctor_icon)
    ImageView ivDoctorIcon;
    @BindView(R.id.tv_doctor)
    TextView tvDoctor;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_good)
    TextView tvGood;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.switch_once)
    Switch switchOnce;
    @BindView(R.id.switch_last)
    Switch switchLast;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.head_sh)
    TextView headSh;
    @BindView(R.id.rv_calendar)
    RecyclerView rvCalendar;

    /*生成的日历list*/
    private List<CalendarBean> calendarBeanList;
    /*一整个日期信息*/
    private List<String> days;
    /*医生预测排班*/
    private List<String> doctorPredictedWorkingDates;
    /*星期偏移量,0代表从星期一开始，其他代表第一天不是星期一，需要前面空出来一些格子*/
    private int weekOffset;
    /*提醒状态，0无提醒，1(最后一天提醒)，2（第一天提醒），3（自定义提醒）*/
    private int state;

    /**
     * Callbacks change the status or count of beans in calendarBeanList in place and then call
     * notifyDataSetChanged or notifyItemChanged on this adapter to redraw them.
     */
    private CalendarAdapter calendarAdapter;

    /**
     * Each dialog builder in this class stores its dialog here, replacing the previous one; the
     * success dialog's button dismisses whatever dialog this field holds when the button is
     * clicked.
     */
    private PopularDialog dialog;

    /**
     * Order matters: the views are bound and the calendar list and days are built before
     * getNoticeStatus runs, because its callback writes into calendarBeanList by index.
     */
    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_register_alert);
        ButterKnife.bind(this);
        initTitleLayout("放号提醒");
        headSh.setText("功能介绍");
        // The account id and patient name read here are sent, together with Common.patientId, in
        // every reminder request this screen makes.
        idAc = SharedPreferenceManager.instance(this).getString("idAc");
        patientName = SharedPreferenceManager.instance(this).getString("patient_name");
        doctorCode = getIntent().getStringExtra("doctorCode");
        doctorName = getIntent().getStringExtra("doctorName");
        getIntent().getStringExtra("orgCode");
        getIntent().getStringExtra("orgName");
        getIntent().getStringExtra("deptId");
        deptName = getIntent().getStringExtra("deptName");
        String speciality = getIntent().getStringExtra("speciality");
        String regDate = getIntent().getStringExtra("regDate");
        String imgUrl = getIntent().getStringExtra("imgUrl");
        doctorTitle = getIntent().getStringExtra("title");

        tvDoctor.setText(doctorName);
        tvDepartment.setText(deptName);
        tvTitle.setText(doctorTitle);
        if (TextUtils.isEmpty(speciality)) {
            tvGood.setText("擅长：无");
        } else {
            tvGood.setText("擅长：" + speciality);
        }
        // With no regDate the line shows "无"; otherwise the code tries to add the weekday name in
        // front of the date.
        if(TextUtils.isEmpty(regDate)){
            tvTime.setText("最近有号排班时间:无");
        }else{
            String week = null;
            // regDate must match yyyy-MM-dd; if parsing throws, the exception is caught, week
            // stays null and the plain date is shown without a weekday.
            try {
                week = ToolUtil.getDayName(ToolUtil.stringToDate(regDate,"yyyy-MM-dd").getTime());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if(TextUtils.isEmpty(week)){
                tvTime.setText("最近有号排班时间："+regDate);
            }else{
                tvTime.setText("最近有号排班时间：（"+week+"）"+regDate);
            }
        }

        /*加载图片*/
        Glide.with(this)
                .load(imgUrl)
                .placeholder(R.drawable.doctor_icon)
                .error(R.drawable.doctor_icon)
                .dontAnimate()//使用占位图时通常会有一个加载动画过程，这里是禁止过渡/动画
                .bitmapTransform(new RoundedCornersTransformation(this,//默认圆角无效，需要转换
                        10, 0, RoundedCornersTransformation.CornerType.ALL))
                .into(ivDoctorIcon);

        // days holds yyyy-MM-dd strings, which are used for the title and matched against server
        // dates; dayList gives each cell the text stored by setDate.
        DateUtil dateUtil = new DateUtil();
        List<String> dayList = dateUtil.getDaysNum(29);
        days = dateUtil.getDays(29);
        weekOffset = dateUtil.getWeekOffset();
        /*日历标题*/
        String start = ToolUtil.formatDate(days.get(0), "yyyy-MM-dd", "yyyy年MM月dd日");
        // The title spans from the first to the last entry of days.
        String end = ToolUtil.formatDate(days.get(days.size() - 1), "yyyy-MM-dd", "yyyy年MM月dd日");
        tvDate.setText(start + "-" + end);
        calendarBeanList = new ArrayList<>();
        // Blank beans fill the cells before the first day so that it lands in its own weekday
        // column of the 7-column grid.
        for (int i = 0; i < weekOffset; i++) {
            calendarBeanList.add(new CalendarBean());
        }
        // Day i ends up at list position i + weekOffset; for example, with weekOffset 3 the day at
        // index 15 sits at position 18, which is the offset every later lookup adds.
        for (int i = 0; i < dayList.size(); i++) {
            CalendarBean bean = new CalendarBean();
            bean.setDate(dayList.get(i));
            bean.setRealDate(days.get(i));
            calendarBeanList.add(bean);
        }
        calendarAdapter = new CalendarAdapter(this, calendarBeanList, weekOffset);
        calendarAdapter.setOnDateClickerLister(this);
        // Seven columns give one column per weekday, matching the padding added above.
        rvCalendar.setLayoutManager(new GridLayoutManager(this, 7));
        rvCalendar.setAdapter(calendarAdapter);

        /*查询提醒状态*/
        getNoticeStatus();
    }

    /**
     * Called back by CalendarAdapter with the tapped list position, which includes the leading
     * blank cells.
     */
    @Override
    public void onClick(int position) {
        // Status 0 marks a cell that was never flagged as a predicted working date, so no custom
        // reminder may be set there.
        if (calendarBeanList.get(position).getStatus() == 0) {
            //提示
            dialog = new PopularDialog(this).builder().setTitle("提示")
                    .setMessage("您选择的日期不在系统预测该医生排班范围内，不能设置“自定义提醒”")
                    .setPositiveButton("知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
            dialog.show();
        } else {
            // A smart reminder is active (state 1 or 2); setting a custom one replaces it, so the
            // user confirms first.
            if (state == 1 || state == 2) {
                showSwitchCustomDialog(position);
            } else {
                setCustomNotice(position);
            }
        }
    }

    @OnClick({R.id.switch_once, R.id.switch_last})
    public void onViewClick(View v) {
        // A Switch has already flipped its checked state by the time this click handler runs, so
        // the error and cancel paths below flip it back by hand.
        switch (v.getId()) {
            case R.id.switch_once:
                //仅最后一天提醒
                if (state == 3) {
                    //提示
                    showSwitchSmartDialog("1");
                } else if (state == 0 || state == 2) {
                    // Type "1" is not active, so the tap turns it on; in state 1 the same tap
                    // turns it off.
                    setNotice("1", null);
                } else {
                    cancelNotice("1", null);
                }
                break;
            case R.id.switch_last:
                //仅第一天提醒
                if (state == 3) {
                    // Same rules as the type "1" switch above, applied to type "2".
                    showSwitchSmartDialog("2");
                } else if (state == 0 || state == 1) {
                    setNotice("2", null);
                } else {
                    cancelNotice("2", null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 设置自定义提醒
     *
     * @param position
     */
    private void setCustomNotice(int position) {
        // Status 1 (predicted, no reminder) sets a reminder for the cell's yyyy-MM-dd date, status
        // 2 (reminder set) cancels it, and any other status does nothing.
        if (calendarBeanList.get(position).getStatus() == 1) {
            setNotice(null, calendarBeanList.get(position).getRealDate());
        } else if (calendarBeanList.get(position).getStatus() == 2) {
            cancelNotice(null, calendarBeanList.get(position).getRealDate());
        }
    }

    /**
     * 开启自定义提醒提示框
     */
    private void showSwitchCustomDialog(int position) {
        // Confirming sends the custom request; "取消" leaves the cell and state unchanged.
        dialog = new PopularDialog(this).builder().setTitle("提示")
                .setMessage("设置“自定义提醒”将取消“智能提醒”,是否继续设置？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setCustomNotice(position);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
        dialog.show();
    }

    /**
     * 开启智能提醒提示框
     */
    private void showSwitchSmartDialog(String noticeType) {
        // Confirming sends the smart reminder request; "取消" unchecks the switch the user just
        // turned on, because no request was sent.
        dialog = new PopularDialog(this).builder().setTitle("提示").setMessage("设置“智能提醒”将取消“自定义提醒”,是否继续设置？").setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setNotice(noticeType, null);
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("1".equals(noticeType)) {
                    //仅最后一天提醒
                    switchOnce.setChecked(false);
                } else {
                    //仅第一天提醒
                    switchLast.setChecked(false);
                }
            }
        });
        dialog.show();
    }

    /**
     * 设置放号提醒
     *
     * @param noticeType
     * @param noticeDate
     */
    private void setNotice(final String noticeType, final String noticeDate) {
        // Each call in this class passes exactly one of noticeType or noticeDate, so the request
        // is either a smart or a custom reminder and the success branches below never both run.
        Map<String, String> paramsMap = new HashMap<>();
        if(noticeType!=null){
            paramsMap.put("noticeType", noticeType);
        }
        if (noticeDate != null) {
            paramsMap.put("noticeDate", noticeDate);
        }
        paramsMap.put("idAc", idAc);
        paramsMap.put("patientName", patientName);
        paramsMap.put("doctorCode", doctorCode);
        paramsMap.put("doctorName", doctorName);
        paramsMap.put("patientId", Common.patientId);
        paramsMap.put("doctorTitle", doctorTitle);
        paramsMap.put("deptName", deptName);
        // The success callback gets the response parsed as ReqCommon, whose message is shown in
        // the success dialog.
        requestGet(ReqCommon.class, setNoticeUrl, paramsMap, new ResultInterface() {
            @Override
            public void onSuccess(Object result) {
                ReqCommon reqCommon = (ReqCommon) result;
                String msg = reqCommon.getMsg();
                // Smart reminder types exclude each other, so the other switch is cleared and
                // state records which type is now active.
                if (noticeType != null) {
                    if ("1".equals(noticeType)) {
                        //仅最后一天提醒
                        state = 1;
                        switchLast.setChecked(false);
                    } else {
                        //仅第一天提醒
                        state = 2;
                        switchOnce.setChecked(false);
                    }
                    showSuccessDialog(msg);

                    /*初始化日历*/
                    for (int i = 0; i < doctorPredictedWorkingDates.size(); i++) {
                        String date = doctorPredictedWorkingDates.get(i);
                        // The search starts at index 15 because only the days from index 15 on
                        // carry reminder statuses; the first 15 days show remaining slot counts.
                        for (int j = 15; j < days.size(); j++) {
                            if (date.equals(days.get(j))) {
                                calendarBeanList.get(j + weekOffset).setStatus(1);
                                break;
                            }
                        }
                    }
                    calendarAdapter.notifyDataSetChanged();
                }
                // A custom reminder turns off both smart switches, sets state 3, and marks the
                // matching cell as status 2.
                if (noticeDate != null) {
                    state = 3;
                    switchOnce.setChecked(false);
                    switchLast.setChecked(false);
                    for (int i = 15; i < days.size(); i++) {
                        if (noticeDate.equals(days.get(i))) {
                            calendarBeanList.get(weekOffset + i).setStatus(2);
                            // Only the changed cell is redrawn, at its list position i +
                            // weekOffset.
                            calendarAdapter.notifyItemChanged(i + weekOffset);
                            break;
                        }
                    }
                    showSuccessDialog(msg);
                }
            }

            @Override
            public void onError(String errorMsg) {
                // The message shown is the second "&"-separated part when there is one, otherwise
                // the whole error text.
                String[] msg = errorMsg.split("&");
                dialog = new PopularDialog(RegisterAlertActivity.this).builder()
                        .setTitle("提示")
                        .setMessage(msg.length > 1 ? msg[1] : msg[0])
                        .setPositiveButton("知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Undoes the switch that the user's tap turned on; a failed custom
                                // reminder has no switch to undo, so nothing is reset.
                                if ("1".equals(noticeType)) {
                                    //仅最后一天提醒
                                    switchOnce.setChecked(false);
                                } else if ("2".equals(noticeType)) {
                                    //仅第一天提醒
                                    switchLast.setChecked(false);
                                }
                            }
                        });
                dialog.show();
            }
        });
    }

    /**
     * 提示设置提醒成功
     *
     * @param msg
     */
    private void showSuccessDialog(String msg) {
        // Used by every success path of setNotice and cancelNotice to show the server's message.
        dialog = new PopularDialog(this).builder()
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    /**
     * 取消放号提醒
     *
     * @param noticeType
     * @param noticeDate
     */
    private void cancelNotice(final String noticeType, final String noticeDate) {
        // The cancel request sends fewer fields than setNotice: no doctor name, title or
        // department.
        Map<String, String> paramsMap = new HashMap<>();
        if (noticeType != null) {
            paramsMap.put("noticeType", noticeType);
        }
        if (noticeDate != null) {
            paramsMap.put("noticeDate", noticeDate);
        }
        paramsMap.put("idAc", idAc);
        paramsMap.put("patientName", patientName);
        paramsMap.put("doctorCode", doctorCode);
        paramsMap.put("patientId", Common.patientId);
        requestGet(ReqCommon.class, cancelNoticeUrl, paramsMap, new ResultInterface() {
            @Override
            public void onSuccess(Object result) {
                ReqCommon reqCommon = (ReqCommon) result;
                String msg = reqCommon.getMsg();
                // Cancelling a smart reminder leaves no reminder at all, so state becomes 0 and
                // the switch is unchecked.
                if (noticeType != null) {
                    //智能提醒已取消
                    state = 0;
                    if ("1".equals(noticeType)) {
                        //仅最后一天提醒
                        switchOnce.setChecked(false);
                    } else {
                        //仅第一天提醒
                        switchLast.setChecked(false);
                    }
                    showSuccessDialog(msg);
                }
                if (noticeDate != null) {
                    // The cancelled date goes back to status 1, so it can be selected again.
                    for (int i = 15; i < days.size(); i++) {
                        if (noticeDate.equals(days.get(i))) {
                            calendarBeanList.get(weekOffset + i).setStatus(1);
                            calendarAdapter.notifyItemChanged(i + weekOffset);
                            break;
                        }
                    }
                    // state is worked out again from the cells: for example, if two dates had
                    // reminders and one is cancelled, one cell still has status 2, so state stays
                    // 3; after the last one is cancelled, state becomes 0.
                    state = 0;
                    for (CalendarBean calendarBean : calendarBeanList) {
                        if (calendarBean.getStatus() == 2) {
                            state = 3;
                            break;
                        }
                    }
                    showSuccessDialog(msg);
                }
            }

            @Override
            public void onError(String errorMsg) {
                // The user's tap turned the switch off before the request, so on failure it is
                // turned back on to match the server.
                if ("1".equals(noticeType)) {
                    switchOnce.setChecked(true);
                } else if ("2".equals(noticeType)) {
                    switchLast.setChecked(true);
                }
                FailureUtil.setFailMsg(errorMsg);
            }
        });
    }

    /**
     * 获取放号提醒状态
     */
    private void getNoticeStatus() {
        // Loads the saved reminder type, the custom reminder dates, the predicted working dates
        // and the remaining slot counts for this doctor and patient.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("idAc", idAc);
        paramsMap.put("patientName", patientName);
        paramsMap.put("doctorCode", doctorCode);
        paramsMap.put("patientId", Common.patientId);
        requestGet(RegisterAlertBean.class, noticeStatusUrl, paramsMap, new ResultInterface() {
            @Override
            public void onSuccess(Object result) {
                RegisterAlertBean bean = (RegisterAlertBean) result;
                RegisterAlertBean.RegisterAlert data = bean.getResult();
                List<String> realDate = data.getNoticeDates();
                String status = data.getStatus();
                // Server status "1" or "2" selects a smart reminder; any other value means either
                // no reminder or custom reminders, told apart by whether noticeDates is empty.
                if ("1".equals(status)) {
                    state = 1;
                    switchOnce.setChecked(true);
                    switchLast.setChecked(false);
                } else if ("2".equals(status)) {
                    state = 2;
                    switchOnce.setChecked(false);
                    switchLast.setChecked(true);
                } else {
                    if (realDate.size() == 0) {
                        state = 0;
                    } else {
                        state = 3;
                    }
                    switchOnce.setChecked(false);
                    switchLast.setChecked(false);
                }
                /*初始化日历*/
                doctorPredictedWorkingDates = data.getDoctorPredictedWorkingDates();
                /*有号日期*/
                List<RegisterAlertBean.RegisterAlert.WorkingInfo> info = data.getWorkingDatesAndRegLeaveCounts();
                // Remaining slot counts are matched only against the first 15 days (indices 0 to
                // 14); dates outside those days are skipped.
                for (int i = 0; i < info.size(); i++) {
                    RegisterAlertBean.RegisterAlert.WorkingInfo info1 = info.get(i);
                    for (int j = 0; j < 15; j++) {
                        if (info1.getRegDate().equals(days.get(j))) {
                            calendarBeanList.get(j + weekOffset).setNum(info1.getRegLeaveCount());
                            break;
                        }
                    }
                }
                // Predicted working dates from index 15 on become selectable (status 1).
                for (int i = 0; i < doctorPredictedWorkingDates.size(); i++) {
                    String date = doctorPredictedWorkingDates.get(i);
                    for (int j = 15; j < days.size(); j++) {
                        if (date.equals(days.get(j))) {
                            calendarBeanList.get(j + weekOffset).setStatus(1);
                            break;
                        }
                    }
                }
                // Custom reminder dates are applied after the predicted dates, so a date found in
                // both lists ends up as status 2.
                for (int i = 0; i < realDate.size(); i++) {
                    String date = realDate.get(i);
                    for (int j = 15; j < days.size(); j++) {
                        if (date.equals(days.get(j))) {
                            calendarBeanList.get(j + weekOffset).setStatus(2);
                            break;
                        }
                    }
                }
                // A single full redraw after all cells are updated.
                calendarAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String errorMsg) {
                FailureUtil.setFailMsg(errorMsg);
            }
        });
    }

    @OnClick(R.id.head_sh)
    public void functionIntro() {
        showIntroduction();
    }

    /**
     * 功能介绍底部弹窗
     */
    private void showIntroduction() {
        // The introduction request sends no parameters.
        Map<String, String> paramsMap = new HashMap<>();
        requestGet(StringListResult.class, functionIntroUrl, paramsMap, new ResultInterface() {
            @Override
            public void onSuccess(Object result) {
                StringListResult stringListResult = (StringListResult) result;
                List<String> data = stringListResult.getResult();
                final Dialog bottomDialog = new Dialog(RegisterAlertActivity.this, R.style.BottomDialog);
                View contentView = LayoutInflater.from(RegisterAlertActivity.this).inflate(R.layout.popup_register_alert_intro, null);
                TextView tvIntro1 = contentView.findViewById(R.id.tv_intro1);
                TextView tvIntro2 = contentView.findViewById(R.id.tv_intro2);
                TextView tvIntro3 = contentView.findViewById(R.id.tv_intro3);
                TextView tvIntro4 = contentView.findViewById(R.id.tv_intro4);
                TextView tvIntro5 = contentView.findViewById(R.id.tv_intro5);
                SmartRefreshLayout refreshLayout = contentView.findViewById(R.id.refreshLayout);
                refreshLayout.setEnableRefresh(false);
                refreshLayout.setEnableLoadmore(false);
                // The five text views are filled only when the server returns exactly five
                // strings; any other count leaves the layout's own text in place.
                if (data.size() == 5) {
                    tvIntro1.setText(data.get(0));
                    tvIntro2.setText(data.get(1));
                    tvIntro3.setText(data.get(2));
                    tvIntro4.setText(data.get(3));
                    tvIntro5.setText(data.get(4));
                }
                bottomDialog.setContentView(contentView);
                ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
                layoutParams.width = getResources().getDisplayMetrics().widthPixels;//这里控制宽度一定要用params.width，而不能用contentView.getWidth(),因为弹窗未显示时后者为0
                contentView.setLayoutParams(layoutParams);
                // The dialog is placed at the bottom of the screen and closes on back press or a
                // touch outside it.
                bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
                bottomDialog.setCancelable(true);
                bottomDialog.setCanceledOnTouchOutside(true);
                contentView.setOnClickListener(new View.OnClickListener() {//点击除子控件外任何位置都关闭弹窗
                    @Override
                    public void onClick(View view) {
                        bottomDialog.dismiss();
                    }
                });
                bottomDialog.show();
            }

            @Override
            public void onError(String errorMsg) {
                FailureUtil.setFailMsg(errorMsg);
            }
        });
    }

    @Override
    public void onClick(View view) {

    }
}
