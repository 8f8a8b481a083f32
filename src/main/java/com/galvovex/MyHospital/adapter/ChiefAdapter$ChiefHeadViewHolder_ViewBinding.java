/*
 * Stores the head row's single TextView, found by id in the row's root view, on a
 * ChiefAdapter.ChiefHeadViewHolder. unbind nulls that field and the held target.
 */
package com.galvovex.MyHospital.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;

public class ChiefAdapter$ChiefHeadViewHolder_ViewBinding implements Unbinder {
  private ChiefAdapter.ChiefHeadViewHolder target;

  @UiThread
  public ChiefAdapter$ChiefHeadViewHolder_ViewBinding(ChiefAdapter.ChiefHeadViewHolder target, View source) {
    this.target = target;

    target.tvChiefHead = Utils.findRequiredViewAsType(source, R.id.tv_chief_head, "field 'tvChiefHead'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChiefAdapter.ChiefHeadViewHolder target = this.target;
    // Clearing twice is an error: the first call leaves target null, so a repeat throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChiefHead = null;
  }
}
