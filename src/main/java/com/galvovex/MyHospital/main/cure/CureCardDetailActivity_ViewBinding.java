/*
 * Assigns CureCardDetailActivity's nine TextView fields from a root view and clears them again on
 * unbind. Every lookup is required and typed, so a missing or mismatched view fails while the
 * binding is being built. No listeners are installed, so unbind only nulls the fields.
 */
package com.galvovex.MyHospital.main.cure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvovex.zyb.R;

public class CureCardDetailActivity_ViewBinding implements Unbinder {
    private CureCardDetailActivity target;

    @UiThread
    public CureCardDetailActivity_ViewBinding(CureCardDetailActivity target) {
        // Binding through the decor view needs setContentView to have run first, as processLogic
        // does before calling bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CureCardDetailActivity_ViewBinding(CureCardDetailActivity target, View source) {
        this.target = target;

        // Throws with the quoted field description in its message if the view is missing or is not
        // a TextView.
        target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
        target.tvProject = Utils.findRequiredViewAsType(source, R.id.tv_project, "field 'tvProject'", TextView.class);
        target.tvPatientName = Utils.findRequiredViewAsType(source, R.id.tv_patient_name, "field 'tvPatientName'", TextView.class);
        target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
        target.tvIll = Utils.findRequiredViewAsType(source, R.id.tv_ill, "field 'tvIll'", TextView.class);
        target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'tvRoom'", TextView.class);
        target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
        target.tvTimesInfo = Utils.findRequiredViewAsType(source, R.id.tv_times_info, "field 'tvTimesInfo'", TextView.class);
        target.tvHisseq = Utils.findRequiredViewAsType(source, R.id.tv_hisseq, "field 'tvHisseq'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CureCardDetailActivity target = this.target;
        // Guards against a second unbind, and nulling target first means the binding keeps no
        // reference to the activity afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDepartment = null;
        target.tvProject = null;
        target.tvPatientName = null;
        target.tvTimes = null;
        target.tvIll = null;
        target.tvRoom = null;
        target.tvTotalNum = null;
        target.tvTimesInfo = null;
        target.tvHisseq = null;
    }
}
