/*
 * Connects an ArriveAdapter row's button, text views and layouts to their views by id, and clears
 * them in unbind. ArriveAdapter reads these fields each time it binds a row, so they are set when
 * the holder is built and are null after unbind.
 */
package com.galvovex.MyHospital.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;

public class ArriveAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ArriveAdapter.ViewHolder target;

  @UiThread
  public ArriveAdapter$ViewHolder_ViewBinding(ArriveAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup throws if the row layout lacks the id or holds a view of another type there, so
    // each field here must match a view in the row layout.
    target.btnArrive = Utils.findRequiredViewAsType(source, R.id.btn_arrive, "field 'btnArrive'", Button.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvOffice = Utils.findRequiredViewAsType(source, R.id.tv_office, "field 'tvOffice'", TextView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArriveAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw at the check above instead of running
    // again.
    this.target = null;

    target.btnArrive = null;
    target.tvName = null;
    target.tvType = null;
    target.tvDepartment = null;
    target.tvOffice = null;
    target.tvRoom = null;
    target.tvStatus = null;
    target.content = null;
    target.tvTime = null;
    target.llTime = null;
  }
}
