/*
 * Binds SicknessFragment's two ListView fields from the source view and clears them on unbind.
 */
package com.galvovex.symptom.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;

public class SicknessFragment_ViewBinding implements Unbinder {
  private SicknessFragment target;

  @UiThread
  public SicknessFragment_ViewBinding(SicknessFragment target, View source) {
    this.target = target;

    // Throws if either list id is missing from the layout or is not a ListView.
    target.lvLeft = Utils.findRequiredViewAsType(source, R.id.lv_left, "field 'lvLeft'", ListView.class);
    target.lvRight = Utils.findRequiredViewAsType(source, R.id.lv_right, "field 'lvRight'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SicknessFragment target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvLeft = null;
    target.lvRight = null;
  }
}
