/*
 * Connects GuideActivity's twenty view fields (fifteen TextViews and five ImageViews) to the views
 * under a given root and routes clicks on the layout_select area to target.onSelectClick. The
 * constructor fills the fields and wires the listener. unbind reverses both by nulling every field
 * and detaching the listener, and it may run only once.
 */
package com.galvovex.MyHospital.main.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;

public class GuideActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs. A null here afterwards marks the bindings as cleared.
   */
  private GuideActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View viewLayoutSelect;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field in the quoted text if the id is absent
    // under the root or the view is not of the given class. A layout change therefore surfaces at
    // binding time.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCheckName = Utils.findRequiredViewAsType(source, R.id.tv_check_name, "field 'tvCheckName'", TextView.class);
    target.tvCureName = Utils.findRequiredViewAsType(source, R.id.tv_cure_name, "field 'tvCureName'", TextView.class);
    target.tvRecipe = Utils.findRequiredViewAsType(source, R.id.tv_recipe, "field 'tvRecipe'", TextView.class);
    target.tvArriveName = Utils.findRequiredViewAsType(source, R.id.tv_arrive_name, "field 'tvArriveName'", TextView.class);
    target.tvSeqNo = Utils.findRequiredViewAsType(source, R.id.tv_seq_no, "field 'tvSeqNo'", TextView.class);
    target.tvWaitName = Utils.findRequiredViewAsType(source, R.id.tv_wait_name, "field 'tvWaitName'", TextView.class);
    target.tvPayName = Utils.findRequiredViewAsType(source, R.id.tv_pay_name, "field 'tvPayName'", TextView.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.tvArrive = Utils.findRequiredViewAsType(source, R.id.tv_arrive, "field 'tvArrive'", TextView.class);
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tv_wait, "field 'tvWait'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvPayPoint = Utils.findRequiredViewAsType(source, R.id.tv_pay_point, "field 'tvPayPoint'", TextView.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
    target.tvCure = Utils.findRequiredViewAsType(source, R.id.tv_cure, "field 'tvCure'", TextView.class);
    target.ivFlow1 = Utils.findRequiredViewAsType(source, R.id.iv_flow1, "field 'ivFlow1'", ImageView.class);
    target.ivFlow2 = Utils.findRequiredViewAsType(source, R.id.iv_flow2, "field 'ivFlow2'", ImageView.class);
    target.ivFlow3 = Utils.findRequiredViewAsType(source, R.id.iv_flow3, "field 'ivFlow3'", ImageView.class);
    target.ivFlow4 = Utils.findRequiredViewAsType(source, R.id.iv_flow4, "field 'ivFlow4'", ImageView.class);
    target.ivFlow5 = Utils.findRequiredViewAsType(source, R.id.iv_flow5, "field 'ivFlow5'", ImageView.class);
    // Only the click is bound here, so the view is kept as a plain View and not cast.
    view = Utils.findRequiredView(source, R.id.layout_select, "method 'onSelectClick'");
    viewLayoutSelect = view;
    // The debouncing listener ignores further clicks until a task it posts to the view's queue has
    // run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, and the fields below are cleared through the local copy.
    this.target = null;

    target.tvName = null;
    target.tvCheckName = null;
    target.tvCureName = null;
    target.tvRecipe = null;
    target.tvArriveName = null;
    target.tvSeqNo = null;
    target.tvWaitName = null;
    target.tvPayName = null;
    target.tvRegister = null;
    target.tvArrive = null;
    target.tvWait = null;
    target.tvPay = null;
    target.tvPayPoint = null;
    target.tvCheck = null;
    target.tvCure = null;
    target.ivFlow1 = null;
    target.ivFlow2 = null;
    target.ivFlow3 = null;
    target.ivFlow4 = null;
    target.ivFlow5 = null;

    // Removing the listener ends the anonymous listener's hold on the target.
    viewLayoutSelect.setOnClickListener(null);
    viewLayoutSelect = null;
  }
}
