/*
 * Connects AddPatientActivity's annotated fields and click method to the views in its layout. The
 * constructor looks up each required view in the source view and stores it in the matching
 * activity field. It attaches a DebouncingOnClickListener that forwards clicks on the submit
 * button, card-type row, birthday row and default row to onViewClicked. Those four clickable views
 * are also kept here so that unbind can detach their listeners. unbind nulls the target first, so
 * a second call throws IllegalStateException.
 */
package com.galvovex.Account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;

public class AddPatientActivity_ViewBinding implements Unbinder {
  private AddPatientActivity target;

  private View btnSubmitView;
  private View llCardTypeView;
  private View llBirthdayView;
  private View llDefaultView;

  @UiThread
  public AddPatientActivity_ViewBinding(AddPatientActivity target) {
    // Uses the window's decor view as the source, so it works only after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPatientActivity_ViewBinding(final AddPatientActivity target, View source) {
    this.target = target;

    View view;
    target.rgSex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rgSex'", RadioGroup.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etIdNo = Utils.findRequiredViewAsType(source, R.id.et_id_no, "field 'etIdNo'", EditText.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    // The description string names the field and method that need this view, and it is used in the
    // error raised when the id is not in the layout.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_card_type, "field 'llCardType' and method 'onViewClicked'");
    target.llCardType = Utils.castView(view, R.id.ll_card_type, "field 'llCardType'", LinearLayout.class);
    llCardTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbDefault = Utils.findRequiredViewAsType(source, R.id.cb_default, "field 'cbDefault'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_birthday, "field 'llBirthday' and method 'onViewClicked'");
    target.llBirthday = Utils.castView(view, R.id.ll_birthday, "field 'llBirthday'", LinearLayout.class);
    llBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    // The default row is bound only for its click listener, because the activity has no field for
    // it.
    view = Utils.findRequiredView(source, R.id.ll_default, "method 'onViewClicked'");
    llDefaultView = view;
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
    AddPatientActivity target = this.target;
    // A cleared target marks bindings that were already released, so unbinding twice fails at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgSex = null;
    target.etName = null;
    target.etMobile = null;
    target.etIdNo = null;
    target.tvCardType = null;
    target.btnSubmit = null;
    target.llCardType = null;
    target.cbDefault = null;
    target.llBirthday = null;
    target.tvBirthday = null;

    // Removing the listeners drops their references to the activity once it is unbound.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    llCardTypeView.setOnClickListener(null);
    llCardTypeView = null;
    llBirthdayView.setOnClickListener(null);
    llBirthdayView = null;
    llDefaultView.setOnClickListener(null);
    llDefaultView = null;
  }
}
