/*
 * Drives the hospital home tab: a patient picker, a grid of function buttons configured by the
 * server, and a banner that gives way to a visit-progress flowchart once visit guide data exists.
 * initView wires the adapters and a connectivity receiver. Becoming visible, a network change or a
 * reconnect tap then loads patients and the skin configuration. Picking a patient runs setPatient,
 * then choosePatientId (directly, or through a record-choice dialog), then getGuideInfo,
 * flashGuideView and flashByStep. State is shared with other screens through the static fields of
 * Common and the preference keys "patientId", "patient_name", "id_no" and "gender".
 */
package com.galvovex.MyHospital.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.galvovex.MyHospital.adapter.HospitalButtonAdapter;
import com.galvovex.MyHospital.adapter.PatientTypeListAdapter;
import com.galvovex.MyHospital.adapter.WindowPickPersonAdapter;
import com.galvovex.MyHospital.entity.MainButtonBean;
import com.galvovex.MyHospital.main.arrive.SelfArriveActivity;
import com.galvovex.MyHospital.main.guide.GuideActivity;
import com.galvovex.MyHospital.main.queue.QueueActivity;
import com.galvovex.MyHospital.main.register.MobileRegisterActivity;
import com.galvovex.MyHospital.main.report.ReportPassActivity;
import com.galvovex.MyHospital.main.technology.TechnologyTipsActivity;
import com.galvovex.MyHospital.main.track.HospitalTrackNewActivity;
import com.galvovex.MyHospital.main.track.OutpatientPayActivity;
import com.galvovex.MyHospital.widget.HospitalButtonItemDecoration;
import com.galvovex.MyHospital.widget.PickPersonItemDecoration;
import com.galvovex.entity.FunList;
import com.galvovex.entity.GuideBean;
import com.galvovex.entity.Patient;
import com.galvovex.entity.PatientListEntity;
import com.galvovex.entity.ReqCommon;
import com.galvovex.entity.ReqPatients;
import com.galvovex.entity.ReqSkin;
import com.galvovex.symptom.examine.ExamineActivity;
import com.galvovex.utils.DensityUtil;
import com.galvovex.zyb.BaseFragment;
import com.galvovex.zyb.BaseRecyclerAdapter;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * activity, mLogin, showToast, setLogin, requestGet and requestGetNoLoad are not declared here, so
 * they are inherited from BaseFragment.
 */
