/*
 * Paged, pull-to-refresh list of all payment records. loadPage requests the next page, with
 * AppConfig.orderType when that is set, and the reply goes to PaymentListCallback. handleResult
 * replaces the items on page 1 and appends on later pages, then posts message 2 so the handler
 * ends the refresh animation. A pull posts message 1, which resets pageNo to 0 and reloads, so the
 * list starts again at page 1.
 */
package com.galvovex.MyHospital.main;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.galvovex.MyHospital.adapter.PaymentRecordAdapter;
import com.galvovex.entity.ReqPaymentListResult;
import com.galvovex.entity.ReqPaymentListResult.PageEntity.PageList;
import com.galvovex.zyb.ApiUrlProvider;
import com.galvovex.zyb.AppConfig;
import com.galvovex.zyb.BaseFragment;
import com.galvovex.zyb.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentWholeReocrdFragment extends BaseFragment{
	PullToRefreshListView listView;
	Context context;
	PaymentRecordAdapter adapter;
	
	/**
	 * Number of the last page requested: 0 before the first load, and incremented before each
	 * request, so the first request asks for page 1.
	 */
	int pageNo;
	boolean hasMore;
	List<PageList> pageItems;
	private String payListUrl = ApiUrlProvider.getInstance().getUrl("/pay/getPayList");
	
	public static PaymentWholeReocrdFragment newInstance(){
		return new PaymentWholeReocrdFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		context = getActivity();
		View view=LayoutInflater.from(context).inflate(R.layout.paymentrecord_activity_wholefragment, null);
		listView=(PullToRefreshListView)view.findViewById(R.id.wholerecord_list);
		listView.setOnRefreshListener(new OnRefreshListener<ListView>() {
			
			@Override
			public void onRefresh(
					PullToRefreshBase<ListView> refreshView) {
				handler.sendEmptyMessage(1);
			}
		});
		adapter = new PaymentRecordAdapter(context);
		listView.setAdapter(adapter);
		loadPage();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
		return view;
	}
	/**
	 * 请求服务器
	 */
	final void loadPage() {
		pageNo++;
		// The host must be PaymentRecordActivity, because its classifyLine field and
		// sendRequestWithDialog are used directly.
		PaymentRecordActivity recordActivity = ((PaymentRecordActivity)getActivity());
		View classifyLine = recordActivity.classifyLine;
		Map<String, String> params = new HashMap<String, String>();
		params.put("pageNo", pageNo + "");
		params.put("pcode", AppConfig.pcode);
		// orderType is sent only when non-empty. While classifyLine is hidden, the all page is
		// showing, and orderType becomes "00" after it has been copied into params. For example,
		// after the outpatient row sets "2", the next request carries "2" and later ones carry
		// "00".
		if(!"".equals(AppConfig.orderType)){
			params.put("orderType", AppConfig.orderType);
			if(classifyLine.getVisibility()==View.INVISIBLE){
				AppConfig.orderType = "00";
			}
		}
		recordActivity.sendRequestWithDialog(ReqPaymentListResult.class, payListUrl, params,
				new PaymentListCallback(this));
	}
	/**
	 * 发送停止刷新
	 */
	final void sendLoadComplete() {
		Message msg = handler.obtainMessage();
		msg.what = 2;
		handler.sendMessage(msg);
	}

	/**
	 * Created with the fragment, on the constructing thread's looper; returning false lets
	 * Handler's own handleMessage run as well.
	 */
	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			
			case 1:
				pageNo = 0;
				loadPage();
				break;
			case 2:
				listView.onRefreshComplete();
				break;
			}
			return false;
		}
	});
	
	/**
	 * 处理分页请求的数据
	 * 
	 * @param result
	 */
	final void handleResult(ReqPaymentListResult result) {
		ReqPaymentListResult.PageEntity pageEntity = result.getPage();
		// True while pages remain: pageCount 5 with pageIndex 3 gives true, and 5 with 5 gives
		// false.
		hasMore = (pageEntity.getPageCount() - pageEntity.getPageIndex()) > 0;
		ArrayList<PageList> pageList = pageEntity.getData();
		if (pageNo == 1) {
			// Keeps the reply's own list, so later pages are appended to that same list object.
			this.pageItems = pageList;
		} else {
			// Appends to the list kept from page 1, which must already have been set.
			this.pageItems.addAll(pageList);
		}
		adapter.setData(this.pageItems);
		sendLoadComplete();
	}

}
