/*
 * Assigns the four TextViews of a stop-list row to the holder, and nulls them on unbind. The
 * constructor throws if any id is missing or is not a TextView. unbind may run only once.
 */
package com.galvovex.MyHospital.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;

public class StopAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until the first unbind. Null afterwards marks the bindings as
   * cleared.
   */
  private StopAdapter.ViewHolder target;

  @UiThread
  public StopAdapter$ViewHolder_ViewBinding(StopAdapter.ViewHolder target, View source) {
    this.target = target;

    target.doctorName = Utils.findRequiredViewAsType(source, R.id.doctor_name, "field 'doctorName'", TextView.class);
    target.doctorOffice = Utils.findRequiredViewAsType(source, R.id.doctor_office, "field 'doctorOffice'", TextView.class);
    target.doctorPosition = Utils.findRequiredViewAsType(source, R.id.doctor_position, "field 'doctorPosition'", TextView.class);
    target.doctorDate = Utils.findRequiredViewAsType(source, R.id.doctor_date, "field 'doctorDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StopAdapter.ViewHolder target = this.target;
    // Rejects a repeated unbind, which would otherwise null fields on a holder that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.doctorName = null;
    target.doctorOffice = null;
    target.doctorPosition = null;
    target.doctorDate = null;
  }
}
