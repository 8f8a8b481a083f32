/*
 * Shows a single full-screen TextView with a fixed label and, when the activity has an Intent,
 * replaces that label with a string taken from the Intent's extras. The view is attached with
 * addContentView, filling the parent in both directions.
 */
package com.galvovex.jpush;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.jpush.android.api.d;

public class TestActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView tv = new TextView(this);
		tv.setText("用户自定义打开的Activity");
		Intent intent = getIntent();
		if(null != intent){
			Bundle bundle = getIntent().getExtras();
			String title = bundle.getString(d.p);
			String content = bundle.getString(d.t);
			// Overwrites the fixed label, so the screen shows only the extra stored under d.x.
			tv.setText(bundle.getString(d.x));
		}
		addContentView(tv,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		
	}
}
