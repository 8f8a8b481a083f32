/*
 * Shows a fixed list of marital states and returns the tapped one to the caller. The items come
 * from a JSON literal parsed with Gson, and a tap puts that item's code and name into a result
 * Intent and finishes the activity.
 */
package com.galvovex.MyHospital.main.track;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galvovex.MyHospital.adapter.HunYinListViewAdapter;
import com.galvovex.zyb.App;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 中文名称：婚姻
 * 功能说明：婚姻状态选择
 */

public class HunYinActivity extends BaseActivity{
	private App app;
	@Override
	protected void processLogic() {
		Intent intent = getIntent();
		// The screen title comes from the launching Intent's "title" extra.
		String name = intent.getStringExtra("title");
		setContentView(R.layout.activity_hunyin);
		initTitleLayout(name);
		ListView listview = (ListView) findViewById(R.id.jiansuo_listview);

		Gson gson = new Gson();
		// Parsing into a raw ArrayList makes Gson turn each JSON object into a Map, which is why
		// items are read through Map casts below; the list holds five entries.
		final List list = gson.fromJson("[{\"code\":\"0\",\"name\":\"未知\",\"pycode\":\"wz\"},{\"code\":\"1\",\"name\":\"未婚\",\"pycode\":\"wh\"},{\"code\":\"2\",\"name\":\"已婚\",\"pycode\":\"yh\"},{\"code\":\"3\",\"name\":\"离异\",\"pycode\":\"ly\"},{\"code\":\"4\",\"name\":\"丧偶\",\"pycode\":\"so\"}]", ArrayList.class);

		HunYinListViewAdapter myAdapter = new HunYinListViewAdapter(HunYinActivity.this);
		myAdapter.setList(list);
		listview.setAdapter(myAdapter);

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The result is set with code 0, the value of Activity.RESULT_CANCELED, so the
				// caller has to read the data without relying on RESULT_OK.
				Intent intent = new Intent();
				// 把返回数据存入Intent
				String codeString = (String) ((Map)list.get(position)).get("code");
				String nameString = (String) ((Map)list.get(position)).get("name");
				// Concatenating with "" stores a missing value as the text "null" rather than as a
				// null extra.
				intent.putExtra("hunyinCode", "" + codeString);
				intent.putExtra("name", "" + nameString);
				// 设置返回数据
				HunYinActivity.this.setResult(0, intent);
				// 关闭Activity
				HunYinActivity.this.finish();
			}
		});
	}

	@Override
	public void onClick(View v) {

	}
}
