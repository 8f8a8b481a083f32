/*
 * Sets up a screen with three fixed tabs over a pull-to-refresh list backed by a
 * TechnologyAdapter, plus a header text action that is shown only while the first tab is selected.
 * processLogic inflates the layout and binds the views with ButterKnife before touching any view
 * field, because those fields are null until binding. Clicks on the header reach onClick because
 * this activity is registered as the listener, and onClick answers with a short toast.
 */
package com.galvovex.MyHospital.main.technology;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.MyHospital.adapter.TechnologyAdapter;
import com.galvovex.View.RefreshRecyclerView;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class TechnologyActivity extends BaseActivity{
    @BindView(R.id.head_sh)
    TextView headSh;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.refreshLayout)
    RefreshRecyclerView refreshLayout;

    private TechnologyAdapter adapter;

    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_technology);
        // Binding has to come after setContentView, because the views it looks up by id only exist
        // once the layout is inflated.
        ButterKnife.bind(this);

        initTitleLayout("技诊预约");

        // The activity itself is the listener, so header clicks are routed into onClick below.
        headSh.setOnClickListener(this);

        tablayout.addTab(tablayout.newTab().setText("申请"));
        tablayout.addTab(tablayout.newTab().setText("预约中"));
        tablayout.addTab(tablayout.newTab().setText("正在排号"));

        tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // The header action is only shown on the first tab
                int position=tab.getPosition();
                // Positions 1 and 2 both hide the header, and any other position leaves its
                // visibility unchanged.
                switch (position){
                    case 0:
                        headSh.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        headSh.setVisibility(View.GONE);
                        break;
                    case 2:
                        headSh.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // This call goes to the callback's own RefreshLayout parameter, which shadows the
                // field. Resetting the no-more-data flag lets load-more trigger again after a
                // refresh.
                refreshLayout.resetNoMoreData();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {

            }
        });

        // The adapter receives the activity as its context and is attached once the listeners are
        // in place.
        adapter = new TechnologyAdapter(this);
        refreshLayout.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Only head_sh is matched, so clicks on any other id do nothing.
        switch (v.getId()){
            case R.id.head_sh:
                Toast.makeText(this,"记录",Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
