/*
 * Shows a patient's visit guide as a flowchart whose visible steps depend on the selected visit
 * record. processLogic binds the views, reads the patient name, builds one click listener per step
 * and then requests the guide data with Common.patientId. flashView sorts the returned records
 * newest first, picks the record at Common.guidePosition and hands it to flashByStep, which
 * redraws the step images, labels and click targets. Tapping a step opens a small popup of links
 * that start the screens in activitys, or a dialog listing pharmacy windows or departments. A
 * second popup lets the user switch records and stores the choice back in Common.guidePosition.
 */
package com.galvovex.MyHospital.main.guide;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.Frame.PlatformTool;
import com.galvovex.Frame.SharedPreferenceManager;
import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.main.arrive.ArriveListActivity;
import com.galvovex.MyHospital.main.arrive.ArriveRecordActivity;
import com.galvovex.MyHospital.main.pay.PaymentRecordActivity;
import com.galvovex.MyHospital.main.queue.QueueActivity;
import com.galvovex.MyHospital.main.register.RegisterRecordActivity;
import com.galvovex.MyHospital.main.report.ReportPassActivity;
import com.galvovex.MyHospital.main.track.OutpatientPayActivity;
import com.galvovex.entity.GuideBean;
import com.galvovex.populardialog.PopularDialog;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 就诊指引
 */
