/*
 * Connects PersonCenterFragment's annotated fields to views found in a source hierarchy and routes
 * their clicks to onViewClicked. The constructor looks up each view, casts it to the field's type
 * and stores it on the fragment. For clickable views it also keeps its own reference so the
 * listener can be removed later. unbind reverses this: it clears the fragment's fields and
 * detaches every listener, and it can run only once per binding.
 */
package com.galvovex.MyHospital.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;

public class PersonCenterFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. It is null after unbind, which is how a second unbind is detected.
   */
  private PersonCenterFragment target;

  /**
   * Clickable views kept here so unbind can remove their listeners. btnPersonInfoView has no
   * matching fragment field.
   */
  private View btnManagePersonView;
  private View btnCardRecordView;
  private View btnPayRecordView;
  private View btnAlertPasswordView;
  private View btnAboutView;
  private View btnLogoutView;
  private View headShareView;
  private View ivQrCodeView;
  private View btnMyRegisterAlertView;
  private View btnPersonInfoView;

  @UiThread
  public PersonCenterFragment_ViewBinding(final PersonCenterFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_manage_patient, "field 'btnManagePerson' and method 'onViewClicked'");
    target.btnManagePerson = Utils.castView(view, R.id.btn_manage_patient, "field 'btnManagePerson'", TextView.class);
    btnManagePersonView = view;
    // Debouncing listeners share one enabled flag that is reset on the next main-thread post. A
    // second click that lands before then, on this or any other bound button, is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_card_record, "field 'btnCardRecord' and method 'onViewClicked'");
    target.btnCardRecord = Utils.castView(view, R.id.btn_card_record, "field 'btnCardRecord'", Button.class);
    btnCardRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_record, "field 'btnPayRecord' and method 'onViewClicked'");
    target.btnPayRecord = Utils.castView(view, R.id.btn_pay_record, "field 'btnPayRecord'", Button.class);
    btnPayRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_alert_password, "field 'btnAlertPassword' and method 'onViewClicked'");
    target.btnAlertPassword = Utils.castView(view, R.id.btn_alert_password, "field 'btnAlertPassword'", Button.class);
    btnAlertPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_about, "field 'btnAbout' and method 'onViewClicked'");
    target.btnAbout = Utils.castView(view, R.id.btn_about, "field 'btnAbout'", Button.class);
    btnAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onViewClicked'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", Button.class);
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_share, "field 'headShare' and method 'onViewClicked'");
    target.headShare = Utils.castView(view, R.id.head_share, "field 'headShare'", ImageView.class);
    headShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views have no click handler, so they are looked up and cast in one step and no
    // reference is kept here.
    target.llTopButtons = Utils.findRequiredViewAsType(source, R.id.ll_top_buttons, "field 'llTopButtons'", LinearLayout.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrCode' and method 'onViewClicked'");
    target.ivQrCode = Utils.castView(view, R.id.iv_qrcode, "field 'ivQrCode'", ImageView.class);
    ivQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_my_register_alert, "field 'btnMyRegisterAlert' and method 'onViewClicked'");
    target.btnMyRegisterAlert = Utils.castView(view, R.id.btn_my_register_alert, "field 'btnMyRegisterAlert'", Button.class);
    btnMyRegisterAlertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the listener is bound here, because the fragment has no field for this view.
    view = Utils.findRequiredView(source, R.id.btn_person_info, "method 'onViewClicked'");
    btnPersonInfoView = view;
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
    PersonCenterFragment target = this.target;
    // Clearing target before anything else makes any repeat call hit this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields go to null first, so code reading them after unbind sees null rather than
    // stale views.
    target.btnManagePerson = null;
    target.btnCardRecord = null;
    target.btnPayRecord = null;
    target.btnAlertPassword = null;
    target.btnAbout = null;
    target.btnLogout = null;
    target.headShare = null;
    target.llTopButtons = null;
    target.tvPatientName = null;
    target.ivQrCode = null;
    target.btnMyRegisterAlert = null;

    // Each stored view drops its listener and then its reference, so the views no longer reach the
    // fragment through those listeners.
    btnManagePersonView.setOnClickListener(null);
    btnManagePersonView = null;
    btnCardRecordView.setOnClickListener(null);
    btnCardRecordView = null;
    btnPayRecordView.setOnClickListener(null);
    btnPayRecordView = null;
    btnAlertPasswordView.setOnClickListener(null);
    btnAlertPasswordView = null;
    btnAboutView.setOnClickListener(null);
    btnAboutView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    headShareView.setOnClickListener(null);
    headShareView = null;
    ivQrCodeView.setOnClickListener(null);
    ivQrCodeView = null;
    btnMyRegisterAlertView.setOnClickListener(null);
    btnMyRegisterAlertView = null;
    btnPersonInfoView.setOnClickListener(null);
    btnPersonInfoView = null;
  }
}
