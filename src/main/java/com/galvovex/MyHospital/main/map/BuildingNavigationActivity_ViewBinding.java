/*
 * Connects BuildingNavigationActivity's three bound view fields to views looked up by id, and
 * clears them again on unbind. The one-argument constructor searches the activity window's decor
 * view, so it must run after setContentView. unbind may be called only once.
 */
package com.galvovex.MyHospital.main.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;

public class BuildingNavigationActivity_ViewBinding implements Unbinder {
  private BuildingNavigationActivity target;

  @UiThread
  public BuildingNavigationActivity_ViewBinding(BuildingNavigationActivity target) {
    // The decor view is the search root, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuildingNavigationActivity_ViewBinding(BuildingNavigationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name is used in that error message.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPager'", ViewPager.class);
    target.headSh = Utils.findRequiredViewAsType(source, R.id.head_sh, "field 'headSh'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuildingNavigationActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity.
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.headSh = null;
  }
}
