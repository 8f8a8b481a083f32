/*
 * Shows the signed-in user's account hub: one screen of rows that each open a related screen, a
 * logout action and an app-sharing flow. The layout is set and every row is bound to this
 * activity's shared click handler during setup. A logout request clears the stored session values
 * before the activity finishes with a result code. Sharing runs in a fixed order: the header
 * button fetches a share link from the server, the link is stored in a field, a dialog lets the
 * user pick WeChat chat or timeline, and only then is the WeChat request built from the stored
 * link.
 */
package com.galvovex.Account;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovex.Frame.SharedPreferenceManager;
import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.main.MessageRecordActivity;
import com.galvovex.MyHospital.main.pay.PaymentRecordActivity;
import com.galvovex.MyHospital.main.register.RegisterRecordActivity;
import com.galvovex.entity.Patient;
import com.galvovex.entity.ReqCommon;
import com.galvovex.entity.WeiXinShareUrlBean;
import com.galvovex.zyb.App;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PersonCenterActivity extends BaseActivity {

	Button out;
	RelativeLayout addMember;
	RelativeLayout alterPwd;
	RelativeLayout myMsg;

	RelativeLayout myGuaHao;
	RelativeLayout paymentRecordRl;
	RelativeLayout messageRecordRl;
	RelativeLayout more;
	RelativeLayout center_problem;

	private RelativeLayout center_medical;
	TextView mobileView;
	TextView shareTv;

	/**
	 * Server endpoint called by the logout row; the response body is parsed as ReqCommon but only
	 * success or failure is used.
	 */
	String url = URLManager.instance().getProtocolAddress("/auth/logout"); // 退出

	/**
	 * Endpoint that returns the link later shared to WeChat; queried with clientType=1 each time
	 * the share button is pressed.
	 */
	String weiXinurlDown = URLManager.instance().getProtocolAddress(
			"/org/shareAppUrl");// 获取应用详情页链接

	private IWXAPI wxApi;

	/**
	 * Filled only by a successful share-link request and read by wechatShare, so a WeChat share
	 * needs that request to have completed first.
	 */
	private String weiXinurlShare = "";

	public static final int SHARE_CLIENT = 1;
	public static final int SHARE_ALL_IN_ONE = 2;
	private int mShareType = SHARE_CLIENT;

	private Tencent mTencent;

	@Override
	protected void processLogic() {
		Common.direction = "center";
		// The layout has to be set before any findViewById call below, or each lookup returns null
		// and the following setOnClickListener call throws.
		setContentView(R.layout.person_center_activity);// 个人中心
		initTitleLayout("个人中心");

		out = (Button) findViewById(R.id.center_logout);
		out.setOnClickListener(this);

		addMember = (RelativeLayout) findViewById(R.id.center_manager_member);
		addMember.setOnClickListener(this);

		more = (RelativeLayout) findViewById(R.id.center_more);
		more.setOnClickListener(this);

		// 显示手机号
		mobileView = (TextView) findViewById(R.id.person_center_text);
		String mobile = SharedPreferenceManager.instance(this).getString(
				"mobile");
		// Shows the number kept in shared preferences; after a logout that entry holds the
		// placeholder "空" rather than an empty string.
		mobileView.setText(mobile);

		// 预约记录
		myGuaHao = (RelativeLayout) findViewById(R.id.center_myregister);
		myGuaHao.setOnClickListener(this);

		// 缴费记录
		paymentRecordRl = (RelativeLayout) findViewById(R.id.center_myregister_pay);
		paymentRecordRl.setOnClickListener(this);

		// 短信服务
		messageRecordRl = (RelativeLayout) findViewById(R.id.center_myregister_message);
		messageRecordRl.setOnClickListener(this);

		center_problem = (RelativeLayout) findViewById(R.id.center_problem);
		center_problem.setOnClickListener(this);

		center_medical = (RelativeLayout) findViewById(R.id.center_medical);
		center_medical.setOnClickListener(this);

		// 个人信息
		myMsg = (RelativeLayout) findViewById(R.id.person_msg);
		myMsg.setOnClickListener(this);

		// 修改密码
		alterPwd = (RelativeLayout) findViewById(R.id.center_alter_password);
		alterPwd.setOnClickListener(this);

		// 分享
		shareTv = (TextView) findViewById(R.id.head_sh);
		// The header share text is reused from the common title bar, so it is made visible here
		// and routed to the same onClick as the rows.
		shareTv.setVisibility(View.VISIBLE);
		shareTv.setOnClickListener(this);

		mTencent = Tencent.createInstance("",
				getApplicationContext());
	}

	@Override
	public void onClick(View v) {
		// Every clickable view on this screen is dispatched here by id; rows that only navigate
		// start their target activity with an optional Bundle.
		switch (v.getId()) {
		case R.id.center_logout: // 退出

			requestGet(ReqCommon.class, url, null, new ResultInterface() {
				@Override
				public void onSuccess(Object entity) {
					// Local session state is cleared only after the server confirms logout; on
					// error the stored tokens stay untouched and only a failure message is set.
					setLogin(false);
					SharedPreferenceManager.instance(
							PersonCenterActivity.this).setString(
							"Jsession", "");
					SharedPreferenceManager.instance(
							PersonCenterActivity.this).setString(
							"Token", "");
					SharedPreferenceManager.instance(
							PersonCenterActivity.this).setString(
							"mobile", "空");
					SharedPreferenceManager.instance(
							getApplicationContext()).setString(
							"patientId", "");
					// The result code tells the activity that opened this screen that the user has
					// logged out, and finish() returns control to it.
					setResult(Common.LOGOUT_SUCCESS);
					finish();
				}
				@Override
				public void onError(String result) {
					FailureUtil.setFailMsg(result);
				}
			});

			break;
		case R.id.center_manager_member: // 管理就诊人
			startAnActivity(ManagerPatientActivity.class, null);
			break;
		case R.id.center_myregister: // 预约记录
			Bundle a = new Bundle();
			// RegisterRecordActivity receives title=2 in its extras.
			a.putInt("title", 2);
			startAnActivity(RegisterRecordActivity.class, a);
			break;
		case R.id.center_myregister_pay: // 缴费记录
			startAnActivity(PaymentRecordActivity.class, new Bundle());
			break;
		case R.id.center_myregister_message: // 短信记录
			startAnActivity(MessageRecordActivity.class, null);
			break;
		case R.id.center_problem: // 常见问题
			startAnActivity(ProblemActivity.class, null);
			break;
		case R.id.center_medical: // 我的就诊卡
			startAnActivity(MedicareActivity.class, null);
			break;
		case R.id.person_msg: // 个人信息
			// Builds a Patient with only the current pcode and defaultFlag "1", which makes
			// PersonInfoActivity show the current-patient label and reuse the cached patient type
			// if there is one.
			Patient current = new Patient();
			current.setPcode(Common.pCode);
			current.setDefaultFlag("1");
			Bundle info = new Bundle();
			info.putSerializable("patient", current);
			startAnActivity(PersonInfoActivity.class, info);
			break;
		case R.id.center_more: // 更多
			Bundle a2 = new Bundle();
			// MoreActivity receives code "2" as a string extra.
			a2.putString("code", "2");
			startAnActivity(MoreActivity.class, a2);
			break;
		case R.id.center_alter_password: // 修改密码
			startAnActivity(AlterPasswordActivity.class, null);
			break;
		case R.id.head_sh:
			requestWeiXinShareUrl();
			break;
		default:
			break;
		}
	}

	/**
	 * 获取微信分享链接
	 */
	private void requestWeiXinShareUrl() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("clientType", "1");
		requestGet(WeiXinShareUrlBean.class, weiXinurlDown, map,
				new ResultInterface() {
					@Override
					public void onSuccess(Object entity) {
						WeiXinShareUrlBean bean = (WeiXinShareUrlBean) entity;
						// The share dialog opens only after the link is stored, so both dialog
						// buttons share the URL that was just fetched.
						weiXinurlShare = bean.getUrl();
						showShareDialog();
					}
					@Override
					public void onError(String result) {
						FailureUtil.setFailMsg(result);
					}
				});
	}

	/**
	 * flag 0 sends to a WeChat chat session, and any other value (1 from the dialog) posts to the
	 * timeline.
	 */
	private void wechatShare(int flag) {

		wxApi = WXAPIFactory.createWXAPI(this, Common.APP_ID);
		wxApi.registerApp(Common.APP_ID);
		WXWebpageObject webpage = new WXWebpageObject();

		webpage.webpageUrl = weiXinurlShare;
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = mHospital_appname_long;
		msg.description = "";
		Bitmap thumb = BitmapFactory.decodeResource(getResources(),
				R.drawable.icon19);

		msg.setThumbImage(thumb);

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds serves as the transaction id, so two requests made in
		// different milliseconds get different ids.
		req.transaction = String.valueOf(System.currentTimeMillis());
		req.message = msg;
		req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession
				: SendMessageToWX.Req.WXSceneTimeline;

		// The installation check runs after the request is built. If WeChat is missing or too old,
		// the user gets a toast and nothing is sent.
		boolean isInstalled = isWXAppInstalledAndSupported(Common.APP_ID);
		if (!isInstalled) {
			showToast("请安装微信客户端！");
			return;
		}

		wxApi.sendReq(req);
	}

	/**
	 * Uses its own IWXAPI instance created with a null app id and then registered with appid,
	 * separate from wxApi. Returns true only if WeChat is installed and also reports API support.
	 */
	private boolean isWXAppInstalledAndSupported(String appid) {
		IWXAPI wxapi = WXAPIFactory.createWXAPI(this, null);
		wxapi.registerApp(appid);
		boolean sIsWXAppInstalledAndSupported = wxapi.isWXAppInstalled()
				&& wxapi.isWXAppSupportAPI();
		return sIsWXAppInstalledAndSupported;
	}

	private void shareToQQFriends() {
		Bundle bundle = new Bundle();
		bundle.putInt("req_type", 1);// 分享类型
		bundle.putString("title", mHospital_appname_long);// 标题
		bundle.putString("summary", "");// 摘要
		bundle.putSerializable("targetUrl",
				mApp_download_url);// 内容地址
		bundle.putString("imageUrl", "");// 网络图片地址
		bundle.putString("appName", mHospital_appname_long);// 应用名称

		mTencent.shareToQQ(PersonCenterActivity.this, bundle,
				new BaseUiListener());
	}

	/**
	 * Turns the result of a QQ share into a toast: error, cancel, or completion. A null completion
	 * response counts as a failure.
	 */
	private class BaseUiListener implements IUiListener {

		@Override
		public void onError(UiError arg0) {
			showToast("分享错误");
		}

		@Override
		public void onCancel() {
			showToast("分享取消");
		}

		@Override
		public void onComplete(Object response) {
			if (null == response) {
				showToast("返回为空，分享失败");
			} else {
				showToast("分享成功");
			}
		}

		protected void doComplete(JSONObject values) {

		}

	}

	private void shareToQzone() {
		Bundle bundle = new Bundle();
		bundle.putInt("req_type", 1);
		bundle.putString("title", mHospital_appname_long);// 标题
		bundle.putString("summary", "");// 摘要
		bundle.putString("targetUrl", mApp_download_url);// 内容地址
		bundle.putString("imageUrl", "");// 网络图片地址
		mTencent.shareToQzone(PersonCenterActivity.this, bundle,
				new BaseUiListener());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 分享到朋友圈/微信好友
	 */
	private void showShareDialog() {
		AlertDialog myDialog;
		View view = LayoutInflater.from(this).inflate(
				R.layout.share_dialog, null);

		TextView tv_title = (TextView) view.findViewById(R.id.dialog_tip);
		tv_title.setText(mHospital_appname_long);
		TextView tvFriends = (TextView) view.findViewById(R.id.tv_friends);
		TextView tvFriendsCrod = (TextView) view
				.findViewById(R.id.tv_friends_crod);

		AlertDialog.Builder builder;

		// The two-argument Builder constructor with a theme needs API level 11 or higher, so older
		// devices fall back to the default dialog theme.
		if (App.SDK_INT > 10)
			builder = new AlertDialog.Builder(this,
					AlertDialog.THEME_HOLO_LIGHT);
		else
			builder = new AlertDialog.Builder(this);
		myDialog = builder.create();
		myDialog.setView(view);

		// The dialog is copied into a final local so the anonymous click listeners below can
		// dismiss it once the share request has been sent.
		final AlertDialog finalMyDialog = myDialog;
		tvFriends.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				wechatShare(0);
				finalMyDialog.dismiss();
			}
		});
		tvFriendsCrod.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				wechatShare(1);
				finalMyDialog.dismiss();
			}
		});
		myDialog.show();
	}

}
