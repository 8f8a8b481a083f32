/*
 * Connects InOutNoticeDetailActivity's annotated fields to views in its layout and sends
 * submit-button taps to onViewClicked, and unbind reverses this. Every lookup is required and
 * fails when a view is absent, so the constructor must run after the activity's layout is set.
 */
package com.galvovex.MyHospital.main.track;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;

public class InOutNoticeDetailActivity_ViewBinding implements Unbinder {
  private InOutNoticeDetailActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same button.
   */
  private View view2131296355;

  @UiThread
  public InOutNoticeDetailActivity_ViewBinding(InOutNoticeDetailActivity target) {
    // Searches the whole window from its decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InOutNoticeDetailActivity_ViewBinding(final InOutNoticeDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131296355 = view;
    // The library's debouncing listener ignores rapid repeated taps before it forwards a tap to
    // the activity.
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
    InOutNoticeDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is nulled by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
    target.btnSubmit = null;

    view2131296355.setOnClickListener(null);
    view2131296355 = null;
  }
}
