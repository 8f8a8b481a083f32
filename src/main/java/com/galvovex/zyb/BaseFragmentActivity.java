/*
 * Base activity for common screen behavior: onCreate fills the shared fields and then calls the
 * subclass init hook. Requests go through Volley with caching off and a single attempt, with or
 * without a loading dialog. A header back button closes the screen, and one Toast instance is
 * reused for messages.
 */
package com.galvovex.zyb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.galvovex.Frame.LoadingDialog;
import com.galvovex.network.VolleyRequest;

import java.util.Map;

/**
 * 应用所有Activity的基类,这里定义了以下常用方法，
 * init() 初始化方法对象
 * startActivity(class,bundle):显示activity，参数1为显示activity的类型，参数2为传递给显示activity的参数
 * closeActivity() 关闭activity
 * sendRequest(Class , String, Map, ResponseCallback);
 * showToast(String)
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements
		View.OnClickListener {
	Context context;
	Activity activity;
	public RequestQueue requestQueue;
	Toast toast;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initFields();
	} 

	private void initFields() {
		context = getApplicationContext();
		activity = this;
		requestQueue = VolleyQueue.getRequestQueue();
		// Called last so that context, activity and requestQueue are already set when subclass
		// setup code sends requests.
		init();
	}

	protected abstract void init();

	/**
	 * 显示activity
	 * 
	 * @param clazz
	 *            要显示的activity类型
	 * @param bundle
	 *            传递给activity的参数，可为null
	 */
	public void startActivity(Class<?> clazz, Bundle bundle) {
		Intent intent = new Intent(activity, clazz);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		activity.startActivity(intent);
	}

	/**
	 * 关闭activity
	 */
	public void closeActivity() {
		activity.finish();
	}

	/**
	 * 设置标题文字
	 * 
	 * @param title
	 *            标题文字
	 */
	public void setHeaderTitle(String title) {
		// Header views are looked up in the current content view, so this must run after
		// setContentView; the null checks skip layouts that lack them.
		RelativeLayout back = (RelativeLayout) findViewById(R.id.head_back);
		TextView tvTitle = (TextView) findViewById(R.id.head_title);
		if (back != null)
			back.setOnClickListener(new onclickListener(this));
		if (tvTitle != null)
			tvTitle.setText(title);
	}

	/**
	 * 发送请求,显示加载提示框
	 * 
	 * @param clazz
	 *            接收响应对象
	 * @param url
	 *            请求Url
	 * @param params
	 *            请求参数
	 * @param callback
	 *            响应回调对象
	 */
	public void sendRequestWithDialog(Class<?> clazz, String url,
			Map<String, String> params, ResponseCallback callback) {
		// 显示进度加载框
		LoadingDialog.show(this, "加载中...");
		VolleyRequest request = new VolleyRequest(clazz, url, params,
				new LoadingSuccessListener(this, callback),
				new LoadingErrorListener(this, callback));
		request.setShouldCache(false);
		// Volley's DefaultRetryPolicy with 0 retries and a 1.0 multiplier gives one attempt that
		// times out after AppConfig.REQUEST_TIMEOUT milliseconds.
		request.setRetryPolicy(new DefaultRetryPolicy(AppConfig.REQUEST_TIMEOUT, 0, 1.0f));
		requestQueue.add(request);

	}

	/**
	 * 发送请求，不显示加载提示框
	 * 
	 * @param clazz
	 *            接收响应对象
	 * @param url
	 *            请求Url
	 * @param params
	 *            请求参数
	 * @param callback
	 *            响应回调对象
	 */
	public void sendRequest(Class<?> clazz, String url,
			Map<String, String> params, ResponseCallback callback) {
		VolleyRequest request = new VolleyRequest(clazz, url, params,
				new RequestSuccessListener(this, callback), new RequestErrorListener(this,
						callback));
		// Volley can cancel requests as a group by tag through RequestQueue.cancelAll; this tag is
		// set only on requests sent without the dialog.
		request.setTag("2");
		request.setShouldCache(false);
		request.setRetryPolicy(new DefaultRetryPolicy(AppConfig.REQUEST_TIMEOUT, 0, 1.0f));
		requestQueue.add(request);
	}

	public void showToast(String text) {
		// Null or empty text is ignored; otherwise one Toast is created on first use and only its
		// text is replaced later, so rapid messages replace each other instead of queueing.
		if (!TextUtils.isEmpty(text)) {
			if (toast != null) {
				toast.setText(text);
			} else {
				toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
			}
			toast.show();
		}
	}

	/**
	 * Handles clicks on the header back area; it closes the owning activity only for the head_back
	 * id and ignores any other id.
	 */
	static class onclickListener implements View.OnClickListener {
		final BaseFragmentActivity activity;

		onclickListener(BaseFragmentActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.head_back:
				activity.closeActivity();
				break;
			default:
				break;
			}
		}
	}
}
