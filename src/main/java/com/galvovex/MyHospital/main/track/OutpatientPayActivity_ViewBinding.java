/*
 * Attaches OutpatientPayActivity's annotated fields to views in its layout. Taps on the next
 * button and on the agree row both go to onViewClicked, which tells them apart by view id. unbind
 * clears the fields and listeners and may run only once.
 */
package com.galvovex.MyHospital.main.track;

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

public class OutpatientPayActivity_ViewBinding implements Unbinder {
  private OutpatientPayActivity target;

  /**
   * Both clickable views are kept so that unbind can remove the listeners set on them.
   */
  private View view2131296344;

  private View view2131296706;

  @UiThread
  public OutpatientPayActivity_ViewBinding(OutpatientPayActivity target) {
    // Uses the window's decor view as the search root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutpatientPayActivity_ViewBinding(final OutpatientPayActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an error that names the field when the id is missing or the view has
    // the wrong type.
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    // The same local view feeds both the field cast and the listener, so each clickable view is
    // looked up only once.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agree, "field 'llAgree' and method 'onViewClicked'");
    target.llAgree = Utils.castView(view, R.id.ll_agree, "field 'llAgree'", LinearLayout.class);
    view2131296706 = view;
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
    OutpatientPayActivity target = this.target;
    // Guards against a second unbind. target is cleared on the next line, so any later call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tip = null;
    target.cbAgree = null;
    target.btnNext = null;
    target.llAgree = null;

    // Removing the listeners drops their references to the activity.
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
  }
}