public class HospitalFragment extends BaseFragment {


    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.tv_patient)
    TextView tvPatient;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Endpoint URLs are resolved once, when the fragment instance is constructed. pUrl serves both
     * getPatients and getNameAndGender.
     */
    private String pUrl = URLManager.instance().getProtocolAddress("/patient/list");
    private String setUrl = URLManager.instance().getProtocolAddress("/patient/setDefault");
    private String changePatientUrl = URLManager.instance().getProtocolAddress("/patient/changePatientId");
    private String skinUrl = URLManager.instance().getProtocolAddress("/org/skin");
    private String guideUrl = URLManager.instance().getProtocolAddress("/notice-info/treatmentGuide");

    /**
     * icons, titles, subtitles, funCodes and activityNames are parallel arrays of seven entries
     * each, read at the same index in getButtons. An entry added or removed in one must be
     * mirrored in all five, or building the buttons goes out of bounds.
     */
    private int[] icons = new int[]{R.drawable.gh_main_selfhelpreported, R.drawable.gh_main_selfsymptom, R.drawable.gh_main_technicalconsultation
            , R.drawable.gh_main_technicalconsultation, R.drawable.gh_main_outpatientpayment, R.drawable.gh_main_getreport
            , R.drawable.gh_main_gohospitaltracking
    };
    private String[] titles = new String[]{"自助报到", "症状自查", "排队候诊"
            , "技诊预约", "门诊缴费", "查报告单"
            , "住院跟踪"};

    private String[] subtitles = new String[]{"院内秒速报到", "人体图智能导诊"
            , "智能查看候诊队列", "在线预约方便快捷", "在线缴纳费用", "在线查看检查报告", "住院中提供服务"};
    /**
     * These codes are matched against FunList.getFunCode from the skin response to override a
     * button's texts and enabled flag. Code 1 is not here; getButtons treats it separately as the
     * register entry.
     */
    private int[] funCodes = new int[]{2, 3, 4, 5, 6, 7, 8};
    private Class[] activityNames = new Class[]{SelfArriveActivity.class, ExamineActivity.class, QueueActivity.class, TechnologyTipsActivity.class
            , OutpatientPayActivity.class, ReportPassActivity.class, HospitalTrackNewActivity.class};
    /**
     * Stays null until the first successful getButtons. The grid adapter has no items before then,
     * so the click handler cannot index it early.
     */
    private List<MainButtonBean> buttonBeanList;

    private HospitalButtonAdapter adapter;
    private RecyclerView rvPatients;
    private WindowPickPersonAdapter pAdapter;
    private PopupWindow popupWindow;
    /**
     * The patient currently shown. It is set from the server's default flag in getPatients or from
     * a tap in the picker, and setPatient reads its pcode.
     */
    private Patient patient;
    /**
     * Keeps getButtons to the first time the tab becomes visible. The reconnect handler and the
     * network receiver also clear it after they fetch the buttons themselves.
     */
    private boolean isFirstVisible = true;
    private NetworkChangeReceiver networkChangeReceiver;
    private IntentFilter intentFilter;
    /**
     * Both flags are set from the funCode 1 entry of the skin response.
     */
    private boolean isRegisterEnabled = false;
    private boolean isRegisterShowing = false;
    @BindView(R.id.ll_register)
    LinearLayout llRegister;

    /**
     * getPatients replaces this whole list with the server list plus a trailing "add patient"
     * placeholder, which the picker click handler relies on being last.
     */
    private List<Patient> patientList = new ArrayList<>();
    /**
     * Visit records returned by the set-default request for the chosen patient.
     */
    private List<PatientListEntity> patientIdList = new ArrayList<>();
    //就诊人对话框
    private AlertDialog myPopDialog;
    private PatientTypeListAdapter typeListAdapter;
    private SharedPreferenceManager sharedPreference;
    @BindView(R.id.ll_content)
    ViewGroup llContent;
    @BindView(R.id.ll_guide_title)
    LinearLayout llGuideTitle;
    @BindView(R.id.tv_guide_name)
    TextView tvGuideName;
    @BindView(R.id.tv_guide_seq_no)
    TextView tvGuideSeqNo;
    @BindView(R.id.tv_flow1_left)
    TextView tvFlow1Left;
    @BindView(R.id.tv_flow1_middle)
    TextView tvFlow1Middle;
    @BindView(R.id.tv_flow1_right)
    TextView tvFlow1Right;
    @BindView(R.id.iv_flow1)
    ImageView ivFlow1;
    @BindView(R.id.tv_flow2_left)
    TextView tvFlow2Left;
    @BindView(R.id.tv_flow2_middle)
    TextView tvFlow2Middle;
    @BindView(R.id.tv_flow2_right)
    TextView tvFlow2Right;
    @BindView(R.id.iv_flow2)
    ImageView ivFlow2;
    /**
     * Guide entries sorted newest first by flashGuideView. onResume indexes into it with
     * Common.guidePosition.
     */
    private List<GuideBean.Guide> guides;
    /**
     * Name shown on the guide header. It is loaded from preferences in getPatientNames and updated
     * in setPatient.
     */
    private String patientName;
    @BindView(R.id.page_no_connect)
    ViewGroup pageNoConnect;
    @BindView(R.id.title)
    ViewGroup title;


    @Override
    protected int getContentLayout() {
        return R.layout.fragment_hospital;
    }

    @Override
    protected void initView() {
        // mHospital_name is read from the host activity.
        headTitle.setText(activity.mHospital_name);

        sharedPreference = SharedPreferenceManager.instance(activity);
        //获取默认就诊人的就诊ID
        String defaultId = sharedPreference.getString("patientId");
        if (!TextUtils.isEmpty(defaultId)){
            Common.patientId = defaultId;
        }

        adapter = new HospitalButtonAdapter(activity);
        // Tapping a button while logged out opens login instead. When logged in, only an enabled
        // value of "1" launches the mapped activity; any other value, including the default "2"
        // set in getButtons, shows a "coming soon" toast.
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (mLogin){
                    MainButtonBean buttonBean = buttonBeanList.get(position);
                    if (!buttonBean.getEnabled().equals("1")) {
                        showToast("敬请期待");
                    } else {
                        Intent intent = new Intent(activity, buttonBean.getClazz());
                        activity.startActivity(intent);
                    }
                }else {
                    goToLogin();
                }
            }
        });
        recyclerview.setAdapter(adapter);
        recyclerview.setLayoutManager(new GridLayoutManager(activity, 2));
        recyclerview.addItemDecoration(new HospitalButtonItemDecoration(DensityUtil.dip2px(activity, 2)));

        pAdapter = new WindowPickPersonAdapter(activity);
        pAdapter.setDatas(patientList);
        // The position is stored in Common.patientOrder before branching, so the placeholder row
        // also records its index.
        pAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Common.patientOrder = position;
                // The last row is the "add patient" placeholder. Seven entries means six real
                // patients plus the placeholder, which triggers the limit toast. Otherwise
                // AddPatientActivity opens for a result, and onActivityResult reloads on
                // ADD_PATIENT_SUCCESS.
                if (position == patientList.size() - 1) {
                    if (patientList != null && patientList.size() == 7) {
                        showToast("每个账号最多可以绑定5个就诊人（不含本人）");
                    } else {
                        Intent intent = new Intent(activity, AddPatientActivity.class);
                        intent.putExtra("isFromHomePage", true);
                        startActivityForResult(intent, Common.ADD_PATIENT_REQUEST);
                    }
                } else {
                    // A real patient becomes the selection, and setPatient marks it as default on
                    // the server.
                    patient = patientList.get(position);
                    setPatient();
                }
                // The picker closes after any tap, including the limit-toast case.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        //监听网络变化
        intentFilter = new IntentFilter();
        // The receiver is registered here and unregistered in onDestroyView, so each created view
        // holds exactly one registration.
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkChangeReceiver = new NetworkChangeReceiver();
        activity.registerReceiver(networkChangeReceiver,intentFilter);
        // A logged-out user sees the banner, because there is no patient to fetch a guide for.
        if (mLogin) {
            getGuideInfo();
        }else {
            banner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header label is refreshed from preferences on every resume, because other screens
        // may have changed the stored name.
        getPatientNames();
        // The flag is cleared before fetching so the refetch happens once per change. The fetch is
        // asynchronous, so the block below first redraws from the cached guides and flashGuideView
        // repaints when the response arrives.
        if (Common.patientHasChange) {
            Common.patientHasChange = false;
            getGuideInfo();
        }
        if (!PlatformTool.isListEmpty(guides)) {
            llGuideTitle.setVisibility(View.VISIBLE);
            banner.setVisibility(View.GONE);
            // guidePosition is reset to 0 whenever a visit record is chosen. It must stay within
            // the size of guides for this lookup.
            GuideBean.Guide guide = guides.get(Common.guidePosition);
            tvGuideName.setText(patientName);
            tvGuideSeqNo.setText("流水号：" + guide.getSeqNo());
            flashByStep(guide);
        } else {
            llGuideTitle.setVisibility(View.GONE);
            banner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        // Must pair with the registration in initView. Unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        activity.unregisterReceiver(networkChangeReceiver);
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Patients are reloaded every time the tab becomes visible, while the skin and buttons are
        // fetched only on the first visible call.
        if (isVisibleToUser){
            getPatients();
            if (isFirstVisible) {
                getButtons();
                isFirstVisible = false;
            }
        }
    }

    @OnClick({R.id.ll_patient, R.id.ll_guide, R.id.ll_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_patient:
                if (mLogin) {
                    // The picker drops down anchored under the title bar.
                    showWindow(title);
                }else {
                    goToLogin();
                }
                break;
            case R.id.ll_guide:
                // The guide screen opens without a login check, unlike the other two entries.
                Intent intent = new Intent(activity, GuideActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_register: // 跳转挂号
                if (mLogin) {
                    Intent registerIntent = new Intent(activity, MobileRegisterActivity.class);
                    // Login is checked at tap time. Clicks are also blocked by setClickable(false)
                    // in getButtons when the server marks the entry disabled.
                    activity.startActivity(registerIntent);
                }else {
                    goToLogin();
                }
                break;
        }
    }

    private void goToLogin() {
        Intent intent = new Intent(activity, LoginActivity.class);
        // Started for a result so onActivityResult can reload on LOGIN_SUCCESS.
        startActivityForResult(intent,Common.LOGIN_REQUEST);
    }

    //重新连接网络
    @OnClick(R.id.page_no_connect)
    public void reconnect() {
        // Repeats the loads of the network receiver's available branch. The content and
        // no-connection views are switched only by the receiver.
        getPatients();
        getButtons();
        isFirstVisible = false;
    }

    //获取导诊数据
    private void getGuideInfo() {

        Map<String, String> map = new HashMap<>();
        // The guide is requested for the visit id held in Common.patientId, so it follows
        // whichever record choosePatientId last stored.
        map.put("patientId", Common.patientId);
        requestGetNoLoad(GuideBean.class, guideUrl, map, new ResultInterface() {
            @Override
            public void onSuccess(Object obj) {
                GuideBean guideBean = (GuideBean) obj;
                flashGuideView(guideBean);
            }

            @Override
            public void onError(String error) {
                FailureUtil.setFailMsg(error);
            }
        });
    }

    //获取轮播图、按钮
    private void getButtons() {
        Map<String, String> map = new HashMap<>();
        map.put("orgCode", Common.orgCode);
        requestGetNoLoad(ReqSkin.class, skinUrl, map, new ResultInterface() {
            @Override
            public void onSuccess(Object obj) {
                ReqSkin reqSkin = (ReqSkin) obj;
                //处理轮播图
                List<String> strings = PlatformTool.toList(reqSkin.getBackList());
                banner.setImages(strings)
                        .setImageLoader(new ImageLoader() {
                            @Override
                            public void displayImage(Context context, Object path, ImageView imageView) {
                                //Glide 加载图片简单用法
                                Glide.with(context.getApplicationContext()).load(path).centerCrop().into(imageView);
                            }
                        })
                        .start();
                List<FunList> funList = reqSkin.getFunList();
                // Buttons are built in a separate copy and published to buttonBeanList only after
                // merging with the server entries.
                buttonBeanList = new ArrayList<>();
                List<MainButtonBean> buttonBeanCopy = new ArrayList<>();
                // Every button first gets the local texts and enabled "2", so a function the
                // server omits still shows but only produces the toast.
                for (int i = 0; i < titles.length; i++) {
                    MainButtonBean mainButtonBean = new MainButtonBean(titles[i], subtitles[i], icons[i], activityNames[i], funCodes[i]);
                    mainButtonBean.setEnabled("2");//默认未开通
                    buttonBeanCopy.add(mainButtonBean);
                }
                // For each server entry, the first button with the same funCode takes the server's
                // name, subtitle and enabled value. For example, an entry with funCode 4 and
                // enabled "1" updates the third button (index 2) and makes it launch
                // QueueActivity. Codes with no match change no button.
                for (int i = 0; i < funList.size(); i++) {
                    FunList list = funList.get(i);
                    if (list.getFunCode() == 1){
                        // funCode 1 controls the register entry: its presence makes it visible,
                        // and only an enabled value of "1" makes it usable. Both flags are only
                        // ever set to true here.
                        isRegisterShowing = true;
                        if ("1".equals(list.getEnabled())) {//可用
                            isRegisterEnabled = true;
                        }
                    }
                    for (int j = 0; j < buttonBeanCopy.size(); j++) {
                        MainButtonBean mainButtonBean = buttonBeanCopy.get(j);
                        if (list.getFunCode() == mainButtonBean.getFunCode()) {
                            mainButtonBean.setTitle(list.getFunName());
                            mainButtonBean.setSubTitle(list.getSubName());
                            mainButtonBean.setEnabled(list.getEnabled());
                            break;
                        }
                    }
                }

                buttonBeanList = buttonBeanCopy;

                if (isRegisterShowing){
                    llRegister.setVisibility(View.VISIBLE);
                    if (!isRegisterEnabled) {
                        // This runs after ButterKnife attached the click listener, which had made
                        // the view clickable, so the server's disabled state blocks taps.
                        llRegister.setClickable(false);
                    }
                }

                adapter.setDatas(buttonBeanList);
            }

            @Override
            public void onError(String error) {
                FailureUtil.setFailMsg(error);
            }
        });
    }


    //初始化点亮的就诊人姓名
    private void getPatientNames() {
        // An empty stored name is treated as logged out, and the label reads "登录" (log in).
        patientName = SharedPreferenceManager.instance(activity).getString("patient_name");
        if (!TextUtils.isEmpty(patientName)) {
            tvPatient.setText(patientName);
        } else {
            tvPatient.setText("登录");
        }
    }

    //查询所有的就诊人
    private void getPatients() {
        // The request sends no parameters. Success is taken as proof of login and calls
        // setLogin(true), while an error is handled as logged out.
        requestGetNoLoad(ReqPatients.class, pUrl, new HashMap<String, String>(), new ResultInterface() {
            @Override
            public void onSuccess(Object obj) {
                ReqPatients reqPatients = (ReqPatients) obj;
                patientList = reqPatients.getPatientList();

                // The first patient with default flag "1" becomes the selection. If none has it,
                // the previous selection is kept.
                for (Patient pant : patientList) {
                    if ("1".equals(pant.getDefaultFlag())) {
                        patient = pant;
                        break;
                    }
                }
                // The placeholder is appended after the default search, so it is never chosen as
                // default and is always the last row.
                Patient p = new Patient();
                p.setPname("添加就诊人");
                patientList.add(p);
                pAdapter.setDatas(patientList);
                if (patient != null) {
                    Common.pCode = patient.getPcode();
                    // setPatient runs only when no visit id is known yet, so an id restored from
                    // preferences is not replaced on each reload.
                    if (TextUtils.isEmpty(Common.patientId)) {
                        setPatient();
                    }
                    tvPatient.setText(patient.getPname());
                    sharedPreference.setString("patient_name", patient.getPname());
                }
                setLogin(true);
            }

            @Override
            public void onError(String error) {
                tvPatient.setText("登录");
                // The error path resets the login UI, the patient list, the guide header and the
                // stored name together.
                patientList.clear();
                setLogin(false);
                banner.setVisibility(View.VISIBLE);
                llGuideTitle.setVisibility(View.INVISIBLE);
                sharedPreference.setString("patient_name","");
            }
        });
    }

    //设置就诊人
    private void setPatient() {
        Map<String, String> map = new HashMap<>();
        // Marks the patient as default on the server by pcode. The response carries that patient's
        // visit records, which go to choosePatientId.
        map.put("pcode", patient.getPcode());
        requestGetNoLoad(ReqCommon.class, setUrl, map, new ResultInterface() {
            @Override
            public void onSuccess(Object obj) {
                ReqCommon reqModel = (ReqCommon) obj;

                tvPatient.setText(patient.getPname());
                Common.pCode = patient.getPcode();
                patientIdList = reqModel.getPatientList();
                //将就诊人姓名存到sharedPreference
                sharedPreference.setString("patient_name", patient.getPname());
                patientName = patient.getPname();
                choosePatientId(patientIdList, patient.getPname());
            }

            @Override
            public void onError(String error) {
                FailureUtil.setFailMsg(error);
            }
        });
    }

    //排队候诊等所有需要就医类型的确认office选项
    private boolean choosePatientId(List<PatientListEntity> list, String patientName) {
        // Every branch returns true. An empty or null record list hides the guide and shows the
        // banner, one record is adopted directly, and several records open the choice dialog.
        if (list == null || list.size() == 0) {//就诊人列表为空时,清除就诊选择
            llGuideTitle.setVisibility(View.INVISIBLE);
            banner.setVisibility(View.VISIBLE);
            return true;
        } else {
            if (list.size() == 1) {//就诊人只有一个时，直接选择
                // The record's visit id and card fields go into Common for other screens. The id
                // is also saved so initView restores it on the next launch.
                Common.patientId = list.get(0).getPatientId();
                Common.patientJzk = list.get(0).getUserJKK();
                Common.patientYlz = list.get(0).getUserYLZ();
                Common.patientTypeName = list.get(0).getPatientTypeName();
                sharedPreference.setString("patientId", list.get(0).getPatientId());
                sharedPreference.setString("id_no", list.get(0).getUserIdCard());
                getNameAndGender();
                // The guide index resets to the newest entry before the guide for the new visit id
                // is fetched.
                Common.guidePosition = 0;
                getGuideInfo();
                return true;
            } else {//有多个类型时弹对话框选择
                // Before the dialog opens, card fields are refreshed from the record matching the
                // current visit id, so Common stays consistent until the user picks.
                for (PatientListEntity e : list) {
                    if (e.getPatientId().equals(Common.patientId)) {
                        Common.patientJzk = e.getUserJKK();
                        Common.patientYlz = e.getUserYLZ();
                        Common.patientTypeName = e.getPatientTypeName();
                    }
                }
                showMyDialog(list, patientName);
                return true;
            }
        }
    }

    private void showMyDialog(final List<PatientListEntity> list, String patientName) {
        // Repeated calls while the dialog is open do nothing, so dialogs do not stack.
        if (myPopDialog != null && myPopDialog.isShowing()) {
            //if dialog showing,do nothing.
        } else {
            View myDialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_patient_type, null);
            ListView typeList = (ListView) myDialogView.findViewById(R.id.type_list);
            TextView title = (TextView) myDialogView.findViewById(R.id.patient_type);
            title.setText("请选择患者就诊记录(" + patientName + ")");
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, AlertDialog.THEME_HOLO_LIGHT);
            // The dialog cannot be cancelled by back or an outside tap, so choosing a record,
            // which dismisses it, is the only way out.
            builder.setCancelable(false);
            myPopDialog = builder.setView(myDialogView).create();
            myPopDialog.setCanceledOnTouchOutside(false);
            typeListAdapter = new PatientTypeListAdapter(activity, new CallBack3() {
                @Override
                public void callBack(int type, int position) {
                    // The callback's type argument is ignored. The position indexes the list
                    // captured when the dialog was built and applies the same updates as the
                    // single-record branch.
                    Common.patientId = list.get(position).getPatientId();
                    Common.patientJzk = list.get(position).getUserJKK();
                    Common.patientYlz = list.get(position).getUserYLZ();
                    Common.patientTypeName = list.get(position).getPatientTypeName();
                    sharedPreference.setString("patientId", list.get(position).getPatientId());
                    sharedPreference.setString("id_no", list.get(position).getUserIdCard());
                    getNameAndGender();
                    Common.guidePosition = 0;
                    getGuideInfo();
                    myPopDialog.dismiss();
                }
            });
            typeListAdapter.setList(list);
            typeList.setAdapter(typeListAdapter);
            myPopDialog.show();
        }
    }

    //获取默认就诊人的姓名
    private void getNameAndGender() {
        // Reloads the patient list and stores the default patient's name and gender in
        // preferences. It uses requestGet, unlike the other calls here, which use
        // requestGetNoLoad.
        requestGet(ReqPatients.class, pUrl, new HashMap<String, String>(), new ResultInterface() {
            @Override
            public void onSuccess(Object obj) {
                ReqPatients reqPatients = (ReqPatients) obj;
                List<Patient> patientList = reqPatients.getPatientList();
                for (Patient pant : patientList) {
                    if ("1".equals(pant.getDefaultFlag())) {
                        SharedPreferenceManager.instance(activity).setString("patient_name", pant.getPname());
                        SharedPreferenceManager.instance(activity).setString("gender", pant.getGender());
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
     * 显示人员下拉框
     */
    private void showWindow(View titleView) {
        // The popup is created once and reused. It shares pAdapter, so later setDatas calls in
        // getPatients change its rows.
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(activity).inflate(R.layout.pick_person_layout, null);
            rvPatients = (RecyclerView) contentView.findViewById(R.id.rv_patients);
            rvPatients.setLayoutManager(new LinearLayoutManager(activity));
            rvPatients.addItemDecoration(new PickPersonItemDecoration(1));
            rvPatients.setAdapter(pAdapter);
            // Width is half the screen width. On a 1080 px wide screen the popup is 540 px wide
            // and is shown with an x offset of 540 - 40 = 500 px from the anchor.
            popupWindow = new PopupWindow(contentView,
                    PlatformTool.getWindowsWidth(activity)/2,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            // 设置弹出窗体可点击
            popupWindow.setFocusable(true);
            // Outside touch together with the background drawable set below lets a tap outside
            // close the popup.
            popupWindow.setOutsideTouchable(true);
            // 刷新状态
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.update();
        }
        // 显示popupWindow
        popupWindow.showAsDropDown(titleView, PlatformTool.getWindowsWidth(activity)/2-40, 0);
    }


    private void flashGuideView(GuideBean guideBean) {
        guides = guideBean.getResult();
        // A missing result becomes an empty list, so the checks below show the banner rather than
        // failing.
        if (guides == null) {
            guides = new ArrayList<>();
        }
        //倒序 按照挂号时间
        Collections.sort(guides, new Comparator<GuideBean.Guide>() {
            @Override
            public int compare(GuideBean.Guide o1, GuideBean.Guide o2) {
                // Dates are parsed as yyyy-MM-dd, and parse failures are only logged, leaving the
                // date null.
                Date d1 = null;
                Date d2 = null;
                try {
                    d1 = PlatformTool.stringToDate(o1.getRegisterDate(), "yyyy-MM-dd");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    d2 = PlatformTool.stringToDate(o2.getRegisterDate(), "yyyy-MM-dd");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Entries with no parseable date sort after all dated ones, and two undated
                // entries compare equal.
                if (d1 == null || d2 == null) {
                    return d1 == d2 ? 0 : (d1 == null ? 1 : -1);
                }
                // Arguments are reversed so a later registration date sorts first.
                return d2.compareTo(d1);
            }
        });
        if (!PlatformTool.isListEmpty(guides)) {
            banner.setVisibility(View.GONE);
            llGuideTitle.setVisibility(View.VISIBLE);
            // The newest entry is shown, matching the guidePosition of 0 set when a record is
            // chosen.
            GuideBean.Guide guide = guides.get(0);
            tvGuideName.setText(patientName);
            tvGuideSeqNo.setText("流水号：" + guide.getSeqNo());
            flashByStep(guide);
        } else {
            //没有提数据时显示轮播图
            banner.setVisibility(View.VISIBLE);
            llGuideTitle.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Draws the two-row flowchart for one visit: six labels and two images, chosen from which of
     * the guide's lists are non-empty, then possibly replaced by the registration status.
     */
    private void flashByStep(GuideBean.Guide guide) {
        //还原图标
        tvFlow1Left.setVisibility(View.INVISIBLE);
        tvFlow1Right.setVisibility(View.INVISIBLE);
        tvFlow1Middle.setVisibility(View.INVISIBLE);
        tvFlow2Left.setVisibility(View.INVISIBLE);
        tvFlow2Right.setVisibility(View.INVISIBLE);
        tvFlow2Middle.setVisibility(View.INVISIBLE);
        ivFlow1.setVisibility(View.VISIBLE);
        ivFlow2.setVisibility(View.VISIBLE);

        GuideBean.Guide.Register register = guide.getRegister();
        List<GuideBean.Guide.RecipeList> recipeList = guide.getRecipeList();
        List<GuideBean.Guide.ExamineRequest> examineRequestList = guide.getExamineRequestList();
        List<GuideBean.Guide.FunctionRequest> functionRequestList = guide.getFunctionRequestList();

        //流程图
        if (!PlatformTool.isListEmpty(recipeList) && !PlatformTool.isListEmpty(examineRequestList) && !PlatformTool.isListEmpty(functionRequestList)) {//既有药方又有检验申请单又有技术申请单
            ivFlow1.setImageResource(R.drawable.gh_flowchart4_icon);
            ivFlow2.setImageResource(R.drawable.gh_flowchart_depart_three_icon);

            tvFlow1Middle.setVisibility(View.VISIBLE);
            tvFlow1Middle.setText("缴费");

            tvFlow2Left.setVisibility(View.VISIBLE);
            tvFlow2Middle.setVisibility(View.VISIBLE);
            tvFlow2Right.setVisibility(View.VISIBLE);
            tvFlow2Left.setText("检验");
            tvFlow2Middle.setText("取药");
            tvFlow2Right.setText("技诊");
        } else if (!PlatformTool.isListEmpty(recipeList) && !PlatformTool.isListEmpty(examineRequestList)) {//只有药方和检验申请单
            ivFlow1.setImageResource(R.drawable.gh_flowchart4_icon);
            ivFlow2.setImageResource(R.drawable.gh_flowchart_depart_two_icon);
            tvFlow1Middle.setVisibility(View.VISIBLE);
            tvFlow1Middle.setText("缴费");

            tvFlow2Left.setVisibility(View.VISIBLE);
            tvFlow2Right.setVisibility(View.VISIBLE);
            tvFlow2Left.setText("取药");
            tvFlow2Right.setText("检验");
        } else if (!PlatformTool.isListEmpty(recipeList) && !PlatformTool.isListEmpty(functionRequestList)) {//只有药方和技术申请单
            ivFlow1.setImageResource(R.drawable.gh_flowchart4_icon);
            ivFlow2.setImageResource(R.drawable.gh_flowchart_depart_two_icon);
            tvFlow1Middle.setVisibility(View.VISIBLE);
            tvFlow1Middle.setText("缴费");

            tvFlow2Left.setVisibility(View.VISIBLE);
            tvFlow2Right.setVisibility(View.VISIBLE);
            tvFlow2Left.setText("取药");
            tvFlow2Right.setText("技诊");
        } else if (!PlatformTool.isListEmpty(examineRequestList) && !PlatformTool.isListEmpty(functionRequestList)) {//只有检验申请单和技术申请单
            ivFlow1.setImageResource(R.drawable.gh_flowchart4_icon);
            ivFlow2.setImageResource(R.drawable.gh_flowchart_depart_two_icon);
            tvFlow1Middle.setVisibility(View.VISIBLE);
            tvFlow1Middle.setText("缴费");

            tvFlow2Left.setVisibility(View.VISIBLE);
            tvFlow2Right.setVisibility(View.VISIBLE);
            tvFlow2Left.setText("检验");
            tvFlow2Right.setText("技诊");
        } else if (!PlatformTool.isListEmpty(recipeList)) {//只有药方
            ivFlow1.setImageResource(R.drawable.gh_flowchart2_icon);
            ivFlow2.setImageResource(R.drawable.gh_flowchart3_icon);
            tvFlow1Right.setVisibility(View.VISIBLE);

            tvFlow2Left.setVisibility(View.VISIBLE);
            tvFlow1Right.setText("缴费");
            tvFlow2Left.setText("取药");
        } else if (!PlatformTool.isListEmpty(examineRequestList)) {//只有检验申请单
            ivFlow1.setImageResource(R.drawable.gh_flowchart2_icon);
            ivFlow2.setImageResource(R.drawable.gh_flowchart3_icon);
            tvFlow1Right.setVisibility(View.VISIBLE);

            tvFlow2Left.setVisibility(View.VISIBLE);
            tvFlow1Right.setText("缴费");
            tvFlow2Left.setText("检验");
        } else if (!PlatformTool.isListEmpty(functionRequestList)) {//只有技术申请单
            ivFlow1.setImageResource(R.drawable.gh_flowchart2_icon);
            ivFlow2.setImageResource(R.drawable.gh_flowchart3_icon);
            tvFlow1Right.setVisibility(View.VISIBLE);

            tvFlow2Left.setVisibility(View.VISIBLE);
            tvFlow1Right.setText("缴费");
            tvFlow2Left.setText("技诊");
        }
        // When a registration exists, its status replaces both images and makes its own labels
        // visible. A status other than "0", "1" or "2" keeps the layout chosen above.
        if (register != null) {
            String state = register.getStatus();
            //0已挂号，1已签到，2已候诊
            switch (state) {
                case "0":
                    ivFlow1.setImageResource(R.drawable.gh_flowchart1_icon);
                    ivFlow2.setImageResource(R.drawable.gh_flowchart2_icon);

                    tvFlow1Left.setVisibility(View.VISIBLE);
                    tvFlow2Right.setVisibility(View.VISIBLE);
                    tvFlow1Left.setText("预约");
                    tvFlow2Right.setText("报到");
                    break;
                case "1":
                    ivFlow1.setImageResource(R.drawable.gh_flowchart2_icon);
                    ivFlow2.setImageResource(R.drawable.gh_flowchart3_icon);
                    tvFlow1Right.setVisibility(View.VISIBLE);

                    tvFlow2Left.setVisibility(View.VISIBLE);
                    tvFlow1Right.setText("报到");
                    tvFlow2Left.setText("候诊");
                    break;
                case "2":
                    ivFlow1.setImageResource(R.drawable.gh_flowchart3_icon);
                    ivFlow2.setImageResource(R.drawable.gh_flowchart4_icon);
                    tvFlow1Left.setVisibility(View.VISIBLE);

                    tvFlow2Middle.setVisibility(View.VISIBLE);
                    tvFlow1Left.setText("候诊");
                    tvFlow2Middle.setText("缴费");
                    break;
            }
        }
    }

    private void ChoosePatientTypeId(final Patient patient) {
        // Requests the visit records of a patient from the changePatientId endpoint and passes
        // them to choosePatientId with that patient's name.
        Map<String, String> map = new HashMap<>();
        map.put("pcode", patient.getPcode());
        requestGetNoLoad(ReqCommon.class, changePatientUrl, map, new ResultInterface() {
            @Override
            public void onSuccess(Object obj) {
                ReqCommon reqModel = (ReqCommon) obj;
                choosePatientId(reqModel.getPatientList(),patient.getPname());
            }

            @Override
            public void onError(String error) {
                FailureUtil.setFailMsg(error);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, so any child screen returning either success code triggers a
        // reload of patients and the guide.
        if (resultCode == Common.LOGIN_SUCCESS || resultCode == Common.ADD_PATIENT_SUCCESS) {
            getPatients();
            getGuideInfo();
        }
    }

    /**
     * Inner, non-static class, so it can call the fragment's loaders and toggle its views
     * directly.
     */
    class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // With a usable network, patients and buttons reload and the content replaces the
            // no-connection page. isFirstVisible is cleared so the next visibility change does not
            // fetch the buttons again.
            if (networkInfo != null && networkInfo.isAvailable()){
                getPatients();
                getButtons();
                isFirstVisible = false;
                llContent.setVisibility(View.VISIBLE);
                pageNoConnect.setVisibility(View.GONE);
            }else {
                // Without a network, only the visibility changes. Cached data stays in place until
                // the next successful reload.
                llContent.setVisibility(View.GONE);
                pageNoConnect.setVisibility(View.VISIBLE);
            }
        }
    }
}
