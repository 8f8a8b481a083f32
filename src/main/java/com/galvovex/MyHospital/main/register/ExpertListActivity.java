/*
 * Searches doctors by name within Common.orgCode through the searchDoc endpoint and lists the
 * results. A tapped result opens VisitListActivity with that doctor's code and name. The search
 * runs only when the search image is clicked. Each response replaces the list field and the
 * adapter's contents, and item clicks index into that same list.
 */
package com.galvovex.MyHospital.main.register;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.adapter.ExpertAdapter;
import com.galvovex.entity.ExpertList;
import com.galvovex.entity.ReqExpert;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.maxwin.view.XListView;

public class ExpertListActivity extends BaseActivity implements android.widget.AdapterView.OnItemClickListener {
    List<ExpertList> list;

    EditText edit;
    ImageView search;

    String url = URLManager.instance().getProtocolAddress("/org/searchDoc");

    ExpertAdapter adapter;

    int PageNum = 0;
    /**
     * Set from each response in renderView.
     */
    boolean hasMore;//是否有下一页

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.expert_image) {// 按钮点击监听
            checkList();
        }
    }

    @Override
    protected void processLogic() {
        setContentView(R.layout.expert_list_activity);
        initTitleLayout("专家搜索");
        edit = (EditText) findViewById(R.id.expert_edit);
        search = (ImageView) findViewById(R.id.expert_image);
        search.setOnClickListener(this);
        adapter = new ExpertAdapter(this);
        XListView listView = (XListView) findViewById(R.id.expert_list);
        // Pull-to-refresh is off; results change only through the search button.
        listView.setPullRefreshEnable(false);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

    }

    public void onStart(View v) {
        startAnActivity(VisitListActivity.class, null);
    }

    private void checkList() {
        PageNum += 1;
        String str = edit.getText().toString();
        // Whitespace-only input counts as empty: "  " trims to "" and shows the toast without
        // sending a request.
        if (str != null && str.trim().equals("")) {// 网络请求输入不能为空
            showToast("请输入关键字");
            return;
        }
        Map<String, String> params = new HashMap<String, String>();
        params.put("doctorName", str);
        params.put("orgCode", Common.orgCode);
        params.put("pageNo", "1");

        requestGet(ReqExpert.class, url, params, new ResultInterface() {

            @Override
            public void onSuccess(Object object) {
                ReqExpert expert = (ReqExpert) object;

                // Stored so onItemClick can map a clicked row back to its doctor.
                list = expert.getList();
                renderView(expert);
            }

            @Override
            public void onError(String msg) {
                FailureUtil.setFailMsg(msg);
            }
        });
    }

    private void renderView(ReqExpert expert) {
        hasMore = expert.isHasMore();
        adapter.setList(list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent();

        // position is reduced by one because XListView places a header row at position 0, so the
        // first result row, position 1, maps to list index 0.
        i.putExtra("doctorCode", list.get(position - 1).getOriCode());
        i.putExtra("doctorName", list.get(position - 1).getDoctorName());
        i.setClass(this, VisitListActivity.class);
        startActivity(i);
    }
}
