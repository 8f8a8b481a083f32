/*
 * Wires NameIdentifyActivity's annotated fields and click methods to views found under a source
 * view, and clears them again in unbind. The one-argument constructor uses the window's decor view
 * as that source. The ll_date and btn_submit views are kept in fields so that unbind can remove
 * their listeners. Their clicks pass through DebouncingOnClickListener to pickDate and submit.
 */
package com.galvovex.Account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;

public class NameIdentifyActivity_ViewBinding implements Unbinder {
  private NameIdentifyActivity target;

  private View view2131296716;

  private View view2131296355;

  @UiThread
  public NameIdentifyActivity_ViewBinding(NameIdentifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NameIdentifyActivity_ViewBinding(final NameIdentifyActivity target, View source) {
    this.target = target;

    View view;
    target.etIdNo = Utils.findRequiredViewAsType(source, R.id.et_id_no, "field 'etIdNo'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // The description names both the field and the method, because this one view serves as the
    // llDate field and also triggers pickDate.
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'llDate' and method 'pickDate'");
    target.llDate = Utils.castView(view, R.id.ll_date, "field 'llDate'", LinearLayout.class);
    view2131296716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pickDate();
      }
    });
    target.etCardNo = Utils.findRequiredViewAsType(source, R.id.et_card_no, "field 'etCardNo'", EditText.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // btn_submit has no field on the activity, only the submit click, so just its view is kept
    // here.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'submit'");
    view2131296355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NameIdentifyActivity target = this.target;
    // target is cleared first, so a second unbind call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etIdNo = null;
    target.etName = null;
    target.llDate = null;
    target.etCardNo = null;
    target.tvDate = null;

    // Removing the listeners stops these views from holding callbacks into the activity after
    // unbinding.
    view2131296716.setOnClickListener(null);
    view2131296716 = null;
    view2131296355.setOnClickListener(null);
    view2131296355 = null;
  }
}
