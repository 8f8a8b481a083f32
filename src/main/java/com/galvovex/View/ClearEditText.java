/*
 * Edit text that shows a clear icon at its right end while it is focused and not empty, and
 * empties itself when a touch is released on that icon. onFocusChange and onTextChanged add or
 * remove the icon in the right drawable slot, and onTouchEvent reads that same slot to decide
 * whether a release may clear the text.
 */
package com.galvovex.View;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.galvovex.zyb.R;

public class ClearEditText extends AppCompatEditText implements
		View.OnFocusChangeListener, TextWatcher {

	private Drawable mClearDrawable;
	private boolean hasFoucs;
	private boolean isShow=false;

	public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	public ClearEditText(Context context) {
		this(context, null);
	}

	public ClearEditText(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.editTextStyle);
	}


	private void init() {
		// Index 2 is the right drawable. One set in the layout is kept as the icon; otherwise the
		// button_delete resource is used.
		mClearDrawable = getCompoundDrawables()[2];
		if (mClearDrawable == null) {
			mClearDrawable = getResources().getDrawable(
					R.drawable.button_delete);
		}
		// setCompoundDrawables draws with the drawable's own bounds, so they must be set before
		// the icon is first shown.
		mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(),
				mClearDrawable.getIntrinsicHeight());
		setClearIconVisible(false);
		setOnFocusChangeListener(this);
		addTextChangedListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

			if (event.getAction() == MotionEvent.ACTION_UP) {
				// The right slot is null while the icon is hidden, so a tap on that spot clears
				// nothing then.
				if (getCompoundDrawables()[2] != null) {

					// True when x lies over the right drawable: past the width minus the total
					// right padding, and short of the width minus the plain right padding.
					// Example: width 400, total right padding 60 and right padding 10 give 340 < x
					// < 390.
					boolean isInnerWidth = (event.getX() > (getWidth() - getTotalPaddingRight()))
							&& (event.getX() < ((getWidth() - getPaddingRight())));
					if (isInnerWidth) {
						// Clearing fires onTextChanged, which hides the icon again while the view
						// is focused.
						setText("");
					}

				}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onFocusChange(View arg0, boolean hasFoucs) {
		this.hasFoucs = hasFoucs;
		if (hasFoucs) {
			setClearIconVisible(getText().length() > 0);
		} else {
			setClearIconVisible(false);
		}
	}

	/**
	 * 询问是否显示删除按钮
	 *
	 */
	protected void setClearIconVisible(boolean visible) {
		Drawable right = visible ? mClearDrawable : null;
		setCompoundDrawables(getCompoundDrawables()[0],
				getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Text that changes while the view is unfocused never shows the icon.
		if (hasFoucs) {
			setClearIconVisible(s.length() > 0);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable editable) {

	}

	/**
	 * 播放晃动的动画
	 */
	public void setShakeAnimation(){
		this.startAnimation(shakeAnimation(5));
	}


	/**
	 * Moves the view from 0 to 10 px on x. CycleInterpolator repeats the swing CycleTimes times
	 * within 1000 ms, so 5 gives five swings of 200 ms each.
	 */
	public static Animation shakeAnimation(int CycleTimes){
		Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
		translateAnimation.setInterpolator(new CycleInterpolator(CycleTimes));
		translateAnimation.setDuration(1000);
		return translateAnimation;
	}

}
