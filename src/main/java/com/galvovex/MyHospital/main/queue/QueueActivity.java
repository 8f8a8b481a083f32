/*
 * Shows a pull-to-refresh list of the waiting-queue entries returned by the getWaitNo endpoint for
 * Common.patientId, and opens QueueDetailActivity for a tapped row. processLogic builds the view,
 * wires the adapter, the click listener and the refresh listener, then loads once through
 * getData(true). Each refresh calls getData(false), and every successful response replaces datas
 * and the adapter's contents together. Item clicks read registerId from datas by position, so
 * datas and the adapter must always hold the same list.
 */
package com.galvovex.MyHospital.main.queue;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.adapter.QueueAdapter;
import com.galvovex.View.RefreshRecyclerView;
import com.galvovex.entity.Queue;
import com.galvovex.entity.QueueBean;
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

public class QueueActivity extends BaseActivity {


    @BindView(R.id.refreshLayout)
    RefreshRecyclerView refreshLayout;

    // 排队候诊请求
    private String getWaitNoUrl = URLManager.instance().getProtocolAddress("/notice-info/getWaitNo");

    private QueueAdapter adapter;
    /**
     * Replaced as a whole on each successful fetch and handed to the adapter, so a clicked
     * position indexes the list the user sees.
     */
    private List<QueueBean> datas;

    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_queue);
        ButterKnife.bind(this);
        initTitleLayout("排队候诊");
        adapter = new QueueAdapter(QueueActivity.this);
        refreshLayout.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("registerId", datas.get(position).getRegisterId());
                startAnActivity(QueueDetailActivity.class, bundle);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData(false);
            }
        });
        // getData fetches the whole list with no paging parameter, so only pull-to-refresh is
        // enabled.
        refreshLayout.setEnableLoadmore(false);
        // isShow is forwarded to requestGet: the first load passes true, while a pull-to-refresh
        // passes false.
        getData(true);
    }

    public void getData(boolean isShow) {
        Map<String, String> map = new HashMap<>();
        map.put("patientId", Common.patientId);
        requestGet(Queue.class, getWaitNoUrl, map, new ResultInterface() {
            @Override
            public void onSuccess(Object object) {
                Queue queue = (Queue) object;
                datas = queue.getRegisterList();
                adapter.setDatas(datas);
                // finishRefresh runs on both success and error, so the refresh indicator stops
                // whatever the result.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(String msg) {
                FailureUtil.setFailMsg(msg);
                refreshLayout.finishRefresh();
            }
        }, isShow);
    }

    @Override
    public void onClick(View view) {

    }
}
