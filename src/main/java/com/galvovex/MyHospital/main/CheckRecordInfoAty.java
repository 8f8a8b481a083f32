/*
 * Shows one lab report in a WebView. init reads reportId from the intent, sets up zoom and the
 * viewport, then loadReport requests the report HTML with orgCode and reportId. ReportLoadCallback
 * handles the reply and ReportWebViewClient handles page events; both hold this activity.
 * showPasswordDialog resends the same request with an extra password parameter, again through
 * loadReport.
 */
package com.galvovex.MyHospital.main;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ZoomButtonsController;

import com.galvovex.entity.ReqHtml;
import com.galvovex.zyb.App;
import com.galvovex.zyb.AppConfig;
import com.galvovex.zyb.ApiUrlProvider;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("NewApi")
public class CheckRecordInfoAty extends BaseActivity {

	WebView webView;

	String reportId;
	String reportUrl = ApiUrlProvider.getInstance().getUrl(
			"/report/getLISReportResult");

	@Override
	protected void init() {
		// NewRecordFragment puts this extra in when a row is tapped. If the extra is missing,
		// reportId is null and is still sent as a parameter.
		reportId = getIntent().getStringExtra("reportId");
		setContentView(R.layout.check_recordinfo_aty);
		setHeaderTitle("\u62a5\u544a\u5355\u8be6\u60c5");

		webView = (WebView) findViewById(R.id.webview);
		WebSettings mWebSettings = webView.getSettings();
		mWebSettings.setSupportZoom(true);
		mWebSettings.setBuiltInZoomControls(true);
		mWebSettings.setDefaultTextEncodingName("utf-8");
		// setDisplayZoomControls exists from API 11 on and keeps pinch zoom while hiding the
		// on-screen buttons; below 11 the reflection helper hides them instead.
		if (App.sdkVersion >= 11) {
			mWebSettings.setDisplayZoomControls(false);
		} else {
			hideZoomControls(webView);
		}
		// A wide viewport together with overview mode opens the page zoomed out to fit the screen
		// width.
		mWebSettings.setUseWideViewPort(true);
		mWebSettings.setLoadWithOverviewMode(true);
		webView.setWebViewClient(new ReportWebViewClient(this));

		Map<String, String> params = new HashMap<String, String>();
		params.put("orgCode", AppConfig.orgCode);
		params.put("reportId", reportId);
		loadReport(params);
	}

	/**
	 * The first load and every password retry share this URL, response type and callback type.
	 */
	private void loadReport(Map<String, String> params) {
		sendRequest(ReqHtml.class, reportUrl, params, new ReportLoadCallback(
				this));
	}

	@Override
	public void onClick(View v) {
	}

	final void showPasswordDialog() {
		final View view = LayoutInflater.from(this).inflate(
				R.layout.report_dialog, null);
		// This Builder constructor needs API 11. The class-level NewApi suppression hides the lint
		// warning, so older versions fall back to the one-argument constructor.
		AlertDialog.Builder dlg = (App.sdkVersion >= 11 ? new AlertDialog.Builder(this,
				AlertDialog.THEME_HOLO_LIGHT) : new AlertDialog.Builder(this))
				.setView(view);
		final AlertDialog dialog = dlg.create();
		view.findViewById(R.id.cancel).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.cancel();
					}
				});
		view.findViewById(R.id.submit).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The dialog closes before the request is sent. The password is trimmed,
						// so spaces typed before or after it are dropped.
						dialog.cancel();
						Map<String, String> params = new HashMap<String, String>();
						params.put("orgCode", AppConfig.orgCode);
						params.put("reportId", reportId);
						params.put("password",
								((EditText) view.findViewById(R.id.edit))
										.getText().toString().trim());
						loadReport(params);
					}
				});
		dialog.show();
	}

	// Older WebViews have no setDisplayZoomControls, so the zoom buttons are hidden via reflection
	private void hideZoomControls(WebView webView) {
		try {
			// Looks up a private WebView field by name. If that field is not found,
			// NoSuchFieldException is caught and printed, and the default zoom buttons stay.
			Field webview = WebView.class
					.getDeclaredField("mZoomButtonsController");
			webview.setAccessible(true);
			// A new controller bound to this WebView, with its zoom controls set to GONE, replaces
			// the one the WebView holds.
			ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(
					webView);
			mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
			// Failures from set are only printed, so init carries on with the default controls.
			try {
				webview.set(webView, mZoomButtonsController);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
	}
}
