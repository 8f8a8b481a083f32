/*
 * Shows a list of notices and opens a tapped one in NewsWebActivity. processLogic binds the
 * RecyclerView and attaches the adapter with its click handler, then getInformation requests
 * infoId "1". The contents of the first entry in the result are what get shown. contentList holds
 * the same list given to the adapter, so a click position maps straight to its notice.
 */
package com.galvovex.MyHospital.main.message;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.adapter.NoticeAdapter;
import com.galvovex.MyHospital.main.health.NewsWebActivity;
import com.galvovex.entity.NoticeListBean;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.BaseRecyclerAdapter;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeActivity extends BaseActivity {

	private String getInformationUrl;

	/**
	 * Stays null until a non-empty content list arrives. It is assigned in the same step that
	 * gives the adapter its rows.
	 */
	private List<NoticeListBean.NoticeList.Content> contentList;

	public NoticeActivity() {
		getInformationUrl = URLManager.instance().getProtocolAddress("/push/getInformation");
	}

	@BindView(R.id.recyclerview)
	RecyclerView recyclerview;
	private NoticeAdapter adapter;

	@Override
	protected void processLogic() {
		setContentView(R.layout.activity_notice);
		ButterKnife.bind(this);
		initTitleLayout("公告");
		adapter = new NoticeAdapter(this);
		adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int pos) {
				NoticeListBean.NoticeList.Content bean = contentList.get(pos);
				Intent intent = new Intent(NoticeActivity.this, NewsWebActivity.class);
				// "name" and "title" both carry the notice title.
				intent.putExtra("name", bean.getTitle());
				intent.putExtra("url", bean.getUrl());
				intent.putExtra("title", bean.getTitle());
				intent.putExtra("date", bean.getPublishDate());
				startActivity(intent);

			}
		});
		recyclerview.setLayoutManager(new LinearLayoutManager(this));
		recyclerview.setAdapter(adapter);
		getInformation();
	}

	private void getInformation() {
		Map<String,String> params = new HashMap<>();
		params.put("infoId", "1");
		requestGet(NoticeListBean.class, getInformationUrl, params, new ResultInterface() {
			@Override
			public void onSuccess(Object data) {
				NoticeListBean bean = (NoticeListBean) data;
				List<NoticeListBean.NoticeList> mNoticeList = bean.getResult();
				// Only the first NoticeList in the result is used. A null or empty result, or an
				// empty first entry, leaves the current list unchanged.
				if (mNoticeList != null && mNoticeList.size() > 0) {
					List<NoticeListBean.NoticeList.Content> content = mNoticeList.get(0).getContents();
					if (content != null && content.size() > 0) {
						contentList = content;
						adapter.setDatas(content);
					}
				}
			}

			@Override
			public void onError(String error) {
				FailureUtil.setFailMsg(error);
			}
		});
	}

	/**
	 * Empty body; nothing in this class registers the activity as a click listener.
	 */
	@Override
	public void onClick(View v) {
	}


}
