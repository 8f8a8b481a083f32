/*
 * Binds ArriveRecordActivity's refresh layout field to its view, looking in the activity's decor
 * view unless another source view is given, and clears the field on unbind. A missing or wrongly
 * typed view throws at bind time. Unbinding twice throws because the stored target is null after
 * the first call.
 */
package com.galvovex.MyHospital.main.arrive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.View.RefreshRecyclerView;
import com.galvovex.zyb.R;

public class ArriveRecordActivity_ViewBinding implements Unbinder {
  private ArriveRecordActivity target;

  @UiThread
  public ArriveRecordActivity_ViewBinding(ArriveRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArriveRecordActivity_ViewBinding(ArriveRecordActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArriveRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
