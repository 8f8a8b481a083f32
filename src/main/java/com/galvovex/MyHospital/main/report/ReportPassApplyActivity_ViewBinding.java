/*
 * Connects ReportPassApplyActivity to its layout. The constructor finds six views by id, casts
 * them and assigns them to the activity's fields. It also attaches click listeners that forward to
 * onViewClicked on three views: the verify link, the submit button and the card-type row. It keeps
 * references to those three so that unbind can detach their listeners after clearing the fields; a
 * second unbind throws.
 */
package com.galvovex.MyHospital.main.report;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;

public class ReportPassApplyActivity_ViewBinding implements Unbinder {
  private ReportPassApplyActivity target;

  private View tvGetVerifyView;
  private View btnSubmitView;
  private View llCardTypeView;

  @UiThread
  public ReportPassApplyActivity_ViewBinding(ReportPassApplyActivity target) {
    // The window's decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportPassApplyActivity_ViewBinding(final ReportPassApplyActivity target, View source) {
    this.target = target;

    View view;
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    target.etIdNo = Utils.findRequiredViewAsType(source, R.id.et_id_no, "field 'etIdNo'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    // One lookup serves both the field and the click binding, and the description names both for
    // the error raised if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_get_verify, "field 'tvGetVerify' and method 'onViewClicked'");
    target.tvGetVerify = Utils.castView(view, R.id.tv_get_verify, "field 'tvGetVerify'", TextView.class);
    tvGetVerifyView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etVerify = Utils.findRequiredViewAsType(source, R.id.et_verify, "field 'etVerify'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The card-type row is looked up only for its click listener; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.ll_card_type, "method 'onViewClicked'");
    llCardTypeView = view;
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
    ReportPassApplyActivity target = this.target;
    // Guards against a second unbind after the target has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCardType = null;
    target.etIdNo = null;
    target.etMobile = null;
    target.tvGetVerify = null;
    target.etVerify = null;
    target.btnSubmit = null;

    // Each of the three clickable views loses its listener so it no longer reaches the activity.
    tvGetVerifyView.setOnClickListener(null);
    tvGetVerifyView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    llCardTypeView.setOnClickListener(null);
    llCardTypeView = null;
  }
}
