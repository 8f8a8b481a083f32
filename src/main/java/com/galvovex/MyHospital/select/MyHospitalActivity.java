/*
 * Lists hospitals for an area from "/org/list", starting with area code "0" and requesting only
 * the first page. Tapping the title opens ProvinceCityActivity, and a city returned with result
 * code 101 changes the title and area code and reloads the list. The adapter calls submit to flip
 * a hospital's follow flag through "/org/follow", and on success the list is fetched again so the
 * rows show the server's state. Tapping a row stores its org code in Common.orgCode and opens
 * HospitalActivity.
 */
package com.galvovex.MyHospital.select;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.adapter.OrgAdapter;
import com.galvovex.MyHospital.main.HospitalActivity;
import com.galvovex.entity.OrgList;
import com.galvovex.entity.ReqCommon;
import com.galvovex.entity.ReqFindHospital;
import com.galvovex.entity.SecondArea;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("NewApi")
public class MyHospitalActivity extends BaseActivity implements AdapterView.OnItemClickListener,OrgAdapter.CallBack {

    TextView citySelectBtn;
    ListView mListView;
    OrgAdapter adapter;
    List<OrgList> list;
    SecondArea secondArea;
    /**
     * areaCode is the area used by every reload; temp holds the follow flag sent by the latest
     * submit.
     */
    String areaCode = "0",followFlag,temp;           // 地区编码，0代表全国
    String url = URLManager.instance().getProtocolAddress("/org/list");
    String attenUrl = URLManager.instance().getProtocolAddress("/org/follow");

    /**
     * Any clicked view other than the title opens HospitalActivity.
     */
    @Override
    public void onClick(View v) {
    	switch (v.getId()) {
		case R.id.head_title:
			startActivityForResult(new Intent(this, ProvinceCityActivity.class), 100);
			break;
		default:
	        startAnActivity(HospitalActivity.class, null);
			break;
		}
 
    }

    @Override
    protected void processLogic() {      
    	setContentView(R.layout.myhospital_activity);
        initTitleLayout("全国");

        citySelectBtn = (TextView) findViewById(R.id.head_title);
        mListView = (ListView) findViewById(R.id.list);

        citySelectBtn.setOnClickListener(this);//跳转省市页面

        adapter = new OrgAdapter(this,this);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(this);

        checkList(areaCode);
    }

    /**
     * Always asks for page 1; each success replaces list, which onItemClick and submit index by
     * position.
     */
    private void checkList(String areaCode) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("areaCode", areaCode);
        map.put("pageNo", "1");

        requestGet(ReqFindHospital.class, url, map, new ResultInterface() {

            @Override
            public void onSuccess(Object result) {
                ReqFindHospital r = (ReqFindHospital) result;
                list = r.getOrgList();
                adapter.setList(list);
            }

            @Override
            public void onError(String failReason) {
                FailureUtil.setFailMsg(failReason);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only code 101, which ProvinceCityActivity sets on a city tap, is handled; a result
        // without a "city" extra leaves the area unchanged.
        if (resultCode == 101) {
            if (data == null) {
                return;
            }
            if(data.getSerializableExtra("city")==null){
                return;
            }
            secondArea = (SecondArea) data.getSerializableExtra("city");
            citySelectBtn.setText(secondArea.getSecondAreaName());
            areaCode = secondArea.getSecondAreaCode();
            checkList(areaCode);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Common.orgCode=list.get(position).getOrgCode();
        startAnActivity(HospitalActivity.class, null);
    }

	@Override
	public void submit(int position) {
		if (list.get(position).getFollowFlag().equals("2")) {
			temp="1";
		} else {
			temp="2";
		}
		Map<String, String> map = new HashMap<String, String>();
        map.put("orgCode",list.get(position).getOrgCode());
        map.put("followFlag", temp);
        requestGet(ReqCommon.class, attenUrl, map, new ResultInterface() {

            @Override
            public void onSuccess(Object result) {
                ReqCommon r = (ReqCommon) result;
                checkList(areaCode);
            }

            @Override
            public void onError(String failReason) {
                FailureUtil.setFailMsg(failReason);
            }
        });		
	}

}
