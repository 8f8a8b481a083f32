/*
 * Binds CompletePersonInfoActivity's views into its fields and wires their clicks, keeping
 * ButterKnife's Unbinder contract. The constructor finds every view by id under one root view and
 * fails if a view is absent or of the wrong type. Submit goes to sendPatientInfo, and the five rl*
 * rows go to onViewClicked. unbind undoes both steps: it nulls the activity's view fields and
 * detaches the listeners. It may run only once per binding.
 */
package com.galvovex.Account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;

public class CompletePersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private CompletePersonInfoActivity target;

  /**
   * Only views that were given a click listener are remembered here, so that unbind can remove
   * those listeners. Plain fields only need nulling on the target.
   */
  private View btnSubmitView;
  private View rlHunyinView;
  private View rlZhiyeView;
  private View rlGuojiView;
  private View rlJiguanView;
  private View rlMinzuView;

  @UiThread
  public CompletePersonInfoActivity_ViewBinding(CompletePersonInfoActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    // Otherwise every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompletePersonInfoActivity_ViewBinding(final CompletePersonInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message when the id is missing. It names both
    // the field and the method that needed the view.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'sendPatientInfo'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks delivered in the same frame
    // after one is handled. A burst of taps in one frame therefore runs sendPatientInfo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendPatientInfo();
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step. Views bound this way get no
    // listener and so are not remembered in a field.
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image2, "field 'image2'", ImageView.class);
    target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
    target.tvPatientSex = Utils.findRequiredViewAsType(source, R.id.tv_patient_sex, "field 'tvPatientSex'", TextView.class);
    target.tvIdType = Utils.findRequiredViewAsType(source, R.id.tv_id_type, "field 'tvIdType'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.etHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'etHeight'", EditText.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", EditText.class);
    target.tvHunyin = Utils.findRequiredViewAsType(source, R.id.tv_hunyin, "field 'tvHunyin'", TextView.class);
    // All five rl* rows share onViewClicked and pass the clicked view. The activity has to tell
    // them apart by view id.
    view = Utils.findRequiredView(source, R.id.rl_hunyin, "field 'rlHunyin' and method 'onViewClicked'");
    target.rlHunyin = Utils.castView(view, R.id.rl_hunyin, "field 'rlHunyin'", RelativeLayout.class);
    rlHunyinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etWorkName = Utils.findRequiredViewAsType(source, R.id.et_work_name, "field 'etWorkName'", EditText.class);
    target.etWorkAddress = Utils.findRequiredViewAsType(source, R.id.et_work_address, "field 'etWorkAddress'", EditText.class);
    target.tvWork = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'tvWork'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_zhiye, "field 'rlZhiye' and method 'onViewClicked'");
    target.rlZhiye = Utils.castView(view, R.id.rl_zhiye, "field 'rlZhiye'", RelativeLayout.class);
    rlZhiyeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etWorkPost = Utils.findRequiredViewAsType(source, R.id.et_work_post, "field 'etWorkPost'", EditText.class);
    target.etHomeAddress = Utils.findRequiredViewAsType(source, R.id.et_home_address, "field 'etHomeAddress'", EditText.class);
    target.etHomePost = Utils.findRequiredViewAsType(source, R.id.et_home_post, "field 'etHomePost'", EditText.class);
    target.tvGuoji = Utils.findRequiredViewAsType(source, R.id.tv_guoji, "field 'tvGuoji'", TextView.class);
    target.image4 = Utils.findRequiredViewAsType(source, R.id.image4, "field 'image4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_guoji, "field 'rlGuoji' and method 'onViewClicked'");
    target.rlGuoji = Utils.castView(view, R.id.rl_guoji, "field 'rlGuoji'", RelativeLayout.class);
    rlGuojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvJiguan = Utils.findRequiredViewAsType(source, R.id.tv_jiguan, "field 'tvJiguan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_jiguan, "field 'rlJiguan' and method 'onViewClicked'");
    target.rlJiguan = Utils.castView(view, R.id.rl_jiguan, "field 'rlJiguan'", RelativeLayout.class);
    rlJiguanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMinzu = Utils.findRequiredViewAsType(source, R.id.tv_minzu, "field 'tvMinzu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_minzu, "field 'rlMinzu' and method 'onViewClicked'");
    target.rlMinzu = Utils.castView(view, R.id.rl_minzu, "field 'rlMinzu'", RelativeLayout.class);
    rlMinzuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etTelephone = Utils.findRequiredViewAsType(source, R.id.et_telephone, "field 'etTelephone'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.etFax = Utils.findRequiredViewAsType(source, R.id.et_fax, "field 'etFax'", EditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", EditText.class);
    target.etContactPhone = Utils.findRequiredViewAsType(source, R.id.et_contact_phone, "field 'etContactPhone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompletePersonInfoActivity target = this.target;
    // A second call throws instead of passing silently. This makes a double unbind visible at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so even a partly finished unbind cannot run again.
    this.target = null;

    // Dropping the activity's references to its views keeps a destroyed window's view tree from
    // being held through these fields.
    target.btnSubmit = null;
    target.image2 = null;
    target.tvPatientName = null;
    target.tvPatientSex = null;
    target.tvIdType = null;
    target.tvId = null;
    target.etHeight = null;
    target.etWeight = null;
    target.tvHunyin = null;
    target.rlHunyin = null;
    target.etWorkName = null;
    target.etWorkAddress = null;
    target.tvWork = null;
    target.rlZhiye = null;
    target.etWorkPost = null;
    target.etHomeAddress = null;
    target.etHomePost = null;
    target.tvGuoji = null;
    target.image4 = null;
    target.rlGuoji = null;
    target.tvJiguan = null;
    target.rlJiguan = null;
    target.tvMinzu = null;
    target.rlMinzu = null;
    target.etTelephone = null;
    target.etPhone = null;
    target.tvMobile = null;
    target.etFax = null;
    target.etContact = null;
    target.etContactPhone = null;

    // Each listener captures target, so the listeners are removed too. Otherwise the views would
    // still reach the activity after unbind.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    rlHunyinView.setOnClickListener(null);
    rlHunyinView = null;
    rlZhiyeView.setOnClickListener(null);
    rlZhiyeView = null;
    rlGuojiView.setOnClickListener(null);
    rlGuojiView = null;
    rlJiguanView.setOnClickListener(null);
    rlJiguanView = null;
    rlMinzuView.setOnClickListener(null);
    rlMinzuView = null;
  }
}
