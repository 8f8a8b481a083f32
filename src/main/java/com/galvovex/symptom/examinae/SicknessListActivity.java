/*
 * Shows the sicknesses linked to one symptom: it reads the symptom id and display name from the
 * launching intent, puts that name in the header, requests the sickness list for the id and
 * attaches an item click handler to the list.
 */
package com.galvovex.symptom.examinae;

import android.view.View;
import android.widget.ListView;

import com.galvovex.entity.Sickness;
import com.galvovex.zyb.ApiUrlProvider;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SicknessListActivity extends BaseActivity {
	ListView sicknessListView;
	private String sicknessName;
	private String symptomId;
	List<Sickness.SicknessList> sicknesses;
	String sicknessListUrl = ApiUrlProvider.getInstance()
			.getUrl("/symptom/getSicknessList");

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void init() {
		initViews();
		// Must run after initViews, which reads symptomId from the intent extras; the request
		// sends the symptomId field as its symptomId parameter.
		loadSicknesses(symptomId);
		setListeners();
	}

	private void initViews() {
		setContentView(R.layout.activity_body_sickness);
		symptomId = getIntent().getExtras().getString("symptomId");
		sicknessName = getIntent().getExtras().getString("name");
		setHeaderTitle(sicknessName);
		sicknessListView = (ListView) findViewById(R.id.lv_sickness);
	}

	private void setListeners() {
		sicknessListView.setOnItemClickListener(new SicknessClickListener(this));
	}

	private void loadSicknesses(String symptomId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("symptomId", this.symptomId);
		sendRequest(Sickness.class, sicknessListUrl, params, new SicknessLoadListener(this));
	}
}
