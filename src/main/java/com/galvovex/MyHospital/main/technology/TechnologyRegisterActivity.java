/*
 * Inflates the register layout as the screen's content and reacts to no clicks.
 */
package com.galvovex.MyHospital.main.technology;

import android.view.View;

import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;

public class TechnologyRegisterActivity extends BaseActivity{

    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_technology_register);

    }

    @Override
    public void onClick(View v) {

    }
}
