/*
 * Paged list of push-message records with pull-to-refresh. loadPage increments pageNo and requests
 * that page for the message type in the flag extra. MessageListCallback passes the reply to
 * onListLoaded, which replaces or extends records, refreshes the adapter and posts message 2 to
 * the handler. PullRefreshListener, MessageItemClickListener and MessageHandlerCallback each
 * receive this activity and can reach pageNo, hasMore and records.
 */
package com.galvovex.MyHospital.main;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.galvovex.MyHospital.adapter.MessageRecordAdapter;
import com.galvovex.entity.ReqMessageRecordList;
import com.galvovex.entity.ReqMessageRecordList$PageEntity;
import com.galvovex.entity.ReqMessageRecordList$PageEntity$DataEntity;
import com.galvovex.zyb.ApiUrlProvider;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageRecordListActivity extends BaseActivity {

	private static final String listUrl = ApiUrlProvider.getInstance().getUrl(
			"/api/push/pushList");

	PullToRefreshListView listView;

	Context context;
	boolean hasMore;

	/**
	 * Starts at 0 and is incremented before each request, so the first request asks for page 1.
	 */
	int pageNo;
	MessageRecordAdapter adapter;
	List<ReqMessageRecordList$PageEntity$DataEntity> records = new ArrayList<ReqMessageRecordList$PageEntity$DataEntity>();
	
	/**
	 * Built during field initialization on the thread that creates the activity, the main thread,
	 * so its callback runs on that thread.
	 */
	Handler handler = new Handler(new MessageHandlerCallback(this));

	@Override
	protected void init() {
		setContentView(R.layout.message_recordlist_activity);
		setHeaderTitle("\u6d88\u606f\u8bb0\u5f55");
		context = this;
		listView = (PullToRefreshListView) findViewById(R.id.messagerecord_list);

		listView.setOnRefreshListener(new PullRefreshListener(this));
		adapter = new MessageRecordAdapter(context);
		adapter.setData(records);
		listView.setAdapter(adapter);
		loadPage();
		listView.setOnItemClickListener(new MessageItemClickListener(this));
	}

	@Override
	public void onClick(View view) {
	}

	final void loadPage() {
		// The increment happens before the request, so a failed request still moves pageNo on and
		// the next call asks for the following page.
		pageNo++;
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", getIntent().getExtras().getString("flag"));
		params.put("pageNo", pageNo + "");
		sendRequest(ReqMessageRecordList.class, listUrl, params,
				new MessageListCallback(this));
	}

	final void sendUpdateMessage() {
		Message message = handler.obtainMessage();
		// No data is attached; MessageHandlerCallback receives only the what value 2.
		message.what = 2;
		handler.sendMessage(message);
	}
	
	final void onListLoaded(ReqMessageRecordList resp) {
		ReqMessageRecordList$PageEntity page = resp.getPage();
		// With pageCount 5 and pageIndex 3, 5 - 3 = 2 > 0, so hasMore is true; at pageIndex 5 it
		// becomes false.
		hasMore = page.getPageCount() - page.getPageIndex() > 0;
		List<ReqMessageRecordList$PageEntity$DataEntity> data = page.getData();
		// Page 1 replaces the whole list; every later page is appended to it.
		if (pageNo == 1) {
			records = data;
		} else {
			records.addAll(data);
		}
		// setData is called again because page 1 assigns a new list object, which the adapter
		// would not otherwise see.
		adapter.setData(records);
		adapter.notifyDataSetChanged();
		sendUpdateMessage();
	}

}
