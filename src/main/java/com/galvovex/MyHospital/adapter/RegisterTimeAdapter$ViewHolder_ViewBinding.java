/*
 * Assigns the four views of a time-slot row to the holder, and nulls them on unbind. The
 * constructor throws if an id is missing or the view does not have the expected type. A second
 * unbind throws as well.
 */
package com.galvovex.MyHospital.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;

public class RegisterTimeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RegisterTimeAdapter.ViewHolder target;

  @UiThread
  public RegisterTimeAdapter$ViewHolder_ViewBinding(RegisterTimeAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The three labels must be TextViews. The cast is checked here, not on first use.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
    target.tvSurplus = Utils.findRequiredViewAsType(source, R.id.tv_surplus, "field 'tvSurplus'", TextView.class);
    // content only needs to be a ViewGroup, so any container layout at that id passes.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterTimeAdapter.ViewHolder target = this.target;
    // The null target means unbind already ran, so a repeat call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvSum = null;
    target.tvSurplus = null;
    target.content = null;
  }
}
