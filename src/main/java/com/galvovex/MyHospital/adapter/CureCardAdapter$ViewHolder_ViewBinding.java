/*
 * Binds the four views of a treatment-card row (department, project and count text, plus the row
 * container) onto CureCardAdapter.ViewHolder, looking each up by id in the row's root view. unbind
 * nulls those fields and the held target.
 */
package com.galvovex.MyHospital.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;

public class CureCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CureCardAdapter.ViewHolder target;

  @UiThread
  public CureCardAdapter$ViewHolder_ViewBinding(CureCardAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing from the row layout or has another view type; the
    // quoted field name appears only in that error.
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CureCardAdapter.ViewHolder target = this.target;
    // Calling unbind a second time throws, since the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDepartment = null;
    target.tvProject = null;
    target.tvTimes = null;
    target.content = null;
  }
}
