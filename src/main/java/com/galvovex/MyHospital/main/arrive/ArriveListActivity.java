/*
 * Lists the patient's registrations that are not yet checked in, and lets the patient check in to
 * one only while the current network has passed a server check. onResume and pull-to-refresh load
 * the list from the pre-check endpoint, dropping entries whose checking status is "3". A
 * connectivity receiver registered in processLogic checks the network again on each change. On
 * Wi-Fi it gets the local IP through GetIpTask and sends it to the identify-config endpoint. On
 * any other network it sends an empty value. The outcome sets canArrive and errorMsg, and a button
 * tap then either calls the check-in endpoint and opens the receipt, or shows a toast saying why
 * check-in is blocked.
 */
package com.galvovex.MyHospital.main.arrive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.adapter.ArriveAdapter;
import com.galvovex.View.RefreshRecyclerView;
import com.galvovex.entity.ReqCommon;
import com.galvovex.entity.SelfArrive;
import com.galvovex.entity.SelfArriveBean;
import com.galvovex.entity.SelfArriveResult;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArriveListActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    RefreshRecyclerView refreshLayout;

    /**
     * Replaced on every successful load. The button listener indexes it by adapter position, so it
     * has to match what the adapter shows.
     */
    private List<SelfArriveBean> datas;
    private ArriveAdapter adapter;

    /**
     * Set from the tapped row just before checkAndArrive reads it.
     */
    private String registerId;
    private String longNoticeInfo;

    /**
     * Written only by checkWifi and the network receiver. It stays false until a network check
     * succeeds, so until then a tap only shows a toast.
     */
    private boolean canArrive;
    /**
     * Set only when a failed network check's message contains '&', and never cleared. A later
     * error without '&' leaves the earlier text in place.
     */
    private String errorMsg;

    private String registerPreCheckUrl = URLManager.instance().getProtocolAddress("/notice-info/registerPreCheck");
    private String appResgisterCheckingUrl = URLManager.instance().getProtocolAddress("/notice-info/appRegisterChecking");
    private String identifyConfigUrl = URLManager.instance().getProtocolAddress("/notice-info/identifyConfig");

    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_arrive_list);
        ButterKnife.bind(this);
        initTitleLayout("自助报到");
        adapter = new ArriveAdapter(this);
        refreshLayout.setAdapter(adapter);
        adapter.setOnButtonClickListener(new ArriveAdapter.OnButtonClickListener() {
            @Override
            public void onButtonClick(int postion) {
                registerId = datas.get(postion).getRegisterId();
                if (canArrive)
                    checkAndArrive();
                else {
                    // With no server message, the toast falls back to asking for the hospital
                    // Wi-Fi. mHospital_name is inherited from BaseActivity.
                    if (TextUtils.isEmpty(errorMsg))
                        showToast("请先连接" + mHospital_name + "院内WIFI");
                    else
                        showToast(errorMsg);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(false);
            }
        });
        // Pull-to-refresh only; the list has no paging.
        refreshLayout.setEnableLoadmore(false);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkChangeReceiver = new NetworkChangeReceiver();
        // The receiver stays registered until onDestroy, and it is the only path that updates
        // canArrive.
        registerReceiver(networkChangeReceiver, filter);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns, including after a receipt opened from here, so the
        // list reflects the server's current statuses.
        getData(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(networkChangeReceiver);
    }

    private NetworkChangeReceiver networkChangeReceiver;

    /**
     * 检查并报到
     */
    private void checkAndArrive() {
        Map<String, String> map = new HashMap<>();
        map.put("registerId", registerId);
        // Sent with the registerId of the tapped row. On error the message goes to FailureUtil and
        // no receipt opens.
        requestGet(SelfArriveResult.class, appResgisterCheckingUrl, map, new ResultInterface() {
            @Override
            public void onSuccess(Object o) {
                // The toast appears as soon as the call succeeds. The receipt opens only if the
                // server returned a non-empty register list, and then it shows the first entry.
                showToast("报到成功");
                SelfArriveResult result = (SelfArriveResult) o;
                longNoticeInfo = result.getLongNoticeInfo();
                if (result.getRegisterListOne() != null && !result.getRegisterListOne().isEmpty()) {
                    SelfArriveBean selfArriveBean = result.getRegisterListOne().get(0);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selfArriveBean", selfArriveBean);
                    bundle.putString("longNoticeInfo", longNoticeInfo);
                    startAnActivity(ArriveDetailActivity.class, bundle);
                }
            }

            @Override
            public void onError(String error) {
                FailureUtil.setFailMsg(error);
            }
        });
    }

    /**
     * 获取报到列表数据
     */
    public void getData(boolean needload) {
        Map<String, String> map = new HashMap<>();
        // Fixed card type plus the patient id from Common. ArriveRecordActivity sends the same
        // query and keeps the opposite subset.
        map.put("userCardType", "12");
        map.put("userCardId", Common.patientId);
        requestGet(SelfArrive.class, registerPreCheckUrl, map, new ResultInterface() {
            @Override
            public void onSuccess(Object o) {
                SelfArrive data = (SelfArrive) o;
                longNoticeInfo = data.getLongNoticeInfo();
                List<SelfArriveBean> list = data.getRegisterList();
                // A fresh list on every success, so a null or empty register list clears the
                // adapter instead of leaving old rows.
                datas = new ArrayList<>();
                if (list != null && list.size() > 0) {
                    for (SelfArriveBean bean : list) {
                        // Keeps every entry whose status is not exactly "3", including those with
                        // a null status. ArriveRecordActivity shows only the "3" entries.
                        if (!"3".equals(bean.getCheckingStatus()))
                            datas.add(bean);
                    }
                }
                adapter.setDatas(datas);
                // Both callbacks end the refresh, so the pull-down header closes whether or not
                // the call worked.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(String error) {
                FailureUtil.setFailMsg(error);
                refreshLayout.finishRefresh();
            }
        }, needload);
    }

    /**
     * 重新检测WIFI
     */
    private void recheckWifi() {
        // GetIpTask reports through its listener; only onFinish acts, passing the local IP on to
        // checkWifi.
        GetIpTask task = new GetIpTask(new GetIpTask.IpListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish(String localip) {
                checkWifi(localip);
            }
        });
        task.execute();
    }

    /**
     * 连接wifi逻辑检查
     */
    private void checkWifi(String ip) {
        Map<String, String> map = new HashMap<>();
        map.put("type", "2");
        map.put("configValue", ip);
        requestGetNoLoad(ReqCommon.class, identifyConfigUrl, map, new ResultInterface() {
            @Override
            public void onSuccess(Object o) {
                // Any successful response enables check-in; the response body is not read.
                canArrive = true;
            }

            @Override
            public void onError(String error) {
                canArrive = false;
                FailureUtil.setFailMsg(error);
                if (error != null && error.contains("&")){
                    // The limit of -1 keeps empty pieces, and the message taken is the text
                    // between the first and second '&'. For example, "x&Please connect" gives
                    // "Please connect", and "A&B&C" gives "B".
                    String[] temp = error.split("&", -1);
                    errorMsg = temp[1];
                }
            }
        });
    }


    /**
     * Handles each connectivity broadcast. No active network, or one that is unavailable, blocks
     * check-in at once. Wi-Fi triggers an IP lookup before the server check, and any other network
     * type sends the server an empty IP.
     */
    class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo == null || !networkInfo.isAvailable()) {
                // No server call is made here, so errorMsg keeps its earlier value and may be the
                // text shown on the next tap.
                canArrive = false;
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                recheckWifi();
            } else {
                checkWifi("");
            }
        }
    }
}