public class GuideActivity extends BaseActivity{
    /**
     * Step labels, sequence number and patient name; flashByStep reuses tvCheckName and tvCureName
     * for different departments depending on which request lists are non-empty.
     */
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_check_name) TextView tvCheckName;
    @BindView(R.id.tv_cure_name) TextView tvCureName;
    @BindView(R.id.tv_recipe) TextView tvRecipe;
    @BindView(R.id.tv_arrive_name) TextView tvArriveName;
    @BindView(R.id.tv_seq_no) TextView tvSeqNo;
    @BindView(R.id.tv_wait_name) TextView tvWaitName;
    @BindView(R.id.tv_pay_name) TextView tvPayName;

    /**
     * Tap targets for each step; only tvRegister and tvArrive are always clickable, the rest get
     * listeners from flashByStep.
     */
    @BindView(R.id.tv_register) TextView tvRegister;
    @BindView(R.id.tv_arrive) TextView tvArrive;
    @BindView(R.id.tv_wait) TextView tvWait;
    @BindView(R.id.tv_pay) TextView tvPay;
    @BindView(R.id.tv_pay_point) TextView tvPayPoint;
    @BindView(R.id.tv_check) TextView tvCheck;
    @BindView(R.id.tv_cure) TextView tvCure;

    /**
     * Flowchart connector images; ivFlow1 is never changed here, while ivFlow2 to ivFlow5 are
     * hidden and re-shown on every redraw.
     */
    @BindView(R.id.iv_flow1) ImageView ivFlow1;
    @BindView(R.id.iv_flow2) ImageView ivFlow2;
    @BindView(R.id.iv_flow3) ImageView ivFlow3;
    @BindView(R.id.iv_flow4) ImageView ivFlow4;
    @BindView(R.id.iv_flow5) ImageView ivFlow5;

    /**
     * selectPopupWindow is built once and reused; popupWindow is rebuilt on every step tap,
     * replacing the previous reference.
     */
    private PopupWindow selectPopupWindow;
    private PopupWindow popupWindow;

    /**
     * guides holds the sorted records from the last response and currentGuide the one on screen;
     * showTips reads its lists.
     */
    private String  guideUrl;
    private List<GuideBean.Guide> guides;
    private GuideBean.Guide currentGuide;
    private String patientName;

    /**
     * Indexed by setPopupListener: 0 and 1 registration records, 2 and 3 arrival screens, 4 queue,
     * 5 and 6 payment screens, 7 report screen.
     */
    private Class[] activitys = {
            RegisterRecordActivity.class, RegisterRecordActivity.class,
            ArriveListActivity.class, ArriveRecordActivity.class,
            QueueActivity.class,
            OutpatientPayActivity.class, PaymentRecordActivity.class,
            ReportPassActivity.class};

    /**
     * Each listener calls showPopupWindow with a fixed type: register 0, arrive 1, wait 2, pay 3,
     * examine 4, recipe 5, function 6.
     */
    private View.OnClickListener registerListener;
    private View.OnClickListener arriceListener;
    private View.OnClickListener waitListener;
    private View.OnClickListener payListener;
    private View.OnClickListener recipeListener;
    private View.OnClickListener examineListener;
    private View.OnClickListener functionListener;

    /**
     * The guide URL is resolved once per instance, before processLogic runs.
     */
    public GuideActivity() {
        guideUrl = URLManager.instance().getProtocolAddress("/notice-info/treatmentGuide");
    }

    @Override
    protected void processLogic() {
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // ids in the inflated view tree.
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);

        initTitleLayout("就诊指引");
        // Read once here; later redraws and the selector rows all show this same name for every
        // record.
        patientName = SharedPreferenceManager.instance(this).getString("patient_name");

        // The listeners are created before the request so they exist when flashByStep attaches
        // them to the step views.
        registerListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(v, 0);
            }
        };
        arriceListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(v, 1);
            }
        };
        waitListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(v, 2);
            }
        };
        payListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(v, 3);
            }
        };
        // Types 5 and 6 open a tip dialog built from currentGuide instead of a link popup.
        recipeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(v, 5);
            }
        };
        examineListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(v, 4);
            }
        };
        functionListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(v, 6);
            }
        };

        // The flowchart stays in its layout default state until a successful response reaches
        // flashView.
        getGuideInfo();
    }

    /**
     * Opens the record selector anchored under the tapped selector row.
     */
    @OnClick(R.id.layout_select)
    public void onSelectClick(View view) {
        showSelectPopupWindow(view);
    }

    /**
     * Sends the patient id as the only query parameter and routes a successful GuideBean to
     * flashView.
     */
    private void getGuideInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("patientId", Common.patientId);
        requestGet(GuideBean.class, guideUrl, params, new ResultInterface() {
            public void onSuccess(Object bean) {
                GuideBean guideBean = (GuideBean) bean;
                flashView(guideBean);
            }

            public void onError(String errorMessage) {
                // On failure only the message is handed to FailureUtil; no fields or views change.
                FailureUtil.setFailMsg(errorMessage);
            }
        });
    }

    /**
     * Sorts the records, restores the previous selection and redraws the flowchart for it.
     */
    private void flashView(GuideBean guideBean) {
        guides = guideBean.getResult();
        // guides is assigned before this check, so a null result also leaves the selector adapter
        // reporting zero rows.
        if (guides == null) {
            return;
        }
        // Newest registration date first: dt2.compareTo(dt1) is positive when record 2 is later,
        // placing it ahead of record 1.
        Collections.sort(guides, new Comparator<GuideBean.Guide>() {
            @Override
            public int compare(GuideBean.Guide guide1, GuideBean.Guide guide2) {
                Date dt1 = null;
                Date dt2 = null;
                // Parse errors are caught so a bad date leaves the Date null and the record is
                // ranked by the rule below instead of aborting the sort.
                try {
                    dt1 = PlatformTool.stringToDate(guide1.getRegisterDate(), "yyyy-MM-dd");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    dt2 = PlatformTool.stringToDate(guide2.getRegisterDate(), "yyyy-MM-dd");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                // Records with an unparseable date go to the end: a null dt1 returns 1, a null dt2
                // returns -1, and two nulls compare equal.
                if (dt1 == null || dt2 == null) {
                    return dt1 == dt2 ? 0 : (dt1 == null ? 1 : -1);
                }
                return dt2.compareTo(dt1);
            }
        });

        if (!PlatformTool.isListEmpty(guides)) {
            // Falls back to the first record when the saved position is out of range; with a saved
            // position of 3 and two records, index 0 is shown.
            currentGuide = guides.get(Common.guidePosition < guides.size() ? Common.guidePosition : 0);
            tvName.setText(patientName);
            tvSeqNo.setText("流水号：" + currentGuide.getSeqNo());
            flashByStep(currentGuide);
        }
    }

    /**
     * Builds the flowchart in three passes: reset, department branches, then register-status
     * overrides, with each later pass replacing images and listeners set earlier.
     */
    private void flashByStep(GuideBean.Guide guide) {
        // Every optional step is hidden first so that nothing from a previously selected record
        // stays visible after switching.
        ivFlow2.setVisibility(View.INVISIBLE);
        ivFlow3.setVisibility(View.INVISIBLE);
        ivFlow4.setVisibility(View.INVISIBLE);
        ivFlow5.setVisibility(View.INVISIBLE);
        tvWaitName.setVisibility(View.INVISIBLE);
        tvRecipe.setVisibility(View.INVISIBLE);
        tvCheckName.setVisibility(View.INVISIBLE);
        tvCureName.setVisibility(View.INVISIBLE);
        tvPay.setVisibility(View.INVISIBLE);
        tvPayName.setVisibility(View.INVISIBLE);

        // Listeners are cleared as well, so a step hidden for this record cannot still open a
        // popup from the last one.
        tvWait.setOnClickListener(null);
        tvPay.setOnClickListener(null);
        tvPayPoint.setOnClickListener(null);
        tvCheck.setOnClickListener(null);
        tvRecipe.setOnClickListener(null);
        tvCure.setOnClickListener(null);

        // Registration and arrival are always tappable whatever the record contains.
        tvRegister.setOnClickListener(registerListener);
        tvArrive.setOnClickListener(arriceListener);

        GuideBean.Guide.Register register = guide.getRegister();
        List<GuideBean.Guide.RecipeList> recipes = guide.getRecipeList();
        List<GuideBean.Guide.ExamineRequest> examines = guide.getExamineRequestList();
        List<GuideBean.Guide.FunctionRequest> functions = guide.getFunctionRequestList();

        // Any non-empty request list, recipes, examines or functions, means the wait step and the
        // first three connectors are shown.
        if (!PlatformTool.isListEmpty(recipes) || !PlatformTool.isListEmpty(examines) || !PlatformTool.isListEmpty(functions)){
            ivFlow2.setVisibility(View.VISIBLE);
            ivFlow3.setVisibility(View.VISIBLE);
            ivFlow4.setVisibility(View.VISIBLE);
            ivFlow2.setImageResource(R.drawable.gh_flowchart2_icon);
            ivFlow3.setImageResource(R.drawable.gh_flowchart3_icon);
            ivFlow4.setImageResource(R.drawable.gh_flowchart4_icon);
            tvWaitName.setVisibility(View.VISIBLE);
            tvWait.setOnClickListener(waitListener);
        }

        // All three lists non-empty selects the three-way branch image, with tvCheck, tvCure and
        // tvRecipe mapped to examine, function and recipe.
        if (!PlatformTool.isListEmpty(recipes) && !PlatformTool.isListEmpty(examines) && !PlatformTool.isListEmpty(functions)) {
            ivFlow5.setImageResource(R.drawable.gh_flowchart_depart_three_icon);
            ivFlow5.setVisibility(View.VISIBLE);
            tvCheckName.setText("检验");
            tvCureName.setText("技诊");
            tvRecipe.setText("取药");
            tvCheckName.setVisibility(View.VISIBLE);
            tvCureName.setVisibility(View.VISIBLE);
            tvRecipe.setVisibility(View.VISIBLE);
            tvPay.setVisibility(View.VISIBLE);
            tvCheck.setOnClickListener(examineListener);
            tvCure.setOnClickListener(functionListener);
            tvRecipe.setOnClickListener(recipeListener);
            tvPay.setOnClickListener(payListener);
        } else if (!PlatformTool.isListEmpty(recipes) && !PlatformTool.isListEmpty(examines)) {
            ivFlow5.setImageResource(R.drawable.gh_flowchart_depart_two_icon);
            tvCheckName.setText("取药");
            tvCureName.setText("检验");
            ivFlow5.setVisibility(View.VISIBLE);
            tvCheckName.setVisibility(View.VISIBLE);
            tvCureName.setVisibility(View.VISIBLE);
            tvPay.setVisibility(View.VISIBLE);
            tvCheck.setOnClickListener(recipeListener);
            tvCure.setOnClickListener(examineListener);
            tvPay.setOnClickListener(payListener);
        } else if (!PlatformTool.isListEmpty(recipes) && !PlatformTool.isListEmpty(functions)) {
            ivFlow5.setImageResource(R.drawable.gh_flowchart_depart_two_icon);
            tvCheckName.setText("取药");
            tvCureName.setText("技诊");
            ivFlow5.setVisibility(View.VISIBLE);
            tvCheckName.setVisibility(View.VISIBLE);
            tvCureName.setVisibility(View.VISIBLE);
            tvPay.setVisibility(View.VISIBLE);
            tvCheck.setOnClickListener(recipeListener);
            tvCure.setOnClickListener(functionListener);
            tvPay.setOnClickListener(payListener);
        } else if (!PlatformTool.isListEmpty(examines) && !PlatformTool.isListEmpty(functions)) {
            ivFlow5.setImageResource(R.drawable.gh_flowchart_depart_two_icon);
            tvCheckName.setText("检验");
            tvCureName.setText("技诊");
            ivFlow5.setVisibility(View.VISIBLE);
            tvCheckName.setVisibility(View.VISIBLE);
            tvCureName.setVisibility(View.VISIBLE);
            tvPay.setVisibility(View.VISIBLE);
            tvCheck.setOnClickListener(examineListener);
            tvCure.setOnClickListener(functionListener);
            tvPay.setOnClickListener(payListener);
        } else {
            if (!PlatformTool.isListEmpty(recipes)) {
                ivFlow4.setImageResource(R.drawable.gh_flowchart2_icon);
                ivFlow5.setImageResource(R.drawable.gh_flowchart3_icon);
                tvPayName.setText("缴费");
                tvCheckName.setText("取药");
                ivFlow5.setVisibility(View.VISIBLE);
                tvPayName.setVisibility(View.VISIBLE);
                tvCheckName.setVisibility(View.VISIBLE);
                tvPayPoint.setOnClickListener(payListener);
                tvCheck.setOnClickListener(recipeListener);
            } else if (!PlatformTool.isListEmpty(examines)) {
                ivFlow4.setImageResource(R.drawable.gh_flowchart2_icon);
                ivFlow5.setImageResource(R.drawable.gh_flowchart3_icon);
                tvPayName.setText("缴费");
                tvCheckName.setText("检验");
                ivFlow5.setVisibility(View.VISIBLE);
                tvPayName.setVisibility(View.VISIBLE);
                tvCheckName.setVisibility(View.VISIBLE);
                tvPayPoint.setOnClickListener(payListener);
                tvCheck.setOnClickListener(examineListener);
            } else if (!PlatformTool.isListEmpty(functions)) {
                ivFlow4.setImageResource(R.drawable.gh_flowchart2_icon);
                ivFlow5.setImageResource(R.drawable.gh_flowchart3_icon);
                tvPayName.setText("缴费");
                tvCheckName.setText("技诊");
                ivFlow5.setVisibility(View.VISIBLE);
                tvPayName.setVisibility(View.VISIBLE);
                tvCheckName.setVisibility(View.VISIBLE);
                tvPayPoint.setOnClickListener(payListener);
                tvCheck.setOnClickListener(functionListener);
            }
        }

        // Register status runs last, so its images override the department pass; for example
        // status 0 with recipes present swaps ivFlow3 to its unavailable image while ivFlow4 and
        // ivFlow5 keep what the recipe branch set.
        if (register != null) {
            String registerStatus = register.getStatus();
            switch (registerStatus) {
                // Status 0 shows only up to the wait step, with its connector drawn unavailable.
                case "0":
                    ivFlow2.setImageResource(R.drawable.gh_flowchart2_icon);
                    ivFlow3.setImageResource(R.drawable.gh_flowchart3_unavailable_icon);
                    ivFlow2.setVisibility(View.VISIBLE);
                    ivFlow3.setVisibility(View.VISIBLE);
                    tvWaitName.setVisibility(View.VISIBLE);
                    break;
                // Status 1 makes the wait step active and draws the connector toward payment as
                // unavailable.
                case "1":
                    ivFlow2.setImageResource(R.drawable.gh_flowchart2_icon);
                    ivFlow3.setImageResource(R.drawable.gh_flowchart3_icon);
                    ivFlow4.setImageResource(R.drawable.gh_flowchart4_unavailable_icon);
                    ivFlow2.setVisibility(View.VISIBLE);
                    ivFlow3.setVisibility(View.VISIBLE);
                    ivFlow4.setVisibility(View.VISIBLE);
                    tvWaitName.setVisibility(View.VISIBLE);
                    tvPay.setVisibility(View.VISIBLE);
                    tvWait.setOnClickListener(waitListener);
                    break;
                // Status 2 always shows all three department labels over the unavailable three-way
                // image, but only the wait and pay steps get listeners here.
                case "2":
                    ivFlow2.setImageResource(R.drawable.gh_flowchart2_icon);
                    ivFlow3.setImageResource(R.drawable.gh_flowchart3_icon);
                    ivFlow4.setImageResource(R.drawable.gh_flowchart4_icon);
                    ivFlow5.setImageResource(R.drawable.gh_flowchart_depart_three_unavailable_icon);
                    ivFlow2.setVisibility(View.VISIBLE);
                    ivFlow3.setVisibility(View.VISIBLE);
                    ivFlow4.setVisibility(View.VISIBLE);
                    ivFlow5.setVisibility(View.VISIBLE);
                    tvCheckName.setText("检验");
                    tvCureName.setText("技诊");
                    tvRecipe.setText("取药");
                    tvCheckName.setVisibility(View.VISIBLE);
                    tvCureName.setVisibility(View.VISIBLE);
                    tvRecipe.setVisibility(View.VISIBLE);
                    tvWaitName.setVisibility(View.VISIBLE);
                    tvPay.setVisibility(View.VISIBLE);
                    tvWait.setOnClickListener(waitListener);
                    tvPay.setOnClickListener(payListener);
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        
    }

    /**
     * The popup spans the full window width and is anchored under the tapped view.
     */
    private void showSelectPopupWindow(View anchor) {
        int width = PlatformTool.getWindowsWidth(this);
        // Built only on first use; the adapter reads the guides field on every call, so later
        // responses show up without rebuilding.
        if(selectPopupWindow == null) {
            View layout = getLayoutInflater().inflate(R.layout.popup_common_selector, null);
            ListView lvSelector = (ListView) layout.findViewById(R.id.listview);
            lvSelector.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    // Reports zero rows while no response has arrived or the result was null.
                    return guides == null? 0: guides.size();
                }

                @Override
                public Object getItem(int position) {
                    return guides.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return 0;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // A fresh row is inflated for every position; convertView is not reused.
                    View view = getLayoutInflater().inflate(R.layout.item_popup_guide_selector, parent, false);
                    TextView tvName = (TextView) view.findViewById(R.id.tv_item_name);
                    TextView tvSeqNo = (TextView) view.findViewById(R.id.tv_item_seq_no);
                    tvName.setText(patientName);
                    tvSeqNo.setText("流水号：" + guides.get(position).getSeqNo());
                    return view;
                }
            });
            lvSelector.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Selecting a row redraws the same views flashView fills, using the chosen
                    // record.
                    currentGuide = guides.get(position);
                    tvName.setText(patientName);
                    tvSeqNo.setText("流水号：" + currentGuide.getSeqNo());
                    flashByStep(currentGuide);
                    // Saving the position lets the next flashView, after a later response,
                    // reselect this record.
                    Common.guidePosition = position;
                    selectPopupWindow.dismiss();
                }
            });

            selectPopupWindow = new PopupWindow(layout, width, ViewGroup.LayoutParams.WRAP_CONTENT);
            selectPopupWindow.setFocusable(true);
            selectPopupWindow.setOutsideTouchable(true);
            // A background drawable is set together with focusable and outside-touchable so that
            // taps outside the popup close it.
            selectPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            selectPopupWindow.update();
        }

        // The x offset is the window width minus the same width, which is 0, so the popup lines up
        // with the anchor's left edge.
        selectPopupWindow.showAsDropDown(anchor, PlatformTool.getWindowsWidth(this) - width, 0);
    }

    /**
     * Types 0 to 4 inflate a link popup, each passing the activitys indexes for its first and
     * second entries, with -1 meaning no second entry.
     */
    private void showPopupWindow(View anchor, int popupType) {
        View layout = null;
        switch (popupType) {
            case 0:
                layout = getLayoutInflater().inflate(R.layout.popup_guide_register, null);
                setPopupListener(layout, 0, 1);
                break;
            case 1:
                layout = getLayoutInflater().inflate(R.layout.popup_guide_arrive, null);
                setPopupListener(layout,2, 3);
                break;
            case 2:
                layout = getLayoutInflater().inflate(R.layout.popup_guide_wait, null);
                setPopupListener(layout,4, -1);
                break;
            case 3:
                layout = getLayoutInflater().inflate(R.layout.popup_guide_pay, null);
                setPopupListener(layout,5, 6);
                break;
            case 4:
                layout = getLayoutInflater().inflate(R.layout.popup_guide_check, null);
                setPopupListener(layout,7, -1);
                break;
            // Types 5 and 6 return right after the dialog, so no PopupWindow is created for them.
            case 5: //取药窗口提示
                showTips(R.id.tv_recipe);
                return;
            case 6: //技诊科室提示
                showTips(R.id.tv_cure);
                return;
        }

        // The popup is 120 dp wide, converted to pixels for the current screen density, and drops
        // down from the tapped step.
        popupWindow = new PopupWindow(layout, PlatformTool.dip2px(this, 120),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAsDropDown(anchor, 0, 0);
    }

    /**
     * The layout must contain tv_guide1, and tv_guide2 whenever index2 is not -1.
     */
    private void setPopupListener(View view, final int index1, final int index2) {
        TextView tvGuide1 = (TextView) view.findViewById(R.id.tv_guide1);
        tvGuide1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                startAnActivity(activitys[index1], bundle);
            }
        });

        // Only the second entry passes is_current_record set to true, so the target screen
        // receives a flag the first entry never sends.
        if (index2 != -1) {
            TextView tvGuide2 = (TextView) view.findViewById(R.id.tv_guide2);
            tvGuide2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("is_current_record", true);
                    startAnActivity(activitys[index2], bundle);
                }
            });
        }
    }

    /**
     * Only reached through recipeListener or functionListener, which flashByStep attaches only
     * when the matching list of currentGuide is non-empty.
     */
    private void showTips(int resId) {
        String text;
        if (resId == R.id.tv_recipe) {
            List<GuideBean.Guide.RecipeList> recipes = currentGuide.getRecipeList();
            StringBuilder sb = new StringBuilder();
            // Joins the window names with a trailing comma and then cuts off the last character;
            // windows W1 and W2 give "W1,W2," and then "W1,W2".
            for (GuideBean.Guide.RecipeList recipe: recipes) {
                sb.append(recipe.getWindow());
                sb.append(",");
            }
            String windows = sb.toString();

            text = "请到 " + windows.substring(0, windows.length() - 1) + "窗口领药";
        } else {
            // Any id other than tv_recipe takes this branch and lists the function request
            // departments the same way.
            List<GuideBean.Guide.FunctionRequest> functions = currentGuide.getFunctionRequestList();
            StringBuilder sb = new StringBuilder();
            for (GuideBean.Guide.FunctionRequest function: functions) {
                sb.append(function.getExamineDepartment());
                sb.append(",");
            }
            String departments = sb.toString();

            text = "请到 " + departments.substring(0, departments.length() - 1) + "进行技诊";
        }

        // The dialog's only button has an empty handler, so tapping it just dismisses the dialog
        // through PopularDialog's own handling.
        dialog = new PopularDialog(this).builder()
                .setTitle("提示")
                .setMessage(text)
                .setPositiveButton("知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
        dialog.show();
    }
}
