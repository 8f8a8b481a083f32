/*
 * Loads the current satisfaction survey for the organisation in Common.orgCode and builds one
 * RatingStar row for each question except the last. The last list entry is the free-text
 * suggestion, shown in the EditText. On submit, each row's score and the suggestion are written
 * back into the same SurveyList objects. These are then serialised with Gson and saved together
 * with surveyId. The list filled by getSurvey is shared state that onClick and put need, so it
 * must be loaded first. Back press asks for confirmation through a dialog that is built once and
 * then reused.
 */
package com.galvovex.Survey;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.Frame.PlatformTool;
import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.View.RatingStar;
import com.galvovex.entity.ReqCommon;
import com.galvovex.entity.ReqSurvey;
import com.galvovex.entity.SurveyList;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HospitalSurveyActivity extends BaseActivity {


    /**
     * bottom holds the suggestion area and the submit button, and is made visible only after the
     * survey has loaded.
     */
    private LinearLayout bottom,content;

    private TextView submit,title;

    private AlertDialog dialog;

    private String saveUrl = URLManager.instance().getProtocolAddress("/survey/save");

    private String surveyUrl = URLManager.instance().getProtocolAddress("/survey/new");

    private EditText edit;

    /**
     * surveyId comes from the load response and is sent back unchanged by put.
     */
    private String suggest, surveyId;

    /**
     * Server order is kept: index i matches child i of content for every i below size-1, and the
     * final element carries the suggestion text.
     */
    private List<SurveyList> list;

    private ReqSurvey res;


    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_hospital_survey);
        initTitleLayout("医院评价");
        submit = (TextView) findViewById(R.id.submit);
        submit.setOnClickListener(this);
        content = (LinearLayout) findViewById(R.id.content);
        title = (TextView) findViewById(R.id.survey_title);
        edit = (EditText) findViewById(R.id.edit);
        bottom = (LinearLayout) findViewById(R.id.bottom);

        // Runs after all views are bound, because the callback writes into content, edit, title
        // and bottom.
        getSurvey();
    }

    @Override
    public void onClick(View v) {
        //点击事件
        if (v.getId() == R.id.submit) {
            //获取各选项分数，判断是否存在未评分项
            for(int i = 0; i <content.getChildCount(); i++){

                RatingStar ratingStar = (RatingStar) content.getChildAt(i);

                // A score of 0 means the row was never rated, since getSurvey maps an empty stored
                // result to 0; the first such row stops submission, and its toast strips the
                // full-width colon, so "技术水平：" becomes "技术水平未评价".
                if (ratingStar.getDefaultScore() == 0) {
                    showToast(ratingStar.getStr().replace("：","").trim() + "未评价");
                    return;
                }

                // Child i maps to list index i because getSurvey added rows in list order; the
                // score is stored as text, so 4 becomes "4".
                list.get(i).setResult(ratingStar.getDefaultScore() + "");
            }

            //获取编辑框内容
            String s = edit.getText().toString();

            // Whitespace-only input counts as empty, so the suggestion is required before anything
            // is sent.
            if (s == null || s.trim().equals("")) {
                showToast("其他建议未评价");
                return;
            } else {
                suggest = s;
            }

            // The rating loop never reaches the last entry, because content has size-1 children,
            // so the suggestion fills that slot here.
            list.get(list.size() - 1).setResult(suggest );

            //提交评价
            put();
        }
    }

    private void getSurvey(){
        Map<String, String> parms = new HashMap<String, String>();
        parms.put("orgCode", Common.orgCode);

        requestGet(ReqSurvey.class, surveyUrl, parms, new ResultInterface() {
            @Override
            public void onSuccess(Object result) {
                ReqSurvey res = (ReqSurvey) result;

                list = res.getList();

                // Prefills the suggestion from the last entry, so text saved earlier reappears;
                // stored scores likewise seed the stars below.
                edit.setText(list.get(list.size() - 1).getResult());
                bottom.setVisibility(View.VISIBLE);
                //获取此次调查id用于提交
                surveyId = res.getSurveyId();
                //设置标题
                title.setText(res.getTitle());
                //设置布局
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                // A 10 dp bottom margin is converted to pixels, and this one params object is
                // shared by all rows.
                layoutParams.bottomMargin = PlatformTool.dip2px(HospitalSurveyActivity.this,10);

                //动态添加布局
                for(int i = 0; i < list.size() - 1; i++){

                    RatingStar ratingStar = new RatingStar(HospitalSurveyActivity.this);

                    ratingStar.setTag(i);
                    ratingStar.setLayoutParams(layoutParams);
                    String score = list.get(i).getResult();
                    // A null or empty result becomes 0, the unrated value; any other result goes
                    // through Integer.parseInt, so the server is expected to send digits.
                    ratingStar.setScore((score == null || "".equals(score))?0:Integer.parseInt(score));
                    ratingStar.setStr(list.get(i).getQuestion());

                    content.addView(ratingStar);
                }
            }

            @Override
            public void onError(String arg0) {
                FailureUtil.setFailMsg(arg0);
            }
        });
    }

    //询问是否放弃满意度调查
    private void createDialog(){
        // The positive button finishes the activity and the negative one only dismisses; the
        // result is kept in dialog so onBackPressed can show it again.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("提示")
                .setMessage("是否放弃此次满意度调查？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HospitalSurveyActivity.this.finish();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        dialog = builder.create();
        dialog.show();
    }


    /**
     * Submit stays unclickable while the request is pending, which blocks repeat submits; both
     * callbacks turn it back on. The whole list, including the suggestion entry, travels as one
     * JSON string in the "list" parameter.
     */
    private void put(){
        //满意度调查提交
        submit.setClickable(false);

        Gson gson = new Gson();

        Map<String, String> parms = new HashMap<String, String>();
        parms.put("surveyId", surveyId);
        parms.put("list", gson.toJson(list));
        requestGet(ReqCommon.class, saveUrl, parms, new ResultInterface() {
            @Override
            public void onSuccess(Object result) {
                showToast("满意调查已提交");
                submit.setClickable(true);
                HospitalSurveyActivity.this.finish();
            }

            @Override
            public void onError(String arg0) {
                FailureUtil.setFailMsg(arg0);
                submit.setClickable(true);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly; the first press builds the dialog and later
        // presses re-show that same instance.
        if(dialog != null){
            dialog.show();
        }else{
            createDialog();
        }
    }
}
