/*
 * Binds MyRegisterAlertActivity's refreshLayout field and releases it again. The one-argument
 * constructor searches the activity's decor view, and the lookup throws if the refreshLayout id is
 * missing or is not a RefreshRecyclerView. unbind clears both the field and the stored target, so
 * a second call throws IllegalStateException.
 */
package com.galvovex.MyDoctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.View.RefreshRecyclerView;
import com.galvovex.zyb.R;

public class MyRegisterAlertActivity_ViewBinding implements Unbinder {
  private MyRegisterAlertActivity target;

  @UiThread
  public MyRegisterAlertActivity_ViewBinding(MyRegisterAlertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRegisterAlertActivity_ViewBinding(MyRegisterAlertActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRegisterAlertActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
  }
}
