/*
 * Shows a department's doctors in a ViewPager with tabs, with the pages supplied by
 * DoctorPagerAdapter. The department code, name, type and org code come from the launching
 * Intent's extras and are kept in public fields. The department name becomes the title.
 */
package com.galvovex.MyHospital.main.register;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.galvovex.MyHospital.adapter.DoctorPagerAdapter;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;

public class DoctorListActivity extends BaseActivity {


    /**
     * These stay null when no extras bundle is passed, and deptName then keeps its default empty
     * string.
     */
    public String deptGuaCode;
    public String deptCode;
    public String deptName = "";
    public String type;
    public String orgCode;


    private ViewPager viewPager; // 滑动页
    private TabLayout tabLayout; // 标题

    private DoctorPagerAdapter pagerAdapter; // 适配器

    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_doctor_list);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            deptGuaCode = bundle.getString("deptGuaCode");
            deptCode = bundle.getString("deptCode");
            deptName = bundle.getString("deptName");
            type = bundle.getString("type");
            orgCode = bundle.getString("orgCode");
        }

        // If the bundle lacks "deptName", getString returns null and that null is what the title
        // receives.
        initTitleLayout(deptName);

        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        pagerAdapter = new DoctorPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The tabs are created from the adapter's pages and stay in sync with swipes.
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public void onClick(View view) {

    }
}
