/*
 * Binds HospitalFragment's views with Butter Knife. The constructor looks up nineteen required
 * views into the fragment's fields and attaches debounced click listeners to four views. The
 * register row, patient row and guide row all call onViewClicked with the clicked view, so that
 * method has to tell them apart by the view it receives. The no-connection page calls reconnect
 * instead. unbind clears every field and listener once and throws IllegalStateException if it is
 * called again.
 */
package com.galvovex.MyHospital.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;
import com.youth.banner.Banner;

public class HospitalFragment_ViewBinding implements Unbinder {
  private HospitalFragment target;

  /**
   * The four stored views exist so that unbind can remove their listeners. ll_patient and ll_guide
   * have no field in the fragment, so these references are the only handles on them.
   */
  private View view2131296756;

  private View view2131296752;

  private View view2131296853;

  private View view2131296735;

  @UiThread
  public HospitalFragment_ViewBinding(final HospitalFragment target, View source) {
    this.target = target;

    View view;
    // llRegister is both a field and a click source, so it is found untyped, cast to LinearLayout,
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.ll_register, "field 'llRegister' and method 'onViewClicked'");
    target.llRegister = Utils.castView(view, R.id.ll_register, "field 'llRegister'", LinearLayout.class);
    view2131296756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view along so onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.tvPatient = Utils.findRequiredViewAsType(source, R.id.tv_patient, "field 'tvPatient'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ViewGroup.class);
    // Banner comes from the com.youth.banner library; like the other lookups, it throws if the
    // layout's view has another type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // The no-connection page itself is clickable, and a tap on it retries through reconnect.
    view = Utils.findRequiredView(source, R.id.page_no_connect, "field 'pageNoConnect' and method 'reconnect'");
    target.pageNoConnect = Utils.castView(view, R.id.page_no_connect, "field 'pageNoConnect'", ViewGroup.class);
    view2131296853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reconnect();
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", ViewGroup.class);
    target.tvGuideName = Utils.findRequiredViewAsType(source, R.id.tv_guide_name, "field 'tvGuideName'", TextView.class);
    target.tvGuideSeqNo = Utils.findRequiredViewAsType(source, R.id.tv_guide_seq_no, "field 'tvGuideSeqNo'", TextView.class);
    target.tvFlow1Left = Utils.findRequiredViewAsType(source, R.id.tv_flow1_left, "field 'tvFlow1Left'", TextView.class);
    target.tvFlow1Right = Utils.findRequiredViewAsType(source, R.id.tv_flow1_right, "field 'tvFlow1Right'", TextView.class);
    target.tvFlow1Middle = Utils.findRequiredViewAsType(source, R.id.tv_flow1_middle, "field 'tvFlow1Middle'", TextView.class);
    target.tvFlow2Left = Utils.findRequiredViewAsType(source, R.id.tv_flow2_left, "field 'tvFlow2Left'", TextView.class);
    target.tvFlow2Right = Utils.findRequiredViewAsType(source, R.id.tv_flow2_right, "field 'tvFlow2Right'", TextView.class);
    target.tvFlow2Middle = Utils.findRequiredViewAsType(source, R.id.tv_flow2_middle, "field 'tvFlow2Middle'", TextView.class);
    target.ivFlow1 = Utils.findRequiredViewAsType(source, R.id.iv_flow1, "field 'ivFlow1'", ImageView.class);
    target.ivFlow2 = Utils.findRequiredViewAsType(source, R.id.iv_flow2, "field 'ivFlow2'", ImageView.class);
    target.llGuideTitle = Utils.findRequiredViewAsType(source, R.id.ll_guide_title, "field 'llGuideTitle'", LinearLayout.class);
    target.headTitle = Utils.findRequiredViewAsType(source, R.id.head_title, "field 'headTitle'", TextView.class);
    // Bound for its click only; the fragment keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.ll_patient, "method 'onViewClicked'");
    view2131296752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same handler as the register and patient rows, so onViewClicked receives the guide row as
    // p0.
    view = Utils.findRequiredView(source, R.id.ll_guide, "method 'onViewClicked'");
    view2131296735 = view;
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
    HospitalFragment target = this.target;
    // The target is cleared right after this check, so a second unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRegister = null;
    target.recyclerview = null;
    target.tvPatient = null;
    target.title = null;
    target.banner = null;
    target.pageNoConnect = null;
    target.llContent = null;
    target.tvGuideName = null;
    target.tvGuideSeqNo = null;
    target.tvFlow1Left = null;
    target.tvFlow1Right = null;
    target.tvFlow1Middle = null;
    target.tvFlow2Left = null;
    target.tvFlow2Right = null;
    target.tvFlow2Middle = null;
    target.ivFlow1 = null;
    target.ivFlow2 = null;
    target.llGuideTitle = null;
    target.headTitle = null;

    // Each listener is removed before its reference is dropped, so the detached views can no
    // longer call into the fragment.
    view2131296756.setOnClickListener(null);
    view2131296756 = null;
    view2131296853.setOnClickListener(null);
    view2131296853 = null;
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
    view2131296735.setOnClickListener(null);
    view2131296735 = null;
  }
}
