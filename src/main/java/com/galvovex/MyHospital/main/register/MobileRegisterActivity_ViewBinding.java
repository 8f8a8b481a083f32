/*
 * Connects MobileRegisterActivity's annotated fields to views found under a root view, and routes
 * clicks on btn_next and ll_agree to onViewClicked. The two clicked views are also kept in fields
 * so unbind can detach their listeners and clear the target's references.
 */
package com.galvovex.MyHospital.main.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;

public class MobileRegisterActivity_ViewBinding implements Unbinder {
  private MobileRegisterActivity target;

  private View view2131296344;
  private View view2131296706;

  @UiThread
  public MobileRegisterActivity_ViewBinding(MobileRegisterActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileRegisterActivity_ViewBinding(final MobileRegisterActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here at bind time rather than later at first
    // use.
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    // Kept only so unbind can remove this listener.
    view2131296344 = view;
    // The debouncing listener collapses rapid repeated taps, so a quick double tap on next calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agree, "field 'llAgree' and method 'onViewClicked'");
    target.llAgree = Utils.castView(view, R.id.ll_agree, "field 'llAgree'", LinearLayout.class);
    view2131296706 = view;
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
    MobileRegisterActivity target = this.target;
    // A second unbind throws, since target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tip = null;
    target.cbAgree = null;
    target.btnNext = null;
    target.llAgree = null;

    // Removing the listeners drops the anonymous classes that still hold the final target
    // reference.
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
  }
}
