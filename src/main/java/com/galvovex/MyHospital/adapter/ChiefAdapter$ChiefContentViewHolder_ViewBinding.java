/*
 * Binds the three views of a department content row onto a ChiefAdapter.ChiefContentViewHolder,
 * then clears them again. The constructor looks each view up by id inside the row's root view and
 * stores it on the holder. unbind nulls the same three fields and drops the held target.
 */
package com.galvovex.MyHospital.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;

public class ChiefAdapter$ChiefContentViewHolder_ViewBinding implements Unbinder {
  private ChiefAdapter.ChiefContentViewHolder target;

  @UiThread
  public ChiefAdapter$ChiefContentViewHolder_ViewBinding(ChiefAdapter.ChiefContentViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from the layout or the view has a
    // different type; the quoted field name is only used in that error message.
    target.tvChiefContent = Utils.findRequiredViewAsType(source, R.id.tv_chief_content, "field 'tvChiefContent'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ViewGroup.class);
    target.ivChief = Utils.findRequiredViewAsType(source, R.id.iv_chief, "field 'ivChief'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChiefAdapter.ChiefContentViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChiefContent = null;
    target.content = null;
    target.ivChief = null;
  }
}
