/*
 * Lists the evaluations for one doctor and opens DoctorSurveyActivity to add one when canEval
 * allows it. deptGuaCode is read from the extras once, at creation. doctorCode is read again in
 * each onResume and used both to fetch the list and as the extra for the next screen. A single
 * ListAdapter, created in processLogic, reads the list field; each response replaces that field
 * before notifyDataSetChanged redraws the rows. Until the first response the list is null and the
 * adapter reports zero rows.
 */
package com.galvovex.Survey;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.View.SmallRatingStar;
import com.galvovex.entity.DoctorEvalutionList;
import com.galvovex.entity.ReqDoctorEvalution;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SurveyDoctorActivity extends BaseActivity {

    /**
     * deptGuaCode is not used for the request; it is only forwarded to DoctorSurveyActivity.
     */
    String doctorCode,deptGuaCode;

    String canEval;

    ListView  mListView;

    ListAdapter adapter;

    ReqDoctorEvalution res;

    Button subView;

    List<DoctorEvalutionList> list;

    /**
     * Holds the doctorCode extra, refreshed on each onResume; onClick forwards this value rather
     * than doctorCode.
     */
    private String extra;

    String evalUrl = URLManager.instance().getProtocolAddress("/survey/doctorEvalutionList");


    @Override
    protected void processLogic() {
        setContentView(R.layout.survey_dept_list);
        initTitleLayout("评价列表");

        deptGuaCode = getIntent().getExtras().getString("deptGuaCode");
        subView = (Button) findViewById(R.id.sub);
        subView.setOnClickListener(this);
        mListView = (ListView) findViewById(R.id.list);
        // Created once and reused for every response; getCount guards against the null list before
        // the first load.
        adapter = new ListAdapter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getStringExtra returns null when the extra is absent, and that null goes into the
        // request parameters as is.
        extra = getIntent().getStringExtra("doctorCode");
        getSurvey(extra);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sub) {
            Bundle bundle = new Bundle();
            bundle.putString("doctorCode",extra);
            bundle.putString("deptGuaCode",deptGuaCode);
            startAnActivity(DoctorSurveyActivity.class,bundle);
        }
    }

    private void getSurvey(String doctor){
        Map<String, String> parms = new HashMap<String, String>();
        parms.put("orgCode", Common.orgCode);
        parms.put("doctorCode", doctor);
        requestGet(ReqDoctorEvalution.class, evalUrl, parms, new ResultInterface() {
            @Override
            public void onSuccess(Object result) {

                ReqDoctorEvalution res = (ReqDoctorEvalution) result;

                list = res.getList();

                canEval = res.getCanEval();

                // null or "2" hides the button to evaluate; any other value shows it.
                if(canEval == null || "2".equals(canEval)){
                    subView.setVisibility(View.GONE);
                }else{
                    subView.setVisibility(View.VISIBLE);
                }

                // The same adapter is attached again, and notifyDataSetChanged makes it re-read
                // the list that was just replaced.
                mListView.setAdapter(adapter);

                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String arg0) {
                FailureUtil.setFailMsg(arg0);
            }
        });
    }

    public class ListAdapter extends BaseAdapter {
        Context context;
        public ListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // Zero rows until the first successful response assigns list.
            return list == null?0:list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ViewHolder {
            public TextView name;
            public TextView time;
            public TextView content;
            public SmallRatingStar star1;
            public SmallRatingStar star2;
        }

        @Override
        public View getView(int postion, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                // Inflated without a parent; recycled rows reuse the holder stored in their tag.
                convertView = LayoutInflater.from(context).inflate(R.layout.eval_item, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.time = (TextView) convertView.findViewById(R.id.time);
                holder.content = (TextView) convertView.findViewById(R.id.content);
                holder.star1 = (SmallRatingStar) convertView.findViewById(R.id.star1);
                holder.star2 = (SmallRatingStar) convertView.findViewById(R.id.star2);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.name.setText(list.get(postion).getName());
            holder.time.setText(list.get(postion).getEvalTime());
            holder.content.setText(list.get(postion).getEvalContent());
            // The label order differs from the department screen: star1 shows service attitude and
            // star2 the technical level.
            holder.star1.setStr("服务态度");
            holder.star2.setStr("诊疗技术");
            holder.star1.setScore(list.get(postion).getServiceAttitude());
            holder.star2.setScore(list.get(postion).getTechLevel());

            return convertView;
        }
    }
}
