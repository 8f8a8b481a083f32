/*
 * Connects BodyFragment's six @BindView fields to views found in the given source view, and clears
 * them again on unbind.
 */
package com.galvovex.symptom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.View.MyImage;
import com.galvovex.zyb.R;

public class BodyFragment_ViewBinding implements Unbinder {
  private BodyFragment target;

  @UiThread
  public BodyFragment_ViewBinding(BodyFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested type, so binding
    // fails at once on a layout mismatch; the quoted field name appears in that error.
    target.iv_man_just = Utils.findRequiredViewAsType(source, R.id.iv_man_just, "field 'iv_man_just'", MyImage.class);
    target.iv_woman_just = Utils.findRequiredViewAsType(source, R.id.iv_woman_just, "field 'iv_woman_just'", MyImage.class);
    target.iv_man_versa = Utils.findRequiredViewAsType(source, R.id.iv_man_versa, "field 'iv_man_versa'", MyImage.class);
    target.iv_woman_versa = Utils.findRequiredViewAsType(source, R.id.iv_woman_versa, "field 'iv_woman_versa'", MyImage.class);
    target.iv_button_man = Utils.findRequiredViewAsType(source, R.id.iv_button_man, "field 'iv_button_man'", ImageButton.class);
    target.iv_button_just = Utils.findRequiredViewAsType(source, R.id.iv_button_just, "field 'iv_button_just'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BodyFragment target = this.target;
    // A second unbind() throws IllegalStateException, because the first call sets target to null
    // before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_man_just = null;
    target.iv_woman_just = null;
    target.iv_man_versa = null;
    target.iv_woman_versa = null;
    target.iv_button_man = null;
    target.iv_button_just = null;
  }
}
