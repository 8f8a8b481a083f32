/*
 * Lets the user pick a relationship from a fixed list built in code and returns the choice to the
 * caller. The list is parsed from an embedded JSON array of code, name and pycode entries and
 * shown through GuanXiAdapter. A tap sends the entry's code and name back as a result and closes
 * the screen.
 */
package com.galvovex.MyHospital.main.track;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galvovex.MyHospital.adapter.GuanXiAdapter;
import com.galvovex.zyb.App;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LianxirenActivity extends BaseActivity {
    /**
     * Holds an App reference, but nothing in this class assigns it or reads it.
     */
    private App app;

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void processLogic() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");// 获取跳转Intent的信息
        setContentView(R.layout.activity_hunyin);
        initTitleLayout(title);
        ListView listview = (ListView) findViewById(R.id.jiansuo_listview);
        String jsonStr = "[{\"code\":\"12\",\"name\":\"配偶\",\"pycode\":\"po\"},{\"code\":\"13\",\"name\":\"子\",\"pycode\":\"z\"},{\"code\":\"14\",\"name\":\"女\",\"pycode\":\"n\"},{\"code\":\"15\",\"name\":\"孙子、孙女或外孙子、外孙女\",\"pycode\":\"szsnwszwsn\"},{\"code\":\"16\",\"name\":\"父母\",\"pycode\":\"fm\"},{\"code\":\"17\",\"name\":\"祖父母或外祖父母\",\"pycode\":\"zfmwzfm\"},{\"code\":\"18\",\"name\":\"兄、弟、姐、妹\",\"pycode\":\"xdjm\"},{\"code\":\"19\",\"name\":\"家庭内其他关系\",\"pycode\":\"jtnqtgx\"},{\"code\":\"20\",\"name\":\"非家庭关系成员\",\"pycode\":\"fjtgxcy\"}]";
        // Parsing into ArrayList.class makes Gson build one map per JSON object. Because every
        // value in the array is a JSON string, "code" and "name" come out as strings. The list
        // never changes, so ListView positions index it directly.
        Gson gson = new Gson();
        //将Json的String 转成一个Map对象的List
        final List<Map<String, String>> contentMapList = gson.fromJson(jsonStr, ArrayList.class);
        GuanXiAdapter adapter = new GuanXiAdapter(this);
        adapter.setList(contentMapList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent();
                // Concatenating with "" yields a String, and it would give "null" for an entry
                // without a code. For example, tapping the first row returns guanxi "12".
                intent.putExtra("guanxi", "" + contentMapList.get(position).get("code"));
                intent.putExtra("name", contentMapList.get(position).get("name"));
                // Returns result code 0 with the extras "guanxi" and "name", so the caller must
                // read these keys.
                setResult(0, intent);
                finish();
            }
        });
    }
}
