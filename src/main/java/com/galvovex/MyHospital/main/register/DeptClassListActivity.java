/*
 * Hosts two switchable panes in fl_content, a DepartmentFragment list and a SearchDoctorFragment
 * search, chosen by the left and right header tabs. A third header control, head_sh, opens
 * TeamParentDepartmentActivity with isFromRegister set to true. Each fragment is created and added
 * only the first time its tab is chosen. After that, switching only hides and shows the fragments,
 * so each keeps its instance and state. flashView restyles the two tabs and then calls
 * initFragment, which hides every existing fragment before showing the chosen one.
 */
package com.galvovex.MyHospital.main.register;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.MyHospital.fragment.DepartmentFragment;
import com.galvovex.MyHospital.fragment.SearchDoctorFragment;
import com.galvovex.MyHospital.main.doctor.TeamParentDepartmentActivity;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;

public class DeptClassListActivity extends BaseActivity {


    @BindView(R.id.tv_head_left)
    TextView tvHeadLeft;
    @BindView(R.id.tv_head_right)
    TextView tvHeadRight;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    private DepartmentFragment departmentFragment;
    private SearchDoctorFragment searchDoctorFragment;

    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_dept_class);
        ButterKnife.bind(this);
        initTitleLayout("科室列表");
        // The first pane is shown without calling flashView, so the tabs keep the styling defined
        // in the layout until a tab is clicked.
        initFragment(0);
    }


    @OnClick({R.id.tv_head_left, R.id.tv_head_right, R.id.head_sh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_head_left:
                flashView(0);
                break;
            case R.id.tv_head_right:
                flashView(1);
                break;
            case R.id.head_sh:
                Intent intent = new Intent(this, TeamParentDepartmentActivity.class);
                intent.putExtra("isFromRegister", true);
                startActivity(intent);
                break;
        }
    }

    /**
     * The chosen tab gets its pressed background and dark-blue text, rgb(21, 72, 131), and the
     * other gets its normal background and white text; 0 means the left tab, any other value the
     * right one.
     */
    private void flashView(int i) {
        if (i == 0) {
            tvHeadLeft.setBackgroundResource(R.drawable.bg_head_left_press);
            tvHeadLeft.setTextColor(Color.rgb(21, 72, 131));
            tvHeadRight.setBackgroundResource(R.drawable.bg_head_right_normal);
            tvHeadRight.setTextColor(Color.WHITE);
            initFragment(0);
        } else {
            tvHeadLeft.setBackgroundResource(R.drawable.bg_head_left_normal);
            tvHeadLeft.setTextColor(Color.WHITE);
            tvHeadRight.setBackgroundResource(R.drawable.bg_head_right_press);
            tvHeadRight.setTextColor(Color.rgb(21, 72, 131));
            initFragment(1);
        }
    }

    private void initFragment(int i) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding everything first ensures only the selected fragment stays visible once the
        // transaction commits.
        hideFragment(transaction);
        // A value other than 0 or 1 commits with both fragments hidden.
        switch (i) {
            case 0:
                // A newly added fragment is visible by default, so show is needed only for one
                // created earlier and hidden since.
                if (departmentFragment == null) {
                    departmentFragment = new DepartmentFragment();
                    transaction.add(R.id.fl_content, departmentFragment);
                } else {
                    transaction.show(departmentFragment);
                }
                break;
            case 1:
                if (searchDoctorFragment == null) {
                    searchDoctorFragment = new SearchDoctorFragment();
                    transaction.add(R.id.fl_content, searchDoctorFragment);
                } else {
                    transaction.show(searchDoctorFragment);
                }
                break;
        }
        transaction.commit();
    }

    private void hideFragment(FragmentTransaction transaction) {
        if (departmentFragment != null) {
            transaction.hide(departmentFragment);
        }
        if (searchDoctorFragment != null) {
            transaction.hide(searchDoctorFragment);
        }
    }

    @Override
    public void onClick(View view) {

    }
}
