/*
 * Connects the activity's annotated fields and click handler to the views of its layout, and
 * undoes this on unbind. The constructor looks up each required view by id, casts it to the
 * field's type and stores it on the target. ll_times, tv_fee_ready, tv_fee_surplus and iv_eye get
 * listeners that forward to onViewClicked. The views carrying listeners are kept in fields so
 * unbind can remove them; unbind may run once, and afterwards the target's view fields are null.
 */
package com.galvovex.MyHospital.main.track;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;

public class HospitalTrackNewActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private HospitalTrackNewActivity target;

  /**
   * Held only so that unbind can detach their listeners.
   */
  private View llTimesClick;
  private View tvFeeReadyClick;
  private View tvFeeSurplusClick;
  private View ivEyeClick;

  @UiThread
  public HospitalTrackNewActivity_ViewBinding(HospitalTrackNewActivity target) {
    // Searches from the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HospitalTrackNewActivity_ViewBinding(final HospitalTrackNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is absent,
    // rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.ll_times, "field 'llTimes' and method 'onViewClicked'");
    target.llTimes = Utils.castView(view, R.id.ll_times, "field 'llTimes'", LinearLayout.class);
    llTimesClick = view;
    // The debouncing listener filters out rapid repeated taps before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHospitalNo = Utils.findRequiredViewAsType(source, R.id.tv_hospital_no, "field 'tvHospitalNo'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_fee_ready, "field 'tvFeeReady' and method 'onViewClicked'");
    target.tvFeeReady = Utils.castView(view, R.id.tv_fee_ready, "field 'tvFeeReady'", TextView.class);
    tvFeeReadyClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fee_surplus, "field 'tvFeeSurplus' and method 'onViewClicked'");
    target.tvFeeSurplus = Utils.castView(view, R.id.tv_fee_surplus, "field 'tvFeeSurplus'", TextView.class);
    tvFeeSurplusClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHospitalBefore = Utils.findRequiredViewAsType(source, R.id.ll_hospital_before, "field 'llHospitalBefore'", LinearLayout.class);
    target.llHospitalDoing = Utils.findRequiredViewAsType(source, R.id.ll_hospital_doing, "field 'llHospitalDoing'", LinearLayout.class);
    target.llHospitalAfter = Utils.findRequiredViewAsType(source, R.id.ll_hospital_after, "field 'llHospitalAfter'", LinearLayout.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    target.tvDateTimes = Utils.findRequiredViewAsType(source, R.id.tv_date_times, "field 'tvDateTimes'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    // iv_eye has no field, only the click handler, so the view is kept solely in ivEyeClick.
    view = Utils.findRequiredView(source, R.id.iv_eye, "method 'onViewClicked'");
    ivEyeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HospitalTrackNewActivity target = this.target;
    // A second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTimes = null;
    target.tvHospitalNo = null;
    target.tvDepartment = null;
    target.tvDay = null;
    target.tvFeeReady = null;
    target.tvFeeSurplus = null;
    target.llHospitalBefore = null;
    target.llHospitalDoing = null;
    target.llHospitalAfter = null;
    target.tvPatientName = null;
    target.tvDateTimes = null;
    target.ivIcon = null;

    // Removing the listeners drops their references to the target.
    llTimesClick.setOnClickListener(null);
    llTimesClick = null;
    tvFeeReadyClick.setOnClickListener(null);
    tvFeeReadyClick = null;
    tvFeeSurplusClick.setOnClickListener(null);
    tvFeeSurplusClick = null;
    ivEyeClick.setOnClickListener(null);
    ivEyeClick = null;
  }
}
