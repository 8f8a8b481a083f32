/*
 * Shows the user's hospitals from "/org/my" and fetches them again on every resume, including when
 * returning from the screens it opens. An empty result hides the list and shows the empty image.
 * The add button opens MyHospitalActivity, and tapping a row stores its org code in Common.orgCode
 * before opening HospitalActivity.
 */
package com.galvovex.MyHospital.select;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.adapter.AttenOrgAdapter;
import com.galvovex.MyHospital.main.HospitalActivity;
import com.galvovex.entity.MyOrg;
import com.galvovex.entity.ReqAttenHospital;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.List;

@SuppressLint("NewApi")
public class AttenHospitalAty extends BaseActivity implements AdapterView.OnItemClickListener{
    ImageView addView,empty;
    ListView mListView;
    LinearLayout hospitalListLayout;
    AttenOrgAdapter adapter;
    List<MyOrg> list;

    @Override
    protected void onResume() {
        super.onResume();        
       
	        // Expects adapter and the views created in processLogic; each success replaces list,
	        // which onItemClick indexes.
	        requestGet(ReqAttenHospital.class, url, null, new ResultInterface(){
	            @Override
	            public void onSuccess(Object result) {
	                ReqAttenHospital att = (ReqAttenHospital) result;
	                list = att.getMyOrg();
	         
	                adapter.setList(list);   
	                
	                if (list.size()==0) {
	                	 mListView.setVisibility(View.GONE);
	                     empty.setVisibility(View.VISIBLE);	
					} else {
						 mListView.setVisibility(View.VISIBLE);
	                     empty.setVisibility(View.GONE);
					}
	            }
	
	            @Override
	            public void onError(String failReason) {
	                FailureUtil.setFailMsg(failReason);
	            }
         });     
     
    }
    
    /**
     * Built when the activity object is constructed, before processLogic or onResume use it.
     */
    String url = URLManager.instance().getProtocolAddress("/org/my");
    @Override
    protected void processLogic() {
        setContentView(R.layout.atten_hospital_activity);
       
        initTitleLayout("我的医院");

        addView=(ImageView) findViewById(R.id.add);
        empty=(ImageView) findViewById(R.id.hospital_empty);
        addView.setOnClickListener(this);
        mListView = (ListView) findViewById(R.id.list);
        adapter = new AttenOrgAdapter(this);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);

        
    }

   

   

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.add:
        	startAnActivity(MyHospitalActivity.class, null);
            break;
        case R.id.head_back:
            finish();
            break;
        default:
            break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Indexes the list from the last successful fetch; the static field carries the org code
        // to HospitalActivity.
        Common.orgCode=list.get(position).getOrgCode();
        startAnActivity(HospitalActivity.class, null);
    }

}
