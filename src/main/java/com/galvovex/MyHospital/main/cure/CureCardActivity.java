/*
 * Shows a list of treatment cards, with a header button that switches between two modes.
 * processLogic binds the views, reads the starting mode from the IS_CURRENT_RECORD extra, sets up
 * the adapter and calls changeTitle. changeTitle clears the shared datas list, sets the title and
 * button label for the mode, and refills the list with fixed entries. Tapping a row sends that
 * CureCardBean to CureCardDetailActivity.
 */
package com.galvovex.MyHospital.main.cure;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.MyHospital.adapter.CureCardAdapter;
import com.galvovex.entity.CureCardBean;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.BaseRecyclerAdapter;
import com.galvovex.zyb.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CureCardActivity extends BaseActivity {

    @BindView(R.id.head_sh)
    TextView headSh;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Intent extra key: true starts in the mode filled by getDatas, and false starts in the mode
     * filled by addData.
     */
    public static final String IS_CURRENT_RECORD = "is_current_record";
    private boolean isCurrentRecord = false;

    private CureCardAdapter adapter;
    /**
     * Shared by both fill methods and the item click handler, and adapter positions index straight
     * into it.
     */
    private List<CureCardBean> datas;


    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_cure_card);
        ButterKnife.bind(this);
        headSh.setVisibility(View.VISIBLE);
        // Sends header taps to onClick below, which switches the mode.
        headSh.setOnClickListener(this);
        // getExtras() must be non-null, so callers have to pass a bundle even when they leave out
        // the flag.
        isCurrentRecord = getIntent().getExtras().getBoolean(IS_CURRENT_RECORD, false);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CureCardAdapter(this);
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // 跳转到详细
                Bundle bundle = new Bundle();
                // The cast requires CureCardBean to implement Serializable, and the detail screen
                // reads it back under the same "cure_card" key.
                bundle.putSerializable("cure_card", (Serializable) datas.get(position));
                startAnActivity(CureCardDetailActivity.class, bundle);
            }
        });
        // The list must exist before changeTitle runs, because changeTitle clears it first.
        datas = new ArrayList<>();
        changeTitle();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.head_sh:
                switchCurrentRecord();
                break;
        }
    }

    /**
     * Each header tap flips the mode and rebuilds the list; for example, going from true to false
     * replaces the two getDatas entries with the single addData entry.
     */
    private void switchCurrentRecord() {
        isCurrentRecord = !isCurrentRecord;
        changeTitle();
    }

    private void changeTitle() {
        // Clearing first stops entries from the two modes building up across toggles.
        datas.clear();
        if (isCurrentRecord) {
            initTitleLayout("治疗卡列表");
            headSh.setText("治疗卡记录");
            getDatas();
        } else {
            initTitleLayout("治疗卡记录");
            headSh.setText("治疗卡列表");
            addData();
        }
    }

    /**
     * Adds one card whose sub count equals its total (20/20), then gives the list to the adapter.
     */
    private void addData(){
        CureCardBean cureCardBean = new CureCardBean();
        cureCardBean.setDepartment("东川内科门诊");
        cureCardBean.setProject("颈牵引");
        cureCardBean.setTotalNum("20");
        cureCardBean.setSubNum("20");
        datas.add(cureCardBean);
        adapter.setDatas(datas);
    }

    /**
     * Adds two cards, with sub counts 18 and 0 out of 20, then hands the same list to the adapter.
     */
    public void getDatas(){

        CureCardBean cureCardBean = new CureCardBean();
        cureCardBean.setDepartment("东川内科门诊");
        cureCardBean.setProject("颈牵引");
        cureCardBean.setTotalNum("20");
        cureCardBean.setSubNum("18");
        datas.add(cureCardBean);

        CureCardBean cureCardBean1 = new CureCardBean();
        cureCardBean1.setDepartment("东川内科门诊");
        cureCardBean1.setProject("颈牵引");
        cureCardBean1.setTotalNum("20");
        cureCardBean1.setSubNum("0");
        datas.add(cureCardBean1);

        adapter.setDatas(datas);
    }

}
