/*
 * Binds the five views of a date-picker cell onto DatePickerAdapter.ViewHolder: the two side
 * images, the date and weekday texts, and the container. Each view is looked up by id in the
 * cell's root view. unbind nulls these fields and the held target.
 */
package com.galvovex.MyHospital.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;

public class DatePickerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DatePickerAdapter.ViewHolder target;

  @UiThread
  public DatePickerAdapter$ViewHolder_ViewBinding(DatePickerAdapter.ViewHolder target, View source) {
    this.target = target;

    // A lookup fails when the id is absent from the cell layout or the view has another type; the
    // quoted field name only feeds that message.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DatePickerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a second unbind throws instead of clearing again.
    this.target = null;

    target.ivLeft = null;
    target.ivRight = null;
    target.tvDate = null;
    target.tvWeek = null;
    target.content = null;
  }
}
