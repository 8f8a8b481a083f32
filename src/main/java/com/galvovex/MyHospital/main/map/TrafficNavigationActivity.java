/*
 * Lists the traffic guide entries for the current organisation, fetched from "/org/traffic".
 * Tapping an entry opens it in WebActivity with that entry's url, name and type. The list field
 * links the two steps: the network callback fills it and hands it to the adapter, and onItemClick
 * reads from it by the tapped row position.
 */
package com.galvovex.MyHospital.main.map;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.adapter.IntroduceAdapter;
import com.galvovex.entity.IntroList;
import com.galvovex.entity.ReqIntro;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;
import com.galvovex.zyb.WebActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrafficNavigationActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    List<IntroList> list;
    ListView mListView;
    IntroduceAdapter adapter;
    String url = URLManager.instance().getProtocolAddress("/org/traffic");
    String baiduUrl = "http://map.baidu.com/mobile/webapp/place/detail/qt=ninf&wd=示例诊所&c=131&searchFlag=bigBox&version=5&exptype=dep&src_from=webapp_all_bigbox&nb_x=12948765.35&nb_y=4836785.7&center_rank=1&uid=c61bd30573e60f71c27da2c3&industry=hospital&qid=8073047093401091422/showall=1&detail_from=list&vt=map";
    private EditText end;

    @Override
    protected void processLogic() {
        setContentView(R.layout.traffic_navigation_activity);
        initTitleLayout("智能导航");
        mListView = (ListView) findViewById(R.id.traffic_listview);
        end = (EditText) findViewById(R.id.end);
        // mHospital_name is inherited from BaseActivity and pre-fills the destination field.
        end.setText(mHospital_name);
        adapter = new IntroduceAdapter(TrafficNavigationActivity.this);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);

        // Created before the request, so the callback can append to it; until the response arrives
        // the adapter shows nothing.
        list = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        // The organisation code comes from the static Common.orgCode.
        map.put("orgCode", Common.orgCode);
        requestGet(ReqIntro.class, url, map, new ResultInterface() {
            @Override
            public void onSuccess(Object result) {
                ReqIntro intro = (ReqIntro) result;
                // addAll appends the received entries to the existing list before it is handed to
                // the adapter.
                list.addAll(intro.getList());
                adapter.setList(list);
            }

            @Override
            public void onError(String result) {
                FailureUtil.setFailMsg(result);
            }
        });

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // position is used directly as an index into list, which matches only as long as the
        // adapter shows that same list in its own order.
        bundle.putString("url", list.get(position).getUrl());
        bundle.putString("name", list.get(position).getName());
        bundle.putString("type", list.get(position).getType());
        // The three bundle keys must match the keys that WebActivity reads.
        startAnActivity(WebActivity.class, bundle);

    }
}
