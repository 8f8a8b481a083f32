/*
 * Two-pane picker: provinces load from "/area/firstArea", and the cities of the selected province
 * load from "/area/secondArea" using that province's area code. Tapping a province makes it the
 * selection, repaints the highlight and fetches its cities. Tapping a city returns it under "city"
 * with result code 101 and closes the screen. selectedProvince is shared by the click handler and
 * the city callback, which uses it to drop stale responses.
 */
package com.galvovex.MyHospital.select;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.adapter.CityAdapter;
import com.galvovex.MyHospital.adapter.ProvinceAdapter;
import com.galvovex.entity.FirstArea;
import com.galvovex.entity.ReqFirstArea;
import com.galvovex.entity.ReqSecondArea;
import com.galvovex.entity.SecondArea;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择 省市 的页面
 */
public class ProvinceCityActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    public static final String TAG = "ProvinceCityActivity";
    private ListView provinceListView,cityListView;
    /**
     * Replaced by showProvinces with each province response; the province click reuses it to
     * redraw the list with the new selection.
     */
    List<FirstArea> firstAreaList;
    /**
     * Cities shown for the selected province; the city click returns the entry at the tapped
     * position.
     */
    List<SecondArea> secoundAreaList;
    /**
     * Highlight flags passed to ProvinceAdapter together with the province list; rebuilt each time
     * provinces or cities are shown.
     */
    List<Boolean> focus = null;
    /**
     * selectedProvince is the index of the selected province. It starts at 0, so the first province's
     * cities load initially.
     */
    private int selectedProvince = 0, selectedCity = 0;
    ProvinceAdapter pa;
    CityAdapter ca;
    
    String provinceUrl = URLManager.instance().getProtocolAddress("/area/firstArea");
    String cityUrl = URLManager.instance().getProtocolAddress("/area/secondArea");
  
    @Override
    public void onClick(View v) {
    	
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (parent.getId()) {
		case R.id.citylist:
			Intent intent = new Intent();  
	        intent.setClass(this, MyHospitalActivity.class);   
	        // When there is no city list no extra is added, and MyHospitalActivity then ignores
	        // the result.
	        if(secoundAreaList!=null){
	            intent.putExtra("city", secoundAreaList.get(position));  
	        }             
	        setResult(101, intent);  
	        finish();
			break;
		case R.id.provincelist:
			// Keeps the current province list; showProvinces redraws the highlight and requests
			// cities for the new index.
			selectedProvince = position;
            showProvinces(firstAreaList);
			break;

		default:
			break;
		}
		
	}
	
	@Override
	protected void processLogic() {
		setContentView(R.layout.province_city_activity);
		initTitleLayout("选择城市");
		
        provinceListView = (ListView) findViewById(R.id.provincelist);
        cityListView = (ListView) findViewById(R.id.citylist);

        focus = new ArrayList<Boolean>();

        firstAreaList = new ArrayList<FirstArea>();
        secoundAreaList = new ArrayList<SecondArea>();
        
       
        pa = new ProvinceAdapter(this);
        provinceListView.setAdapter(pa);
        provinceListView.setOnItemClickListener(this);
  
        ca = new CityAdapter(this);
        cityListView.setAdapter(ca);
        cityListView.setOnItemClickListener(this);
        
  
        // Starts the chain: on success showProvinces runs, which then requests the cities of
        // province 0.
        requestGet(ReqFirstArea.class, provinceUrl, null, new ResultInterface() {

            @Override
            public void onSuccess(Object result) {
                ReqFirstArea r = (ReqFirstArea) result;
                if (r != null) {
                    showProvinces(r.getList());
                }
            }

            @Override
            public void onError(String failReason) {
                FailureUtil.setFailMsg(failReason);
            }
        });       
	}

    /**
     * Requires a non-empty list with selectedProvince in range, because the selected province's
     * area code is read directly. If that code is null the highlight still updates but no cities
     * are requested.
     */
    public void showProvinces(List<FirstArea> list) {
        firstAreaList = list;

        focus.clear();
        // Only the entry at index selectedProvince is true. The adapter uses this list to highlight the
        // selected province.
        for (int i = 0; i < firstAreaList.size(); i++) {
            if (i == selectedProvince) {
                focus.add(true);
            }
            focus.add(false);
        }
        pa.setList(focus, firstAreaList);

        String areaCode = firstAreaList.get(selectedProvince).getFirstAreaCode();
        // Captured for the callback: if the user taps another province before this response
        // arrives, requested no longer matches and the older cities are dropped. Example: tap
        // index 2 and then 5; the response for 2 comes back when selectedProvince is already 5 and
        // is ignored.
        final int requested = selectedProvince;
        if (areaCode != null) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("areaCode", areaCode);    
            requestGet(ReqSecondArea.class, cityUrl, map, new ResultInterface() {

                @Override
                public void onSuccess(Object result) {
                    ReqSecondArea r = (ReqSecondArea) result;
                    if (requested != selectedProvince) {
                        return;
                    }
                    showCities(r.getList());
                }

                @Override
                public void onError(String failReason) {
                    FailureUtil.setFailMsg(failReason);
                }
            }); 
        }
    }
    
    /**
     * Rebuilds the highlight the same way as showProvinces before swapping in the city list, so
     * both panes reflect the same province.
     */
    public void showCities(List<SecondArea> list) {
        focus.clear();
        for (int i = 0; i < firstAreaList.size(); i++) {
            if (i == selectedProvince) {
                focus.add(true);
            }
            focus.add(false);
        }
        pa.setList(focus, firstAreaList);

        secoundAreaList = list;
        ca.setList(secoundAreaList);
    }
}
