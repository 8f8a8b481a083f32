/*
 * Lists the account's patients in a pull-to-refresh view and lets the user open one, delete one,
 * or make one the default. getPatients loads the list on every resume and on every refresh.
 * Setting a default goes through setPatient, which reloads the list and then asks changePatientId
 * for that patient's visit records through choosePatientTypeId and choosePatientId. A single
 * record is written straight into the static fields on Common and into shared preferences. Several
 * records open a picker dialog that cannot be cancelled and applies the chosen record. The
 * isNeedChooseType flag, raised by the edit broadcast or by a successful add, makes the next
 * successful load call setPatient on the default patient.
 */
package com.galvovex.Account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.Frame.CallBack3;
import com.galvovex.Frame.SharedPreferenceManager;
import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.adapter.PatientAdapter;
import com.galvovex.MyHospital.adapter.PatientTypeListAdapter;
import com.galvovex.View.RefreshRecyclerView;
import com.galvovex.entity.Patient;
import com.galvovex.entity.PatientListEntity;
import com.galvovex.entity.ReqCommon;
import com.galvovex.entity.ReqPatients;
import com.galvovex.populardialog.PopularDialog;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 管理就诊人页面
 */
public class ManagerPatientActivity extends BaseActivity {
    private RefreshRecyclerView refreshLayout;
    private List<Patient> patientList;
    private PatientAdapter adapter;
    private String patientUrl = URLManager.instance().getProtocolAddress("/patient/list");
    private String deleteUrl = URLManager.instance().getProtocolAddress("/patient/delete");
    private String setUrl = URLManager.instance().getProtocolAddress("/patient/setDefault");
    private String changePatientUrl = URLManager.instance().getProtocolAddress("/patient/changePatientId");
    /**
     * Flipped by taps on head_sh and pushed into the adapter, which decides whether rows offer
     * deletion.
     */
    private boolean isDeleteMode = false;
    /**
     * Raised by EditPatientReceiver and onActivityResult, and cleared by the first successful
     * getPatients that acts on it.
     */
    private boolean isNeedChooseType;
    private TextView headSh;
    private Patient currentPatient;

    private EditPatientReceiver editPatientReceiver;
    public static final String EDIT_ACTION = "com.galvovex.syt.EDIT_ACTION";
    private IntentFilter intentFilter;

    /**
     * Kept as a field so the picker's item callback can dismiss it, since the dialog cannot be
     * cancelled any other way.
     */
    AlertDialog myDialog;
    PatientTypeListAdapter typeListAdapter;
    List<Boolean> booleanList;

