/*
 * Shows the result of a closed or refunded payment order. processLogic reads the order id from the
 * launching intent, inflates the layout and binds the views, then sends one GET with that id to
 * the pay-result endpoint. The callback fills the views and keeps the response in res, which the
 * detail button later reads to forward the fee. The hardware back key and the header back area
 * both go through back(), which opens the hospital screen unless Common.direction is "record".
 */
package com.galvovex.pay;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.main.HospitalActivity;
import com.galvovex.entity.ReqPayResult;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.HashMap;
import java.util.Map;

/***已关闭和退款详情***/
public class CancelPayResultActivity extends BaseActivity{
	TextView textView;
	TextView submitMoneyTv;
	TextView submitNumTv;
	TextView payItemTv;
	TextView payItemDetailTv;
	TextView payOrderTv;
	TextView payStatusTv;
	TextView payWayTv;
	TextView payFailTv;
	Button payBtn;
	LinearLayout payFailLl;
	String orderId;
	private String fee;
	
	/**
	 * Set only by the result callback, so it stays null until the request succeeds; goToDetail
	 * checks it before forwarding the fee.
	 */
	private ReqPayResult res;
	String url=URLManager.instance().getProtocolAddress("/pay/getPayResult");

	@Override
	public void onClick(View v) {
		
		if(v.getId()==R.id.head_back){
			back();
		}
	}

	@Override
	protected void processLogic() {
		Bundle extras=this.getIntent().getExtras();
		// The value is read under the key "refundOrderId", but the detail screen receives the same
		// value under "orderId".
		this.orderId=extras.getString("refundOrderId");
		// The layout must be inflated before initTitleLayout and the findViewById calls, because
		// lookups made before setContentView find no views.
		setContentView(R.layout.cancel_pay_result_activity);	
		initTitleLayout("订单情况");
		((RelativeLayout)findViewById(R.id.head_back)).setOnClickListener(this);
		
		textView = (TextView)this.findViewById(R.id.textView1);
		
		//初始化控件
		initView();
		//初始化缴费支付结果信息
		get();
	}
	protected void initView() {
		this.submitMoneyTv = (TextView)this.findViewById(R.id.pay_result_title);
		this.submitNumTv = (TextView)this.findViewById(R.id.pay_result_num_id);
		this.payItemTv = (TextView)this.findViewById(R.id.pay_result_itemv);
		this.payItemDetailTv = (TextView)this.findViewById(R.id.pay_result_itemdetailv);
		this.payOrderTv = (TextView)this.findViewById(R.id.pay_result_orderv);
		this.payStatusTv = (TextView)this.findViewById(R.id.pay_result_statusv);
		this.payWayTv = (TextView)this.findViewById(R.id.pay_result_wayv);
		this.payFailTv = (TextView)this.findViewById(R.id.pay_result_fail_id);
		this.payFailLl = (LinearLayout)this.findViewById(R.id.pay_result_reason);
		
		this.payBtn = (Button)this.findViewById(R.id.pay_result_btn);
		this.payBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				goToDetail();
			}
		});
	}
	
	/**
	 * Opens the detail screen for the same order and finishes this one, so pressing back on the
	 * detail screen does not return here. The fee is forwarded as the server sent it, with any
	 * leading minus, unlike the trimmed value shown on screen.
	 */
	private void goToDetail() {
		Intent intent = new Intent(this, PayDetailResultActivity.class);
		intent.putExtra("orderId", orderId);
		if(res!=null){
			intent.putExtra("fee", res.getFee());
		}
		startActivity(intent);
		finish();
	}
	
	
	//检测缴费支付结果
	private void get(){
		Map<String, String> params = new HashMap();
		params.put("orderId", this.orderId);
		requestGet(ReqPayResult.class, url, params, new ResultInterface() {
			
			@Override
			public void onSuccess(Object result) {
				res = (ReqPayResult) result;
				String status=res.getStatus();
				// Only statuses "5" and "6" replace the headline; "6" also fills in the server's
				// failure reason and shows the reason row. Any other status keeps the layout's
				// headline.
				if("5".equals(status)){
					submitMoneyTv.setText("退费成功！");
				}else if("6".equals(status)){
					submitMoneyTv.setText("退费失败！");
					payFailTv.setText(res.getFailReason());
					payFailLl.setVisibility(View.VISIBLE);
				}
				fee=res.getFee();
				// Drops the first character when a minus appears anywhere in the fee, e.g.
				// "-12.50" is shown as "12.50"; the fee field keeps the trimmed value.
				if(fee.contains("-")){
					String replace = fee.substring(1);
					fee=replace;
				}
				submitNumTv.setText(fee);
				payItemTv.setText(res.getSubject());
				payItemDetailTv.setText(res.getDetail());
				payOrderTv.setText(orderId);
				// A status outside "1" to "6" leaves the status label empty.
				String statusText = "";
				if("1".equals(res.getStatus())){
					statusText="待支付";
				}else if("2".equals(res.getStatus())){
					statusText="支付成功";
				}else if("3".equals(res.getStatus())){
					statusText="支付失败";
				}else if("4".equals(res.getStatus())){
					statusText="退费开始";
				}else if("5".equals(res.getStatus())){
					statusText="退费完成";
				}else if("6".equals(res.getStatus())){
					statusText="通知his失败";
				}
				payStatusTv.setText(statusText);
				
				// Pay modes "6" and "7" share the medicare card label; any other unlisted mode,
				// null included, falls to the last branch.
				String way = "";
				if("1".equals(res.getPayMode())){
					way = "银联";
				}else if("2".equals(res.getPayMode())){
					way = "支付宝";
				}else if("3".equals(res.getPayMode())){
					way = "微信";
				}else if("6".equals(res.getPayMode()) || "7".equals(res.getPayMode())){
					way = "医保卡";
				}else if("8".equals(res.getPayMode())){
					way = "新医保卡支付";
				}else{
					way = "新支付方式";
				}
				payWayTv.setText(way);
				
			}

			@Override
			public void onError(String errText) {
				// On error only FailureUtil is called; the views keep their layout defaults and
				// res stays null.
				FailureUtil.setFailMsg(errText);
			}
		});
	}
	
	//返回键处理：Common.direction不为record时跳转到医院界面，否则直接销毁
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		// Returning true consumes the key so the default finish does not run; back() picks the
		// destination instead.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			back();
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}

	//返回上一级页面
	private void back(){
		// Putting the constant first means a null Common.direction counts as "not record" and
		// leads to the hospital screen.
		if(!"record".equals(Common.direction)){
			startAnActivity(HospitalActivity.class, null);
			finish();
		}else{
			finish();
		}
	}

}
