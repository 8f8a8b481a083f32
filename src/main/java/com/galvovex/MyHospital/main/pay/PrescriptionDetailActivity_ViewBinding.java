/*
 * Fills the activity's annotated view fields and routes clicks on both payment buttons to
 * onViewClicked. The constructor finds each view by id under a source view and fails if a required
 * view is missing or has the wrong type. unbind undoes this by nulling every field and removing
 * both click listeners. After a first successful unbind, any later call throws.
 */
package com.galvovex.MyHospital.main.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;

public class PrescriptionDetailActivity_ViewBinding implements Unbinder {
  private PrescriptionDetailActivity target;

  /**
   * Kept so that unbind can detach the full-payment button's listener.
   */
  private View view2131296347;

  /**
   * Kept so that unbind can detach the partial-payment button's listener.
   */
  private View view2131296349;

  @UiThread
  public PrescriptionDetailActivity_ViewBinding(PrescriptionDetailActivity target) {
    // Uses the window's decor view as the source, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrescriptionDetailActivity_ViewBinding(final PrescriptionDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    target.tvPatientType = Utils.findRequiredViewAsType(source, R.id.tv_patient_type, "field 'tvPatientType'", TextView.class);
    target.tvHisseq = Utils.findRequiredViewAsType(source, R.id.tv_hisseq, "field 'tvHisseq'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvSelfFee = Utils.findRequiredViewAsType(source, R.id.tv_self_fee, "field 'tvSelfFee'", TextView.class);
    target.tvAccountFee = Utils.findRequiredViewAsType(source, R.id.tv_account_fee, "field 'tvAccountFee'", TextView.class);
    target.llFee = Utils.findRequiredViewAsType(source, R.id.ll_fee, "field 'llFee'", LinearLayout.class);
    // One lookup serves two uses: the view fills btnPayAll and also gets the click listener, which
    // debounces repeated clicks.
    view = Utils.findRequiredView(source, R.id.btn_pay_all, "field 'btnPayAll' and method 'onViewClicked'");
    target.btnPayAll = Utils.castView(view, R.id.btn_pay_all, "field 'btnPayAll'", Button.class);
    view2131296347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_part, "field 'btnPayPart' and method 'onViewClicked'");
    target.btnPayPart = Utils.castView(view, R.id.btn_pay_part, "field 'btnPayPart'", Button.class);
    view2131296349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDisplay = Utils.findRequiredViewAsType(source, R.id.ll_display, "field 'llDisplay'", LinearLayout.class);
    target.llHisSeq = Utils.findRequiredViewAsType(source, R.id.ll_his_seq, "field 'llHisSeq'", LinearLayout.class);
    target.llPatient = Utils.findRequiredViewAsType(source, R.id.ll_patient, "field 'llPatient'", LinearLayout.class);
    target.llPatientType = Utils.findRequiredViewAsType(source, R.id.ll_patient_type, "field 'llPatientType'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrescriptionDetailActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDepartment = null;
    target.tvPatientName = null;
    target.tvPatientType = null;
    target.tvHisseq = null;
    target.tvFee = null;
    target.tvSelfFee = null;
    target.tvAccountFee = null;
    target.llFee = null;
    target.btnPayAll = null;
    target.btnPayPart = null;
    target.llDisplay = null;
    target.llHisSeq = null;
    target.llPatient = null;
    target.llPatientType = null;

    // Removing the listeners stops the buttons from calling back into the released activity.
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
  }
}
