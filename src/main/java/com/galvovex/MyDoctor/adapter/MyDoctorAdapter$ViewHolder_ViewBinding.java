/*
 * Fills the eight view fields of a MyDoctorAdapter row holder from the row's view and clears them
 * again in unbind. Each field is looked up by id under the source view, which is the holder's item
 * view when MyDoctorAdapter.ViewHolder calls ButterKnife.bind(this, itemView). No click listeners
 * are set here, so unbind only nulls fields.
 */
package com.galvovex.MyDoctor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;

public class MyDoctorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyDoctorAdapter.ViewHolder target;

  @UiThread
  public MyDoctorAdapter$ViewHolder_ViewBinding(MyDoctorAdapter.ViewHolder target, View source) {
    this.target = target;

    // A lookup throws an error naming the quoted field when the row layout lacks the id or holds a
    // view of a different type.
    target.ivDoctorIcon = Utils.findRequiredViewAsType(source, R.id.iv_doctor_icon, "field 'ivDoctorIcon'", ImageView.class);
    target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvGood = Utils.findRequiredViewAsType(source, R.id.tv_good, "field 'tvGood'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    target.tvAlert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tvAlert'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDoctorAdapter.ViewHolder target = this.target;
    // Guards against a second unbind; the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDoctorIcon = null;
    target.tvDoctor = null;
    target.tvTitle = null;
    target.tvDepartment = null;
    target.tvGood = null;
    target.content = null;
    target.tvAlert = null;
    target.tvDate = null;
  }
}
