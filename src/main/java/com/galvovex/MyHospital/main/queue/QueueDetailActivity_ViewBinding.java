/*
 * ButterKnife-style binder for QueueDetailActivity that looks up its fourteen TextViews by id and
 * assigns them to the activity's fields, then sets all of them back to null in unbind. The
 * activity's flashView writes to these fields, so binding must happen before any response is
 * rendered.
 */
package com.galvovex.MyHospital.main.queue;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;

public class QueueDetailActivity_ViewBinding implements Unbinder {
  private QueueDetailActivity target;

  @UiThread
  public QueueDetailActivity_ViewBinding(QueueDetailActivity target) {
    // Without an explicit source, the activity window's decor view is the root in which every id
    // is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueueDetailActivity_ViewBinding(QueueDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent from the layout or the view is not a
    // TextView; the quoted field name appears in that error.
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tv_wait, "field 'tvWait'", TextView.class);
    target.tvIndex = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.tvWatchDateBig = Utils.findRequiredViewAsType(source, R.id.tv_watch_date_big, "field 'tvWatchDateBig'", TextView.class);
    target.tvWatchRoomBig = Utils.findRequiredViewAsType(source, R.id.tv_watch_room_big, "field 'tvWatchRoomBig'", TextView.class);
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvHisSeq = Utils.findRequiredViewAsType(source, R.id.tv_his_seq, "field 'tvHisSeq'", TextView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvWatchDate = Utils.findRequiredViewAsType(source, R.id.tv_watch_date, "field 'tvWatchDate'", TextView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    target.tvIdNo = Utils.findRequiredViewAsType(source, R.id.tv_id_no, "field 'tvIdNo'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueueDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind throws rather than nulling fields twice.
    this.target = null;

    // Releasing each view reference keeps the activity's fields from holding views after
    // unbinding.
    target.tvWait = null;
    target.tvIndex = null;
    target.tvWatchDateBig = null;
    target.tvWatchRoomBig = null;
    target.tvOrderId = null;
    target.tvHisSeq = null;
    target.tvRoom = null;
    target.tvDepartment = null;
    target.tvWatchDate = null;
    target.tvPatientName = null;
    target.tvIdNo = null;
    target.tvMobile = null;
    target.tvFee = null;
    target.tvTips = null;
  }
}