    /**
     * Only raises the flag and starts no request; the load that runs in onResume when the user
     * comes back acts on it.
     */
    class EditPatientReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            isNeedChooseType = true;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_sh:
                // The label names the action the next tap performs: "删除" enters delete mode and
                // "完成" leaves it.
                isDeleteMode = !isDeleteMode;
                if (isDeleteMode) {
                    headSh.setText("完成");
                } else {
                    headSh.setText("删除");
                }
                adapter.setDeleteMode(isDeleteMode);
                break;
            case R.id.btn_add:
                // Compares for exactly six entries, the account holder plus five others, which
                // matches the limit in the toast.
                if (patientList != null && patientList.size() == 6) {
                    showToast("每个账号最多可以绑定5个就诊人（不含本人）");
                    return;
                }
                Intent intent = new Intent(this, AddPatientActivity.class);
                // The outcome is handled in onActivityResult, which checks only the result code.
                startActivityForResult(intent, Common.ADD_PATIENT_REQUEST);
                break;
        }
    }

    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_manage_patient);

        initTitleLayout("管理就诊人");
        headSh = (TextView) findViewById(R.id.head_sh);
        headSh.setText("删除");
        headSh.setVisibility(View.VISIBLE);
        headSh.setOnClickListener(this);
        Button addPatient = (Button) findViewById(R.id.btn_add);
        addPatient.setOnClickListener(this);

        refreshLayout = (RefreshRecyclerView) findViewById(R.id.refreshLayout);
        // getPatients sends no paging parameters and receives the whole list in one response, so
        // there is nothing more to load.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh passes false for isLoading, while onResume and the reloads after
                // a change pass true.
                getPatients(false);
            }
        });
        // Starts empty so that the click callbacks index a list even before the first load
        // finishes.
        patientList = new ArrayList<>();
        adapter = new PatientAdapter(this);
        adapter.setOnItemClickListener(new PatientAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                //显示该就诊人详情
                Bundle bundle = new Bundle();
                // position indexes patientList, which getPatients replaces and hands to the
                // adapter at the same moment, so the two stay in step.
                bundle.putSerializable("patient", (Serializable) patientList.get(position));
                startAnActivity(PersonInfoActivity.class, bundle);
            }

            @Override
            public void onDefaultClick(final int position) {
                setPatient(position);
            }

            @Override
            public void onDeleteClick(final int position) {
                dialog = new PopularDialog(ManagerPatientActivity.this).builder().setTitle("提示").setMessage("是否删除该就诊人？")
                        .setPositiveButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Deletion runs only from the confirm button, never from the tap
                                // on the row itself.
                                deletePatient(position);
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                dialog.show();
            }
        });

        refreshLayout.setAdapter(adapter);
        //监听就诊人编辑广播
        intentFilter = new IntentFilter();
        intentFilter.addAction(EDIT_ACTION);
        editPatientReceiver = new EditPatientReceiver();
        // Registered here and unregistered in onDestroy. The two calls must stay paired, because
        // unregistering a receiver that was never registered throws IllegalArgumentException.
        registerReceiver(editPatientReceiver, intentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen comes back, including returns from AddPatientActivity and
        // PersonInfoActivity.
        getPatients(true);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(editPatientReceiver);
        super.onDestroy();
    }

    /**
     * Replaces patientList with the server's list and stores the default patient's name. If a
     * change is pending, it also calls setPatient on that patient. defaultPosition keeps the last
     * entry whose flag is "1", or 0 if none has it. For flags 0,1,0 it ends at 1; with no flag it
     * stays 0, so the first patient is chosen.
     */
    private void getPatients(boolean isLoading) {
        Map<String, String> params = new HashMap<>();
        requestGet(ReqPatients.class, patientUrl, params, new ResultInterface() {
            @Override
            public void onSuccess(Object o) {
                ReqPatients patients = (ReqPatients) o;
                // The whole reference is swapped, so indices captured by earlier callbacks refer
                // to whatever list is current when those callbacks run.
                patientList = patients.getPatientList();
                //默认就诊人的索引
                int defaultPosition = 0;
                for (int index = 0; index < patientList.size(); index++) {
                    Patient patient = patientList.get(index);
                    if ("1".equals(patient.getDefaultFlag())) {//判断是否默认就诊人
                        SharedPreferenceManager.instance(ManagerPatientActivity.this).setString("patient_name", patient.getPname());
                        defaultPosition = index;
                    }
                }
                adapter.setDatas(patientList);
                // Called on both success and error so that the refresh header never stays
                // spinning.
                refreshLayout.finishRefresh();
                // setPatient calls getPatients again once it succeeds, but this flag is already
                // false by then, so that reload does not trigger another setPatient.
                if (isNeedChooseType) {
                    setPatient(defaultPosition);
                    isNeedChooseType = false;
                }
            }

            @Override
            public void onError(String error) {
                FailureUtil.setFailMsg(error);
                refreshLayout.finishRefresh();
            }
        }, isLoading);
    }

    /**
     * Sends the row's pcode. On success it records isPatientListChange in preferences and reloads
     * the list.
     */
    private void deletePatient(final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("pcode", patientList.get(position).getPcode());
        requestGet(ReqCommon.class, deleteUrl, params, new ResultInterface() {
            @Override
            public void onSuccess(Object o) {
                showToast("成功删除就诊人");
                SharedPreferenceManager.instance(ManagerPatientActivity.this).setBoolean("isPatientListChange", true);
                getPatients(true);
            }

            @Override
            public void onError(String error) {
                FailureUtil.setFailMsg(error);
            }
        });
    }

    /**
     * Marks the patient at position as the default, then reloads and fetches that patient's visit
     * records. Inside the callback, position is read again from patientList, so the result depends
     * on no other load having replaced the list in the meantime.
     */
    private void setPatient(final int position) {
        Map<String, String> params = new HashMap<>();
        params.put("pcode", patientList.get(position).getPcode());
        requestGet(ReqCommon.class, setUrl, params, new ResultInterface() {
            @Override
            public void onSuccess(Object o) {
                getPatients(true);
                // pCode is saved before the records are fetched, so it points to this patient even
                // if no records come back.
                Common.pCode = patientList.get(position).getPcode();   //保存就诊人code
                choosePatientTypeId(position);
            }

            @Override
            public void onError(String error) {
                FailureUtil.setFailMsg(error);
            }
        });
    }

    private void choosePatientTypeId(final int position) {
        Map<String, String> params = new HashMap<>();
        // The Patient is captured before the request, so the callback uses this same object even
        // after the reload started by setPatient replaces patientList.
        final Patient patient = patientList.get(position);
        params.put("pcode", patient.getPcode());
        requestGetNoLoad(ReqCommon.class, changePatientUrl, params, new ResultInterface() {
            @Override
            public void onSuccess(Object o) {
                ReqCommon data = (ReqCommon) o;
                choosePatientId(data, patient.getPname(), patient.getPcode());
            }

            @Override
            public void onError(String error) {
                FailureUtil.setFailMsg(error);
            }
        });
    }

    //如果同一个就诊人对应有两个就诊卡，选择哪一个就诊卡
    private boolean choosePatientId(ReqCommon data, String pName, final String pcode) {
        //page流转：
        //1.根据用户选择的就诊人id获取多条就诊记录，若只有一条就诊记录则设置这条就诊记录相关信息，若有多条则进行第2、步。
        //2.显示选择该用户的就诊记录
        //3.用户选中了就诊记录，接着设置对应的就诊人相关信息
        if (data != null) {
            // One record is applied at once, several open the picker, and null or empty leaves the
            // shared state as described below. The return value is always true and is ignored by
            // the caller.
            final List<PatientListEntity> patientIdList = data.getPatientList();
            if (patientIdList != null && patientIdList.size() > 0) {
                if (patientIdList.size() == 1) {//只有一条就诊记录，直接设置
                    // These static fields on Common are the selection that other screens read; the
                    // picker callback in showMyDialog writes the same set and must be kept in step
                    // with this block.
                    Common.patientId = patientIdList.get(0).getPatientId();
                    Common.patientJzk = patientIdList.get(0).getUserJKK();
                    Common.patientTypeName = patientIdList.get(0).getPatientTypeName();
                    Common.pCode = pcode;
                    SharedPreferenceManager.instance(getApplicationContext()).setString("patientId", patientIdList.get(0).getPatientId());
                    //保存id_no
                    SharedPreferenceManager.instance(getApplicationContext()).setString("id_no", patientIdList.get(0).getUserIdCard());
                    // Fetches the list again rather than using patientList, then stores the
                    // default patient's name and gender.
                    getNameAndGender();
                    Common.patientHasChange = true;
                    Common.guidePosition = 0;
                } else {//有多条就诊记录，需要选择某一条就诊记录进而选中某一就诊卡
                    showMyDialog(patientIdList, pName, pcode);
                }
            } else {
                // With no records, only the card and type name are cleared; patientId keeps its
                // earlier value and pCode keeps the one set by setPatient.
                Common.patientJzk = null;
                Common.patientTypeName = null;
            }
        }

        return true;
    }

    /**
     * Stops at the first patient flagged "1", whereas getPatients keeps the last one. Its local
     * patientList shadows the field and leaves the screen's list untouched.
     */
    private void getNameAndGender() {
        Map<String, String> params = new HashMap<>();
        requestGet(ReqPatients.class, patientUrl, params, new ResultInterface() {
            @Override
            public void onSuccess(Object o) {
                List<Patient> patientList = ((ReqPatients) o).getPatientList();
                for (Patient patient : patientList) {
                    if ("1".equals(patient.getDefaultFlag())) {//判断是否默认就诊人
                        SharedPreferenceManager.instance(ManagerPatientActivity.this).setString("patient_name", patient.getPname());
                        SharedPreferenceManager.instance(ManagerPatientActivity.this).setString("gender", patient.getGender());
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
     * position1 indexes patientIdList; pcode is the tapped patient's, kept from before the list reloads.
     */
    private void showMyDialog(final List<PatientListEntity> patientIdList, String pname, final String pcode) {
        LayoutInflater inflater = LayoutInflater.from(ManagerPatientActivity.this);
        View view = inflater.inflate(R.layout.dialog_patient_type, null);
        ListView listView = (ListView) view.findViewById(R.id.type_list);
        TextView patientType = (TextView) view.findViewById(R.id.patient_type);
        patientType.setText("请选择患者就诊记录(" + pname + ")");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);//为false表示点击dialog外和点击返回键皆不能取消dialog
        // Assigned before the adapter is built, because the callback dismisses it.
        myDialog = builder.setView(view).create();
        myDialog.setCanceledOnTouchOutside(false);//表示点击dialog外不能取消dialog
        // Applies the tapped record exactly as the single-record branch of choosePatientId does,
        // then dismisses the dialog, which is the only way to close it.
        typeListAdapter = new PatientTypeListAdapter(ManagerPatientActivity.this, new CallBack3() {
            @Override
            public void callBack(int what, int position1) {
                Common.patientId = patientIdList.get(position1).getPatientId();
                Common.pCode = pcode;
                Common.patientJzk = patientIdList.get(position1).getUserJKK();
                Common.patientTypeName = patientIdList.get(position1).getPatientTypeName();
                SharedPreferenceManager.instance(getApplicationContext()).setString("patientId", patientIdList.get(position1).getPatientId());
                //保存id_no
                SharedPreferenceManager.instance(getApplicationContext()).setString("id_no", patientIdList.get(position1).getUserIdCard());
                getNameAndGender();
                Common.patientHasChange = true;
                Common.guidePosition = 0;
                myDialog.dismiss();
            }
        });
        typeListAdapter.setList(patientIdList);
        listView.setAdapter(typeListAdapter);
        myDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Raising the flag first lets the load that autoRefresh starts call setPatient on the new
        // default. onResume also starts a load when the screen returns, and whichever load
        // succeeds first uses up the flag.
        if (resultCode == Common.ADD_PATIENT_SUCCESS) {
            isNeedChooseType = true;
            refreshLayout.autoRefresh();
        }
    }
}
