/*
 * Shows a list of notices fetched by one GET request and opens a tapped item in NewsWebActivity.
 * processLogic sets the layout, builds the adapter with its click handler and attaches it to the
 * RecyclerView, then sends the request. The first group of the reply supplies contents, which the
 * adapter displays and the click handler indexes.
 */
package com.galvovex.MyHospital.main.health;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.adapter.NoticeAdapter;
import com.galvovex.entity.NoticeListBean;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.BaseRecyclerAdapter;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * News list (/push/getInformation infoId 2, the list whose first item the hospital tab shows); a row opens NewsWebActivity.
 */
public class HealthInformationActivity extends BaseActivity {
    /**
     * Stays null until a reply with at least one group arrives. Rows come only from this list, so
     * a click always indexes a filled list.
     */
    private List<NoticeListBean.NoticeList.Content> contents;
    private NoticeAdapter adapter;

    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_notice);
        initTitleLayout("资讯信息");
        adapter = new NoticeAdapter(this);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                NoticeListBean.NoticeList.Content c = contents.get(position);
                // The extra keys must match the ones NewsWebActivity reads. A null url there
                // leaves its web view unloaded.
                startActivity(new Intent(HealthInformationActivity.this, NewsWebActivity.class).putExtra("name", "资讯信息")
                        .putExtra("url", c.getUrl()).putExtra("title", c.getTitle()).putExtra("date", c.getPublishDate()));
            }
        });
        RecyclerView list = (RecyclerView) findViewById(R.id.recyclerview);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        Map<String, String> params = new HashMap<>();
        params.put("infoId", "2");
        requestGet(NoticeListBean.class, URLManager.instance().getProtocolAddress("/push/getInformation"), params, new ResultInterface() {
            @Override
            public void onSuccess(Object data) {
                List<NoticeListBean.NoticeList> result = ((NoticeListBean) data).getResult();
                // A null or empty result leaves the list empty, and any groups after the first are
                // ignored.
                if (result != null && result.size() > 0) {
                    contents = result.get(0).getContents();
                    adapter.setDatas(contents);
                }
            }

            @Override
            public void onError(String error) {
                // Errors only go to FailureUtil; the list keeps what it showed before.
                FailureUtil.setFailMsg(error);
            }
        });
    }
}
