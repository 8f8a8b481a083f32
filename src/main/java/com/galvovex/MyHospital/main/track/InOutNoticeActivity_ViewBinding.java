/*
 * Assigns InOutNoticeActivity's recyclerView from the view with id recycler_view and clears it in
 * unbind; a second unbind throws. Without a root argument, the window's decor view is searched.
 */
package com.galvovex.MyHospital.main.track;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;

public class InOutNoticeActivity_ViewBinding implements Unbinder {
  private InOutNoticeActivity target;

  @UiThread
  public InOutNoticeActivity_ViewBinding(InOutNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InOutNoticeActivity_ViewBinding(InOutNoticeActivity target, View source) {
    this.target = target;

    // A missing id, or a view that is not a RecyclerView, fails here with the field named in the
    // error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InOutNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
