/*
 * Shows the symptoms for one body position: the position id from the launching intent is sent as
 * the positionId parameter to the symptoms endpoint, and taps on list items go to a symptom click
 * listener.
 */
package com.galvovex.symptom.examinae;

import android.view.View;
import android.widget.ListView;

import com.galvovex.entity.BodyArea;
import com.galvovex.zyb.ApiUrlProvider;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SymptomActivity extends BaseActivity {
	ListView symptomListView;
	private String positionId;
	List<BodyArea.DefiniteArea> symptoms;
	String symptomsUrl = ApiUrlProvider.getInstance().getUrl("/symptom/getSymptoms");

	@Override
	public void onClick(View v) {

	}

	/**
	 * 请求数据,并显示数据
	 */
	@Override
	protected void init() {
		initViews();
		// Runs after initViews so that positionId has already been read from the intent.
		loadSymptoms(positionId);
		setListeners();
	}

	private void setListeners() {
		symptomListView.setOnItemClickListener(new SymptomClickListener(this));
	}


	private void initViews() {
		setContentView(R.layout.activity_body_symptom);
		setHeaderTitle("选择症状");
		// Expects the launching intent to carry extras with a positionId entry; getExtras()
		// returns null when there are no extras, and this line then throws.
		positionId = getIntent().getExtras().getString("positionId");
		symptomListView = (ListView) findViewById(R.id.lv_symptom);
	}

	private void loadSymptoms(String positionId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("positionId", positionId);
		sendRequest(BodyArea.class, symptomsUrl, params, new SymptomLoadListener(this));
	}
}
