/*
 * Binds the six views of a registration-record row to the holder's fields, and clears them again.
 * The constructor looks up each id in the source view and casts it to the field's type.
 * Utils.findRequiredViewAsType throws if the id is absent or the view has another type. unbind
 * nulls every field and may run only once.
 */
package com.galvovex.MyHospital.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;

public class RegisterRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder from construction until the first unbind. After that it is null, and null is
   * how a repeated unbind is detected.
   */
  private RegisterRecordAdapter.ViewHolder target;

  @UiThread
  public RegisterRecordAdapter$ViewHolder_ViewBinding(RegisterRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
    target.tvVisitedDate = Utils.findRequiredViewAsType(source, R.id.tv_visited_date, "field 'tvVisitedDate'", TextView.class);
    target.tvRegisterDate = Utils.findRequiredViewAsType(source, R.id.tv_register_date, "field 'tvRegisterDate'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterRecordAdapter.ViewHolder target = this.target;
    // A second unbind throws here, so callers must unbind each binding at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the views lets a concurrent or repeated call fail fast
    // instead of touching a half-cleared holder.
    this.target = null;

    target.content = null;
    target.tvDepartment = null;
    target.tvDoctor = null;
    target.tvVisitedDate = null;
    target.tvRegisterDate = null;
    target.ivStatus = null;
  }
}
