/*
 * Lists hospital information entries fetched from the server for the current organization. A
 * tapped entry opens in WebActivity with its url, name and type. The adapter starts empty and gets
 * the list when the request succeeds.
 */
package com.galvovex.MyHospital.main;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 医院介绍
 */
public class HospitalIntroduceActivity extends BaseActivity implements AdapterView.OnItemClickListener{
	ListView mListView;
	/**
	 * Null until the request succeeds. onItemClick reads it by row position, and rows only exist
	 * once the adapter holds this same list.
	 */
	List<IntroList> list;
	
	IntroduceAdapter adapter;

	@Override
	protected void processLogic() {
		setContentView(R.layout.activity_hospital_introduce);
		mListView = (ListView) findViewById(R.id.listview);
		initTitleLayout("医院信息");
		adapter = new IntroduceAdapter(this);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(this);
		
		Map<String, String> params = new HashMap<String,String>();
		params.put("orgCode", Common.orgCode); 
		// On success, list is replaced and handed to the adapter. Errors are shown to the user,
		// and list keeps its previous value.
		requestGet(ReqIntro.class, url, params, new ResultInterface(){
			@Override
			public void onSuccess(Object result) {
				ReqIntro data = (ReqIntro) result;
				list = data.getList();
				adapter.setList(list);
			}
			@Override
			public void onError(String msg) {
				FailureUtil.setFailMsg(msg);
			}
		});
	}
	
	/**
	 * Field initializers run during construction, before processLogic, so url is set when the
	 * request uses it even though it is declared below.
	 */
	String url = URLManager.instance().getProtocolAddress("/org/orgInfo");

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		Bundle b = new Bundle();
		// The row position indexes list directly because the adapter was given this same list.
		b.putString("url", list.get(i).getUrl());
		b.putString("name", list.get(i).getName());
		b.putString("type", list.get(i).getType());
		startAnActivity(WebActivity.class, b);
	}

	@Override
	public void onClick(View view) {
		
	}
}
