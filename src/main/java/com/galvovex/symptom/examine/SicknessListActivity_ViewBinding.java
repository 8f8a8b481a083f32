/*
 * Connects SicknessListActivity to its two views. The constructor finds rv_sickness and page_empty
 * in the source view and assigns them to the activity's fields. unbind clears those fields and can
 * succeed only once.
 */
package com.galvovex.symptom.examine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;

public class SicknessListActivity_ViewBinding implements Unbinder {
  private SicknessListActivity target;

  @UiThread
  public SicknessListActivity_ViewBinding(SicknessListActivity target) {
    // With no source given, the search covers the window's decor view, which holds the activity's
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SicknessListActivity_ViewBinding(SicknessListActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView; the quoted field name appears
    // in that error message.
    target.rvSickness = Utils.findRequiredViewAsType(source, R.id.rv_sickness, "field 'rvSickness'", RecyclerView.class);
    target.pageEmpty = Utils.findRequiredViewAsType(source, R.id.page_empty, "field 'pageEmpty'", ViewGroup.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SicknessListActivity target = this.target;
    // A second call finds target already cleared and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSickness = null;
    target.pageEmpty = null;
  }
}
