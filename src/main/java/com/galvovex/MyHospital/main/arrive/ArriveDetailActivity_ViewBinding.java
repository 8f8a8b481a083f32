/*
 * Connects ArriveDetailActivity's fourteen text-view fields to the views of its layout, and clears
 * them again. The one-argument constructor searches the activity's decor view, so it must run
 * after the content view is set. The two-argument constructor looks up each id in the given source
 * view, checks the view's type and assigns the field. unbind nulls the stored target and every
 * field.
 */
package com.galvovex.MyHospital.main.arrive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;

public class ArriveDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind. Null afterwards marks the binding as cleared.
   */
  private ArriveDetailActivity target;

  @UiThread
  public ArriveDetailActivity_ViewBinding(ArriveDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArriveDetailActivity_ViewBinding(ArriveDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from the source or
    // the view is of another type. This makes a layout mismatch fail at bind time, not later at
    // setText.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvOffice = Utils.findRequiredViewAsType(source, R.id.tv_office, "field 'tvOffice'", TextView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
    target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
    target.tvArriveDate = Utils.findRequiredViewAsType(source, R.id.tv_arrive_date, "field 'tvArriveDate'", TextView.class);
    target.tvWatchDate = Utils.findRequiredViewAsType(source, R.id.tv_watch_date, "field 'tvWatchDate'", TextView.class);
    target.tvHisseq = Utils.findRequiredViewAsType(source, R.id.tv_hisseq, "field 'tvHisseq'", TextView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.tvZlk = Utils.findRequiredViewAsType(source, R.id.tv_zlk, "field 'tvZlk'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvRoomBig = Utils.findRequiredViewAsType(source, R.id.tv_room_big, "field 'tvRoomBig'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArriveDetailActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views, even if the activity
    // object itself is still referenced.
    target.tvName = null;
    target.tvType = null;
    target.tvDepartment = null;
    target.tvOffice = null;
    target.tvRoom = null;
    target.tvDoctor = null;
    target.tvArriveDate = null;
    target.tvWatchDate = null;
    target.tvHisseq = null;
    target.tvIndex = null;
    target.tvZlk = null;
    target.tvFee = null;
    target.tvRoomBig = null;
    target.tvTips = null;
  }
}
