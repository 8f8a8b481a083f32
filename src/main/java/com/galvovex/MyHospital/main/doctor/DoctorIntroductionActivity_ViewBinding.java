/*
 * Connects DoctorIntroductionActivity's annotated fields to views in a source view by resource id,
 * and forwards clicks on the star layout to onViewCliced. Construction looks up every view, and
 * unbind clears them all and detaches the listener; unbind may run only once.
 */
package com.galvovex.MyHospital.main.doctor;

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

public class DoctorIntroductionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private DoctorIntroductionActivity target;

  /**
   * Kept so that unbind can remove the click listener from the star layout.
   */
  private View llStarView;

  @UiThread
  public DoctorIntroductionActivity_ViewBinding(DoctorIntroductionActivity target) {
    // With only an activity given, lookups search the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorIntroductionActivity_ViewBinding(final DoctorIntroductionActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup requires the id to exist and the view to have the named type; the quoted text
    // identifies the field in the error raised when either fails.
    target.ivDoctorIcon = Utils.findRequiredViewAsType(source, R.id.iv_doctor_icon, "field 'ivDoctorIcon'", ImageView.class);
    target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivStar = Utils.findRequiredViewAsType(source, R.id.iv_star, "field 'ivStar'", ImageView.class);
    target.tvStar = Utils.findRequiredViewAsType(source, R.id.tv_star, "field 'tvStar'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvHonor = Utils.findRequiredViewAsType(source, R.id.tv_honor, "field 'tvHonor'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvOutInfo = Utils.findRequiredViewAsType(source, R.id.tv_out_info, "field 'tvOutInfo'", TextView.class);
    target.labelDepartment = Utils.findRequiredViewAsType(source, R.id.label_department, "field 'labelDepartment'", TextView.class);
    target.labelDate = Utils.findRequiredViewAsType(source, R.id.label_date, "field 'labelDate'", TextView.class);
    // The star layout is looked up once, used both as the field's value and as the click target,
    // then stored in llStarView.
    view = Utils.findRequiredView(source, R.id.ll_star, "field 'llStar' and method 'onViewCliced'");
    target.llStar = Utils.castView(view, R.id.ll_star, "field 'llStar'", LinearLayout.class);
    llStarView = view;
    // Clicks pass through a debouncing listener before reaching onViewCliced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewCliced(clicked);
      }
    });
    target.labelFee = Utils.findRequiredViewAsType(source, R.id.label_fee, "field 'labelFee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorIntroductionActivity target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches any later call.
    this.target = null;

    target.ivDoctorIcon = null;
    target.tvDoctor = null;
    target.tvPosition = null;
    target.tvDepartment = null;
    target.tvDate = null;
    target.ivStar = null;
    target.tvStar = null;
    target.tvSpec = null;
    target.tvInfo = null;
    target.tvHonor = null;
    target.tvFee = null;
    target.tvOutInfo = null;
    target.labelDepartment = null;
    target.labelDate = null;
    target.llStar = null;
    target.labelFee = null;

    // Detaching the listener drops its reference to the activity.
    llStarView.setOnClickListener(null);
    llStarView = null;
  }
}
