/*
 * ButterKnife binding for DoctorSurveyActivity. The constructor finds each annotated view by id
 * under the given root, writes it into the activity's fields, and wires submit clicks to
 * onViewClicked. unbind reverses this by clearing those fields and the click listener. unbind may
 * run only once after construction; a second call throws.
 */
package com.galvovex.Survey;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.View.RatingStar;
import com.galvovex.zyb.R;

public class DoctorSurveyActivity_ViewBinding implements Unbinder {
  private DoctorSurveyActivity target;

  private View view2131296355;

  @UiThread
  public DoctorSurveyActivity_ViewBinding(DoctorSurveyActivity target) {
    // With no explicit root, the activity's decor view is searched, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorSurveyActivity_ViewBinding(final DoctorSurveyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view has another type.
    target.ivDoctorIcon = Utils.findRequiredViewAsType(source, R.id.iv_doctor_icon, "field 'ivDoctorIcon'", ImageView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
    target.starDepartment1 = Utils.findRequiredViewAsType(source, R.id.star_department1, "field 'starDepartment1'", RatingStar.class);
    target.starDepartment2 = Utils.findRequiredViewAsType(source, R.id.star_department2, "field 'starDepartment2'", RatingStar.class);
    target.etDepartment = Utils.findRequiredViewAsType(source, R.id.et_department, "field 'etDepartment'", EditText.class);
    target.starDoctor1 = Utils.findRequiredViewAsType(source, R.id.star_doctor1, "field 'starDoctor1'", RatingStar.class);
    target.starDoctor2 = Utils.findRequiredViewAsType(source, R.id.star_doctor2, "field 'starDoctor2'", RatingStar.class);
    target.etDoctor = Utils.findRequiredViewAsType(source, R.id.et_doctor, "field 'etDoctor'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    // Kept so that unbind can detach the listener later.
    view2131296355 = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession before
    // they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorSurveyActivity target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDoctorIcon = null;
    target.tvDepartment = null;
    target.tvDoctor = null;
    target.starDepartment1 = null;
    target.starDepartment2 = null;
    target.etDepartment = null;
    target.starDoctor1 = null;
    target.starDoctor2 = null;
    target.etDoctor = null;
    target.btnSubmit = null;

    // Removing the listener drops the button's reference to this binding and, through it, to the
    // activity.
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
  }
}
