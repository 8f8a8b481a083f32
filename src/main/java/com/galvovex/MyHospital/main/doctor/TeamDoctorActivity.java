/*
 * Shows a fixed list of team doctors that the launching screen passes in as a JSON string under
 * the DOCTORS extra. processLogic decodes that string with Gson, builds a list with
 * pull-to-refresh and load-more turned off, and gives the decoded list to the adapter. Tapping a
 * row opens DoctorIntroductionActivity for that doctor. checkList is a separate path: it requests
 * the doctors of deptCode from the server and keeps only those that have a name.
 */
package com.galvovex.MyHospital.main.doctor;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.view.View;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.adapter.TeamDoctorAdapter;
import com.galvovex.View.RefreshRecyclerView;
import com.galvovex.entity.ReqDoctorList;
import com.galvovex.entity.TeamDoctor;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.BaseRecyclerAdapter;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamDoctorActivity extends BaseActivity {

    private RefreshRecyclerView refreshLayout;
    private TeamDoctorAdapter adapter;
    private String deptCode;
    public static final String DOCTORS = "doctors";
    /**
     * The same list object the adapter shows, so a tapped position indexes the right doctor;
     * reassigning it without calling setDatas breaks that match.
     */
    private List<TeamDoctor> list;
    private String url = URLManager.instance().getProtocolAddress("/org/sonDeptDoctorList");

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void processLogic() {
        // getExtras() returns null when the intent has no extras, so this line throws unless
        // DOCTORS was put in a Bundle by the caller.
        String json = getIntent().getExtras().getString(DOCTORS);
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic type List<TeamDoctor>, so Gson builds
        // TeamDoctor objects and not generic maps.
        list = gson.fromJson(json, new TypeToken<List<TeamDoctor>>() {
        }.getType());
        // The layout is set here, before the findViewById call below; looking up views earlier
        // would return null.
        setContentView(R.layout.activity_team_doctor);
        initTitleLayout("医生列表");
        refreshLayout = (RefreshRecyclerView) findViewById(R.id.refreshLayout);
        // Both gestures are off because the rows come only from the intent and nothing reloads
        // them.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        adapter = new TeamDoctorAdapter(this);
        refreshLayout.setAdapter(adapter);
        refreshLayout.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // The doctor is passed twice, as its code and as the whole object, and the flag
                // marks the introduction screen as opened from this list.
                bundle.putString("doctorCode", list.get(position).getOriCode());
                bundle.putBoolean("is_from_introduction", true);
                bundle.putSerializable("doctor", (Serializable) list.get(position));
                startAnActivity(DoctorIntroductionActivity.class, bundle);
            }
        });
        adapter.setDatas(list);
    }

    private void checkList() {
        Map<String, String> param = new HashMap();
        param.put("sonDeptCode", deptCode);
        // Sends sonDeptCode as the only query parameter and parses the reply into ReqDoctorList.
        requestGetNoLoad(ReqDoctorList.class, url,
                param, new ResultInterface() {
                    @Override
                    public void onSuccess(Object object) {
                        ReqDoctorList req = (ReqDoctorList) object;
                        List<TeamDoctor> allList = req.getSonDeptDoctorList();
                        list = new ArrayList<>();
                        // A null or empty reply leaves the adapter's rows unchanged, though list
                        // is already a new empty list.
                        if (allList != null && allList.size() > 0) {
                            for (TeamDoctor doctor : allList) {
                                // Entries without a doctor name are dropped; for example, three
                                // returned doctors with one null name give two rows.
                                if (doctor.getDoctorName() != null) {
                                    list.add(doctor);
                                }
                            }
                            adapter.setDatas(list);
                        }
                        // Called after every successful reply, whether or not any doctors came
                        // back.
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onError(String msg) {
                        // On error only the message is passed on and finishRefresh is not called.
                        FailureUtil.setFailMsg(msg);
                    }
                });
    }
}
