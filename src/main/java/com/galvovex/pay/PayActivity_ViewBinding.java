/*
 * Wires PayActivity to its layout. The constructor looks up each required view under a source view
 * and stores it in the activity's fields. It also attaches debounced click listeners to the four
 * row layouts and the pay button, and every one of them calls target.onViewClicked. The
 * one-argument constructor uses the window's decor view as the source. unbind clears the
 * activity's fields and detaches the listeners kept in this object's own fields; calling it a
 * second time throws.
 */
package com.galvovex.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * Holds the ll_zhifubao row so unbind can remove its listener; the other View fields below do
   * the same for their row or for btnPay.
   */
  private View view2131296770;

  private View view2131296767;

  private View view2131296769;

  private View view2131296768;

  private View view2131296345;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    // The whole window is searched, so the activity's content view must already be set, or the
    // required lookups throw for missing ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.rbZhifubao = Utils.findRequiredViewAsType(source, R.id.rb_zhifubao, "field 'rbZhifubao'", RadioButton.class);
    // The row is looked up once into view so the same instance can be cast into the field and
    // given a listener; the message text is what the lookup reports if the id is absent.
    view = Utils.findRequiredView(source, R.id.ll_zhifubao, "field 'llZhifubao' and method 'onViewClicked'");
    target.llZhifubao = Utils.castView(view, R.id.ll_zhifubao, "field 'llZhifubao'", LinearLayout.class);
    view2131296770 = view;
    // The debouncing listener drops a tap that arrives before the previous one is handled, so one
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbWeixin = Utils.findRequiredViewAsType(source, R.id.rb_weixin, "field 'rbWeixin'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_weixin, "field 'llWeixin' and method 'onViewClicked'");
    target.llWeixin = Utils.castView(view, R.id.ll_weixin, "field 'llWeixin'", LinearLayout.class);
    view2131296767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbYinlian = Utils.findRequiredViewAsType(source, R.id.rb_yinlian, "field 'rbYinlian'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_yinlian, "field 'llYinlian' and method 'onViewClicked'");
    target.llYinlian = Utils.castView(view, R.id.ll_yinlian, "field 'llYinlian'", LinearLayout.class);
    view2131296769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbYibaoka = Utils.findRequiredViewAsType(source, R.id.rb_yibaoka, "field 'rbYibaoka'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.ll_yibaoka, "field 'llYibaoka' and method 'onViewClicked'");
    target.llYibaoka = Utils.castView(view, R.id.ll_yibaoka, "field 'llYibaoka'", LinearLayout.class);
    view2131296768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnPay shares onViewClicked with the four rows, so that method must tell the views apart by
    // id.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    view2131296345 = view;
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
    PayActivity target = this.target;
    // target is nulled just below, so any second call to unbind stops at this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references so they do not outlive the binding.
    target.tvType = null;
    target.tvFee = null;
    target.rbZhifubao = null;
    target.llZhifubao = null;
    target.rbWeixin = null;
    target.llWeixin = null;
    target.rbYinlian = null;
    target.llYinlian = null;
    target.rbYibaoka = null;
    target.llYibaoka = null;
    target.btnPay = null;

    // Listeners are removed through the kept view fields because the target's fields are already
    // null; otherwise the anonymous listeners, which capture target, would stay attached to the
    // views.
    view2131296770.setOnClickListener(null);
    view2131296770 = null;
    view2131296767.setOnClickListener(null);
    view2131296767 = null;
    view2131296769.setOnClickListener(null);
    view2131296769 = null;
    view2131296768.setOnClickListener(null);
    view2131296768 = null;
    view2131296345.setOnClickListener(null);
    view2131296345 = null;
  }
}
