/*
 * Shows the stages of a hospital stay for the current patient and lets the user switch between
 * that patient's admissions. processLogic sets the layout, binds the views, creates the shared
 * bundle, starts the admission request and builds three rows of stage buttons. When the request
 * succeeds, patientMapEntities and a parallel inPatientBeans list are filled in the same order.
 * The first admission is then shown, and its entity is stored in the bundle and in
 * Common.inPatientId. The selector popup picks another admission by position and updates the same
 * fields, and every stage button launches its screen with the shared bundle, so that bundle
 * carries whichever admission was chosen last.
 */
package com.galvovex.MyHospital.main.track;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.Frame.PlatformTool;
import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.main.message.NoticeActivity;
import com.galvovex.entity.InOutNotice;
import com.galvovex.entity.InPatient;
import com.galvovex.entity.PatientMapBean;
import com.galvovex.entity.PatientMapEntity;
import com.galvovex.populardialog.PopularDialog;
import com.galvovex.utils.DensityUtil;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 中文名称：住院跟踪
 * 功能说明：住院阶段跟踪
 */
public class HospitalTrackNewActivity extends BaseActivity {

    /**
     * Key under which the selected admission entity is put into the bundle handed to the stage
     * screens.
     */
    public static final String PATIENT_ENTITY = "patient_entity";
    /**
     * False until the eye icon is first tapped; while true, the fee texts show the amounts instead
     * of the mask.
     */
    private boolean isFeeShow;
    /**
     * Amounts of the current admission, kept here so they can be put back after the texts were
     * masked.
     */
    private String totalFee;
    private String surplusFee;
    private PopupWindow popupWindow;
    private List<PatientMapEntity> patientMapEntities;
    private List<InPatient.InPatientBean> inPatientBeans;
    /**
     * One bundle shared by all stage buttons: it gains the selected entity and the daily notice
     * hint, the in-stay buttons add the current date, and keys put earlier stay in it.
     */
    private Bundle bundle;
    private PatientMapEntity currentPatientEntity;
    /**
     * In-date of the selected admission, passed on as "currentDate" by the in-stay buttons.
     */
    private String currentSelectDate;
    private String getPatientInfoUrl = URLManager.instance().getProtocolAddress("/inPatient/getPatientInfo");
    private String getInPatientList = URLManager.instance().getProtocolAddress("/inPatient/getInPatientList");
    private String getInNoticeUrl = URLManager.instance().getProtocolAddress("/notice-info/selectHosNoticeList");
    /**
     * Same endpoint as the admission notice; one response carries both the entrance and the
     * departure lists, and each request method reads its own list.
     */
    private String getOutNoticeUrl = getInNoticeUrl;

