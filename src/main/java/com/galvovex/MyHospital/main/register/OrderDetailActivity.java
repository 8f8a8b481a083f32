/*
 * Shows "订单号：" followed by the orderId extra. If the intent lacks that extra, string concatenation
 * prints null after the label.
 */
package com.galvovex.MyHospital.main.register;

import android.widget.TextView;

import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;

/**
 * 订单详情（旧版挂号缴费）：extras orderId, from.
 */
public class OrderDetailActivity extends BaseActivity {

	@Override
	protected void initView() {
		setContentView(R.layout.order_detail_activity);
		setTitleText("订单详情");
		((TextView) findViewById(R.id.tv_order_id)).setText("订单号：" + getIntent().getStringExtra("orderId"));
	}
}
