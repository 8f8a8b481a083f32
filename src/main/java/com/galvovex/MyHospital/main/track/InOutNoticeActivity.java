/*
 * Shows a list of notices passed in by the caller as a JSON string, and opens a detail screen for
 * the tapped one. processLogic reads the "title" and "notices" extras, parses the notices with
 * Gson into datas, and gives that same list to the adapter. The click listener later looks items
 * up in datas by adapter position, so the adapter and the listener must keep using the same list.
 */
package com.galvovex.MyHospital.main.track;

import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.MyHospital.main.track.adapter.InOutNoticeAdapter;
import com.galvovex.entity.InOutNotice;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.BaseRecyclerAdapter;
import com.galvovex.zyb.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class InOutNoticeActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Parsed notice items, shared by the adapter and the click handler, which indexes them by
     * position.
     */
    private List<InOutNotice.InOutNoticeBean.InOutNoticeItem> datas;


    @Override
    public void onClick(View view) {
    }


    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_in_out_notice);
        ButterKnife.bind(this);
        // getExtras() is dereferenced directly, so the launching Intent must carry extras.
        String title = getIntent().getExtras().getString("title");// 获取跳转Intent的信息

        initTitleLayout(title);

        String intentString = getIntent().getExtras().getString("notices");// 获取跳转Intent的信息
        // The TypeToken tells Gson the element type of the list. A missing "notices" extra makes
        // fromJson return null, and datas stays null.
        Gson gson = new Gson();
        //将Json的String 转成一个List对象
        datas = gson.fromJson(intentString, new TypeToken<List<InOutNotice.InOutNoticeBean.InOutNoticeItem>>() {
        }.getType());

        InOutNoticeAdapter adapter = new InOutNoticeAdapter(this);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(InOutNoticeActivity.this, InOutNoticeDetailActivity.class);
                // Only the title and content are forwarded. The date extra is sent as an empty
                // string, and the detail screen never reads it.
                intent.putExtra(InOutNoticeDetailActivity.NOTICE_TITLE, datas.get(position).getTitle());

                intent.putExtra(InOutNoticeDetailActivity.NOTICE_DATE, "");
                intent.putExtra(InOutNoticeDetailActivity.NOTICE_CONTENT, datas.get(position).getContent());
                startActivity(intent);
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        adapter.setDatas(datas);
    }


}
