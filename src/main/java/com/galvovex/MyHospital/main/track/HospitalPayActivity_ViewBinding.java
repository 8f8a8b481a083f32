/*
 * Connects HospitalPayActivity's annotated fields to views in a layout, routes their clicks and
 * later undoes both. The constructor finds each view by ID under the source view, casts it and
 * assigns it directly to the activity's package-visible field. It also keeps its own reference to
 * every clickable view. Each clickable view gets a DebouncingOnClickListener that forwards to
 * onViewClicked. unbind may be called once after construction: it clears the activity's fields,
 * detaches the listeners and drops its own references.
 */
package com.galvovex.MyHospital.main.track;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;

public class HospitalPayActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value marks the bindings as already
   * cleared.
   */
  private HospitalPayActivity target;

  /**
   * These references let unbind remove the listeners independently of the activity's fields, which
   * it nulls first.
   */
  private View btnPayView;
  private View headShView;
  private View btnFast1View;
  private View btnFast2View;
  private View btnFast3View;
  private View btnFast4View;
  private View btnFast5View;
  private View btnFast10View;

  @UiThread
  public HospitalPayActivity_ViewBinding(HospitalPayActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HospitalPayActivity_ViewBinding(final HospitalPayActivity target, View source) {
    this.target = target;

    // A missing ID or a view of another type fails here, with the quoted field description in the
    // message, instead of surfacing later as a null.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.etFee = Utils.findRequiredViewAsType(source, R.id.et_fee, "field 'etFee'", EditText.class);
    // Each clickable view is looked up once and reused both for the typed field and for attaching
    // the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
    btnPayView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and
    // re-enabled on a later post. As a result, a double tap on pay does not start two payment
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and onViewClicked switches on its ID.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_sh, "field 'headSh' and method 'onViewClicked'");
    target.headSh = Utils.castView(view, R.id.head_sh, "field 'headSh'", TextView.class);
    headShView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fast1, "field 'btnFast1' and method 'onViewClicked'");
    target.btnFast1 = Utils.castView(view, R.id.btn_fast1, "field 'btnFast1'", TextView.class);
    btnFast1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fast2, "field 'btnFast2' and method 'onViewClicked'");
    target.btnFast2 = Utils.castView(view, R.id.btn_fast2, "field 'btnFast2'", TextView.class);
    btnFast2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fast3, "field 'btnFast3' and method 'onViewClicked'");
    target.btnFast3 = Utils.castView(view, R.id.btn_fast3, "field 'btnFast3'", TextView.class);
    btnFast3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fast4, "field 'btnFast4' and method 'onViewClicked'");
    target.btnFast4 = Utils.castView(view, R.id.btn_fast4, "field 'btnFast4'", TextView.class);
    btnFast4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fast5, "field 'btnFast5' and method 'onViewClicked'");
    target.btnFast5 = Utils.castView(view, R.id.btn_fast5, "field 'btnFast5'", TextView.class);
    btnFast5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnFast10 is bound last here but sits at position 5 of the activity's button list.
    view = Utils.findRequiredView(source, R.id.btn_fast10, "field 'btnFast10' and method 'onViewClicked'");
    target.btnFast10 = Utils.castView(view, R.id.btn_fast10, "field 'btnFast10'", TextView.class);
    btnFast10View = view;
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
    HospitalPayActivity target = this.target;
    // A second call throws, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the activity that touches these fields sees null views.
    target.tvBalance = null;
    target.etFee = null;
    target.btnPay = null;
    target.headSh = null;
    target.btnFast1 = null;
    target.btnFast2 = null;
    target.btnFast3 = null;
    target.btnFast4 = null;
    target.btnFast5 = null;
    target.btnFast10 = null;

    // Removing each listener stops it from calling into the activity through the captured target.
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    headShView.setOnClickListener(null);
    headShView = null;
    btnFast1View.setOnClickListener(null);
    btnFast1View = null;
    btnFast2View.setOnClickListener(null);
    btnFast2View = null;
    btnFast3View.setOnClickListener(null);
    btnFast3View = null;
    btnFast4View.setOnClickListener(null);
    btnFast4View = null;
    btnFast5View.setOnClickListener(null);
    btnFast5View = null;
    btnFast10View.setOnClickListener(null);
    btnFast10View = null;
  }
}
