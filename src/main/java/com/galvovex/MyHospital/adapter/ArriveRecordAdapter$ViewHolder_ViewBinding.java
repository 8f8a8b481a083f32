/*
 * Connects an ArriveRecordAdapter row's text views and container to their views by id in the
 * constructor, and sets them back to null in unbind so the holder no longer refers to the row's
 * views. ArriveRecordAdapter reads these fields while binding rows, and each binding supports one
 * unbind only.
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

public class ArriveRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ArriveRecordAdapter.ViewHolder target;

  @UiThread
  public ArriveRecordAdapter$ViewHolder_ViewBinding(ArriveRecordAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row layout or names a view of another type,
    // so field types and layout must agree.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvOffice = Utils.findRequiredViewAsType(source, R.id.tv_office, "field 'tvOffice'", TextView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArriveRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so repeating unbind throws at the null check.
    this.target = null;

    target.tvName = null;
    target.tvDepartment = null;
    target.tvOffice = null;
    target.tvRoom = null;
    target.tvIndex = null;
    target.tvDate = null;
    target.content = null;
  }
}
