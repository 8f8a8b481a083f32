/*
 * Assigns TechnologyActivity's three view fields from views found by id and sets them back to null
 * on unbind. The one-argument constructor searches the window's decor view, and the two-argument
 * one searches any root it is given. A lookup fails if a view is missing or has the wrong type.
 */
package com.galvovex.MyHospital.main.technology;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.View.RefreshRecyclerView;
import com.galvovex.zyb.R;

public class TechnologyActivity_ViewBinding implements Unbinder {
  private TechnologyActivity target;

  @UiThread
  public TechnologyActivity_ViewBinding(TechnologyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TechnologyActivity_ViewBinding(TechnologyActivity target, View source) {
    this.target = target;

    // Each id must exist under source with the stated type. The quoted field text is used in the
    // error raised when it doesn't.
    target.headSh = Utils.findRequiredViewAsType(source, R.id.head_sh, "field 'headSh'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TechnologyActivity target = this.target;
    // target is cleared before the fields, so a second unbind call is detected here and throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headSh = null;
    target.tablayout = null;
    target.refreshLayout = null;
  }
}
