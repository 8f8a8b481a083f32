/*
 * Shows one sickness's details: init reads positionId, name and keshi from the launching Intent,
 * builds the views, then requests the sickness record by id from the getSickness URL and hands the
 * reply to SicknessCallback. The keshi string is split on "、" into names listed by a
 * MyKeShiAdapter, and a row click opens OfficeListActivity with that row's name. Two toggle areas
 * expand or collapse introText and symptomText, each with its own flag, icon and label, and the
 * second also scrolls to the bottom after expanding.
 */
package com.galvovex.symptom.examinae;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvovex.Frame.ItemClickListener;
import com.galvovex.MyHospital.main.register.OfficeListActivity;
import com.galvovex.entity.SicknessParticular;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.ApiUrlProvider;
import com.galvovex.zyb.R;

import java.util.HashMap;
import java.util.Map;

public class SicknessActivity extends BaseActivity implements ItemClickListener{

	TextView introText;
	TextView symptomText;
	String url=ApiUrlProvider.getInstance().getUrl("/symptom/getSickness");
	ListView keshiList;
	ImageView expandIcon;
	ImageView expandIcon2;
	TextView expandLabel;
	TextView expandLabel2;
	private String sicknessName;
	private String positionId;
	private String keshiText;
	private LinearLayout expandLayout;
	private LinearLayout expandLayout2;
	/**
	 * True while the intro text is shown shortened; a click then shows the full text and sets it
	 * false, and the next click restores two lines.
	 */
	Boolean expanded=true;
	boolean expanded2=true;
	private String[] keshiNames;
	
	@Override
	protected void init() {
		initViews();
		// Runs after initViews because that method is what reads positionId from the Intent.
		loadSickness(positionId);
	}

	private void loadSickness(String positionId) {
		Map<String, String> param=new HashMap<String, String>();
		// The value read as positionId is sent under the key sicknessId.
		param.put("sicknessId", positionId);
		sendRequest(SicknessParticular.class,
				url,
				param,
				new SicknessCallback(this));
	}

	private void initViews() {
		setContentView(R.layout.activity_sickness_particulars);
		positionId = getIntent().getExtras().getString("positionId");
		sicknessName = getIntent().getExtras().getString("name");
		keshiText = getIntent().getExtras().getString("keshi");
		// With no keshi extra, keshiNames stays null and the adapter gets no names; "A、B" would
		// give two names, A and B.
		if(keshiText!=null)
		keshiNames = keshiText.split("、");
		setPageTitle(sicknessName);
		introText = (TextView) findViewById(R.id.sickness_jj);
		symptomText = (TextView) findViewById(R.id.symptom_cj);
		keshiList=(ListView) findViewById(R.id.lv_jianjie_keshi);
		MyKeShiAdapter<String> keshiAdapter=new MyKeShiAdapter<String>(this,this);
		// The same array backs the list rows and onKeshiClick, so a row position indexes the
		// matching name.
		keshiAdapter.setItems(keshiNames);
		keshiList.setAdapter(keshiAdapter);
		expandLayout=(LinearLayout) findViewById(R.id.Button_open_close);
		expandLayout2=(LinearLayout) findViewById(R.id.Button_open_close2);
		expandIcon=(ImageView) findViewById(R.id.iv_set);
		expandLabel=(TextView) findViewById(R.id.tv_set);
		expandIcon2=(ImageView) findViewById(R.id.iv_set2);
		expandLabel2=(TextView) findViewById(R.id.tv_set2);
		expandLayout.setOnClickListener(new View.OnClickListener()
		{

			public void onClick(View v)
			{
				if (expanded)
				{   
					expanded = false;
					// 设置Textview 显示全文
					introText.setEllipsize(null);
					// Runs after expanded is set false, so setSingleLine receives false and the
					// text may wrap over several lines; putting this before the assignment would
					// force a single line.
					introText.setSingleLine(expanded);
					expandIcon.setImageResource(R.drawable.ic_collapse);
					expandLabel.setText("关闭");
					findScrollParent(expandLabel);
				}
				else
				{
					expanded = true;
					// 设置Textview 显示2行
					introText.setEllipsize(TextUtils.TruncateAt.END);
					// Fixes the view at two lines, with the ellipsis at the end cutting off the
					// remainder.
					introText.setLines(2);
					expandIcon.setImageResource(R.drawable.ic_expand);
					expandLabel.setText("展开");
				}
			}
		});
		expandLayout2.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v)
			{
				if (expanded2)
				{
					expanded2 = false;
					// 设置Textview 显示全文
					symptomText.setEllipsize(null);
					// expanded2 is already false here, so the symptom text is allowed to wrap
					// fully.
					symptomText.setSingleLine(expanded2);
					expandIcon2.setImageResource(R.drawable.ic_collapse);
					expandLabel2.setText("关闭");
					ScrollView scrollView = findScrollParent(expandLabel2);
					// Scrolls the container once the symptom text has been opened, bringing its
					// lower part into view.
					scrollToView(scrollView);
				}
				else
				{
					expanded2 = true;
					// 设置TextView 显示2行
					symptomText.setEllipsize(TextUtils.TruncateAt.END);
					symptomText.setLines(2);
					expandIcon2.setImageResource(R.drawable.ic_expand);
					expandLabel2.setText("展开");
				}
			}
		});
	}

	// 寻找最近的父级ScrollView
	private ScrollView findScrollParent(TextView expandLabel)
	{
			// Climbs parent by parent until a ScrollView is found; the label must sit inside a
			// ScrollView, since the loop has no other stopping point.
			ViewParent viewParent = expandLabel.getParent();
			while (!(viewParent instanceof ScrollView)) {
				viewParent = viewParent.getParent();
			}
			return (ScrollView) viewParent;
		}
	
	private void scrollToView(final ScrollView scrollView) {
		// Posting defers the scroll to a later turn of the UI thread's message queue instead of
		// running it inside the click handler.
		scrollView.post(new Runnable() {
			@Override
			public void run() {
				// Scrolls vertically toward the ScrollView's own bottom coordinate while keeping
				// the horizontal offset at 0.
				scrollView.smoothScrollTo(0, scrollView.getBottom());
			}
		});

	}

	/**
	 * Left empty; this screen's clicks are handled by the anonymous listeners in initViews and by
	 * onKeshiClick.
	 */
	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void onKeshiClick(int id, int position) {
		Intent intent = new Intent(this,OfficeListActivity.class);
		intent.putExtra("name", keshiNames[position]);
		startActivity(intent);
	}
}
