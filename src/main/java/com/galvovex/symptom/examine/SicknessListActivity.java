/*
 * Lists the possible sicknesses for one symptom. The symptomId from the launching Intent is sent
 * to /symptom/getSicknessList, and the returned list is stored and given to DiseaseAdapter. A null
 * or empty list hides the RecyclerView and shows the empty-page view instead. Tapping a row's text
 * opens a dialog with that sickness's common-symptom text, read from the stored list by position.
 */
package com.galvovex.symptom.examine;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.entity.Sickness;
import com.galvovex.symptom.adapter.DiseaseAdapter;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 可能疾病列表
 */
public class SicknessListActivity extends BaseActivity {

    /**
     * Assigned by ButterKnife.bind in processLogic, together with pageEmpty.
     */
    @BindView(R.id.rv_sickness)
    RecyclerView rvSickness;
    @BindView(R.id.page_empty)
    ViewGroup pageEmpty;
    /**
     * Set by the server response; the text-click listener reads it by position, so taps rely on a
     * completed load.
     */
    private List<Sickness.SicknessList> list;
    private DiseaseAdapter adapter;

    private String getSicknessListUrl = URLManager.instance().getProtocolAddress
            ("/symptom/getSicknessList");
    private String symptomId;
    private String name;

    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_body_sickness);
        // Must follow setContentView so that the bound views exist in the inflated layout.
        ButterKnife.bind(this);
        symptomId = getIntent().getExtras().getString("symptomId");
        name = getIntent().getExtras().getString("name");
        initTitleLayout("可能疾病");
        adapter = new DiseaseAdapter(this);
        rvSickness.setAdapter(adapter);
        rvSickness.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnTextClickListener(new DiseaseAdapter.OnTextClickListener() {
            @Override
            public void onTextClick(int position) {
                // The message is the tapped sickness's symptom info, and the single button only
                // dismisses the dialog.
                new AlertDialog.Builder(SicknessListActivity.this)
                        .setTitle("常见症状")
                        .setMessage(list.get(position).getSicknessDetail().getSymptomInfo())
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
            }
        });
        fromServer();
    }

    private void fromServer() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("symptomId", symptomId);
        requestGet(Sickness.class, getSicknessListUrl, params,
                new ResultInterface() {

                    @Override
                    public void onSuccess(Object data) {
                        Sickness result = (Sickness) data;
                        list = result.getList();
                        // A null list and an empty list are handled alike: for example, zero items
                        // hides rvSickness and shows pageEmpty.
                        if (list != null && list.size() > 0) {
                            rvSickness.setVisibility(View.VISIBLE);
                            pageEmpty.setVisibility(View.GONE);
                            // Only a non-empty result reaches the adapter; in the empty branch the
                            // adapter keeps whatever it held before.
                            adapter.setDatas(list);
                        } else {
                            rvSickness.setVisibility(View.GONE);
                            pageEmpty.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        FailureUtil.setFailMsg(error);
                    }
                });
    }

    @Override
    public void onClick(View v) {

    }
}
