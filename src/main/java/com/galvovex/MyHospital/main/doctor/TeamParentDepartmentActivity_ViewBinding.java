/*
 * Generated ButterKnife binder for TeamParentDepartmentActivity. The constructor fills the
 * activity's three view fields from a root view and routes clicks on the search icon to the
 * activity's search method. unbind clears those fields and removes the click listener, so the view
 * no longer refers to the activity.
 */
package com.galvovex.MyHospital.main.doctor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.View.RefreshRecyclerView;
import com.galvovex.zyb.R;

public class TeamParentDepartmentActivity_ViewBinding implements Unbinder {
    private TeamParentDepartmentActivity target;

    /**
     * Keeps the clicked view so unbind can remove its listener after the activity's field has been
     * cleared.
     */
    private View view2131296622;

    @UiThread
    public TeamParentDepartmentActivity_ViewBinding(TeamParentDepartmentActivity target) {
        // With no root given, the window's decor view is used, so the whole activity layout is
        // searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeamParentDepartmentActivity_ViewBinding(final TeamParentDepartmentActivity target, View source) {
        this.target = target;

        View view;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshRecyclerView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        // The view is found once as a plain View, because it serves both the ivSearch field and
        // the click binding; castView then checks its type for the field.
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'search'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        view2131296622 = view;
        // DebouncingOnClickListener ignores a repeat click that arrives before the current one is
        // handled, so rapid taps run search once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.search();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TeamParentDepartmentActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.etSearch = null;
        target.ivSearch = null;

        // Removing the listener drops the anonymous listener that captured the activity, so the
        // view stops keeping the activity reachable.
        view2131296622.setOnClickListener(null);
        view2131296622 = null;
    }
}
