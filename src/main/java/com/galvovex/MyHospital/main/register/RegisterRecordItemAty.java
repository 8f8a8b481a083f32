/*
 * Shows one registration's details and drives the actions on it: payment, cancelling, refunding
 * and moving on to the visit list. On every resume, loadRegRecord fetches the record by regId,
 * caches its order, pay and doctor fields for the button handlers, and reveals the secondary
 * actions the record allows. The main button's meaning depends on AppConfig.payFlag and on the
 * cached orderStatus or payStatus. The two secondary actions lead either to a cancel-then-refund
 * chain or to a confirmed cancel. After a successful cancel or refund the page either closes or
 * stays, as the isRefund flag selects.
 */
package com.galvovex.MyHospital.main.register;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.Frame.AsynCallBack;
import com.galvovex.Frame.DensityUtil;
import com.galvovex.MyHospital.main.HospitalActivity;
import com.galvovex.entity.Display;
import com.galvovex.entity.RegRecord;
import com.galvovex.entity.ReqCommon;
import com.galvovex.entity.ReqOrderId;
import com.galvovex.zyb.ApiUrlProvider;
import com.galvovex.zyb.App;
import com.galvovex.zyb.AppConfig;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的挂号单详情
 *
 */
@SuppressLint("NewApi")
public class RegisterRecordItemAty extends BaseActivity {
	
	LinearLayout nameLayout;
	LinearLayout valueLayout;
	
	LinearLayout btn1Layout;
	LinearLayout btn2Layout;
	
	TextView firstActionText;
	TextView secondActionText;
	TextView primaryActionText;
	
	/**
	 * regId and totalFee come from the launching intent, read through getExtras, so the intent
	 * must carry extras or initView throws.
	 */
	String regId;   // 挂号记录id
	String totalFee; // 挂号总费用
	String orderStatus; // 挂号单状态
	/**
	 * Filled by loadRegRecord and sent to the refund endpoint.
	 */
	String orderId; // 退号要用的订单Id
	String unusedP;
	String unusedS;
	String unusedU;
	String reserved;
	
	String createOrderUrl = ApiUrlProvider.getInstance().getUrl("/pay/createRegPayOrder"); // 获取用于在线支付的订单号
	
	String tipMessage; // 就诊提醒

	/**
	 * Replaced on each successful detail load. When loadRegRecord runs in refund mode, the value
	 * "tui" makes it reload the page.
	 */
	String refundTag = "tui";   //退费退号的标志
	
	String regDetailUrl = ApiUrlProvider.getInstance().getUrl("/reg/get"); // 挂号详情
	String cancelRegUrl = ApiUrlProvider.getInstance().getUrl("/reg/cancel"); // 取消挂号
	String refundUrl = ApiUrlProvider.getInstance().getUrl("/pay/regRefund");
	
	
	String doctorCode;
	String orgCode;
	String deptId;
	String doctorName;
	
	String payStatus;
	
	List<Display> displayItems;

	@Override
	protected void initView() {
		setContentView(R.layout.register_record_detail);
		setTitleText("挂号详情");
		regId = getIntent().getExtras().getString("regId");
		totalFee = getIntent().getExtras().getString("totalFee");
		
		nameLayout = (LinearLayout) findViewById(R.id.nameLayout);
		valueLayout = (LinearLayout) findViewById(R.id.valueLayout);
		
		btn1Layout = (LinearLayout) findViewById(R.id.btn1);
		btn2Layout = (LinearLayout) findViewById(R.id.btn2);
		
		firstActionText = (TextView) findViewById(R.id.btn2_1);
		secondActionText = (TextView) findViewById(R.id.btn2_2);
		primaryActionText = (TextView) findViewById(R.id.btn1_text);

		btn1Layout.setOnClickListener(this);
		firstActionText.setOnClickListener(this);
		secondActionText.setOnClickListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the cached fields and visible actions are refreshed each time
		// the page returns to the front.
		loadRegRecord(false, null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn1:
			// 缴费
			if ("0".equals(AppConfig.payFlag)) {
				// With payFlag "0", only orderStatus "1" creates a pay order; any other status
				// shows the tip message instead.
				if ("1".equals(orderStatus)) {
					// 创建订单
					createPayOrder();
				}else {
					// 提示信息
					showTipDialog(tipMessage);
				}
			}else {
				// Until a load sets payStatus, or when the reply carried none, the tap does
				// nothing.
				if (null == payStatus) {
					break;
				}
				// Only the last character is checked. For example, "21" opens the cancel dialog,
				// "04" the refund dialog, and "12" the visit list.
				if (payStatus.endsWith("1")) {
					// 取消挂号
					showCancelDialog();
				}else if (payStatus.endsWith("4")) {
					// 退费退号
					showRefundDialog();
				}else {
					// 就诊
					openVisitList();
				}
			}
			break;
			
		case R.id.btn2_1:
			// 取消挂号并退款
			cancelRegistration(true);
			break;
			
		case R.id.btn2_2:
			// 退号
			showCancelDialog();
			break;
			
		default:
			break;
		}
		
	}
	
