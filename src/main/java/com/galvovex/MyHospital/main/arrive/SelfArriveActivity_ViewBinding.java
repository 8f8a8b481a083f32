/*
 * Connects SelfArriveActivity's fields and click handling to views found under a root view. The
 * constructor looks up each required view, stores it in the activity, and puts debouncing
 * listeners on the two action views that forward to onViewClicked. unbind reverses all of this and
 * may be called only once.
 */
package com.galvovex.MyHospital.main.arrive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;

public class SelfArriveActivity_ViewBinding implements Unbinder {
    private SelfArriveActivity target;

    /**
     * These views are kept so that unbind can remove their listeners after the activity's fields
     * have been cleared.
     */
    private View tvIntoArriveView;
    private View tvIntoListView;

    @UiThread
    public SelfArriveActivity_ViewBinding(SelfArriveActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelfArriveActivity_ViewBinding(final SelfArriveActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the description string names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_into_arrive, "field 'tvIntoArrive' and method 'onViewClicked'");
        target.tvIntoArrive = Utils.castView(view, R.id.tv_into_arrive, "field 'tvIntoArrive'", TextView.class);
        tvIntoArriveView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
        // start the target screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_into_list, "field 'tvIntoList' and method 'onViewClicked'");
        target.tvIntoList = Utils.castView(view, R.id.tv_into_list, "field 'tvIntoList'", TextView.class);
        tvIntoListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvHintMessage = Utils.findRequiredViewAsType(source, R.id.tv_hint_message, "field 'tvHintMessage'", TextView.class);
        target.hospitalWifiHint = Utils.findRequiredViewAsType(source, R.id.hospital_wifi_hint, "field 'hospitalWifiHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelfArriveActivity target = this.target;
        // A second unbind throws here because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvIntoArrive = null;
        target.tvIntoList = null;
        target.tvHintMessage = null;
        target.hospitalWifiHint = null;

        // Removing the listeners drops their references to the activity, which the anonymous
        // classes captured.
        tvIntoArriveView.setOnClickListener(null);
        tvIntoArriveView = null;
        tvIntoListView.setOnClickListener(null);
        tvIntoListView = null;
    }
}
