/*
 * ButterKnife-style binder that finds the refreshLayout view in QueueActivity's window and assigns
 * it to the activity's field, then clears that field again in unbind.
 */
package com.galvovex.MyHospital.main.queue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.View.RefreshRecyclerView;
import com.galvovex.zyb.R;

public class QueueActivity_ViewBinding implements Unbinder {
  private QueueActivity target;

  @UiThread
  public QueueActivity_ViewBinding(QueueActivity target) {
    // With no source view given, the window's decor view is the root searched for the id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueueActivity_ViewBinding(QueueActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueueActivity target = this.target;
    // Nulling target here makes a second unbind call throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
