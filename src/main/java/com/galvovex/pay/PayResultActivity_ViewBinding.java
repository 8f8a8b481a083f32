/*
 * Binds a PayResultActivity to its layout views and click handlers under ButterKnife's Unbinder
 * contract. The constructor looks up each required view under source and stores it in the
 * activity's fields. It also wires the back header and the submit button to the activity's
 * onViewClicked through debouncing listeners. unbind later clears those same fields and listeners,
 * and it can succeed only once: a second call finds target already null and throws.
 */
package com.galvovex.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;

public class PayResultActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; null afterwards is how a repeated unbind is detected.
   */
  private PayResultActivity target;

  /**
   * Kept only so unbind can detach the listener set on the head_back view.
   */
  private View view2131296503;

  /**
   * Kept only so unbind can detach the listener set on the btn_submit view.
   */
  private View view2131296355;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvFail = Utils.findRequiredViewAsType(source, R.id.tv_fail, "field 'tvFail'", TextView.class);
    target.llFailReason = Utils.findRequiredViewAsType(source, R.id.ll_fail_reason, "field 'llFailReason'", LinearLayout.class);
    // Both clickable views share one handler, so onViewClicked must tell them apart by the clicked
    // view's id.
    view = Utils.findRequiredView(source, R.id.head_back, "method 'onViewClicked'");
    view2131296503 = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view2131296355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvFee = null;
    target.tvTitle = null;
    target.tvSubject = null;
    target.tvDetail = null;
    target.tvOrderId = null;
    target.tvStatus = null;
    target.tvPayType = null;
    target.tvFail = null;
    target.llFailReason = null;

    // The anonymous listeners capture the activity; removing them releases that reference held by
    // the views.
    view2131296503.setOnClickListener(null);
    view2131296503 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
  }
}
