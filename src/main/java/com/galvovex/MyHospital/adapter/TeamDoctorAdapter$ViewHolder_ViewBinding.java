/*
 * Assigns the icon, the name, the position text and the container of a team-doctor row to the
 * holder, and nulls them on unbind. The constructor throws if an id is missing or its view has the
 * wrong type, and a second unbind throws too.
 */
package com.galvovex.MyHospital.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;

public class TeamDoctorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeamDoctorAdapter.ViewHolder target;

  @UiThread
  public TeamDoctorAdapter$ViewHolder_ViewBinding(TeamDoctorAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The icon must be an ImageView, because the adapter loads images into it with Glide.
    target.hospitalItemIcon = Utils.findRequiredViewAsType(source, R.id.hospital_item_icon, "field 'hospitalItemIcon'", ImageView.class);
    target.hospitalItemName = Utils.findRequiredViewAsType(source, R.id.hospital_item_name, "field 'hospitalItemName'", TextView.class);
    target.hospitalItemPosition = Utils.findRequiredViewAsType(source, R.id.hospital_item_position, "field 'hospitalItemPosition'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamDoctorAdapter.ViewHolder target = this.target;
    // A null target means this binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.hospitalItemIcon = null;
    target.hospitalItemName = null;
    target.hospitalItemPosition = null;
    target.content = null;
  }
}
