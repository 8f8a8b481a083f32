/*
 * Binds HospitalOutPatientActivity's three view fields to their layout views on construction and
 * clears them on unbind; no click listeners are attached.
 */
package com.galvovex.MyHospital.main.track;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;

public class HospitalOutPatientActivity_ViewBinding implements Unbinder {
  private HospitalOutPatientActivity target;

  @UiThread
  public HospitalOutPatientActivity_ViewBinding(HospitalOutPatientActivity target) {
    // The decor view is the search root, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HospitalOutPatientActivity_ViewBinding(HospitalOutPatientActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.tvOutpatientOrder = Utils.findRequiredViewAsType(source, R.id.tv_outpatient_order, "field 'tvOutpatientOrder'", TextView.class);
    target.llMedicineTitle = Utils.findRequiredViewAsType(source, R.id.ll_medicine_title, "field 'llMedicineTitle'", LinearLayout.class);
    target.lvOutHospitalMedicine = Utils.findRequiredViewAsType(source, R.id.lv_out_hospital_medicine, "field 'lvOutHospitalMedicine'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HospitalOutPatientActivity target = this.target;
    // Calling unbind a second time throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOutpatientOrder = null;
    target.llMedicineTitle = null;
    target.lvOutHospitalMedicine = null;
  }
}
