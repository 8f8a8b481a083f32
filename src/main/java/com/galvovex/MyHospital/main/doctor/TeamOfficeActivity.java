/*
 * Sets the office-list layout, binds a search icon, a search field and a recycler view, and sets
 * the title. It attaches no data or listeners to them.
 */
package com.galvovex.MyHospital.main.doctor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;

public class TeamOfficeActivity extends BaseActivity {

    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_team_office);
        // Binding must follow setContentView, because the generated binder looks the views up in
        // the window that layout fills.
        ButterKnife.bind(this);
        initTitleLayout("科室门诊列表");
    }
}
