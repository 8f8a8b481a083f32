/*
 * Binds DateFragment's three view fields from the inflated layout and wires the today button to
 * getToday through a debouncing click listener; unbind reverses all of this and may run only once.
 */
package com.galvovex.MyHospital.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.MyHospital.widget.DatePickerView;
import com.galvovex.View.RefreshRecyclerView;
import com.galvovex.zyb.R;

public class DateFragment_ViewBinding implements Unbinder {
  private DateFragment target;

  /**
   * Kept separately so unbind can remove the click listener after the target's btnToday field has
   * been nulled.
   */
  private View btnTodayView;

  @UiThread
  public DateFragment_ViewBinding(final DateFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message.
    target.datePickerView = Utils.findRequiredViewAsType(source, R.id.recyclerlistview, "field 'datePickerView'", DatePickerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_today, "field 'btnToday' and method 'getToday'");
    target.btnToday = Utils.castView(view, R.id.btn_today, "field 'btnToday'", TextView.class);
    btnTodayView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // runs getToday once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getToday();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DateFragment target = this.target;
    // The first unbind clears target, so a second call throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.datePickerView = null;
    target.refreshLayout = null;
    target.btnToday = null;

    btnTodayView.setOnClickListener(null);
    btnTodayView = null;
  }
}
