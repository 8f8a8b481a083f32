/*
 * Binds ArriveListActivity's refresh layout field to the view with the same id, searching the
 * activity's decor view unless another source view is given, and nulls the field on unbind. The
 * lookup throws if the id is missing or the view is not a RefreshRecyclerView. A second unbind
 * throws because the target has already been cleared.
 */
package com.galvovex.MyHospital.main.arrive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.View.RefreshRecyclerView;
import com.galvovex.zyb.R;

public class ArriveListActivity_ViewBinding implements Unbinder {
  private ArriveListActivity target;

  @UiThread
  public ArriveListActivity_ViewBinding(ArriveListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArriveListActivity_ViewBinding(ArriveListActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArriveListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
