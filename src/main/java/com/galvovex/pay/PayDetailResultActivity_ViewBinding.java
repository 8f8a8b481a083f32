/*
 * Wires PayDetailResultActivity to its layout. The constructor looks up each required view under
 * the source view and casts it into the activity's fields. The btn_back and head_back views also
 * get debounced listeners that both call target.onViewClicked. unbind nulls those fields and
 * detaches both listeners through this object's own copies, and it throws if called twice.
 */
package com.galvovex.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;

public class PayDetailResultActivity_ViewBinding implements Unbinder {
  private PayDetailResultActivity target;

  /**
   * Keeps btn_back so unbind can clear its listener; view2131296503 does the same for head_back.
   */
  private View view2131296326;

  private View view2131296503;

  @UiThread
  public PayDetailResultActivity_ViewBinding(PayDetailResultActivity target) {
    // Uses the decor view, so setContentView must already have run, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayDetailResultActivity_ViewBinding(final PayDetailResultActivity target, View source) {
    this.target = target;

    View view;
    target.ivBarCode = Utils.findRequiredViewAsType(source, R.id.iv_barcode, "field 'ivBarCode'", ImageView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    target.tvPayContent = Utils.findRequiredViewAsType(source, R.id.tv_pay_content, "field 'tvPayContent'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvPayOrder = Utils.findRequiredViewAsType(source, R.id.tv_pay_order, "field 'tvPayOrder'", TextView.class);
    target.tvPayDate = Utils.findRequiredViewAsType(source, R.id.tv_pay_date, "field 'tvPayDate'", TextView.class);
    target.tvPayHisseq = Utils.findRequiredViewAsType(source, R.id.tv_pay_hisseq, "field 'tvPayHisseq'", TextView.class);
    target.tvPayName = Utils.findRequiredViewAsType(source, R.id.tv_pay_name, "field 'tvPayName'", TextView.class);
    target.tvPayMobile = Utils.findRequiredViewAsType(source, R.id.tv_pay_mobile, "field 'tvPayMobile'", TextView.class);
    // The view is kept in a local so the same instance is cast into btnBack and then given a
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onViewClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    view2131296326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    // head_back is bound as a ViewGroup, so the header back control may be any container and is
    // not limited to a button.
    view = Utils.findRequiredView(source, R.id.head_back, "field 'headBack' and method 'onViewClicked'");
    target.headBack = Utils.castView(view, R.id.head_back, "field 'headBack'", ViewGroup.class);
    view2131296503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvThirdOrder = Utils.findRequiredViewAsType(source, R.id.tv_third_order, "field 'tvThirdOrder'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDetailResultActivity target = this.target;
    // target is cleared right after this check, so a repeat unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBarCode = null;
    target.ivQrcode = null;
    target.tvPayContent = null;
    target.tvPayType = null;
    target.tvPayOrder = null;
    target.tvPayDate = null;
    target.tvPayHisseq = null;
    target.tvPayName = null;
    target.tvPayMobile = null;
    target.btnBack = null;
    target.tvFee = null;
    target.headBack = null;
    target.tvStatus = null;
    target.ivStatus = null;
    target.tvThirdOrder = null;

    // Done through the kept views because the target's fields were nulled above; this stops the
    // listeners from holding the activity.
    view2131296326.setOnClickListener(null);
    view2131296326 = null;
    view2131296503.setOnClickListener(null);
    view2131296503 = null;
  }
}
