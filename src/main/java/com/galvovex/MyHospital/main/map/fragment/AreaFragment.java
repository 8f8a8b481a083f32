/*
 * Shows one floor: its map image plus two lists of area names, one for each recognised area group.
 * newInstance stores the floor as JSON under "floorBean". initView parses it, loads the image with
 * Glide, sorts the sub-area names into functionNames or serviceNames by their group name, and
 * binds each list to its ListView. Tapping the image opens PictureActivity with the same image
 * URL.
 */
package com.galvovex.MyHospital.main.map.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.galvovex.MyHospital.main.map.PictureActivity;
import com.galvovex.entity.Floor;
import com.galvovex.zyb.BaseFragment;
import com.galvovex.zyb.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AreaFragment extends BaseFragment {


    @BindView(R.id.iv_area)
    ImageView ivArea;
    @BindView(R.id.lv_function)
    ListView lvFunction;
    @BindView(R.id.lv_service)
    ListView lvService;

    private Floor.FloorBean bean;
    private List<String> functionNames;
    private List<String> serviceNames;

    @Override
    protected void initView() {
        // initView expects the "floorBean" argument set by newInstance; without it bean stays null
        // and bean.getImage() throws NullPointerException.
        if (getArguments() != null) {
            String floorBeanJson = getArguments().getString("floorBean");
            Gson gson = new Gson();
            bean = gson.fromJson(floorBeanJson, Floor.FloorBean.class);
        }
        Glide.with(activity).load(bean.getImage()).into(ivArea);

        functionNames = new ArrayList<>();
        serviceNames = new ArrayList<>();
        List<Floor.FloorBean.Areas> areas = bean.getAreas();
        for (int i = 0; i < areas.size(); i++) {
            Floor.FloorBean.Areas areas1 = areas.get(i);
            String name = areas1.getName();
            List<Floor.FloorBean.Areas.AreasBean> areasBeen = areas1.getAreas();
            // Group names must equal one of the two literals exactly, and groups with any other
            // name are skipped. Two groups with the same name both append to one list. For
            // example, groups of 2, 3 and 4 sub-areas named first literal, second literal and
            // something else give 2 function names and 3 service names.
            if ("功能区".equals(name)) {
                for (int j = 0; j < areasBeen.size(); j++) {
                    Floor.FloorBean.Areas.AreasBean areasBean = areasBeen.get(j);
                    functionNames.add(areasBean.getName());
                }
            } else if ("服务区".equals(name)) {
                for (int j = 0; j < areasBeen.size(); j++) {
                    Floor.FloorBean.Areas.AreasBean areasBean = areasBeen.get(j);
                    serviceNames.add(areasBean.getName());
                }
            }

        }

        // ArrayAdapter with a layout resource needs that layout to be a single TextView; each
        // entry shows its string.
        ArrayAdapter functionAdapter = new ArrayAdapter(activity, R.layout.item_area_textview, functionNames);
        lvFunction.setAdapter(functionAdapter);

        ArrayAdapter serviceAdapter = new ArrayAdapter(activity, R.layout.item_area_textview, serviceNames);
        lvService.setAdapter(serviceAdapter);

        ivArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, PictureActivity.class);
                intent.putExtra("image", bean.getImage());
                // The new activity grows from a zero-size rectangle at the image view's top-left
                // corner.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(ivArea, 0, 0, 0, 0);
                activity.startActivity(intent, options.toBundle());
            }
        });
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_area;
    }

    /**
     * The argument key must match the one initView reads.
     */
    public static AreaFragment newInstance(String floorBeanJson) {
        AreaFragment areaFragment = new AreaFragment();
        Bundle args = new Bundle();
        args.putString("floorBean", floorBeanJson);
        areaFragment.setArguments(args);
        return areaFragment;
    }
}
