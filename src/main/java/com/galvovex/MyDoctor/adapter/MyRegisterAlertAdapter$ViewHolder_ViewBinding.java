/*
 * Fills the seven view fields of a MyRegisterAlertAdapter row holder by id from the row view and
 * clears them in unbind. It sets no listeners, so unbind only nulls the fields after checking that
 * it has not already run.
 */
package com.galvovex.MyDoctor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;

public class MyRegisterAlertAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyRegisterAlertAdapter.ViewHolder target;

  @UiThread
  public MyRegisterAlertAdapter$ViewHolder_ViewBinding(MyRegisterAlertAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an error naming the quoted field when the row layout lacks the id or
    // holds a view of a different type.
    target.ivDoctorIcon = Utils.findRequiredViewAsType(source, R.id.iv_doctor_icon, "field 'ivDoctorIcon'", ImageView.class);
    target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    // The adapter uses tvOnce and tvContinue only to switch their backgrounds according to the
    // alert status.
    target.tvOnce = Utils.findRequiredViewAsType(source, R.id.tv_once, "field 'tvOnce'", TextView.class);
    target.tvContinue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'tvContinue'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRegisterAlertAdapter.ViewHolder target = this.target;
    // unbind works once; because target has been cleared, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDoctorIcon = null;
    target.tvDoctor = null;
    target.tvTitle = null;
    target.tvDepartment = null;
    target.tvOnce = null;
    target.tvContinue = null;
    target.tvDate = null;
  }
}