	/**
	 * 取消挂号
	 */
	private void cancelRegistration(final boolean isRefund) {
		// isRefund true is the btn2_1 path: once the cancel succeeds, a refund request follows,
		// and the refund's success leaves the page. With false, only the cancel is done and the
		// page is left at once.
		Map<String, String> params = new HashMap<String, String>();
		params.put("regId", regId);
		
		requestWithLoading(ReqCommon.class, cancelRegUrl, params, new AsynCallBack<ReqCommon>() {

			@Override
			public boolean onJsonSuccess(ReqCommon t) {
				if (null != t) {
					if ("0".equals(t.getStatus())) {
						if (isRefund) {
							// true退款
							refundOrder(isRefund);
							// Returns before any toast, because refundOrder reports the outcome.
							return true;
						}else {
							showToast("退号成功");
							onBackPressed();
						}
					}else {
						// A null reply shows nothing.
						showToast(null != t.getErrorMessage() ? t.getErrorMessage() : "取消失败");
					}
				}
				return true;
			}
			
			@Override
			public void onFailure(ReqCommon t, Exception exception, String cause,	String msg) {
				// A non-null msg is shown alone; otherwise a fixed fallback word is shown.
				showToast(null != msg ? msg : "取消");
			}
		});
	}
	
	private void refundOrder(final boolean isRefund){
		Map<String, String> params = new HashMap<String, String>();
		// Uses the orderId from the latest detail load. With isRefund true, success toasts and
		// leaves the page. With false, it toasts and stays. A non-"0" status shows an error message.
		params.put("orderId", orderId);
		
		requestWithLoading(ReqCommon.class, refundUrl, params, new AsynCallBack<ReqCommon>() {

			@Override
			public boolean onJsonSuccess(ReqCommon t) {
				if (null != t) {
					if ("0".equals(t.getStatus())) {
						if (isRefund) {
							// true退款
							showToast("退费退号成功");
							onBackPressed();
						}else {
							showToast("退号成功");
						}
					}else {
						showToast(null != t.getErrorMessage() ? t.getErrorMessage() : "退费失败");
					}
				}
				return true;
			}
			
			@Override
			public void onFailure(ReqCommon t, Exception exception, String cause,	String msg) {
				// A null msg shows an empty toast.
				showToast((null!=msg) ? msg : "");
			}
		});
	}
	
	/**
	 * 加载诊断单详情
	 * @param isRefund  只有退费退号是需要考察诊断单详情，其他提示不需要
	 */
	private void loadRegRecord(final boolean isRefund, final String tipReasons) {
		// onResume calls this with false and null. With isRefund true and refundTag "tui", it
		// reloads itself with false and the server's refund reasons, so the recursion stops after
		// one level.
		Map<String, String> params = new HashMap<String, String>();
		params.put("regId", regId);
		requestWithLoading(RegRecord.class, regDetailUrl, params, new AsynCallBack<RegRecord>() {

			@Override
			public boolean onJsonSuccess(RegRecord t) {
				if (null != t) {
					if (t.isSuccess()) {
						// 显示订单状态
						orderStatus = t.getOrderStatus();
						refundTag = t.getRefundTag();
						tipMessage = t.getTipMessage();
						payStatus= t.getPayStatus();
						orderId = t.getOrderId();
						doctorCode = t.getDcode();
						orgCode = t.getOrgCode();
						deptId = t.getDeptId();
						doctorName = t.getDoctorName();
						 
						/**
						 * 退费退号
						 */
						if (null!=t.getRefundable() && "1".equals(t.getRefundable()) && "1".equals(t.getUnsubscribeable())) {
							// 同时支持退费和退号
							if (isRefund) {
								// 退费退号
								if (refundTag.equals("tui")) {
									// 刷新页面
									loadRegRecord(false, t.getRefundReasons());
								}else {
									// tipReasons holds the reasons passed by the reloading call.
									// When it is empty, a fixed help message is shown instead.
									if (!DensityUtil.isEmpty(tipReasons)) {
										showToast(tipReasons);
									} else {
										showToast("退费退号失败，尚未查询到退号原因，请联系客服：示例客服热线000-0000000");
									}
								}
							}
							// The branches are checked in order and the first match wins. Both
							// flags exactly "1", or unsubscribeable ending in "1", show the cancel
							// action, while refundable ending in "1" alone shows the
							// cancel-and-refund action. For example, refundable "1" with
							// unsubscribeable "01" fails the first test and passes the second.
							// This method only ever makes actions visible.
							secondActionText.setVisibility(View.VISIBLE);
							return true;
						}else if (null!=t.getUnsubscribeable() && t.getUnsubscribeable().endsWith("1")) {
							// 只支持退号
							secondActionText.setVisibility(View.VISIBLE);
							return true;
						}else if (null!=t.getRefundable() && t.getRefundable().endsWith("1")) {
							// 只支持退费
							firstActionText.setVisibility(View.VISIBLE);
							// In refund mode the passed reasons are shown in a toast as given.
							if (isRefund) {
								showToast(tipReasons);
							}
							return true;
						}
					}
				}
				return true;
			}
			
			@Override
			public void onFailure(RegRecord t, Exception exception, String cause,	String msg) {
				// The fixed suffix follows the message, so a null msg leaves only the suffix.
				showToast((null!=msg ? msg : "") + "获取诊断信息");
			}
		});
	}
	
