/*
 * Shows the evaluations recorded for one department, identified by the deptCode extra, in a
 * ListView. It offers a button to DeptMyActivity when the server's canEval value allows it. Each
 * successful response replaces the shared list field and installs a new ListAdapter, whose getView
 * reads that field directly. The request runs from both processLogic and onResume, so the list is
 * fetched again whenever the screen returns to view, for instance after coming back from
 * DeptMyActivity.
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
import com.galvovex.entity.EvalList;
import com.galvovex.entity.ReqAdviceList;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SurveyDeptActivity extends BaseActivity {

    /**
     * deptCode is read once from the intent extras, then reused by every reload and forwarded to
     * DeptMyActivity.
     */
    String deptCode;

    String canEval;

    ListView  mListView;

    ListAdapter adapter;

    Button subView;

    /**
     * Replaced wholesale by each response; the adapter reads this field at bind time, not a copy
     * of it.
     */
    List<EvalList> list = new ArrayList<EvalList>();

    String evalUrl = URLManager.instance().getProtocolAddress("/survey/deptEvalutionList");


    @Override
    protected void processLogic() {
        setContentView(R.layout.survey_dept_list);
        initTitleLayout("评价列表");
        subView = (Button) findViewById(R.id.sub);
        subView.setOnClickListener(this);
        mListView = (ListView) findViewById(R.id.list);
        // The activity must be started with an extras bundle that contains deptCode.
        deptCode = getIntent().getExtras().getString("deptCode");
        getSurvey(deptCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again on every resume, so evaluations added on the next screen show up on
        // return.
        getSurvey(deptCode);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sub) {
            Bundle bundle = new Bundle();
            bundle.putString("deptCode",deptCode);
            startAnActivity(DeptMyActivity.class,bundle);
        }
    }

    private void getSurvey(String Code){
        Map<String, String> parms = new HashMap<String, String>();
        parms.put("orgCode", Common.orgCode);
        parms.put("deptCode", Code);

        requestGetNoLoad(ReqAdviceList.class, evalUrl, parms, new ResultInterface() {
            @Override
            public void onSuccess(Object result) {

                ReqAdviceList res = (ReqAdviceList) result;

                canEval = res.getCanEval();

                // null or "2" hides the button to evaluate; any other value shows it.
                if(canEval == null || "2".equals(canEval)){
                    subView.setVisibility(View.GONE);
                }else{
                    subView.setVisibility(View.VISIBLE);
                }

                list = res.getList();

                // A fresh adapter is attached for each response instead of notifying the old one;
                // it reads list when rows are bound.
                adapter = new ListAdapter(SurveyDeptActivity.this);

                mListView.setAdapter(adapter);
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
            // Assumes the response carried a non-null list.
            return list.size();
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
            // eval_item is inflated only when no recycled row is offered; the holder kept in the
            // tag saves repeated findViewById calls.
            if (convertView == null) {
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
            // Labels are fixed for every row: star1 shows the technical level score and star2 the
            // waiting order score.
            holder.star1.setStr("技术水平");
            holder.star2.setStr("候诊秩序");
            holder.star1.setScore(list.get(postion).getTechLevel());
            holder.star2.setScore(list.get(postion).getWaitingOrder());

            return convertView;
        }
    }
}
