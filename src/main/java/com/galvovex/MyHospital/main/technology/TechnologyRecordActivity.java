/*
 * Shows a pull-to-refresh list backed by TechnologyRecordAdapter under a titled header.
 * processLogic inflates the layout, binds the one view field, then wires the refresh listeners and
 * the adapter in that order. The order matters because refreshLayout is null until binding has
 * run.
 */
package com.galvovex.MyHospital.main.technology;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.MyHospital.adapter.TechnologyRecordAdapter;
import com.galvovex.View.RefreshRecyclerView;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class TechnologyRecordActivity extends BaseActivity{
    @BindView(R.id.refreshLayout)
    RefreshRecyclerView refreshLayout;

    private TechnologyRecordAdapter adapter;

    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_technology_record);
        // This must follow setContentView, or refreshLayout would remain unresolved.
        ButterKnife.bind(this);

        initTitleLayout("历史申请");

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The callback's parameter shadows the field. Clearing the no-more-data flag
                // allows load-more to fire again after a refresh.
                refreshLayout.resetNoMoreData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

            }
        });

        adapter = new TechnologyRecordAdapter(this);
        refreshLayout.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

    }
}
