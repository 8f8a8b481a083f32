/*
 * Lets the user pick one symptom for a body position. The positionId from the Intent is sent to
 * /symptom/getSymptoms, and the returned list fills ChooseSymptomAdapter. Clicking an item records
 * its index in currentPosition and restyles the submit button. Submit then opens
 * SicknessListActivity with that symptom's id and name, or shows a toast while nothing is chosen.
 */
package com.galvovex.symptom.examine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.entity.BodyArea;
import com.galvovex.symptom.adapter.ChooseSymptomAdapter;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.BaseRecyclerAdapter;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择症状
 */
public class SymptomActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private List<BodyArea.DefiniteArea> list;
    private ChooseSymptomAdapter adapter;
    private String positionId;

    private String getSymptomsUrl = URLManager.instance().getProtocolAddress("/symptom/getSymptoms");
    /**
     * -1 means no symptom has been chosen yet; onClick checks for it before indexing list.
     */
    private int currentPosition = -1;

    private Button btnSubmit;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            if (currentPosition == -1) {
                showToast("请选择一项症状");
            } else {
                Bundle data = new Bundle();
                // Appending "" turns the id into the string that SicknessListActivity reads as
                // "symptomId".
                data.putString("symptomId", list.get(currentPosition).getId() + "");
                data.putString("name", list.get(currentPosition).getName());
                startAnActivity(SicknessListActivity.class, data);
            }
        }
    }

    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_body_symptom);
        initTitleLayout("选择症状");
        positionId = getIntent().getStringExtra("positionId");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ChooseSymptomAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // The orange background and white text mark the button as ready after any pick;
                // later picks only overwrite currentPosition.
                btnSubmit.setBackgroundResource(R.color.orange);
                btnSubmit.setTextColor(0xFFFFFFFF);
                currentPosition = index;
            }
        });
        // Assigned here, before any item can be clicked, which the item listener above depends on.
        btnSubmit = (Button) findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(this);
        fromServer(positionId);
    }

    private void fromServer(String positionId) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("positionId", positionId);
        requestGetNoLoad(BodyArea.class, getSymptomsUrl, params, new ResultInterface() {

            @Override
            public void onSuccess(Object data) {
                BodyArea result = (BodyArea) data;
                // Replaces the list that currentPosition indexes into when submit is pressed.
                list = result.getList();
                adapter.setDatas(list);

            }

            @Override
            public void onError(String error) {
                FailureUtil.setFailMsg(error);
            }
        });
    }
}
