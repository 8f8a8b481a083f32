/*
 * Binds SearchDoctorFragment's list, search box and search icon from the root view by ID. It also
 * wires the icon's click to search(). unbind nulls those fields and removes the click listener.
 */
package com.galvovex.MyHospital.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;

public class SearchDoctorFragment_ViewBinding implements Unbinder {
  private SearchDoctorFragment target;

  /**
   * Kept so unbind can detach the click listener from the exact view that received it.
   */
  private View ivSearchView;

  @UiThread
  public SearchDoctorFragment_ViewBinding(final SearchDoctorFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'search'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not send two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDoctorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind call throw instead of reaching the fragment
    // again.
    this.target = null;

    target.recyclerView = null;
    target.etSearch = null;
    target.ivSearch = null;

    // Removing the listener drops its reference to the fragment before the view field is cleared.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
