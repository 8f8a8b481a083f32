/*
 * Paid tab: on view creation it requests the paid list from one of two endpoints, chosen by
 * AppConfig.payType, and shows it through PayRecordAdapter. Both replies are decoded as
 * ReqPayedList and go to callbacks built around this fragment.
 */
package com.galvovex.MyHospital.main;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.galvovex.MyHospital.adapter.PayRecordAdapter;
import com.galvovex.entity.PayRecordList;
import com.galvovex.entity.ReqPayedList;
import com.galvovex.entity.ReqPaymentListResult.PageEntity.PageList;
import com.galvovex.zyb.ApiUrlProvider;
import com.galvovex.zyb.AppConfig;
import com.galvovex.zyb.BaseFragment;
import com.galvovex.zyb.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已缴费 Fragment
 */
public class PayedFragment extends BaseFragment implements View.OnClickListener{

    private Context context;
    private ListView listView;
    
    PayRecordAdapter adapter;
    /**
     * Given to the adapter at construction, so the adapter starts on this list, which is empty at
     * first.
     */
    List<PayRecordList> payRecords = new ArrayList<PayRecordList>();
    List<PageList> pageLists = new ArrayList<>();
    String payRecordListUrl = ApiUrlProvider.getInstance().getUrl("/pay/getPayRecordList");
	String hasPayListUrl = ApiUrlProvider.getInstance().getUrl("/pay/getPayListHasPay");
    
    public static Fragment newInstance() {
        return new PayedFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    	context = getActivity();
        View view = inflater.inflate(R.layout.pay_fragment2, container, false);
        listView = (ListView) view.findViewById(R.id.list);
        adapter = new PayRecordAdapter(context,payRecords);
        listView.setAdapter(adapter);
        String payType = AppConfig.payType;
        // "0" picks the has-pay list. Any other value, null included, falls to the pay-record
        // list, whereas PayPreFragment sends nothing for unknown types.
        if("0".equals(payType)){
        	loadHasPay();
        }else{
        	loadPayRecords();
        }
        return view;
    }
    /**
     * Needs an attached host, because the request goes through its sendRequest; the reply goes to
     * PayRecordListCallback.
     */
    private void loadPayRecords() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("pcode", AppConfig.pcode);
		params.put("orgCode", AppConfig.orgCode);
        activity.sendRequest(ReqPayedList.class, payRecordListUrl,params, new PayRecordListCallback(this));
	}
    private void loadHasPay() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("pcode", AppConfig.pcode);
        // Sends only pcode, without orgCode; the reply goes to HasPayListCallback.
        activity.sendRequest(ReqPayedList.class, hasPayListUrl,params, new HasPayListCallback(this));
	}

	@Override
	public void onClick(View v) {
	}
}
