/*
 * Shows an inpatient's deposit payment history and remaining deposit, using data already in its
 * arguments. newInstance returns one shared instance with replaced arguments. onCreateView binds
 * the total TextView and the ListView, then calls initView, which reads the "paymentRecordList"
 * argument and fills both.
 */
package com.galvovex.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.MyHospital.adapter.HospitalPayRecordAdapter;
import com.galvovex.entity.Payment;
import com.galvovex.entity.ReqInpatientPaymentList;
import com.galvovex.zyb.BaseFragment;
import com.galvovex.zyb.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取该活动的对象
 * 1.申明上下文，
 * 2.申明Fragment
 * 3.申明Fragment构造器
 */
public class HospitalRecordFragment extends BaseFragment {
    private static Context mctx;
    private static HospitalRecordFragment fragment;

    TextView recordSurplusNum;
    ListView moneyListLv;

    List<Payment> paymentList = new ArrayList<>();
    private HospitalPayRecordAdapter adapter;

    /**
     * Same shared-instance pattern as the pay fragment: each call replaces the arguments and the
     * static context.
     */
    public static Fragment newInstance(Context context, Bundle bundle) {
        mctx = context;
        if (fragment == null) {
            fragment = new HospitalRecordFragment();
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    public HospitalRecordFragment() {
    }

    @Override
    protected int getContentLayout() {
        return 0;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hospital_record, null);
        recordSurplusNum = (TextView) view.findViewById(R.id.hospital_record_surtxt);
        moneyListLv = (ListView) view.findViewById(R.id.hospital_record_list);
        // initView needs the views bound above, so it runs only after the findViewById calls.
        initView();
        return view;
    }

    @Override
    protected void initView() {
        try {
            ReqInpatientPaymentList reqInpatientPaymentlist = (ReqInpatientPaymentList) getArguments().get
                    ("paymentRecordList");
            // Without this argument the views stay unfilled, with no total text and no adapter.
            if (reqInpatientPaymentlist == null) {
                return;
            }
            //分别获取列表及剩余按金
            paymentList = reqInpatientPaymentlist.getList();
            // The margin sum gets a yuan suffix, so 1200 becomes "1200 元".
            recordSurplusNum.setText(reqInpatientPaymentlist.getMarginSum() + " 元");
            // The adapter is built over the list taken from the response.
            adapter = new HospitalPayRecordAdapter(getActivity(), paymentList);
            moneyListLv.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
