/*
 * Fetches the floor list for area type "2", turns each floor into its own AreaFragment page and
 * shows the pages in a ViewPager linked to a TabLayout. Each floor bean is serialized to JSON and
 * passed to its fragment, which parses it back. The fragments and titles lists are filled in step,
 * so index i in each refers to the same floor. The pager adapter is attached only inside the
 * success callback, so the pager stays empty until the response arrives and stays empty if the
 * request fails.
 */
package com.galvovex.MyHospital.main.map;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.main.map.fragment.AreaFragment;
import com.galvovex.entity.Floor;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuildingNavigationActivity extends BaseActivity {

    /**
     * The endpoint address is resolved through URLManager once, when the activity instance is
     * created.
     */
    private String getAreaUrl = URLManager.instance().getProtocolAddress("/notice-info/getAreaByType");

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    @BindView(R.id.view_page)
    ViewPager viewPager;

    private List<Floor.FloorBean> floorBeans;

    /**
     * Parallel to titles: getPageTitle indexes titles with positions bounded by fragments.size(),
     * so both lists must keep the same length.
     */
    private List<AreaFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @BindView(R.id.head_sh)
    TextView headSh;

    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_building_navigation);
        // Binding must follow setContentView so the bound ids can be found in the inflated layout.
        ButterKnife.bind(this);
        initTitleLayout("楼层导航");

        Map<String, String> map = new HashMap<>();
        // type=2 is the only query parameter sent with the GET.
        map.put("type", "2");
        requestGet(Floor.class, getAreaUrl, map, new ResultInterface() {
            @Override
            public void onSuccess(Object result) {
                Floor floor = (Floor) result;
                floorBeans = floor.getResult();
                // A null or empty result leaves both lists empty, yet the adapter below is still
                // attached, so the pager shows zero pages and no tabs.
                if (floorBeans != null && floorBeans.size() > 0) {
                    for (int i = 0; i < floorBeans.size(); i++) {
                        Gson gson = new Gson();
                        // The bean is passed to the fragment as a JSON string in its arguments;
                        // AreaFragment.initView converts it back with Gson.
                        String beanToJson = gson.toJson(floorBeans.get(i));
                        fragments.add(AreaFragment.newInstance(beanToJson));
                        // Titles come from list position, not from any field of the bean: with
                        // three floors the tabs read F1, F2, F3.
                        titles.add("F" + (i + 1));
                    }
                }
                MyViewPagerAdapter myViewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager());
                viewPager.setAdapter(myViewPagerAdapter);
                // setupWithViewPager builds one tab per page and labels it with getPageTitle.
                tabLayout.setupWithViewPager(viewPager);
            }

            @Override
            public void onError(String result) {
                FailureUtil.setFailMsg(result);
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Serves the fragments already built in onSuccess instead of creating a new one for each
     * position.
     */
    class MyViewPagerAdapter extends FragmentPagerAdapter {

        public MyViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

}
