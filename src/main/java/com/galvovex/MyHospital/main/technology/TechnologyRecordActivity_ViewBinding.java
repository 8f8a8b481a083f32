/*
 * Assigns TechnologyRecordActivity's refreshLayout from the view with that id and sets it back to
 * null on unbind. It searches the window's decor view unless another root is passed in. A missing
 * view, or one of another type, fails at lookup.
 */
package com.galvovex.MyHospital.main.technology;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.View.RefreshRecyclerView;
import com.galvovex.zyb.R;

public class TechnologyRecordActivity_ViewBinding implements Unbinder {
  private TechnologyRecordActivity target;

  @UiThread
  public TechnologyRecordActivity_ViewBinding(TechnologyRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TechnologyRecordActivity_ViewBinding(TechnologyRecordActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TechnologyRecordActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared before the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
