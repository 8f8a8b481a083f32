/*
 * Binds PersonMessageFragment's banner and its two button containers from the inflated root view
 * by ID. findRequiredViewAsType throws if a view is missing or has the wrong type. unbind nulls
 * those fields again.
 */
package com.galvovex.MyHospital.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;
import com.youth.banner.Banner;

public class PersonMessageFragment_ViewBinding implements Unbinder {
  private PersonMessageFragment target;

  @UiThread
  public PersonMessageFragment_ViewBinding(PersonMessageFragment target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.llMessageTopButton = Utils.findRequiredViewAsType(source, R.id.ll_message_top_button, "field 'llMessageTopButton'", LinearLayout.class);
    target.llMessageBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_message_bottom_button, "field 'llMessageBottomButton'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonMessageFragment target = this.target;
    // unbind can run only once: the target is cleared before the fields, so a second call throws
    // instead of touching a released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.llMessageTopButton = null;
    target.llMessageBottomButton = null;
  }
}