    @BindView(R.id.ll_times)
    LinearLayout llTimes;
    @BindView(R.id.tv_hospital_no)
    TextView tvHospitalNo;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_fee_ready)
    TextView tvFeeReady;
    @BindView(R.id.tv_fee_surplus)
    TextView tvFeeSurplus;
    @BindView(R.id.ll_hospital_before)
    LinearLayout llHospitalBefore;
    @BindView(R.id.ll_hospital_doing)
    LinearLayout llHospitalDoing;
    @BindView(R.id.ll_hospital_after)
    LinearLayout llHospitalAfter;
    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;
    @BindView(R.id.tv_date_times)
    TextView tvDateTimes;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    /**
     * Button labels for the three stages; each index lines up with the same index in the matching
     * class array below.
     */
    private String[] btnBeforeTitles = {"入院须知", "入院信息登记"};
    private String[] btnDoingTitles = {"一日清单", "按金缴纳"};
    private String[] btnAfterTitles = {"出院医嘱"};

    /**
     * Screens opened by each row's buttons, indexed like the titles; activities1[0] is not started
     * by its button, which loads the admission notice instead.
     */
    private Class[] activities1 = {NoticeActivity.class, HospitalRegisterActivity.class};
    private Class[] activities2 = {HospitalDailyPaymentActivity.class, HospitalPayActivity.class};
    private Class[] activities3 = {HospitalOutPatientActivity.class};

    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_hospital_track_new);
        initTitleLayout("住院跟踪");
        ButterKnife.bind(this);

        // Created before the request and the buttons are set up, so that the response callback and
        // the click listeners have a bundle to write to.
        bundle = new Bundle();
        // The buttons are built after the request is started; their clicks read the bundle and
        // currentSelectDate only when tapped, so they pick up whatever the response has stored by
        // then.
        getInPatientInfo();
        initButtons();
    }

    @Override
    public void onClick(View v) {

    }

    // 初始化5个按钮
    private void initButtons() {
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Each pass inflates one button item, gives it a 10 dp top margin and adds it to the
        // before-admission row.
        for (int i = 0; i < btnBeforeTitles.length; i++) {
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            layoutParams1.setMargins(0, DensityUtil.dip2px(this, 10), 0, 0);

            View view = layoutInflater.inflate(R.layout.item_hospital_track_button, null);

            Button button = view.findViewById(R.id.btn_hospital_track);
            button.setText(btnBeforeTitles[i]);

            view.setLayoutParams(layoutParams1);

            // i is copied into an effectively final local because the anonymous listener can only
            // capture such values.
            int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first button fetches the admission notice and opens the notice screen
                    // from the response; the other opens its class from activities1 with the
                    // shared bundle.
                    if (finalI == 0) {
                        getInNotice();
                    } else {
                        startAnActivity(activities1[finalI], bundle);
                    }
                }
            });

            llHospitalBefore.addView(view);
        }

        for (int i = 0; i < btnDoingTitles.length; i++) {
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            layoutParams1.setMargins(0, DensityUtil.dip2px(this, 10), 0, 0);

            View view = layoutInflater.inflate(R.layout.item_hospital_track_button, null);

            Button button = view.findViewById(R.id.btn_hospital_track);
            button.setText(btnDoingTitles[i]);

            view.setLayoutParams(layoutParams1);

            int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bundle == null) {
                        return;
                    }

                    // Stores the selected admission's in-date right before launching, so the next
                    // screen sees the admission chosen last; it is null if no admission has loaded
                    // yet.
                    bundle.putString("currentDate", currentSelectDate);
                    startAnActivity(activities2[finalI], bundle);
                }
            });

            llHospitalDoing.addView(view);
        }

        for (int i = 0; i < btnAfterTitles.length; i++) {
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            );
            // Only the last discharge button gets an extra 10 dp bottom margin; with the single
            // title here, i = 0 equals length - 1, so it takes the else branch.
            if (i != btnAfterTitles.length - 1) {
                layoutParams1.setMargins(0, DensityUtil.dip2px(this, 10), 0, 0);
            } else {
                layoutParams1.setMargins(0, DensityUtil.dip2px(this, 10), 0, DensityUtil.dip2px(this, 10));
            }

            View view = layoutInflater.inflate(R.layout.item_hospital_track_button, null);

            Button button = view.findViewById(R.id.btn_hospital_track);
            button.setText(btnAfterTitles[i]);

            view.setLayoutParams(layoutParams1);

            int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the discharge screen with the shared bundle as it stands at the moment
                    // of the tap.
                    startAnActivity(activities3[finalI], bundle);
                }
            });

            llHospitalAfter.addView(view);
        }
    }

    @OnClick({R.id.ll_times, R.id.tv_fee_ready, R.id.tv_fee_surplus, R.id.iv_eye})
    public void onViewClicked(View view) {
        // ll_times opens the admission selector and iv_eye toggles the masked amounts.
        switch (view.getId()) {
            case R.id.ll_times:
                showPopupWindow();
                break;
            // 显示或隐藏费用数字
            case R.id.iv_eye:
                showOrHideFee();
                break;
        }
    }

    // 显示或隐藏金额
    private void showOrHideFee() {
        // isFeeShow starts false, so the first tap on the eye shows the amounts. Choosing another
        // admission changes totalFee and surplusFee, and the texts follow while the amounts are shown.
        isFeeShow = !isFeeShow;
        if (isFeeShow) {
            tvFeeReady.setText(totalFee);
            tvFeeSurplus.setText(surplusFee);
        } else {
            tvFeeReady.setText("****");
            tvFeeSurplus.setText("****");
        }
    }

    // 选择住院次数
    private void showPopupWindow() {
        // The popup takes four fifths of the window width; with a 1080 px window, width is 864 and
        // the popup is drawn below llTimes, shifted 216 px right of its left edge.
        int windowsWidth = PlatformTool.getWindowsWidth(this);
        int width = windowsWidth * 4 / 5;
        // The popup and its list are built on first use and reused for later openings.
        if (popupWindow == null) {
            View view = getLayoutInflater().inflate(R.layout.popup_common_selector, null);
            ListView listView = view.findViewById(R.id.listview);
            listView.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    // Zero rows until the admission response has created the list.
                    return inPatientBeans == null ? 0 : inPatientBeans.size();
                }

                @Override
                public Object getItem(int position) {
                    return inPatientBeans.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return 0;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View view = getLayoutInflater().inflate(R.layout.item_popup_common_selector, parent, false);

                    TextView textView = view.findViewById(R.id.textview);
                    InPatient.InPatientBean inPatientBean = inPatientBeans.get(position);
                    // Each row reads as the in-date followed by the admission count, e.g. an
                    // in-date D and times 2 give "D 第2次住院".
                    textView.setText(inPatientBean.getInDate() + " 第" + inPatientBean.getTimes() + "次住院");

                    return view;
                }
            });
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // One position indexes both lists because inPatientBeans was built from
                    // patientMapEntities one item at a time in the same order.
                    InPatient.InPatientBean inPatientBean = HospitalTrackNewActivity.this.inPatientBeans.get(position);

                    currentPatientEntity = patientMapEntities.get(position);
                    tvDay.setText(currentPatientEntity.getInDays() + "天");
                    tvHospitalNo.setText(currentPatientEntity.getIPSeqNO());
                    tvDepartment.setText(currentPatientEntity.getDeptName());
                    tvPatientName.setText(currentPatientEntity.getUserName());

                    totalFee = currentPatientEntity.getAmt();
                    surplusFee = currentPatientEntity.getPrepayAmt();
                    // While the amounts are masked, the new ones are only stored; the next eye tap
                    // shows them.
                    if (isFeeShow) {
                        tvFeeReady.setText(totalFee);
                        tvFeeSurplus.setText(surplusFee);
                    }

                    // Overwrites the entity in the shared bundle and the global inpatient id, so
                    // screens opened from now on use this admission.
                    bundle.putSerializable(PATIENT_ENTITY, currentPatientEntity);
                    Common.inPatientId = currentPatientEntity.getHISInPatientID();
                    currentSelectDate = inPatientBean.getInDate();
                    tvDateTimes.setText(inPatientBean.getInDate() + " 第" + inPatientBean.getTimes() + "次住院");

                    popupWindow.dismiss();
                }
            });

            popupWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // A background drawable together with outside-touchable lets a touch outside the popup
            // dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.update();
        }

        popupWindow.showAsDropDown(llTimes, PlatformTool.getWindowsWidth(this) - width, 0);
    }

    // 获取用户所有的住院次数
    private void getInPatientInfo() {
        // Admissions are queried by the global patient id.
        Map<String, String> map = new HashMap<>();
        map.put("patientId", Common.patientId);

        requestGet(PatientMapBean.class, getPatientInfoUrl, map, new ResultInterface() {
            @Override
            public void onSuccess(Object result) {
                PatientMapBean patientMapBean = (PatientMapBean) result;
                // The list may be null; the guard below then leaves inPatientBeans empty.
                patientMapEntities = patientMapBean.getList();

                inPatientBeans = new ArrayList<>();
                if (patientMapEntities != null && patientMapEntities.size() > 0) {
                    for (PatientMapEntity patientEntity : patientMapEntities) {
                        InPatient.InPatientBean tmpInPatientBean = new InPatient.InPatientBean();
                        tmpInPatientBean.setTimes(patientEntity.getIPTimes());
                        // Keeps the text before the first space, so an in-time holding a date and
                        // a time separated by a space becomes just the date; with no space, the
                        // whole string is kept.
                        String[] split = patientEntity.getInTime().split(" ");
                        tmpInPatientBean.setInDate(split[0]);

                        inPatientBeans.add(tmpInPatientBean);
                    }
                }

                // With no admissions, the header stays unset and the bundle holds no patient
                // entity or hint.
                if (inPatientBeans.isEmpty()) {
                    return;
                }

                // The first admission in the response is shown by default.
                InPatient.InPatientBean inPatientBean = inPatientBeans.get(0);
                currentSelectDate = inPatientBean.getInDate();
                tvDateTimes.setText(inPatientBean.getInDate() + " 第" + inPatientBean.getTimes() + "次住院");

                currentPatientEntity = patientMapEntities.get(0);
                tvDay.setText(currentPatientEntity.getInDays() + "天");
                tvHospitalNo.setText(currentPatientEntity.getIPSeqNO());
                tvDepartment.setText(currentPatientEntity.getDeptName());
                tvPatientName.setText(currentPatientEntity.getUserName());

                totalFee = currentPatientEntity.getAmt();
                // Any sex value other than "男", including null, shows the second icon.
                if ("男".equals(currentPatientEntity.getSex())) {
                    ivIcon.setImageResource(R.drawable.gh_gohospital_tracking_manuser);
                } else {
                    ivIcon.setImageResource(R.drawable.gh_gohospital_tracking_womanuser);
                }
                surplusFee = currentPatientEntity.getPrepayAmt();

                bundle.putSerializable(PATIENT_ENTITY, currentPatientEntity);
                // The response's hint is stored under "dailyNotice" for the stage screens; it is
                // set only here, not when another admission is chosen.
                bundle.putString("dailyNotice", patientMapBean.getHint());
                Common.inPatientId = currentPatientEntity.getHISInPatientID();
            }

            @Override
            public void onError(String result) {
                // The dialog shows the text between the first and second '&' of the error string,
                // and its button closes this screen.
                String[] split = result.split("&", -1);
                new PopularDialog(HospitalTrackNewActivity.this).builder().setMessage(split[1]).setPositiveButton("知道了",
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HospitalTrackNewActivity.this.finish();
                            }
                        }).show();
            }
        });
    }

    // 获取入院须知信息
    private void getInNotice() {
        Map<String, String> map = new HashMap<>();
        // The organization code is sent as the notice type.
        map.put("noticeType", Common.orgCode);

        requestGet(InOutNotice.class, getInNoticeUrl, map, new ResultInterface() {
            @Override
            public void onSuccess(Object result) {
                List<InOutNotice.InOutNoticeBean.InOutNoticeItem> inOutNotice =
                        ((InOutNotice) result).getResult().getResultEntrance();
                // A new bundle, separate from the shared one, carries only the title and the
                // notice items serialized to JSON with Gson.
                Bundle bundle = new Bundle();
                bundle.putString("title", "入院须知");
                bundle.putString("notices", new Gson().toJson(inOutNotice));
                startAnActivity(InOutNoticeActivity.class, bundle);
            }

            @Override
            public void onError(String result) {
                FailureUtil.setFailMsg(result);
            }
        });
    }

    // 获取出院须知信息
    private void getOutNotice() {
        Map<String, String> map = new HashMap<>();
        // Same request as getInNotice; only the list read from the response and the title differ.
        map.put("noticeType", Common.orgCode);

        requestGet(InOutNotice.class, getOutNoticeUrl, map, new ResultInterface() {
            @Override
            public void onSuccess(Object result) {
                List<InOutNotice.InOutNoticeBean.InOutNoticeItem> resultDepartures =
                        ((InOutNotice) result).getResult().getResultDeparture();
                Bundle bundle = new Bundle();
                bundle.putString("title", "出院须知");
                bundle.putString("notices", new Gson().toJson(resultDepartures));
                startAnActivity(InOutNoticeActivity.class, bundle);
            }

            @Override
            public void onError(String result) {
                FailureUtil.setFailMsg(result);
            }
        });
    }
}
