/*
 * Builds a hospital home screen with several parts: a picker for the account's patients, a column
 * of service-guide buttons, up to eight department tiles, a map link and one news item. Each part
 * is filled by its own request through the inherited requestGet helpers. The first visible call,
 * the refresh button and every network-available broadcast after the first load all five parts;
 * the patient list alone is also reloaded on each visibility and after login or adding a patient.
 * Choosing a patient makes it the default, then settles on one of its visit records, directly or
 * by dialog, and stores that record in Common statics and shared preferences.
 */
package com.galvovex.MyHospital.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galvovex.Account.AddPatientActivity;
import com.galvovex.Account.LoginActivity;
import com.galvovex.Frame.CallBack3;
import com.galvovex.Frame.PlatformTool;
import com.galvovex.Frame.SharedPreferenceManager;
import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.adapter.PatientTypeListAdapter;
import com.galvovex.MyHospital.adapter.WindowPickPersonAdapter;
import com.galvovex.MyHospital.main.doctor.DepartmentIntroductionActivity;
import com.galvovex.MyHospital.main.doctor.TeamParentDepartmentActivity;
import com.galvovex.MyHospital.main.health.HealthInformationActivity;
import com.galvovex.MyHospital.main.health.NewsWebActivity;
import com.galvovex.MyHospital.main.map.BuildingNavigationActivity;
import com.galvovex.MyHospital.widget.PickPersonItemDecoration;
import com.galvovex.Survey.HospitalSurveyActivity;
import com.galvovex.entity.IntroList;
import com.galvovex.entity.NoticeListBean;
import com.galvovex.entity.ParentDepartment;
import com.galvovex.entity.Patient;
import com.galvovex.entity.PatientListEntity;
import com.galvovex.entity.ReqCommon;
import com.galvovex.entity.ReqIntro;
import com.galvovex.entity.ReqPatients;
import com.galvovex.utils.DensityUtil;
import com.galvovex.zyb.BaseFragment;
import com.galvovex.zyb.BaseRecyclerAdapter;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;
import com.galvovex.zyb.WebActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HospitalInfoFragment extends BaseFragment {

    @BindView(R.id.tv_info_title)
    TextView tvInfoTitle;
    /**
     * The name, type and url fields hold the first entry returned by getMapUrl and are passed to
     * WebActivity when the map icon is tapped; while url is empty the tap does nothing.
     */
    private String name;
    private String type;
    private String url;
    @BindView(R.id.tv_patient)
    TextView tvPatient;
    @BindView(R.id.title)
    ViewGroup title;
    @BindView(R.id.ll_content)
    ViewGroup llContent;
    @BindView(R.id.page_no_connect)
    ViewGroup pageNoConnect;
    @BindView(R.id.ll_buttons)
    LinearLayout llButtons;
    @BindView(R.id.ll_department_line_one)
    LinearLayout llDepartmentLineOne;
    @BindView(R.id.ll_department_line_two)
    LinearLayout llDepartmentLineTwo;
    @BindView(R.id.iv_navigation)
    ImageView ivNavigation;
    /**
     * Replaced by each successful getPatients response, with a footer entry appended last, so
     * adapter position size()-1 is always the add-patient row.
     */
    private List<Patient> patientList = new ArrayList<>();
    @BindView(R.id.iv_info)
    ImageView ivInfo;
    @BindView(R.id.tv_info_date)
    TextView tvInfoDate;
    /**
     * The currently chosen patient, taken from the default flag or from a picker tap; setPatient
     * reads its pcode, so it must be non-null before setPatient runs.
     */
    private Patient patient;
    private Gson gson;
    private WindowPickPersonAdapter pAdapter;
    private PopupWindow popupWindow;
    private RecyclerView rvPatients;
    /**
     * Visit records returned by the set-default request for the chosen patient; choosePatientId
     * decides between them.
     */
    private List<PatientListEntity> patientIdList = new ArrayList<>();
    private AlertDialog myPopDialog;
    private PatientTypeListAdapter typeListAdapter;
    private List<ParentDepartment.Department> departments;
    /**
     * Indexed directly by tile position: entries 0 to 6 serve department tiles and the last entry,
     * index 7, is kept for the more tile, which is why the rows are capped at four and seven
     * departments.
     */
    private int[] departmentIcons = {
            R.drawable.hi_hospitalinformation_maininterface_icon_blx,
            R.drawable.hi_hospitalinformation_maininterface_icon_fk,
            R.drawable.hi_hospitalinformation_maininterface_icon_ck,
            R.drawable.hi_hospitalinformation_maininterface_icon_gyyk,
            R.drawable.hi_hospitalinformation_maininterface_icon_gk,
            R.drawable.hi_hospitalinformation_maininterface_icon_hyxk,
            R.drawable.hi_hospitalinformation_maininterface_icon_hxnk,
            R.drawable.hi_hospitalinformation_maininterface_more,
    };
    /**
     * Guards the one-time load in setUserVisibleHint; reconnect and the receiver clear it too, so
     * a later visibility does not repeat their requests.
     */
    private boolean isFirstVisible = true;
    /**
     * False until the receiver's first onReceive, so that first broadcast after registration only
     * switches views; every later available-network broadcast reloads the data.
     */
    private boolean isFirstConnect = false;
    private IntentFilter intentFilter;
    private NetworkChangeReceiver networkChangeReceiver;
    /**
     * The endpoint addresses are resolved once, when the fragment is constructed, from
     * URLManager's protocol address.
     */
    private String pUrl = URLManager.instance().getProtocolAddress("/patient/list");
    private String setUrl = URLManager.instance().getProtocolAddress("/patient/setDefault");
    private String orgInfoUrl = URLManager.instance().getProtocolAddress("/org/orgInfo");
    private String getParentDeptUrl = URLManager.instance().getProtocolAddress("/notice-info/getDepartMentCodeAndRelativeName");
    private String navigationUrl = URLManager.instance().getProtocolAddress("/org/traffic");
    private String informationUrl = URLManager.instance().getProtocolAddress("/push/getInformation");
    /**
     * Stays null until getInformation finds at least one item; the news click is ignored while it
     * is null.
     */
    private NoticeListBean.NoticeList.Content infoContent;
    private SharedPreferenceManager sharedPreference;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_hospital_info;
    }

    @Override
    protected void initView() {

        // Restores a stored visit-record id into Common.patientId; getPatients then skips
        // setPatient, so a saved choice is not posted again on every load.
        sharedPreference = SharedPreferenceManager.instance(activity);
        String patient_id = sharedPreference.getString("patientId");
        if(!TextUtils.isEmpty(patient_id)){
            Common.patientId = patient_id;
        }

        gson = new Gson();

        pAdapter = new WindowPickPersonAdapter(activity);
        pAdapter.setDatas(patientList);

        pAdapter = new WindowPickPersonAdapter(activity);
        pAdapter.setDatas(patientList);
        // A tap on the last position is the footer. For example, with six patients plus the footer
        // (size 7) it shows the binding-limit toast; with three patients (size 4), tapping
        // position 3 opens AddPatientActivity for a result. Any other position becomes the chosen
        // patient and is posted as the default. The popup is dismissed in every case.
        pAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Stored even when the footer is tapped, so it can hold the footer's index.
                Common.patientOrder = position;
                if (position == patientList.size() - 1) {
                    if (patientList != null && patientList.size() == 7) {
                        showToast("每个账号最多可以绑定5个就诊人（不含本人）");
                    } else {
                        Intent intent = new Intent(activity, AddPatientActivity.class);
                        intent.putExtra("isFromHomePage", true);
                        startActivityForResult(intent, Common.ADD_PATIENT_REQUEST);
                    }
                } else {

                    patient = patientList.get(position);
                    setPatient();
                }
                if (popupWindow != null)
                    popupWindow.dismiss();
            }
        });

        // Paired with unregisterReceiver in onDestroyView; the two must stay balanced, because
        // unregistering a receiver that is not registered throws IllegalArgumentException.
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkChangeReceiver = new NetworkChangeReceiver();
        activity.registerReceiver(networkChangeReceiver, intentFilter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only refreshes the label from preferences; no network request is made here.
        getPatientNames();
    }

    @Override
    public void onDestroyView() {
        activity.unregisterReceiver(networkChangeReceiver);
        super.onDestroyView();

    }

    /**
     * Shows the cached patient_name, which getPatients, setPatient and getNameAndGender write;
     * getPatients' error path clears it, so the label falls back to the login text.
     */
    private void getPatientNames() {
         String patientName =  sharedPreference.getString("patient_name");
         if (!TextUtils.isEmpty(patientName)){
             tvPatient.setText(patientName);
         }else {
             tvPatient.setText("登录");
         }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The patient list reloads every time the fragment becomes visible, while the other four
        // requests run only on the first visible call.
        if (isVisibleToUser) {
            getPatients();
            if (isFirstVisible) {
                getButtons();
                getDepartment();
                getMapUrl();
                getInformation();
                isFirstVisible = false;
            }
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the login and the add-patient screens report back here; any other result code is
        // ignored, and requestCode is not checked.
        if (resultCode == Common.LOGIN_SUCCESS || resultCode == Common.ADD_PATIENT_SUCCESS) {
            getPatients();
        }
    }

    @OnClick({R.id.ll_main_news, R.id.iv_navigation, R.id.tv_more, R.id.ll_patient})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_patient:
                // When logged in, the picker drops down under the title bar; otherwise the login
                // screen opens for a result.
                if (mLogin) {
                    showWindow(title);
                } else {
                    goToLogin();
                }
                break;
            case R.id.iv_navigation:
                // Opens only after getMapUrl has stored a url.
                if (!TextUtils.isEmpty(url)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("name", name);
                    bundle.putString("type", type);
                    Intent intent = new Intent(activity, WebActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
                break;
            case R.id.tv_more:
                Intent intent = new Intent(activity, HealthInformationActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.ll_main_news:
                //资讯点击事件，主页的
                if (infoContent != null) {
                    Intent intent1 = new Intent(activity, NewsWebActivity.class);
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("name", "资讯信息");
                    bundle1.putString("url", infoContent.getUrl());
                    bundle1.putString("title", infoContent.getTitle());
                    bundle1.putString("date", infoContent.getPublishDate());
                    intent1.putExtras(bundle1);
                    activity.startActivity(intent1);
                }
                break;
        }
    }

    /**
     * Started from the fragment rather than the activity, so that onActivityResult here receives
     * the login result.
     */
    private void goToLogin() {
        Intent intent1 = new Intent(activity,LoginActivity.class);
        startActivityForResult(intent1,Common.LOGIN_REQUEST);
    }

    @OnClick(R.id.no_network_refresh)
    public void reconnect() {
        getPatients();
        getButtons();
        getDepartment();
        getMapUrl();
        getInformation();
        isFirstVisible = false;
    }

    /**
     * Shows either the content block or the no-connection page, never both.
     */
    private void flashView(boolean isConnected) {
        if (isConnected) {
            llContent.setVisibility(View.VISIBLE);
            pageNoConnect.setVisibility(View.GONE);
        } else {
            llContent.setVisibility(View.GONE);
            pageNoConnect.setVisibility(View.VISIBLE);
        }
    }

    private void getInformation() {
        Map<String, String> params = new HashMap<>();
        params.put("infoId", "2");
        requestGetNoLoad(NoticeListBean.class, informationUrl, params, new ResultInterface() {
            @Override
            public void onSuccess(Object obj) {
                // Walks result, then the first list, then its first content; a null or empty value
                // at any level leaves the previous item and views unchanged.
                NoticeListBean noticeListBean = (NoticeListBean) obj;
                List<NoticeListBean.NoticeList> data = noticeListBean.getResult();
                if (data != null && data.size() > 0){
                    NoticeListBean.NoticeList list = data.get(0);
                    if (list != null){
                        List<NoticeListBean.NoticeList.Content> contents = list.getContents();
                        if (contents != null && contents.size() > 0){
                            infoContent = contents.get(0);
                            tvInfoTitle.setText(infoContent.getTitle());
                            tvInfoDate.setText(infoContent.getPublishDate());
                            // Glide shows logo_gray while loading and again if the image fails.
                            Glide.with(activity).load(infoContent.getImg()).placeholder(R.drawable.logo_gray)
                                    .error(R.drawable.logo_gray).into(ivInfo);
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * 获取绑定的就诊人列表
     */
    private void getPatients() {

        Map<String, String> params = new HashMap<>();

        requestGetNoLoad(ReqPatients.class, pUrl, params, new ResultInterface() {
            @Override
            public void onSuccess(Object obj) {

                ReqPatients reqPatients = (ReqPatients) obj;
                // Replaces the list reference; the adapter receives the new list through setDatas
                // below.
                patientList = reqPatients.getPatientList();

                //"1"(表示默认就诊人)
                for (Patient patient : patientList) {
                    if ("1".equals(patient.getDefaultFlag())) {
                        //默认就诊人
                        HospitalInfoFragment.this.patient = patient;
                        break;
                    }
                }

                //foot 添加就诊人
                Patient dataBean = new Patient();
                dataBean.setPname("添加就诊人");
                patientList.add(dataBean);
                // With no patient known, the list is shown and the login state is set, but the
                // label and preferences are left as they are.
                if (patient == null) {
                    pAdapter.setDatas(patientList);
                    setLogin(true);
                    return;
                }

                Common.pCode = patient.getPcode();
                pAdapter.setDatas(patientList);
                // Posts the default only when no visit record was restored or chosen before.
                if (TextUtils.isEmpty(Common.patientId))
                    setPatient();

                //就诊人姓名
                tvPatient.setText(patient.getPname());

                setLogin(true);
                //就诊人姓名
                sharedPreference.setString("patient_name",patient.getPname());

            }

            @Override
            public void onError(String error) {
                // Any error is treated as logged out: login label, empty list, mLogin false, and
                // the cached name cleared.
                tvPatient.setText("登录");
                patientList.clear();
                setLogin(false);
                sharedPreference.setString("patient_name","");

            }
        });
    }

    /**
     * The popup is built once and reused; its width is half the window. The x offset is in pixels
     * from the anchor's left edge. For example, on a 1080 px wide window the popup is 540 wide and
     * shifted 500 to the right.
     */
    private void showWindow(View view) {

        if (popupWindow == null) {
            View windowView = LayoutInflater.from(activity).inflate(R.layout.pick_person_layout, null);
            rvPatients = (RecyclerView) windowView.findViewById(R.id.rv_patients);
            rvPatients.setLayoutManager(new LinearLayoutManager(activity));
            rvPatients.addItemDecoration(new PickPersonItemDecoration(1));
            rvPatients.setAdapter(pAdapter);
            popupWindow = new PopupWindow(windowView, PlatformTool.getWindowsWidth(activity) / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
            //设置获取焦点
            popupWindow.setFocusable(true);
            //设置点击外面可消失
            popupWindow.setOutsideTouchable(true);
            //设置背景
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.update();
        }
        popupWindow.showAsDropDown(view, PlatformTool.getWindowsWidth(activity) / 2 - 40, 0);
    }

    /**
     * Posts the chosen patient's pcode as the default. On success it updates the label,
     * Common.pCode and the cached name, then passes the returned visit records to choosePatientId;
     * errors go to FailureUtil.
     */
    private void setPatient() {
        Map<String, String> params2 = new HashMap<>();
        params2.put("pcode", patient.getPcode());
        requestGetNoLoad(ReqCommon.class, setUrl, params2, new ResultInterface() {
            @Override
            public void onSuccess(Object obj) {
                ReqCommon common = (ReqCommon) obj;
                tvPatient.setText(patient.getPname());
                Common.pCode = patient.getPcode();
                patientIdList = common.getPatientList();
                sharedPreference.setString("patient_name",patient.getPname());
                choosePatientId(patientIdList,patient.getPname());
            }

            @Override
            public void onError(String error) {
                FailureUtil.setFailMsg(error);
            }
        });
    }


    /**
     * 选择就诊者……
     */
    private boolean choosePatientId(List<PatientListEntity> patientIdList, String patient_name) {
        // A null or empty record list changes nothing. A single record is adopted directly and
        // saved. With several records, the card fields of the record matching the current
        // Common.patientId are copied first, then the choice dialog opens. Returns true on every
        // path.
        if (patientIdList == null || patientIdList.size() <= 0)
            return true;
        if (patientIdList.size() == 1) {
            Common.patientId = patientIdList.get(0).getPatientId();
            Common.patientJzk = patientIdList.get(0).getUserJKK();
            Common.patientYlz = patientIdList.get(0).getUserYLZ();
            Common.patientTypeName = patientIdList.get(0).getPatientTypeName();

            // Persisting patientId lets initView restore it on the next start, and id_no is stored
            // alongside it.
            sharedPreference.setString("patientId", patientIdList.get(0).getPatientId());
            sharedPreference.setString("id_no", patientIdList.get(0).getUserIdCard());
            getNameAndGender();
            return true;
        } else {
            for (PatientListEntity entity : patientIdList) {
                // If no record matches the stored id, the previous card values stay until the
                // dialog choice overwrites them.
                if (entity.getPatientId().equals(Common.patientId)) {
                    Common.patientJzk = entity.getUserJKK();
                    Common.patientYlz = entity.getUserYLZ();
                    Common.patientTypeName = entity.getPatientTypeName();
                }
            }
            showMyDialog(patientIdList, patient_name);
        }

        return true;
    }

    /**
     * Fetches the patient list again through requestGet rather than requestGetNoLoad, and stores
     * the default patient's name and gender in preferences. The local list shadows the field, so
     * the picker's data is left untouched.
     */
    private void getNameAndGender() {

        Map<String, String> params = new HashMap<>();

        requestGet(ReqPatients.class, pUrl, params, new ResultInterface() {
            @Override
            public void onSuccess(Object obj) {

                ReqPatients reqPatients = (ReqPatients) obj;

                List<Patient> patientList = reqPatients.getPatientList();

                //"1"(表示默认就诊人)
                for (Patient patient : patientList) {
                    if ("1".equals(patient.getDefaultFlag())) {
                        //默认就诊人
                        SharedPreferenceManager.instance(activity).setString("patient_name", patient.getPname());
                        SharedPreferenceManager.instance(activity).setString("gender", patient.getGender());
                        break;
                    }
                }
            }

            @Override
            public void onError(String error) {
                FailureUtil.setFailMsg(error);
            }
        });
    }


    /**
     * 患者数据集合
     */
    private void showMyDialog(final List<PatientListEntity> patientIdList, final String patient_name) {

        // A new dialog is built only when none is showing, so calls made while it is open are
        // ignored.
        if (myPopDialog == null || !myPopDialog.isShowing()) {
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_patient_type, null);

            ListView typeList = (ListView) view.findViewById(R.id.type_list);

            TextView patientType = (TextView) view.findViewById(R.id.patient_type);

            patientType.setText("请选择患者就诊记录(" + patient_name + ")");

            AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT);
            // Not cancelable and not dismissed by outside touches, so only picking a row closes
            // it.
            builder.setCancelable(false);
            myPopDialog = builder.setView(view).create();

            myPopDialog.setCanceledOnTouchOutside(false);

            typeListAdapter = new PatientTypeListAdapter(activity, new CallBack3() {
                @Override
                public void callBack(int i, int position) {
                    // The tapped position selects the record, and the same fields are set as in
                    // choosePatientId's single-record branch.
                    Common.patientId = patientIdList.get(position).getPatientId();
                    Common.patientJzk = patientIdList.get(position).getUserJKK();
                    Common.patientYlz = patientIdList.get(position).getUserYLZ();
                    Common.patientTypeName = patientIdList.get(position).getPatientTypeName();

                    sharedPreference.setString("patientId", patientIdList.get(position).getPatientId());
                    sharedPreference.setString("id_no", patientIdList.get(position).getUserIdCard());
                    getNameAndGender();
                    myPopDialog.dismiss();
                }
            });
            typeListAdapter.setList(patientIdList);
            typeList.setAdapter(typeListAdapter);
            myPopDialog.show();
        }
    }

    /**
     * 服务指南按钮UI
     */
    public void getButtons() {
        Map<String, String> params = new HashMap<>();
        params.put("orgCode", Common.orgCode);
        requestGetNoLoad(ReqIntro.class, orgInfoUrl, params, new ResultInterface() {
            @Override
            public void onSuccess(Object obj) {

                ReqIntro reqIntro = (ReqIntro) obj;
                final List<IntroList> list = reqIntro.getList();
                llButtons.removeAllViews();
                Button introButton = null;
                for (final IntroList item : list) {

                    introButton = new Button(activity);
                    // Removes the default pressed-elevation animation so the selector background
                    // alone shows the press.
                    introButton.setStateListAnimator(null);
                    // Height 45dp, top margin 2dp and left padding 25dp, converted to pixels by
                    // DensityUtil.dip2px; initButton repeats the same values so all buttons match.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(activity, 45));
                    params.setMargins(0, DensityUtil.dip2px(activity, 2), 0, 0);
                    introButton.setLayoutParams(params);
                    introButton.setPadding(DensityUtil.dip2px(activity, 25), 0, 0, 0);
                    introButton.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    introButton.setText(item.getName());
                    introButton.setTextColor(Color.BLACK);

                    introButton.setBackgroundResource(R.drawable.selector_common_button);

                    introButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Bundle bundle = new Bundle();
                            bundle.putString("url", item.getUrl());
                            bundle.putString("name", item.getName());
                            bundle.putString("type", item.getType());
                            activity.startActivity(new Intent(activity, WebActivity.class).putExtras(bundle));
                        }
                    });
                    llButtons.addView(introButton);
                }


                Button button = initButton("医院评价", HospitalSurveyActivity.class);
                llButtons.addView(button);

                Button button1 = initButton("楼层分布", BuildingNavigationActivity.class);
                llButtons.addView(button1);

            }

            @Override
            public void onError(String error) {
                FailureUtil.setFailMsg(error);
            }
        });
    }

    @NonNull
    private Button initButton(String text, final Class clazz) {
        Button introButton;
        introButton = new Button(activity);
        introButton.setStateListAnimator(null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(activity, 45));
        params.setMargins(0, DensityUtil.dip2px(activity, 2), 0, 0);
        introButton.setLayoutParams(params);
        introButton.setPadding(DensityUtil.dip2px(activity, 25), 0, 0, 0);
        introButton.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        introButton.setText(text);
        introButton.setTextColor(Color.BLACK);

        introButton.setBackgroundResource(R.drawable.selector_common_button);

        introButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, clazz));
            }
        });
        return introButton;
    }

    /**
     * 获取科室信息
     */
    public void getDepartment() {
        Map<String, String> params = new HashMap<>();
        requestGetNoLoad(ParentDepartment.class, getParentDeptUrl, params, new ResultInterface() {
            @Override
            public void onSuccess(Object obj) {
                ParentDepartment department = (ParentDepartment) obj;
                departments = department.getResult();
                llDepartmentLineOne.removeAllViews();
                llDepartmentLineTwo.removeAllViews();
                if (departments != null && departments.size() > 0 && departments.size() <= 4) {
                    addDepartmentViewOne(departments, 0);
                } else if (departments != null && departments.size() > 4 && departments.size() <= 7) {
                    addDepartmentViewOne(departments, 1);
                    addDepartmentViewTwo(departments, 0);
                } else if (departments != null && departments.size() > 7) {
                    addDepartmentViewOne(departments, 1);
                    addDepartmentViewTwo(departments, 1);
                    addDepartmentMore();
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * The more tile uses the last icon and sends the whole departments field as JSON; the field is
     * read at click time, so a later getDepartment changes what is sent.
     */
    private void addDepartmentMore() {
        View true_view = getDepartmentView("更多", departmentIcons[departmentIcons.length - 1]);
        true_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String all_department = gson.toJson(departments);
                Intent intent = new Intent(activity, TeamParentDepartmentActivity.class);
                intent.putExtra("all_department", all_department);
                activity.startActivity(intent);
            }
        });
        llDepartmentLineTwo.addView(true_view);
    }

    /**
     * With big 0 (only called for 5 to 7 departments) it covers indexes 4 to size-1; otherwise it
     * covers 4 to 6. The icon index equals i, so it never goes past 6.
     */
    private void addDepartmentViewTwo(List<ParentDepartment.Department> departments, int big) {
        int end = big == 0 ? departments.size() : 7;
        for (int i = 4; i < end; i++) {
            final ParentDepartment.Department temp = departments.get(i);
            View temp_view = getDepartmentView(temp.getDepartmentName(), departmentIcons[i]);
            temp_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tile sends its own department serialized as JSON under department_info.
                    String department_info = gson.toJson(temp);
                    Bundle bundle = new Bundle();
                    bundle.putString("department_info", department_info);
                    Intent intent = new Intent(activity, DepartmentIntroductionActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            });
            llDepartmentLineTwo.addView(temp_view);
        }
    }

    /**
     * With big 0 (at most four departments) every entry is shown; otherwise only indexes 0 to 3.
     */
    private void addDepartmentViewOne(List<ParentDepartment.Department> departments, int big) {
        int end = big == 0 ? departments.size() : 4;

        for (int i = 0; i < end; i++) {
            final ParentDepartment.Department temp = departments.get(i);
            View temp_view = getDepartmentView(temp.getDepartmentName(), departmentIcons[i]);
            temp_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String department_info = gson.toJson(temp);
                    Bundle bundle = new Bundle();
                    bundle.putString("department_info", department_info);
                    Intent intent = new Intent(activity, DepartmentIntroductionActivity.class);
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
            });
            llDepartmentLineOne.addView(temp_view);
        }
    }

    /**
     * 获取科室View
     */
    public View getDepartmentView(String departmentName, int departmentIcon) {
        // Each tile is a quarter of the window width with a 1dp margin on every side, so four fit
        // in a row; for example, a 1080 px window gives 270 px tiles.
        int dp1 = DensityUtil.dip2px(activity, 1);
        int width = PlatformTool.getWindowsWidth(activity) / 4;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(dp1, dp1, dp1, dp1);
        View inflate = LayoutInflater.from(activity).inflate(R.layout.item_hospital_info_department, null);
        TextView tvDepartment = (TextView) inflate.findViewById(R.id.tv_department);
        ImageView ivDepartment = (ImageView) inflate.findViewById(R.id.iv_department);
        tvDepartment.setText(departmentName);
        ivDepartment.setImageResource(departmentIcon);
        inflate.setLayoutParams(params);
        return inflate;
    }

    /**
     * 获取地图按钮的URL
     */
    public void getMapUrl() {
        Map<String, String> params = new HashMap<>();
        params.put("orgCode", Common.orgCode);
        requestGetNoLoad(ReqIntro.class, navigationUrl, params, new ResultInterface() {
            @Override
            public void onSuccess(Object obj) {

                ReqIntro reqIntro = (ReqIntro) obj;
                List<IntroList> list = reqIntro.getList();
                if (list != null && list.size() > 0) {
                    url = list.get(0).getUrl();
                    name = list.get(0).getName();
                    type = list.get(0).getType();
                }
            }

            @Override
            public void onError(String error) {

            }
        });
    }

    /**
     * Inner class, so it reads the fragment's activity and flags directly.
     */
    class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // An available network shows the content page, and otherwise the no-connection page is
            // shown.
            if (networkInfo != null && networkInfo.isAvailable()) {
                if (isFirstConnect) {
                    getPatients();
                    getButtons();
                    getDepartment();
                    getMapUrl();
                    getInformation();
                    isFirstVisible = false;
                }
                flashView(true);
            } else {
                flashView(false);
            }
            // Set on every call, so only the first broadcast after registration skips the reload.
            isFirstConnect = true;
        }
    }
}
