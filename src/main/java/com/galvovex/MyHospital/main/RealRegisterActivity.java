/*
 * Polls the queue-search endpoint for the current patient and organisation every five seconds
 * while the screen is visible, and shows the returned entries in a list. processLogic connects the
 * list view to its adapter. onResume starts polling by posting the shared runnable to the handler,
 * and onStop removes it. Each run sends one request and re-posts itself with a 5000 ms delay. A
 * successful response replaces the adapter's list and swaps the list for the empty-state image
 * when no entries come back.
 */
package com.galvovex.MyHospital.main;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.galvovex.MyHospital.adapter.RealAdapter;
import com.galvovex.entity.RealList;
import com.galvovex.entity.ReqRealSearch;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealRegisterActivity extends BaseActivity {

	ListView mListView;
	RealAdapter adapter;
	/**
	 * Resolved once, when the activity is constructed, and reused by every poll.
	 */
	String url = URLManager.instance().getProtocolAddress("/reg/queueSearch");
	List<RealList> list;
	ImageView empty;
	@Override
	protected void processLogic() {
		setContentView(R.layout.real_register_activity);
		initTitleLayout("实时叫号");
		mListView = (ListView) findViewById(R.id.real_listview);
		empty = (ImageView) findViewById(R.id.callNum_empty);
		adapter = new RealAdapter(this);
		mListView.setAdapter(adapter);

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Posting with no delay queues the first poll on the main looper. Every later poll comes
		// from the runnable re-posting itself.
		handler.post(runnable);
	}

	/**
	 * Serves only as a scheduler for runnable; no messages are handled.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

		}
	};
	Runnable runnable = new Runnable() {
		@Override
		public void run() {

			Map<String, String> params = new HashMap<String, String>();
			params.put("pcode", Common.pCode);
			params.put("orgCode", Common.orgCode);
			requestGet(ReqRealSearch.class, url, params,
					new ResultInterface() {

						@Override
						public void onSuccess(Object o) {
							ReqRealSearch data = (ReqRealSearch)o;
							list = data.getList();
							adapter.setList(list);
							if (list.size() == 0){
								mListView.setVisibility(View.GONE);
								empty.setVisibility(View.VISIBLE);
								// This cancels whichever poll is queued at this moment; a post
								// made afterwards by run() would queue a new one.
								handler.removeCallbacks(runnable);
							}else {
								mListView.setVisibility(View.VISIBLE);
								empty.setVisibility(View.GONE);
							}
								
						}

						@Override
						public void onError(String e) {

						}
					});
			// Rescheduled right after requestGet returns, apart from either callback. onError does
			// nothing, so a failed request does not stop the polling.
			handler.postDelayed(this, 5 * 1000);
		}
	};

	@Override
	protected void onStop() {
		super.onStop();
		// Pairs with the post in onResume, so polling starts again when the screen comes back to
		// the foreground.
		handler.removeCallbacks(runnable);
	}

	@Override
	public void onClick(View v) {

	}

}
