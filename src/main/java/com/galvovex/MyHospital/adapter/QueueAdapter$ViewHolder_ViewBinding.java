/*
 * Connects the six views of a queue row to QueueAdapter.ViewHolder fields when ButterKnife.bind
 * runs on the holder. unbind drops them.
 */
package com.galvovex.MyHospital.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;

public class QueueAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QueueAdapter.ViewHolder target;

  @UiThread
  public QueueAdapter$ViewHolder_ViewBinding(QueueAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each view is looked up by id in source and cast to its type. If a required id is absent,
    // creating the holder fails with a message naming the field.
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tv_wait, "field 'tvWait'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ViewGroup.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueueAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind throw rather than run again.
    this.target = null;

    target.tvDepartment = null;
    target.tvDoctor = null;
    target.tvWait = null;
    target.tvDate = null;
    target.content = null;
    target.tvTitle = null;
  }
}
