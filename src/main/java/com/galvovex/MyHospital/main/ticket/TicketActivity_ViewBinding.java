/*
 * Connects TicketActivity to its layout. The constructor finds each of the four tiles, stores it
 * both in the activity's field and in a private field of its own, and attaches a debounced
 * listener that forwards the click to onViewClicked. unbind reverses this once, clearing the
 * activity's fields and detaching each listener through the stored views.
 */
package com.galvovex.MyHospital.main.ticket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;

public class TicketActivity_ViewBinding implements Unbinder {
  private TicketActivity target;

  /**
   * These four fields keep the tile views after construction, so unbind can still remove their
   * listeners after it has cleared the activity's fields.
   */
  private View view2131296589;

  private View view2131296615;

  private View view2131296620;

  private View view2131296581;

  @UiThread
  public TicketActivity_ViewBinding(TicketActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout has to be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketActivity_ViewBinding(final TicketActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent and castView throws if the view is not a
    // ViewGroup, so a layout change fails here rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.iv_cure_card, "field 'ivCureCard' and method 'onViewClicked'");
    target.ivCureCard = Utils.castView(view, R.id.iv_cure_card, "field 'ivCureCard'", ViewGroup.class);
    view2131296589 = view;
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a quick
    // double tap does not start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_register_record, "field 'ivRegisterRecord' and method 'onViewClicked'");
    target.ivRegisterRecord = Utils.castView(view, R.id.iv_register_record, "field 'ivRegisterRecord'", ViewGroup.class);
    view2131296620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pay_record, "field 'ivPayRecord' and method 'onViewClicked'");
    target.ivPayRecord = Utils.castView(view, R.id.iv_pay_record, "field 'ivPayRecord'", ViewGroup.class);
    view2131296615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_arrive_record, "field 'ivArriveRecord' and method 'onViewClicked'");
    target.ivArriveRecord = Utils.castView(view, R.id.iv_arrive_record, "field 'ivArriveRecord'", ViewGroup.class);
    view2131296581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCureCard = null;
    target.ivRegisterRecord = null;
    target.ivPayRecord = null;
    target.ivArriveRecord = null;

    // Listeners are removed through the stored views, because the activity's fields were already
    // nulled above.
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131296620.setOnClickListener(null);
    view2131296620 = null;
    view2131296615.setOnClickListener(null);
    view2131296615 = null;
    view2131296581.setOnClickListener(null);
    view2131296581 = null;
  }
}
