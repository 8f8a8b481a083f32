/*
 * Finds the five views that MessageRecordDetailActivity declares with @BindView and assigns them
 * to its package-private fields. unbind clears those fields again. The one-argument constructor
 * searches the activity window's decor view, while the two-argument one searches whatever root
 * view it is given.
 */
package com.galvovex.MyHospital.main.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;

public class MessageRecordDetailActivity_ViewBinding implements Unbinder {
  private MessageRecordDetailActivity target;

  @UiThread
  public MessageRecordDetailActivity_ViewBinding(MessageRecordDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageRecordDetailActivity_ViewBinding(MessageRecordDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in the message, if the id is missing from the
    // source or the view has a different class.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageRecordDetailActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.tvTitle = null;
    target.tvMessage = null;
    target.tvDate = null;
    target.btnSubmit = null;
  }
}
