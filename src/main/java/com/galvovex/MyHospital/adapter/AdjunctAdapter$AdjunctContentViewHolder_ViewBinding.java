/*
 * Connects an AdjunctAdapter content row's fields to its views: the constructor looks up the text
 * view and the clickable container by id and assigns them, and unbind sets them back to null. Each
 * binding can be unbound once.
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

public class AdjunctAdapter$AdjunctContentViewHolder_ViewBinding implements Unbinder {
  private AdjunctAdapter.AdjunctContentViewHolder target;

  @UiThread
  public AdjunctAdapter$AdjunctContentViewHolder_ViewBinding(AdjunctAdapter.AdjunctContentViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the row layout lacks this id or holds a view of another
    // type there.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_adjunct_content, "field 'tvContent'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdjunctAdapter.AdjunctContentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a second unbind hits the null check above and
    // throws.
    this.target = null;

    target.tvContent = null;
    target.content = null;
  }
}