	/**
	 * 创建订单
	 */
	private void createPayOrder() {
		// fee and detail are built from totalFee as it arrived in the intent, and regId ties the
		// order to this registration.
		Map<String, String> params = new HashMap<String, String>();
		params.put("regId", regId);
		params.put("subject", "挂号缴费");
		params.put("detail", "挂号费用"+totalFee+"元");
		params.put("fee", totalFee + "");
		request(ReqOrderId.class, createOrderUrl, params, new AsynCallBack<ReqOrderId>() {

			@Override
			public boolean onJsonSuccess(ReqOrderId t) {
				if (null != t) {
					if (t.isSuccess()) {
						// On success, the new order id goes to the order detail screen along with
						// a fixed "from" value of 7.
						Intent intent = new Intent(RegisterRecordItemAty.this, OrderDetailActivity.class);
						intent.putExtra("orderId", t.getOrderId());
						intent.putExtra("from", 7);
						startActivity(intent);
					}else {
						showToast("错误信息："+t.getErrorMessage());
					}
				}else {
					showToast("创建订单失败");
				}
				return true;
			}
			
			@Override
			public void onFailure(ReqOrderId t, Exception exception, String cause, String msg) {
				// By operator precedence the concatenation binds only to the empty string, so a
				// non-null msg is shown alone and a null one shows the fixed failure text.
				showToast((null!=msg) ? msg : "" + "创建订单失败");
			}
		});
	}
	
	/**
	 * 显示提示信息
	 */
	private void showTipDialog(String msg) {
		// Acknowledging the tip also opens HospitalActivity and closes this page.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示").setMessage(msg).setPositiveButton("知道了", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				openActivity(HospitalActivity.class, null);
				closePage();
			}
		});
		tipDialog = builder.create();
		tipDialog.show();
	}
	
	/**
	 * 就诊
	 */
	private void openVisitList() {
		// Passes the doctor, organisation and department cached by the latest load. These are null
		// if no load has succeeded.
		Intent intent = new Intent();
		intent.putExtra("doctorCode", doctorCode);
		intent.putExtra("doctorName", doctorName);
		intent.putExtra("orgCode", orgCode);
		intent.putExtra("deptId", deptId);
		intent.setClass(this, VisitListActivity.class);
		startActivity(intent);
	}

	/**
	 * 用户取消弹窗框
	 */
	private void showCancelDialog() {

		// Confirm sends cancelRegistration(false) and closes the dialog at once; the request's
		// outcome arrives later as a toast.
		View view = LayoutInflater.from(this).inflate(
				R.layout.register_dialog, null);
		TextView hintText = (TextView) view.findViewById(R.id.et_baby);
		hintText.setText("确定取消?");
		AlertDialog.Builder builder = null;
		if (App.sdkVersion > 10) {
			builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
		} else {
			builder = new AlertDialog.Builder(this);
		}
		final AlertDialog mDialog = builder
				.setView(view).create();
		view.findViewById(R.id.cancel).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mDialog.cancel();
					}
				});
		view.findViewById(R.id.submit).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						cancelRegistration(false);
						mDialog.cancel();
					}
				});
		mDialog.show();
	}

	/**
	 * 退费退号弹窗框
	 */
	private void showRefundDialog() {

		// Same layout as the cancel dialog. Confirm sends a refund for the cached orderId without
		// a prior cancel request, then closes the dialog.
		View view = LayoutInflater.from(this).inflate(
				R.layout.register_dialog, null);
		TextView hintText = (TextView) view.findViewById(R.id.et_baby);
		hintText.setText("确定退费退号?");
		AlertDialog.Builder builder = null;
		if (App.sdkVersion > 10) {
			builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
		} else {
			builder = new AlertDialog.Builder(this);
		}
		final AlertDialog mDialog = builder
				.setView(view).create();
		view.findViewById(R.id.cancel).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						mDialog.cancel();
					}
				});
		view.findViewById(R.id.submit).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						refundOrder(false);
						mDialog.cancel();
					}
				});
		mDialog.show();
	}
	
}
