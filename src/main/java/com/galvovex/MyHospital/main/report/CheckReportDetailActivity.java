/*
 * Fetches one lab report as HTML for the reportId passed by CheckReportActivity and renders it in
 * a WebView. processLogic turns on zooming and a wide-viewport layout, installs a client that
 * blanks the view on load errors, then calls checkReport, whose success callback loads the
 * returned markup. Zoom buttons are hidden through WebSettings on API 11 and later. On older
 * releases they are hidden by replacing the WebView's internal zoom controller through reflection.
 */
package com.galvovex.MyHospital.main.report;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ZoomButtonsController;

import com.galvovex.entity.ReqHtml;
import com.galvovex.zyb.App;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 查看报告单详情,所获数据为html
 */
@SuppressLint("NewApi")
public class CheckReportDetailActivity extends BaseActivity {

	private WebView mWeb;
	String reportId;
	String url = URLManager.instance().getProtocolAddress(
			"/report/getLISReportResult");

	@Override
	protected void processLogic() {
		// Set by the item click in CheckReportActivity; besides orgCode it is the only parameter
		// the report request sends.
		reportId = getIntent().getStringExtra("reportId");
		setContentView(R.layout.activity_check_report_detail);
		initTitleLayout("报告单详情");
		mWeb = (WebView) findViewById(R.id.webview);

		WebSettings mSettings = mWeb.getSettings();
		// 支持缩放控制
		mSettings.setSupportZoom(true);
		// 可以缩放
		mSettings.setBuiltInZoomControls(true);
		mSettings.setDefaultTextEncodingName("utf-8");
		// SDK 11 及以上直接隐藏缩放按钮,否则通过反射隐藏
		if (App.SDK_INT >= 11) {
			mSettings.setDisplayZoomControls(false);
		} else {
			setZoomControlHide(mWeb);
		}
		// Wide viewport plus overview mode scale the report page down to the screen width when it
		// first loads.
		mSettings.setUseWideViewPort(true);
		mSettings.setLoadWithOverviewMode(true);

		mWeb.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				view.stopLoading();
				// 避免加载本地错误页面
				view.clearView();
			}
		});
		checkReport();
	}

	private void checkReport() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("orgCode", Common.orgCode);
		map.put("reportId", reportId);

		requestGet(ReqHtml.class, url, map, new ResultInterface() {
			@Override
			public void onSuccess(Object object) {
				// 得到html
				ReqHtml reqHtml = (ReqHtml) object;
				// The HTML string is rendered directly with explicit utf-8; with a null base URL,
				// relative links inside it have no real base to resolve against.
				mWeb.loadDataWithBaseURL(null, reqHtml.getReport(),
						"text/html", "utf-8", null);
			}

			@Override
			public void onError(String result) {
				// Same code&message format as the list request, but here only the message part is
				// shown, whatever the code.
				if (result != null && result.contains("&")) {
					String[] params = result.split("&", -1);
					showToast(params[1]);
				} else {
					showToast(result);
				}
			}
		});
	}

	private void showRegisterDialog() {
		final View tipView = LayoutInflater.from(CheckReportDetailActivity.this).inflate(R.layout.report_dialog,
				null);
		final AlertDialog myDialog = new AlertDialog.Builder(CheckReportDetailActivity.this, 3)
				.setView(tipView).create();
		tipView.findViewById(R.id.cancel).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						myDialog.cancel();
					}
				});
		tipView.findViewById(R.id.submit).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						myDialog.cancel();
						Map<String, String> map = new HashMap<String, String>();
						map.put("orgCode", Common.orgCode);
						map.put("reportId", reportId);
						map.put("password", ((EditText)tipView.findViewById(R.id.edit)).getText().toString().trim());
						
					}
				});
		myDialog.show();
	}

	// 适当版本的WebView隐藏缩放按钮
	private void setZoomControlHide(WebView webView) {
		try {
			// Looks up WebView's private mZoomButtonsController field; where the field does not
			// exist, NoSuchFieldException is printed and the zoom buttons are left as they are.
			Field mZoomControlsField = WebView.class
					.getDeclaredField("mZoomButtonsController");
			mZoomControlsField.setAccessible(true);
			// A new controller whose zoom controls are set to GONE is stored in that field, so the
			// WebView draws no zoom buttons while zooming stays enabled by the settings above.
			ZoomButtonsController mZoomControlsInstance = new ZoomButtonsController(
					webView);

			mZoomControlsInstance.getZoomControls()
					.setVisibility(View.GONE);
			try {
				mZoomControlsField.set(webView, mZoomControlsInstance);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {

	}

}
