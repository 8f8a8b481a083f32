/*
 * Connects the item text and container views of a PickPersonAdapter row to the holder's fields
 * when ButterKnife.bind runs. unbind releases them.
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

public class PickPersonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PickPersonAdapter.ViewHolder target;

  @UiThread
  public PickPersonAdapter$ViewHolder_ViewBinding(PickPersonAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvItem = Utils.findRequiredViewAsType(source, R.id.tv_item, "field 'tvItem'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickPersonAdapter.ViewHolder target = this.target;
    // unbind works once: it clears target before nulling the fields, so a repeat call throws
    // instead of touching a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItem = null;
    target.content = null;
  }
}
