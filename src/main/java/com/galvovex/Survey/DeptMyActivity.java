/*
 * Screen for rating a department with two star ratings and a free-text suggestion, all sent to the
 * server in one GET request. processLogic builds the layout and reads the department code from the
 * launching intent's extras. onClick checks the submit tap in a fixed order and stops with a toast
 * at the first missing input. It stores the values in fields, which put then copies into the
 * request parameters. The screen closes on success.
 */
package com.galvovex.Survey;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.View.RatingStar;
import com.galvovex.entity.ReqCommon;
import com.galvovex.entity.SurveyList;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeptMyActivity extends BaseActivity {

    TextView submit;

    EditText edit;
    LinearLayout content, bottom;

    RatingStar star1;
    RatingStar star2;

    @Override
    public void onClick(View v) {
        // Checks run star1, then star2, then the text, and only the first gap is reported. A score
        // of 0 counts as not rated.
        if (v.getId() == R.id.submit) {
            techLevel = star1.getDefaultScore();
            if (techLevel == 0) {
                showToast("技术水平未评价");
                return;
            }
            waitingOrder = star2.getDefaultScore();
            if (waitingOrder == 0) {
                showToast("候诊秩序未评价");
                return;
            }
            String str=edit.getText().toString();
            // trim makes input of only spaces count as empty.
            if (str==null||str.trim().equals("")){
                showToast("其他建议未评价");
                return;
            }

            suggest=str;
            put();
        }
    }

    String deptCode;
    @Override
    protected void processLogic() {
        setContentView(R.layout.survey_activity2);
        initTitleLayout("科室点评");
        // getExtras() returns null when the intent carries no extras, so this screen has to be
        // started with a "deptCode" extra.
        deptCode= getIntent().getExtras().getString("deptCode");
        submit = (TextView) findViewById(R.id.submit);
        submit.setOnClickListener(this);
        content = (LinearLayout) findViewById(R.id.content);
        edit=(EditText)findViewById(R.id.edit);
        bottom = (LinearLayout) findViewById(R.id.bottom);
        star1 = (RatingStar) findViewById(R.id.star1);
        star2 = (RatingStar) findViewById(R.id.star2);

        star1.setStr("技术水平");
        star2.setStr("候诊秩序");
    }



    List<SurveyList> list;

    int techLevel=0;

    int waitingOrder=0;

    String suggest;


    /**
     * Resolved once, when the activity object is created.
     */
    String saveUrl = URLManager.instance().getProtocolAddress("/survey/evalDept");


    private void put(){
        // Blocks repeat taps while the request runs. Both outcomes re-enable the button; success
        // closes the screen, and a failed submit keeps it for another try.
        submit.setClickable(false);
        Map<String, String> map = new HashMap<>();
        map.put("deptCode", deptCode);
        // Scores are sent as decimal strings, so a score of 4 becomes "4".
        map.put("techLevel", techLevel + "");
        map.put("waitingOrder", waitingOrder + "");
        map.put("evalContent", suggest);
        requestGet(ReqCommon.class, saveUrl, map, new ResultInterface() {
            @Override
            public void onSuccess(Object object) {
                showToast("科室点评已提交");
                submit.setClickable(true);
                finish();
            }

            @Override
            public void onError(String errorMsg) {
                FailureUtil.setFailMsg(errorMsg);
                submit.setClickable(true);
            }
        });

    }

}
