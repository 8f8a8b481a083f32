/*
 * Binds DepartmentFragment's views with Butter Knife. The constructor looks up six required views
 * into the fragment's fields and sends the search icon's clicks to search(). unbind reverses this
 * once, clearing the fields and the icon's listener. A second call throws IllegalStateException,
 * and the fragment's view fields stay null until the constructor has run.
 */
package com.galvovex.MyHospital.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.MyHospital.widget.MyScrollView;
import com.galvovex.zyb.R;

public class DepartmentFragment_ViewBinding implements Unbinder {
  private DepartmentFragment target;

  /**
   * Kept only so unbind can detach the click listener set on the search icon.
   */
  private View view2131296622;

  @UiThread
  public DepartmentFragment_ViewBinding(final DepartmentFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or the view has a different type, so a layout
    // change breaks binding at once.
    target.departmentRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_chief, "field 'departmentRecyclerView'", RecyclerView.class);
    target.officeRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_adjunct, "field 'officeRecyclerView'", RecyclerView.class);
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.my_scroll_view, "field 'myScrollView'", MyScrollView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'search'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    view2131296622 = view;
    // The debounced listener filters rapid repeat taps before calling search().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    target.emptyPage = Utils.findRequiredViewAsType(source, R.id.empty, "field 'emptyPage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepartmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind hits the check above.
    this.target = null;

    target.departmentRecyclerView = null;
    target.officeRecyclerView = null;
    target.myScrollView = null;
    target.etSearch = null;
    target.ivSearch = null;
    target.emptyPage = null;

    // The listener is removed before the reference is dropped, so the icon no longer calls into
    // the fragment.
    view2131296622.setOnClickListener(null);
    view2131296622 = null;
  }
}
