/*
 * Shows a left list of body positions and a right list of specific areas that are loaded from the
 * server for the selected position and sex. Picking a left item, or a call to selectPosition,
 * highlights that item and calls fromServer. On success, fromServer replaces list and hands it to
 * the right adapter. Tapping a right item opens SymptomActivity with that item's id.
 */
package com.galvovex.symptom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.entity.BodyArea;
import com.galvovex.symptom.adapter.MyLeftAdapter;
import com.galvovex.symptom.adapter.MyRightAdapter;
import com.galvovex.symptom.examine.SymptomActivity;
import com.galvovex.zyb.BaseFragment;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SicknessFragment extends BaseFragment {


    /**
     * Resolved once, when the fragment instance is constructed.
     */
    private String getPositionUrl = URLManager.instance().getProtocolAddress("/symptom/getPosition");
    @BindView(R.id.lv_left)
    ListView lvLeft;
    @BindView(R.id.lv_right)
    ListView lvRight;
    private MyLeftAdapter leftAdapter;
    private MyRightAdapter rightAdapter;
    private String mHead_Area;
    // 默认现在显示的是男性的图片
    private boolean current_sex = false;
    /**
     * Holds the last successful server response; right-list positions index into it, so it is null
     * until the first load succeeds.
     */
    private List<BodyArea.DefiniteArea> list;

    //视图创建后执行
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scrolls the left list to its first row, the same position 0 that initView highlights and
        // loads.
        lvLeft.setSelection(0);

    }

    @Override
    protected void initView() {
        leftAdapter = new MyLeftAdapter(activity);
        lvLeft.setAdapter(leftAdapter);
        leftAdapter.setCurrentPosition(0);
        lvLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                leftAdapter.setCurrentPosition(position);
                fromServer(position);
            }
        });

        rightAdapter = new MyRightAdapter(activity);
        lvRight.setAdapter(rightAdapter);
        lvRight.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the list from the latest successful response; the concatenation
                // turns the id into a String extra named positionId.
                mHead_Area = list.get(position).getId();
                Intent intent = new Intent(activity,SymptomActivity.class);
                intent.putExtra("positionId",""+ mHead_Area);
                activity.startActivity(intent);

            }
        });

        // Loads areas for position 0 with the default current_sex false, which sends positionPid 1
        // and sex 0.
        fromServer(0);
    }

    /**
     * Entry point for callers outside the fragment; initView must have run first, because this
     * uses leftAdapter. The sex flag is stored before the fetch so that fromServer sends it.
     */
    public void selectPosition(int position,boolean current_sex) {
        leftAdapter.setCurrentPosition(position);
        this.current_sex = current_sex;
        fromServer(position);

    }

    /**
     *  按所选部位和性别从服务器加载具体部位列表
     */
    private void fromServer(int position) {

        Map<String, String> map = new HashMap<>();
        // Positions map to positionPid as position + 1, except 7 → 9, 8 → 10 and 9 → 8; e.g.
        // position 0 sends 1 and position 6 sends 7.
        if(position == 7){
            map.put("positionPid", 9 + "");
        }else if(position == 8){
            map.put("positionPid", 10 + "");
        }
        else if(position == 9){
            map.put("positionPid", 8 + "");
        } else{
            map.put("positionPid", (position + 1) + "");
        }

        if (!current_sex) {
            map.put("sex", "0");
        } else {
            map.put("sex", "1");
        }
        requestGetNoLoad(BodyArea.class, getPositionUrl, map,
                new ResultInterface() {
                    public void onSuccess(Object arg0) {
                        BodyArea bodyArea = (BodyArea) arg0;

                        // list and the right adapter change only on success; on error they keep
                        // the previous result and the message goes to FailureUtil.
                        list = bodyArea.getList();
                        rightAdapter.setList(list);
                    }

                    public void onError(String arg0) {
                        FailureUtil.setFailMsg(arg0);
                    }
                });
    }


    @Override
    protected int getContentLayout() {
        return R.layout.fragment_sickness;
    }
}
