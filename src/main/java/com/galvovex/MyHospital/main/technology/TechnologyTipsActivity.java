/*
 * Shows a notice screen with an agreement checkbox and a next button. Clicks on the button and on
 * the agree row reach onViewClicked through ButterKnife's @OnClick binding. The Unbinder returned
 * by bind releases those bindings in onDestroy. Next opens the login screen when mLogin is false,
 * or TechnologyActivity when it is true, but only while the box is checked.
 */
package com.galvovex.MyHospital.main.technology;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvovex.Account.LoginActivity;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;

public class TechnologyTipsActivity extends BaseActivity {
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.ll_agree)
    LinearLayout llAgree;
    /**
     * Kept so that onDestroy can release the bindings. It stays null if processLogic never bound
     * the views.
     */
    private Unbinder unbinder;


    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_technology_tips);
        unbinder = ButterKnife.bind(this);

        initTitleLayout("预约须知");

    }

    @Override
    public void onClick(View v) {

    }

    @OnClick({R.id.btn_next, R.id.ll_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Continue only after the notice has been accepted; log in first if needed
                if (cb.isChecked()) {
                    if (!mLogin) {
                        startAnActivity(LoginActivity.class, null);
                    } else {
                        startActivity(new Intent(this, TechnologyActivity.class));
                    }
                } else {
                    showToast(getString(R.string.agree_readme));
                }
                break;
            case R.id.ll_agree:
                // Tapping anywhere on the agree row flips the box, so the row works as a larger
                // touch target.
                cb.setChecked(!cb.isChecked());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super.onDestroy clears the view fields and removes the two click
        // listeners.
        unbinder.unbind();
        super.onDestroy();
    }
}
