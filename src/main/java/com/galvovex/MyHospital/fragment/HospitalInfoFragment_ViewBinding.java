/*
 * Binds HospitalInfoFragment's views with Butter Knife. The constructor looks up eleven required
 * views into the fragment's fields and attaches debounced click listeners to five views. The
 * navigation icon, "more" text, patient row and news row all call onViewClicked with the clicked
 * view, so that method branches on which view it gets. The no-connection page calls reconnect.
 * unbind clears the fields and listeners once and throws IllegalStateException if it is called
 * again.
 */
package com.galvovex.MyHospital.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;

public class HospitalInfoFragment_ViewBinding implements Unbinder {
  private HospitalInfoFragment target;

  /**
   * The five stored views exist so that unbind can detach their listeners. tv_more, ll_patient and
   * ll_main_news have no field in the fragment.
   */
  private View view2131296612;

  private View view2131296853;

  private View view2131297238;

  private View view2131296752;

  private View view2131296742;

  @UiThread
  public HospitalInfoFragment_ViewBinding(final HospitalInfoFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has another type.
    target.llButtons = Utils.findRequiredViewAsType(source, R.id.ll_buttons, "field 'llButtons'", LinearLayout.class);
    target.llDepartmentLineOne = Utils.findRequiredViewAsType(source, R.id.ll_department_line_one, "field 'llDepartmentLineOne'", LinearLayout.class);
    target.llDepartmentLineTwo = Utils.findRequiredViewAsType(source, R.id.ll_department_line_two, "field 'llDepartmentLineTwo'", LinearLayout.class);
    // ivNavigation is both a field and a click source, so it is found untyped, cast to ImageView,
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.iv_navigation, "field 'ivNavigation' and method 'onViewClicked'");
    target.ivNavigation = Utils.castView(view, R.id.iv_navigation, "field 'ivNavigation'", ImageView.class);
    view2131296612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPatient = Utils.findRequiredViewAsType(source, R.id.tv_patient, "field 'tvPatient'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", ViewGroup.class);
    target.tvInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_info_title, "field 'tvInfoTitle'", TextView.class);
    target.tvInfoDate = Utils.findRequiredViewAsType(source, R.id.tv_info_date, "field 'tvInfoDate'", TextView.class);
    target.ivInfo = Utils.findRequiredViewAsType(source, R.id.iv_info, "field 'ivInfo'", ImageView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", ViewGroup.class);
    // The no-connection page is clickable itself, and a tap on it retries through reconnect.
    view = Utils.findRequiredView(source, R.id.page_no_connect, "field 'pageNoConnect' and method 'reconnect'");
    target.pageNoConnect = Utils.castView(view, R.id.page_no_connect, "field 'pageNoConnect'", ViewGroup.class);
    view2131296853 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reconnect();
      }
    });
    // Bound for its click only; like ll_patient and ll_main_news, it shares onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    view2131297238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_patient, "method 'onViewClicked'");
    view2131296752 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_main_news, "method 'onViewClicked'");
    view2131296742 = view;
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
    HospitalInfoFragment target = this.target;
    // The target is cleared right after this check, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llButtons = null;
    target.llDepartmentLineOne = null;
    target.llDepartmentLineTwo = null;
    target.ivNavigation = null;
    target.tvPatient = null;
    target.title = null;
    target.tvInfoTitle = null;
    target.tvInfoDate = null;
    target.ivInfo = null;
    target.llContent = null;
    target.pageNoConnect = null;

    // Listeners are removed before the references are dropped, so the detached views no longer
    // reach the fragment.
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131296853.setOnClickListener(null);
    view2131296853 = null;
    view2131297238.setOnClickListener(null);
    view2131297238 = null;
    view2131296752.setOnClickListener(null);
    view2131296752 = null;
    view2131296742.setOnClickListener(null);
    view2131296742 = null;
  }
}
