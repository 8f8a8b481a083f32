/*
 * Looks up TechnologyTipsActivity's four views by id, assigns them to its fields, and routes
 * clicks on btn_next and ll_agree to onViewClicked. The two clickable views are also stored in
 * this object, so unbind can still reach them to remove their listeners after the target's fields
 * are cleared. The one-argument constructor searches the window's decor view.
 */
package com.galvovex.MyHospital.main.technology;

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

public class TechnologyTipsActivity_ViewBinding implements Unbinder {
  private TechnologyTipsActivity target;

  private View btnNextView;
  private View llAgreeView;

  @UiThread
  public TechnologyTipsActivity_ViewBinding(TechnologyTipsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TechnologyTipsActivity_ViewBinding(final TechnologyTipsActivity target, View source) {
    this.target = target;

    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    View view;
    // Lookup and type check are done as separate steps, so the same View can be stored for unbind
    // and also cast for the field.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // DebouncingOnClickListener calls doClick and filters out rapid repeated clicks, so double
    // taps on next don't run onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agree, "field 'llAgree' and method 'onViewClicked'");
    target.llAgree = Utils.castView(view, R.id.ll_agree, "field 'llAgree'", LinearLayout.class);
    llAgreeView = view;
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
    TechnologyTipsActivity target = this.target;
    // Because target is nulled first, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tip = null;
    target.cb = null;
    target.btnNext = null;
    target.llAgree = null;

    // Listeners are removed through the stored views, since the target's fields were just set to
    // null.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    llAgreeView.setOnClickListener(null);
    llAgreeView = null;
  }
}
