/*
 * ButterKnife-style binder for DeptClassListActivity: it assigns the two tab TextViews and the
 * content FrameLayout, and routes clicks on the two tabs and on head_sh to target.onViewClicked.
 * The clicked views are kept in fields so that unbind can detach their listeners as well as null
 * the activity's fields.
 */
package com.galvovex.MyHospital.main.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;

public class DeptClassListActivity_ViewBinding implements Unbinder {
  private DeptClassListActivity target;

  /**
   * Held only so unbind can remove the click listener from this view.
   */
  private View tvHeadLeftView;

  private View tvHeadRightView;

  private View headShView;

  @UiThread
  public DeptClassListActivity_ViewBinding(DeptClassListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeptClassListActivity_ViewBinding(final DeptClassListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_head_left, "field 'tvHeadLeft' and method 'onViewClicked'");
    target.tvHeadLeft = Utils.castView(view, R.id.tv_head_left, "field 'tvHeadLeft'", TextView.class);
    tvHeadLeftView = view;
    // DebouncingOnClickListener drops extra clicks that come in quick succession, so a fast double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_head_right, "field 'tvHeadRight' and method 'onViewClicked'");
    target.tvHeadRight = Utils.castView(view, R.id.tv_head_right, "field 'tvHeadRight'", TextView.class);
    tvHeadRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    // head_sh has no field in the activity; only its click is bound, so only the view reference is
    // kept.
    view = Utils.findRequiredView(source, R.id.head_sh, "method 'onViewClicked'");
    headShView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeptClassListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeadLeft = null;
    target.tvHeadRight = null;
    target.flContent = null;

    // Removing the listeners stops the views from calling back into an activity that has been
    // unbound.
    tvHeadLeftView.setOnClickListener(null);
    tvHeadLeftView = null;
    tvHeadRightView.setOnClickListener(null);
    tvHeadRightView = null;
    headShView.setOnClickListener(null);
    headShView = null;
  }
}
