/*
 * Lists the organisation's stop-diagnosis notices: initView builds the list and its adapter, then
 * posts the configured orgCode to the stop-registration endpoint and hands any returned notices to
 * the adapter.
 */
package com.galvovex.MyHospital.main.message;

import android.view.View;
import android.widget.ListView;

import com.galvovex.Frame.AsynCallBack;
import com.galvovex.MyHospital.adapter.StopReasonAdapter;
import com.galvovex.entity.ReqStop;
import com.galvovex.entity.Stop;
import com.galvovex.zyb.ApiUrlProvider;
import com.galvovex.zyb.AppConfig;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StopDiagnosisActivity extends BaseActivity {

	ListView listView;
	StopReasonAdapter adapter;
	String stopRegUrl = ApiUrlProvider.getInstance().getUrl("/reg/stopReg"); // 获取后台停诊通知

	@Override
	public void onClick(View view) {

	}

	@Override
	protected void initView() {

		setContentView(R.layout.stop_diagnosis_aty);
		setTitleText("停诊通知");
		listView = (ListView) findViewById(R.id.stop_listview);
		adapter = new StopReasonAdapter(this);
		listView.setAdapter(adapter);

		// The request carries only orgCode, read from AppConfig when the page opens.
		Map<String, String> params = new HashMap<String, String>();
		params.put("orgCode", AppConfig.orgCode);
		request(ReqStop.class, stopRegUrl, params, new AsynCallBack<ReqStop>() {

			@Override
			public boolean onJsonSuccess(ReqStop t) {
				if (t == null) {
					showToast("获取停诊通知失败");
					return false;
				} else {
					if (t.isSuccess()) {
						List<Stop> stopList = t.getStopList();
						// A successful reply with a null or empty list leaves the adapter's data
						// as it was and still returns true, so no error toast appears.
						if (null != stopList && stopList.size() > 0) {
							adapter.setData(stopList);
						}
						return true;
					} else {
						showToast("获取停诊通知失败");
						return false;
					}
				}
			}

			@Override
			public void onFailure(ReqStop t, Exception e, String errorNo,
					String strMsg) {
				// A network or parse failure only shows a toast; the list stays unchanged.
				showToast("网络异常");
			}
		});

	}

}
