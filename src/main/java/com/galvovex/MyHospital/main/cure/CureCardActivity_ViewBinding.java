/*
 * Butter Knife binding for CureCardActivity. The constructor fills headSh and recyclerview from
 * the view tree, and unbind sets them back to null. findRequiredViewAsType fails with the quoted
 * field description when an id is missing or has another type.
 */
package com.galvovex.MyHospital.main.cure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;

public class CureCardActivity_ViewBinding implements Unbinder {
    private CureCardActivity target;

    @UiThread
    public CureCardActivity_ViewBinding(CureCardActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CureCardActivity_ViewBinding(CureCardActivity target, View source) {
        this.target = target;

        target.headSh = Utils.findRequiredViewAsType(source, R.id.head_sh, "field 'headSh'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CureCardActivity target = this.target;
        // A second unbind throws, so unbinding can happen only once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so the check above rejects any later call.
        this.target = null;

        target.headSh = null;
        target.recyclerview = null;
    }
}
