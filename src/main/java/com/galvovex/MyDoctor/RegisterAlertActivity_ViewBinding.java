/*
 * Connects RegisterAlertActivity's layout views to its fields and sends clicks on three of them to
 * the activity's handlers. The constructor looks up each view by id and stores it in the activity.
 * For the three clickable views it also keeps a private reference, so unbind can detach their
 * listeners later. unbind undoes this work: it nulls every view field it set on the activity and
 * removes the three click listeners. It can run only once per binding.
 */
package com.galvovex.MyDoctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;

public class RegisterAlertActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and a second unbind call
   * detects that.
   */
  private RegisterAlertActivity target;

  /**
   * This field and the two below hold the clickable views only so unbind can remove the listeners
   * installed on them.
   */
  private View headShClickView;

  private View switchLastClickView;

  private View switchOnceClickView;

  @UiThread
  public RegisterAlertActivity_ViewBinding(RegisterAlertActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity window; the views must already be in the window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterAlertActivity_ViewBinding(final RegisterAlertActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an error naming the quoted field if source lacks the id or the
    // view has a different type.
    target.rvCalendar = Utils.findRequiredViewAsType(source, R.id.rv_calendar, "field 'rvCalendar'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.head_sh, "field 'headSh' and method 'functionIntro'");
    target.headSh = Utils.castView(view, R.id.head_sh, "field 'headSh'", TextView.class);
    headShClickView = view;
    // The debounced listener ignores repeat clicks that arrive in quick succession, so a burst of
    // taps does not call functionIntro once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.functionIntro();
      }
    });
    target.ivDoctorIcon = Utils.findRequiredViewAsType(source, R.id.iv_doctor_icon, "field 'ivDoctorIcon'", ImageView.class);
    target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_doctor, "field 'tvDoctor'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvGood = Utils.findRequiredViewAsType(source, R.id.tv_good, "field 'tvGood'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.switch_last, "field 'switchLast' and method 'onViewClick'");
    target.switchLast = Utils.castView(view, R.id.switch_last, "field 'switchLast'", Switch.class);
    switchLastClickView = view;
    // Both switches call the same onViewClick and pass the clicked view, so the activity has to
    // tell them apart from that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_once, "field 'switchOnce' and method 'onViewClick'");
    target.switchOnce = Utils.castView(view, R.id.switch_once, "field 'switchOnce'", Switch.class);
    switchOnceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterAlertActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views.
    target.rvCalendar = null;
    target.headSh = null;
    target.ivDoctorIcon = null;
    target.tvDoctor = null;
    target.tvTitle = null;
    target.tvDepartment = null;
    target.tvGood = null;
    target.tvTime = null;
    target.tvDate = null;
    target.switchLast = null;
    target.switchOnce = null;

    // Each anonymous listener captures the activity, so removing them means the views no longer
    // hold the activity through their click handlers.
    headShClickView.setOnClickListener(null);
    headShClickView = null;
    switchLastClickView.setOnClickListener(null);
    switchLastClickView = null;
    switchOnceClickView.setOnClickListener(null);
    switchOnceClickView = null;
  }
}
