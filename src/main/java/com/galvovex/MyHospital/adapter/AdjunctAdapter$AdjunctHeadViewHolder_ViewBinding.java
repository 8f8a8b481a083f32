/*
 * Connects an AdjunctAdapter heading row's text field to its view by id in the constructor and
 * clears it in unbind; a binding can be unbound only once.
 */
package com.galvovex.MyHospital.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;

public class AdjunctAdapter$AdjunctHeadViewHolder_ViewBinding implements Unbinder {
  private AdjunctAdapter.AdjunctHeadViewHolder target;

  @UiThread
  public AdjunctAdapter$AdjunctHeadViewHolder_ViewBinding(AdjunctAdapter.AdjunctHeadViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout lacks this id or holds a view of another type, so the layout and
    // field must stay in step.
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_adjunct_head, "field 'tvHead'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdjunctAdapter.AdjunctHeadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHead = null;
  }
}
