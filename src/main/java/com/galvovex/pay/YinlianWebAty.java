/*
 * Runs a UnionPay payment in a WebView by posting a form built from the payment info. processLogic
 * reads ReqWebUnionPayInfo from the intent, sets the layout and the back button, and hands the
 * info to goToWebPay. That method configures the WebView and loads an HTML page whose script
 * submits a hidden-field form to the info's pay URL as soon as it is parsed. Load errors blank the
 * view, and SSL errors cancel the load. Back, from the header or the key, opens HospitalActivity
 * and finishes this screen.
 */
package com.galvovex.pay;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.ZoomButtonsController;

import com.galvovex.MyHospital.main.HospitalActivity;
import com.galvovex.entity.ReqWebUnionPayInfo;
import com.galvovex.zyb.App;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;
import com.galvovex.zyb.URLManager;

import java.lang.reflect.Field;

/**银联交易页面*/

@SuppressLint({ "NewApi", "JavascriptInterface" })
public class YinlianWebAty extends BaseActivity{
	
	String webUnionPayUrl=URLManager.instance().getProtocolAddress("webUnionPay");
	// Set to true by WebInterface.toast just before it leaves the screen.
	boolean flag=false;
	private WebView mWeb;
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.head_back:
			goback();
			break;
		
		default:
			break;
		}
	}

	@Override
	protected void processLogic() {
		// Read before the layout is set, but used only after the views exist.
		ReqWebUnionPayInfo pushBean=getIntent().getParcelableExtra("ReqWebUnionPayInfo");
		
		setContentView(R.layout.activity_check_report_detail);
		initTitleLayout("银联支付");
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.head_back);
		layout.setOnClickListener(this);
		goToWebPay(pushBean);
	}
	
	/**根据商户订单生成交易订单*/
	private void goToWebPay(ReqWebUnionPayInfo pushBean) {
		// The layout activity_check_report_detail must contain this WebView, or every settings
		// call below fails on null.
		mWeb = (WebView) findViewById(R.id.webview);
		WebSettings ws = mWeb.getSettings();
		ws.setSupportZoom(true);
		ws.setBuiltInZoomControls(true);
		ws.setDefaultTextEncodingName("utf-8");
		// Required, because the loaded page submits its form through a script.
		ws.setJavaScriptEnabled(true);
		
		// From API 11, setDisplayZoomControls hides the on-screen zoom buttons while pinch zoom
		// still works. Older versions hide them through reflection in setZoomControlHide.
		if (App.SDK_INT >= 11){  
			ws.setDisplayZoomControls(false);
		}else{
			setZoomControlHide(mWeb);
		}
		// A wide viewport combined with overview mode scales the page to fit the screen width.
		ws.setUseWideViewPort(true);
		ws.setLoadWithOverviewMode(true);
		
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
				// Stops the load and blanks the view, so a partly loaded payment page is not left
				// on screen.
				view.stopLoading();
				view.clearView();
			}
			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler,
					SslError error) {
				// Any certificate error aborts the load instead of continuing to the page.
				handler.cancel();
			}
		});
		//提交支付页面
			mWeb.loadDataWithBaseURL(null, createFormData(pushBean), "text/html" ,"utf-8", null);
	}
	/**生成自动提交的银联支付表单页面*/
	 private String createFormData(ReqWebUnionPayInfo pushBean)
		{
		 	// Every value passes through attr, so quotes, brackets and ampersands stay inside the
		 	// attribute. For example, A&B "x" becomes A&amp;B &quot;x&quot;.
		 	String formStr = "<form action=\"" + attr(pushBean.getPayUrl()) + "\" method=\"post\" >";
		 	String version ="<input type=\"hidden\" name=\"Version\" value=\""+attr(pushBean.getVersion())+"\" />";
		 	String transType = "<input type=\"hidden\" name=\"TransType\" value=\""+attr(pushBean.getTransType())+"\" />";
		 	String merchantNo = "<input type=\"hidden\" name=\"Merchant\" value=\""+attr(pushBean.getMerchant())+"\" />";
		 	String terminalCode = "<input type=\"hidden\" name=\"TerminalCode\" value=\""+attr(pushBean.getTerminalCode())+"\" />";
		 	String orderNo = "<input type=\"hidden\" name=\"OrderNumber\" value=\""+attr(pushBean.getOrderNumber())+"\" />";
			String cardNumber = "<input type=\"hidden\" name=\"CardNumber\" value=\"" + attr(pushBean.getCardNumber())+ "\" />";
			String orderAmount = "<input type=\"hidden\" name=\"OrderAmount\" value=\"" + attr(pushBean.getOrderAmount())+ "\" />";
			String currency = "<input type=\"hidden\" name=\"OrderCurrency\" value=\"" + attr(pushBean.getOrderCurrency()) + "\" />";
			String orderTime = "<input type=\"hidden\" name=\"OrderTime\" value=\""+attr(pushBean.getOrderTime())+"\" />";
			String orderTimeOut = "<input type=\"hidden\" name=\"OrderTimeout\" value=\""+attr(pushBean.getOrderTimeout())+"\" />";
			String orderDescription = "<input type=\"hidden\" name=\"OrderDescription\" value=\""+attr(pushBean.getOrderDescription())+"\" />";
			
			String responseUrl ="<input type=\"hidden\" name=\"ResponseUrl\" value=\""+attr(pushBean.getResponseUrl())+"\" />";
			String signature = "<input type=\"hidden\" name=\"Signature\" value=\""+attr(pushBean.getSignature())+"\" />";
		// The script sits after the body, so it runs once the form is parsed and submits forms[0],
		// the only form here. The POST then replaces this generated page in the WebView.
		return "<html><head>" +
				"</head><body>" 
				+formStr +version+transType+merchantNo+terminalCode+orderNo+cardNumber+orderAmount +currency+orderTime+orderTimeOut+orderDescription+
				responseUrl+signature+"</form>" +
				"</body>" +
				"<script>document.forms[0].submit();</script></html>";
	
		}

	// String.valueOf turns a null getter result into the text "null", which is then posted as that
	// field's value. htmlEncode escapes the characters <, >, &, and both quote marks.
	private static String attr(Object value) {
		return TextUtils.htmlEncode(String.valueOf(value));
	}
	// Back always goes to HospitalActivity with an empty bundle rather than to the card entry
	// screen, then finishes this one.
	private void goback(){
		Bundle b = new Bundle();
		startAnActivity(HospitalActivity.class,b);
		finish();
	}
	
	// Replaces the WebView's private mZoomButtonsController with a new controller whose zoom
	// controls are set to GONE. If the field is missing or the set fails, a stack trace is printed
	// and the default controls stay.
	private void setZoomControlHide(WebView webview){
		//低于3.0的版本通过反射隐藏缩放控件
	    try {
	        Field mZoomControl = WebView.class.getDeclaredField("mZoomButtonsController");  
	        mZoomControl.setAccessible(true);  
	        ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(webview);  
	        mZoomButtonsController.getZoomControls().setVisibility(View.GONE);  
	        try {  
	            mZoomControl.set(webview, mZoomButtonsController);  
	        } catch (IllegalAccessException e) {  
	            e.printStackTrace();  
	        } catch (IllegalArgumentException e) {  
	            e.printStackTrace();  
	        }  
	    } catch (NoSuchFieldException e1) {  
	        e1.printStackTrace();  
	    }  
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// Only the first key-down is handled, so holding Back does not call goback repeatedly.
    	if(event.getRepeatCount()==0){
        	switch (keyCode) {
    		case KeyEvent.KEYCODE_BACK:
    			goback();
    			return true;
    		}
    	}
    	return super.onKeyDown(keyCode, event);
    }
	// Methods marked with @JavascriptInterface are callable from page script through an object
	// registered on the WebView. Here, toast marks flag and leaves the screen through goback.
	public class WebInterface {  
		@JavascriptInterface  
		public void toast(){  
			flag=true;
			goback();
		}
	}
}
