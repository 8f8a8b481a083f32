/*
 * Fetches a list of entries for an organisation code and opens the tapped entry in WebActivity.
 * processLogic reads "code" from the extras, attaches an empty adapter, then requests the module
 * list with that code as orgCode. On success, the same list object is stored in a field and handed
 * to the adapter. onItemClick indexes that field, so a tap position matches the row the adapter
 * shows.
 */
package com.galvovex.Account;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.adapter.IntroduceAdapter;
import com.galvovex.entity.IntroList;
import com.galvovex.entity.ReqIntro;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;
import com.galvovex.zyb.WebActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoreActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    String code;
    ListView mListView;
    IntroduceAdapter adapter;
    List<IntroList> list;
    String url = URLManager.instance().getProtocolAddress("/org/moreModule");

    /**
     * Nothing in this screen registers the activity as a plain click listener, so this override
     * stays empty.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void processLogic() {
        // The intent must carry extras holding "code", because getExtras() is dereferenced
        // directly here.
        code = getIntent().getExtras().getString("code");
        setContentView(R.layout.activity_hospital_introduce);
        mListView = (ListView) findViewById(R.id.listview);
        initTitleLayout("隐私条款");
        adapter = new IntroduceAdapter(this);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);

        Map<String, String> params = new HashMap<>();
        params.put("orgCode", code);
        requestGet(ReqIntro.class, url, params, new ResultInterface() {
            @Override
            public void onSuccess(Object obj) {
                ReqIntro req = (ReqIntro) obj;
                // The list is kept in the field as well as in the adapter, so that item clicks can
                // look up the entry at the tapped position.
                list = req.getList();
                adapter.setList(list);
            }

            @Override
            public void onError(String message) {
                // A failed request only reports the message, and the list stays empty.
                FailureUtil.setFailMsg(message);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each tap builds a new bundle from the entry at the clicked position.
        Bundle bundle = new Bundle();
        // The item URL is passed under the key "url", with its name and type.
        bundle.putString("url", list.get(position).getUrl());
        bundle.putString("name", list.get(position).getName());
        bundle.putString("type", list.get(position).getType());
        startAnActivity(WebActivity.class, bundle);
    }
}
