/*
 * Lists the user's uploaded medical records in a pull-to-refresh list and lets the user open,
 * delete or add one. The list is requested from the upload-list endpoint on creation and again on
 * every restart, with the result handled by UploadListCallback. Item taps open ViewRecordActivity
 * with the record id, and the adapter's delete action calls deleteRecord, which posts that
 * record's id to the delete endpoint. Both index into records, so that list must match the rows on
 * screen.
 */
package com.galvovex.MyRecord;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;

import com.galvovex.Frame.OnDeleteListener;
import com.galvovex.MyRecord.adapter.ListViewAdapter;
import com.galvovex.entity.RecordList;
import com.galvovex.entity.ReqCommon;
import com.galvovex.entity.ReqRecord;
import com.galvovex.zyb.ApiUrlProvider;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.maxwin.view.XListView;

public class UploadRecordActivity extends BaseActivity implements OnItemClickListener,OnDeleteListener{
	/**
	 * Each endpoint is resolved once per instance from its path through ApiUrlProvider; only the
	 * list and delete URLs are used in this class.
	 */
	String uploadListUrl = ApiUrlProvider.getInstance().getUrl("/emr/uploadList"); 
	String uploadUrl = ApiUrlProvider.getInstance().getUrl("/emr/upload"); 
	String uploadParamUrl = ApiUrlProvider.getInstance().getUrl("/emr/uploadParam");
	String uploadDetailUrl = ApiUrlProvider.getInstance().getUrl("/emr/uploadDetail");
	String deleteUploadUrl = ApiUrlProvider.getInstance().getUrl("/emr/deleteUpload");
	Button uploadButton;
	XListView listView;
	List<RecordList> records;
	ListViewAdapter adapter;
	Handler handler = new Handler(Looper.getMainLooper());
	
	@Override
	protected void initView() {
		setContentView(R.layout.record_upload_aty);
		setTitleText("上传病历");
		uploadButton = (Button) findViewById(R.id.upload);
		listView = (XListView) findViewById(R.id.mList);
		// Only pull-down refresh is on; paging by pulling up is disabled, so the whole list comes
		// from one request.
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(true);
		listView.setOnItemClickListener(this);
		listView.setXListViewListener(new RecordRefreshListener(this));
		adapter = new ListViewAdapter(this,this);
		listView.setAdapter(adapter);
		uploadButton.setOnClickListener(this);
		// The first load runs as soon as the views and adapter are set up.
		loadRecords();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.upload:
			startActivity(new Intent(this,UpDetailActivity.class));
			overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
			break;

		default:
			break;
		}
	}
	
	/**
	 * Sends no parameters; UploadListCallback receives the ReqRecord response.
	 */
	final void loadRecords(){
		sendRequest(ReqRecord.class, uploadListUrl, null, new UploadListCallback(this));
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,long arg3) {
		Bundle bundle=new Bundle();
		System.out.println(position);
		// the list header takes position 0
		bundle.putString("id", records.get(position-1).getId());
		openActivity(ViewRecordActivity.class, bundle);
	}

	@Override
	public void deleteRecord(final int position) {
		System.out.println("position ---> "+position);
		Map<String, String> params = new HashMap<String, String>();
		// Unlike onItemClick, this position is used as-is with no header offset.
		params.put("id", records.get(position).getId());
		sendRequest(ReqCommon.class, deleteUploadUrl, params, new DeleteRecordCallback(this));
	}
	@Override
	protected void onRestart() {
		// Reloading here means that after returning from the upload or view screens the list
		// reflects any changes made there.
		loadRecords();
		super.onRestart();
	}

}
