/*
 * Links MedicareActivity's annotated fields to views in its layout and sends taps on the add
 * button and the title action to onViewClick. unbind reverses all of it.
 */
package com.galvovex.Account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;

public class MedicareActivity_ViewBinding implements Unbinder {
  private MedicareActivity target;

  private View btnAddCardView;
  private View headShView;

  @UiThread
  public MedicareActivity_ViewBinding(MedicareActivity target) {
    // Looks views up under the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicareActivity_ViewBinding(final MedicareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_add_card, "field 'btnAddCard' and method 'onViewClick'");
    target.btnAddCard = Utils.castView(view, R.id.btn_add_card, "field 'btnAddCard'", Button.class);
    // The view is kept so that unbind can remove its listener.
    btnAddCardView = view;
    // ButterKnife's DebouncingOnClickListener drops repeat taps that arrive in quick succession,
    // so one burst of taps calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.lvMedicareCard = Utils.findRequiredViewAsType(source, R.id.lv_medicare_card, "field 'lvMedicareCard'", ListView.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_sh, "field 'headSh' and method 'onViewClick'");
    target.headSh = Utils.castView(view, R.id.head_sh, "field 'headSh'", TextView.class);
    headShView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicareActivity target = this.target;
    // A second call to unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAddCard = null;
    target.lvMedicareCard = null;
    target.tvNotice = null;
    target.headSh = null;

    // Removing the listeners releases the anonymous classes that still hold the activity.
    btnAddCardView.setOnClickListener(null);
    btnAddCardView = null;
    headShView.setOnClickListener(null);
    headShView = null;
  }
}
