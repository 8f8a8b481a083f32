/*
 * Pending-payment tab. On view creation it chooses a request by AppConfig.payType: "1" loads the
 * visit list with pcode and orgCode, and "0" loads register info with pcode and patientId. Both
 * replies are decoded as ReqVisitList and go to callbacks built around this fragment. Any other
 * payType, null included, sends no request and leaves the list empty.
 */
package com.galvovex.MyHospital.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galvovex.MyHospital.adapter.VisitListAdapter;
import com.galvovex.entity.ReqVisitList;
import com.galvovex.entity.VisitList;
import com.galvovex.pay.PayActivity;
import com.galvovex.zyb.ApiUrlProvider;
import com.galvovex.zyb.AppConfig;
import com.galvovex.zyb.BaseFragment;
import com.galvovex.zyb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 待支付 Fragment
 */
public class PayPreFragment extends BaseFragment implements View.OnClickListener {
    private static final String visitListUrl = ApiUrlProvider
            .getInstance().getUrl("/pay/getVisitList");
    private static final String registerInfoUrl = ApiUrlProvider
            .getInstance().getUrl("/reg/getRegisterInfo");

    ListView listView;

    VisitListAdapter adapter;
    /**
     * Set to the host activity in onCreateView; null before then.
     */
    Context context;

    List<VisitList> visits = new ArrayList<VisitList>();

    public static Fragment newInstance() {
        return new PayPreFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.pay_fragment1, container, false);
        listView = (ListView) view.findViewById(R.id.list);
        adapter = new VisitListAdapter(context);
        listView.setAdapter(adapter);
        String payType = AppConfig.payType;
        // Literal-first equals lets a null payType fall through both branches instead of throwing.
        if ("1".equals(payType)) {
            loadVisitList();
        } else if ("0".equals(payType)) {
            loadRegisterInfo();
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        // Only the entrance id is handled; clicks from other views do nothing.
        switch (v.getId()) {
            case R.id.entrance:
                startActivity(new Intent(getActivity(), PayActivity.class));
                break;
        }
    }

    private void loadVisitList() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pcode", AppConfig.pcode);
        params.put("orgCode", AppConfig.orgCode);
        // Goes through the host activity's sendRequest, so the fragment must be attached; the
        // reply goes to VisitListCallback.
        activity.sendRequest(ReqVisitList.class, visitListUrl, params,
                new VisitListCallback(this));

    }

    private void loadRegisterInfo() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pcode", AppConfig.pcode);
        params.put("patientId", AppConfig.patientId);
        // Same reply type as the visit list, but sent to registerInfoUrl with patientId in place
        // of orgCode.
        activity.sendRequest(ReqVisitList.class, registerInfoUrl, params,
                new RegisterInfoCallback(this));

    }

}
