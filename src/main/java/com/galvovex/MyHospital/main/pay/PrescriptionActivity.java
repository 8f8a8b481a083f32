/*
 * Shows the current patient's outpatient payment orders and routes a tapped order to
 * PrescriptionDetailActivity with its fields packed into a Bundle. The list is fetched once when
 * the screen is built and again on each pull-to-refresh, and the last non-empty result is kept in
 * visitList so that click positions can be matched to orders. Orders whose orderType is "1" open
 * the detail screen directly. Other orders must pass a can-pay check, then trigger a medicare-info
 * request whose record count decides whether a card is picked automatically, chosen in a dialog,
 * or left out. Common supplies the patient identifiers and receives regOrPayFlag.
 */
package com.galvovex.MyHospital.main.pay;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.Frame.CallBack3;
import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.adapter.PatientHisTypeListAdapter;
import com.galvovex.MyHospital.adapter.PayPreAdapter;
import com.galvovex.View.RefreshRecyclerView;
import com.galvovex.entity.PatientHisTypeResult;
import com.galvovex.entity.PatientTypeResult;
import com.galvovex.entity.ReqVisitList;
import com.galvovex.entity.VisitList;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.BaseRecyclerAdapter;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrescriptionActivity extends BaseActivity implements BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Both endpoint addresses are resolved once, when the activity instance is created.
     */
    private String getPreOrderUrl = URLManager.instance().getProtocolAddress("/pay/getPreOrderList");
    private String getPatientMedicareInfoUrl = URLManager.instance().getProtocolAddress("/patient/get-patient-medicare-info");

    private TextView headSh;
    private RefreshRecyclerView refreshLayout;

    private PayPreAdapter adapter;
    /**
     * This is the same list handed to the adapter, so adapter positions index it directly. It
     * stays null until the first successful fetch that returns a non-null list.
     */
    private List<VisitList> visitList;
    private AlertDialog  myPopDialog;


    /**
     * Only the title-bar record button is handled; it opens the payment history with an empty
     * Bundle.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.head_sh) {
            startAnActivity(PaymentRecordActivity.class, new Bundle());
        }
    }

    /**
     * The adapter and its click listener are attached before the first fetch, so the first
     * response has somewhere to go.
     */
    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_prescription);
        initTitleLayout("门诊缴费");
        headSh = findViewById(R.id.head_sh);
        headSh.setVisibility(View.VISIBLE);
        headSh.setText("缴费记录");
        headSh.setOnClickListener(this);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh passes false for isLoading, while the initial load in
                // processLogic passes true.
                getVisitList(false);
            }
        });
        refreshLayout.setEnableLoadmore(false);
        adapter = new PayPreAdapter(this);
        refreshLayout.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        getVisitList(true);
    }

    /**
     * The query uses patient and organisation identifiers from Common, with fixed date parameters.
     */
    public void getVisitList(boolean isLoading) {

        Map<String, String> map = new HashMap<>();
        map.put("pcode", Common.pCode);
        map.put("orgCode", Common.orgCode);
        map.put("patientId", Common.patientId);
        map.put("startDate", "1");
        map.put("endDate", "1");
        requestGet(ReqVisitList.class, getPreOrderUrl, map, new ResultInterface() {
            @Override
            public void onSuccess(Object object) {
                ReqVisitList visitList1 = (ReqVisitList) object;
                List<VisitList> newList = visitList1.getVisitList();
                // A null list leaves the previous data and adapter contents untouched.
                if (newList != null) {
                    visitList = newList;
                    adapter.setDatas(visitList);
                }
                // finishRefresh runs on both success and error, so the refresh header always
                // stops.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(String err) {
                FailureUtil.setFailMsg(err);
                refreshLayout.finishRefresh();
            }
        }, isLoading);
    }




    /**
     * 弹窗选择人员类型
     */
    private void showSelectDialog(List<PatientTypeResult> list, Bundle bundle){
        View popView = LayoutInflater.from(this).inflate(R.layout.dialog_patient_type, null);
        ListView typeList=popView.findViewById(R.id.type_list);
        TextView patientType=popView.findViewById(R.id.patient_type);
        TextView cloum_1=popView.findViewById(R.id.cloum_1);
        TextView cloum_2=popView.findViewById(R.id.cloum_2);
        cloum_1.setText("医保编号");
        cloum_2.setText("人员类别");
        patientType.setText("请选择医保身份");
        AlertDialog.Builder builder = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT);
        //设置点击屏幕不影响背景界面
        builder.setCancelable(false);
        // The dialog is kept in a field so the list callback below can dismiss it.
        myPopDialog=builder.setView(popView).create();
        PatientHisTypeListAdapter listAdapter=new PatientHisTypeListAdapter(this, new CallBack3() {
            @Override
            public void callBack(int type, int position) {
                myPopDialog.dismiss();
                bundle.putString("userYBGRBH", list.get(position).getUserYBGRBH());
                Intent intent = new Intent(PrescriptionActivity.this, PrescriptionDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        listAdapter.setList(list);
        typeList.setAdapter(listAdapter);
        myPopDialog.show();
    }

    /**
     * Assumes visitList is non-null, which holds once the adapter has been filled from it.
     */
    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        String itemFlag=visitList.get(position).getSelfPayType();
        String canPay=visitList.get(position).getCanPay();
        VisitList itemList=visitList.get(position);
        bundle.putString("patientName", itemList.getPatientName());
        bundle.putString("deptName", itemList.getDeptName());
        bundle.putString("hisSeq", itemList.getHisSeq());
        bundle.putString("patientType", itemList.getPatientType());
        if ("1".equals(itemList.getOrderType())) {
            // Example: orderType "1" sets flag "0", so the order goes straight to detail with
            // regId and totalFee. Any other orderType, including null, sets "20".
            Common.regOrPayFlag = "0";
        } else {
            Common.regOrPayFlag = "20";
        }
        // The flag was assigned just above, so this test matches the orderType check.
        if ("0".equals(Common.regOrPayFlag)) {
            bundle.putString("regId", itemList.getHisVisitId());
            bundle.putString("totalFee", itemList.getPayAmount());
            Intent intent = new Intent(PrescriptionActivity.this, PrescriptionDetailActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            bundle.putString("hisVisitId", itemList.getHisVisitId());
            bundle.putString("partialFeeFlag", itemList.getPayPartialFeeFlag());
            // The order is blocked only when canPay is not "1" and selfPayType is empty or "1".
            // For example, canPay "0" with selfPayType "2" still continues, while canPay "0" with
            // selfPayType "" shows the rmk text and stops.
            if(!"1".equals(canPay) && (TextUtils.isEmpty(itemFlag) || "1".equals(itemFlag))){  //canPay=1  可缴费
                showToast(itemList.getRmk());
                return;
            }
            checkPatient(bundle,itemList,canPay,itemFlag);
        }
    }


    /**
     * 检查是否一人多卡         canPay=1  可缴费
     */
    private void checkPatient(Bundle bundle, VisitList itemList,String canPay,String itemFlag) {
        // The medicare lookup is keyed by the order's HIS visit id.
        Map<String, String> map=new HashMap<>();
        map.put("orderIDHIS",itemList.getHisVisitId());
        String url = getPatientMedicareInfoUrl;
        ResultInterface resultInterface = new ResultInterface() {
            @Override
            public void onSuccess(Object object) {
                PatientHisTypeResult patientTypeResult = (PatientHisTypeResult) object;
                // If code is not "0", nothing happens and no message is shown.
                if ("0".equals(patientTypeResult.getCode())) {
                    bundle.putString("canPay",canPay);
                    bundle.putString("selfPayType",itemFlag);
                    bundle.putString("rmk",itemList.getRmk());
                    bundle.putString("opType",itemList.getOpType());
                    // A count of 0 opens detail without userYBGRBH. A count of 1 uses the first
                    // record. For example, a count of 3 shows the selection dialog with the record
                    // list.
                    if(patientTypeResult.getCount()==0){
                        Intent intent = new Intent(PrescriptionActivity.this, PrescriptionDetailActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }else if(patientTypeResult.getCount()==1){
                        bundle.putString("userYBGRBH", patientTypeResult.getRecordList().get(0).getUserYBGRBH());
                        Intent intent = new Intent(PrescriptionActivity.this, PrescriptionDetailActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }else{
                        showSelectDialog(patientTypeResult.getRecordList(),bundle);
                    }

                }
            }

            @Override
            public void onError(String err) {
                // On error the failure message is reported and the user stays on the list.
                FailureUtil.setFailMsg(err);
            }
        };
        // requestGetNoLoad is used here rather than the requestGet call used for the list.
        requestGetNoLoad(PatientHisTypeResult.class,url,map,resultInterface);
    }
}
