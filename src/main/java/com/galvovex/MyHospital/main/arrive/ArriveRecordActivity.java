/*
 * Lists the patient's registrations that are already checked in, those with checking status "3",
 * and opens the receipt screen for a tapped row. It queries the same pre-check endpoint with the
 * same parameters as ArriveListActivity but keeps the opposite subset. Data loads once when the
 * screen is built and again on each pull-to-refresh. A tap passes the row's bean and the notice
 * text from the latest load to ArriveDetailActivity.
 */
package com.galvovex.MyHospital.main.arrive;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.adapter.ArriveRecordAdapter;
import com.galvovex.View.RefreshRecyclerView;
import com.galvovex.entity.SelfArrive;
import com.galvovex.entity.SelfArriveBean;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.BaseRecyclerAdapter;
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

public class ArriveRecordActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    RefreshRecyclerView refreshLayout;

    /**
     * Rebuilt on every successful load and indexed by click position, so it has to stay in step
     * with the adapter.
     */
    private List<SelfArriveBean> datas;
    private ArriveRecordAdapter adapter;
    /**
     * Notice text from the most recent load. Every receipt opened from this list gets this same
     * text, not a notice of its own.
     */
    private String longNoticeInfo;
    private String registerPreCheckUrl = URLManager.instance().getProtocolAddress("/notice-info/registerPreCheck");

    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_arrive_record);
        ButterKnife.bind(this);
        initTitleLayout("已报到凭条列表");
        adapter = new ArriveRecordAdapter(this);
        refreshLayout.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int postion) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("selfArriveBean", datas.get(postion));
                bundle.putString("longNoticeInfo", longNoticeInfo);
                startAnActivity(ArriveDetailActivity.class, bundle);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(false);
            }
        });
        refreshLayout.setEnableLoadmore(false);
        // Loaded here rather than in onResume, so returning from a receipt keeps the current list
        // until the user pulls to refresh.
        getData(true);
    }

    @Override
    public void onClick(View view) {

    }

    public void getData(boolean needload) {
        Map<String, String> map = new HashMap<>();
        map.put("userCardType", "12");
        map.put("userCardId", Common.patientId);
        requestGet(SelfArrive.class, registerPreCheckUrl, map, new ResultInterface() {
            @Override
            public void onSuccess(Object o) {
                SelfArrive data = (SelfArrive) o;
                longNoticeInfo = data.getLongNoticeInfo();
                List<SelfArriveBean> list = data.getRegisterList();
                // A fresh list on every success, so an empty or null result clears the rows shown
                // before.
                datas = new ArrayList<>();
                if (list != null && list.size() > 0) {
                    for (SelfArriveBean bean : list) {
                        // Only entries whose status is exactly "3" are kept. Entries with a null
                        // status show up in ArriveListActivity instead.
                        if ("3".equals(bean.getCheckingStatus()))
                            datas.add(bean);
                    }
                }
                adapter.setDatas(datas);
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(String error) {
                FailureUtil.setFailMsg(error);
                // Ending the refresh here too keeps the pull-down header from staying open after a
                // failed call.
                refreshLayout.finishRefresh();
            }
        }, needload);
    }
}
