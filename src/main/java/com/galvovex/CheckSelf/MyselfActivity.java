/*
 * Lays out a screen whose body button is pushed down by a sixth of screenHeight. init registers a
 * BodyLayoutListener, which receives this activity, on the root layout's view tree, so layout
 * passes can reach setBodyTopMargin.
 */
package com.galvovex.CheckSelf;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;

public class MyselfActivity extends BaseActivity {

	LinearLayout layout;
	Button body;

	int screenHeight;

	@Override
	protected void init() {
		setContentView(R.layout.myself_activity);
		setHeaderTitle("\u75c7\u72b6\u81ea\u67e5");
		layout = (LinearLayout) findViewById(R.id.myself_layout);
		body = (Button) findViewById(R.id.myself_body);
		layout.getViewTreeObserver().addOnGlobalLayoutListener(
				new BodyLayoutListener(this));
	}

	@Override
	public void onClick(View v) {
		
	}
	
	public void setBodyTopMargin(){
		// The cast assumes the button sits inside a RelativeLayout. Example: a screenHeight of
		// 1200 gives a 200-pixel top margin, and 0 gives no margin.
		RelativeLayout.LayoutParams pearLayoutParams = (RelativeLayout.LayoutParams) body.getLayoutParams();
		pearLayoutParams.topMargin = screenHeight/6;
		body.setLayoutParams(pearLayoutParams);
	}

}
