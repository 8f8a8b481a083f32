/*
 * Connects RegisterRecordDetailActivity's view fields to the views found by id, and sends btn_pay
 * clicks to its onViewClicked. The one-argument constructor uses the activity's window decor view
 * as the root to search. Each lookup is required, so a missing id or a view of the wrong type
 * throws, and the message names the field. unbind reverses this: it nulls the target's view fields
 * and removes the button listener.
 */
package com.galvovex.MyHospital.main.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;

public class RegisterRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private RegisterRecordDetailActivity target;

  /**
   * The button is kept here only so unbind can remove its click listener.
   */
  private View view2131296345;

  @UiThread
  public RegisterRecordDetailActivity_ViewBinding(RegisterRecordDetailActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterRecordDetailActivity_ViewBinding(final RegisterRecordDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
    target.tvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'tvArriveTime'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvOutTime = Utils.findRequiredViewAsType(source, R.id.tv_out_time, "field 'tvOutTime'", TextView.class);
    // A single lookup feeds both the btnPay field and the click listener, so both always refer to
    // the same view.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    view2131296345 = view;
    // The debouncing listener filters out rapid repeat clicks before it calls onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDisplay = Utils.findRequiredViewAsType(source, R.id.ll_display, "field 'llDisplay'", LinearLayout.class);
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterRecordDetailActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDoctor = null;
    target.tvArriveTime = null;
    target.ivStatus = null;
    target.tvOutTime = null;
    target.btnPay = null;
    target.llDisplay = null;
    target.llBottomButton = null;
    target.tvNotice = null;

    // Removing the listener stops a later click from calling into the activity after its fields
    // have been cleared.
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
  }
}
