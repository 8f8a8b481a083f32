/*
 * Shows one day's inpatient charge list. The patient header comes from the launching intent, then
 * the chosen date is sent to the one-day-detail endpoint and the returned items are grouped by fee
 * kind into headed sections, each carrying its own rounded subtotal, beside the server's day
 * total. A floating bar at the top shows the title of the first visible row and is pushed up as
 * the next group header scrolls under it. Tapping the date opens a picker that reloads the list
 * for the picked day.
 */
package com.galvovex.MyHospital.main.track;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.adapter.HospitalDailyAdapter;
import com.galvovex.MyHospital.widget.DatePickerDialog;
import com.galvovex.entity.DailyDetail;
import com.galvovex.entity.DailyDetailBean;
import com.galvovex.entity.PatientMapEntity;
import com.galvovex.entity.ReqDailyListResult;
import com.galvovex.populardialog.PopularDialog;
import com.galvovex.utils.ToolUtil;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HospitalDailyPaymentActivity extends BaseActivity {

    private TextView tvPatientName;
    private TextView tvHosiptalNo;
    private TextView tvSex;
    private TextView tvAge;
    private ImageView ivIcon;
    private TextView tvTotal;
    private TextView payTime;

    /**
     * Static, so the address is built once when the class loads.
     */
    private static final String hospitalRecordUrl = URLManager.instance().getProtocolAddress("/inPatient/oneDayDetail");

    private List<DailyDetail> dailyDetailList;

    private RecyclerView recyclerView;
    private RelativeLayout mSuspensionBar;
    private TextView mSuspensionTv;
    /**
     * Adapter position of the first visible row, compared on each scroll to decide when the
     * floating title must change.
     */
    private int mCurrentPosition = 0;
    private int mSuspensionHeight;

    private HospitalDailyAdapter adapter;

    private List<DailyDetail> gloDailyDetailList;
    private Map<String, List<DailyDetail>> dailyParentMap;

    private String setDate = "";

    @Override
    protected void processLogic() {
        // initView finds its views in this layout, so it only works once this content view is set.
        setContentView(R.layout.activity_hospital_dailylist);
        initTitleLayout("一日清单");
    }

    protected void initView() {

        // LinkedHashMap keeps fee kinds in the order they first appear in the response, and that
        // order becomes the section order on screen.
        dailyParentMap = new LinkedHashMap<>();
        dailyDetailList = new ArrayList<>();

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        mSuspensionBar = (RelativeLayout) findViewById(R.id.suspension_bar);
        mSuspensionTv = (TextView) findViewById(R.id.tv_title);

        payTime = (TextView) findViewById(R.id.pay_time);
        payTime.setOnClickListener(this);
        tvTotal = (TextView) findViewById(R.id.tv_total);

        tvPatientName = (TextView) findViewById(R.id.tv_patient_name);
        tvHosiptalNo = (TextView) findViewById(R.id.tv_hospital_no);
        tvSex = (TextView) findViewById(R.id.tv_sex);
        tvAge = (TextView) findViewById(R.id.tv_age);
        ivIcon = (ImageView) findViewById(R.id.iv_icon);

        adapter = new HospitalDailyAdapter(this);
        recyclerView.setAdapter(adapter);
        // Starts the adapter with an empty list so it has data before the first response arrives.
        adapter.setDatas(new ArrayList<DailyDetailBean>());
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The bar's height is only read on a scroll-state change, so it is 0 until the
                // user first starts scrolling.
                mSuspensionHeight = mSuspensionBar.getHeight();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Checks the row just below the first visible one; when that row is a group header
                // whose top has reached the bar, the bar moves up by the overlap. With a 40 px bar
                // and the header's top at 25, the bar goes to y = -15; once the top is above 40
                // the bar returns to 0.
                int type = adapter.getItemViewType(mCurrentPosition + 1);
                // view type 0 is a group header
                if (type == 0) {
                    View childView = linearLayoutManager.findViewByPosition(mCurrentPosition + 1);
                    if (childView != null) {
                        if (childView.getTop() <= mSuspensionHeight) {
                            mSuspensionBar.setY(-(mSuspensionHeight - childView.getTop()));
                        } else {
                            mSuspensionBar.setY(0);
                        }
                    }
                }

                // Once a different row becomes first visible, the bar goes back to its normal
                // place and its text switches to that row's title.
                if (mCurrentPosition != linearLayoutManager.findFirstVisibleItemPosition()) {
                    mCurrentPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    mSuspensionBar.setY(0);
                    updateSuspensionBar();
                }
            }
        });

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            PatientMapEntity patientMapEntity = (PatientMapEntity) bundle.getSerializable("patient_entity");
            tvPatientName.setText(patientMapEntity.getUserName());
            tvSex.setText(patientMapEntity.getSex());
            // Any sex value other than exactly "男", including null, gets the second icon.
            if ("男".equals(patientMapEntity.getSex())) {
                ivIcon.setImageResource(R.drawable.gh_gohospital_tracking_manuser);
            } else {
                ivIcon.setImageResource(R.drawable.gh_gohospital_tracking_womanuser);
            }
            tvAge.setText(patientMapEntity.getAge() + "岁");
            tvHosiptalNo.setText(patientMapEntity.getIPSeqNO());
        }

        // The date from the extras is both shown on the label and used for the first request, so
        // the two match.
        String currentDate = bundle.getString("currentDate");
        payTime.setText(currentDate);

        String dailyNotice = bundle.getString("dailyNotice");
        showNoticeDialog(dailyNotice);

        loadData(currentDate);
    }

    private void showNoticeDialog(String dailyNotice) {
        // Builds the notice dialog into the dialog field and shows it at once; the positive button
        // adds no action of its own.
        dialog = new PopularDialog(HospitalDailyPaymentActivity.this)
                .builder()
                .setTitle("提示")
                .setMessage(dailyNotice)
                .setPositiveButton("知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });
        dialog.show();
    }

    /**
     * 更新 title
     */
    private void updateSuspensionBar() {
        // The title is read from the adapter for the tracked position, so this has to run after
        // setDatas whenever the list changes.
        mSuspensionTv.setText(adapter.getTitle(mCurrentPosition));
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.pay_time) {
            showDateDialog();
        }
    }

    private void loadData(String searchTime) {
        Map<String, String> map = new HashMap<>();
        // searchTime is the date string as shown on the label; the patient is identified by
        // Common.inPatientId rather than by the intent's entity.
        map.put("searchTime", searchTime);
        map.put("inPatientId", Common.inPatientId);
        requestGet(ReqDailyListResult.class, hospitalRecordUrl, map, new ResultInterface() {
            @Override
            public void onSuccess(Object t) {
                ReqDailyListResult reqDailyList = (ReqDailyListResult) t;
                gloDailyDetailList = reqDailyList.getList();

                //计算总价格
                String totalAmount = reqDailyList.getTotalAmount();
                // The day total is the server's totalAmount string with 元 appended; it is not
                // recomputed from the items.
                tvTotal.setText(totalAmount + "元");
                // Cleared on each response, so a reload for another date replaces the groups
                // instead of adding to them.
                dailyParentMap.clear();
                if (gloDailyDetailList != null && gloDailyDetailList.size() > 0) {
                    for (int i = 0; i < gloDailyDetailList.size(); i++) {
                        List<DailyDetail> childList;
                        childList = new ArrayList();
                        DailyDetail dailyDetail = gloDailyDetailList.get(i);
                        // Only the first item of each fee kind starts a group; the inner loop then
                        // collects every item of that kind and sums the amounts. For kinds [药, 检查,
                        // 药] with amounts 10.5, 20 and 3.25, i = 0 builds 药 from items 0 and 2
                        // with total 13.75, i = 1 builds 检查 with 20, and i = 2 is skipped because
                        // 药 is already a key.
                        if (!dailyParentMap.containsKey(dailyDetail.getFeeKindName())) {
                            double total = 0;
                            for (int j = 0; j < gloDailyDetailList.size(); j++) {
                                if (!dailyParentMap.containsKey(gloDailyDetailList.get(j).getFeeKindName())) {
                                    if (dailyDetail.getFeeKindName().equals(gloDailyDetailList.get(j).getFeeKindName())) {
                                        // Each item is copied field by field, so setting the group
                                        // total below changes the copies and not the objects in
                                        // the response list.
                                        DailyDetail daily = new DailyDetail();
                                        daily.setAmount(gloDailyDetailList.get(j).getAmount());
                                        daily.setFeeKindName(gloDailyDetailList.get(j).getFeeKindName());
                                        daily.setNAME(gloDailyDetailList.get(j).getNAME());
                                        daily.setSeq(gloDailyDetailList.get(j).getSeq());
                                        daily.setAccountDate(gloDailyDetailList.get(j).getAccountDate());
                                        daily.setUnit(gloDailyDetailList.get(j).getUnit());
                                        daily.setUnitPrice(gloDailyDetailList.get(j).getUnitPrice());
                                        daily.setQuantity(gloDailyDetailList.get(j).getQuantity());
                                        daily.setSpec(gloDailyDetailList.get(j).getSpec());

                                        // Null or empty amounts add nothing; any other amount must
                                        // parse as a double, or parseDouble throws.
                                        if (daily.getAmount() != null && !"".equals(daily.getAmount())) {
                                            total = total + Double.parseDouble(daily.getAmount());
                                        }
                                        childList.add(daily);
                                    }
                                }
                            }
                            // Rounds the summed double half up to two places, so drift such as
                            // 13.7499999 becomes 13.75.
                            BigDecimal b = new BigDecimal(total);
                            double f1 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                            for (int j = 0; j < childList.size(); j++) {
                                // Every item of the group gets the same total, so the section fee
                                // can be read from its first item.
                                childList.get(j).setTotal(f1);
                            }
                            dailyParentMap.put(dailyDetail.getFeeKindName(), childList);
                        }
                    }
                }


                List<DailyDetailBean> dailyDetailList = new ArrayList<>();
                for (String key : dailyParentMap.keySet()) {
                    DailyDetailBean dailyDetailBean = new DailyDetailBean();
                    // Only the shown name is trimmed while the map key is not, so kinds that
                    // differ only by surrounding spaces stay separate groups.
                    dailyDetailBean.setFeeKindName(key.trim());
                    // "0.00" always prints two decimals and keeps a leading zero: 0.3 shows as
                    // "0.30", and 12.5 shows as "12.50".
                    DecimalFormat df = new DecimalFormat("0.00");
                    // get(0) always exists, since the item that starts a group matches its own
                    // kind and is added to that group.
                    dailyDetailBean.setFee(df.format(dailyParentMap.get(key).get(0).getTotal()) + "元");
                    dailyDetailBean.setDetailList(dailyParentMap.get(key));
                    dailyDetailList.add(dailyDetailBean);
                }

                adapter.setDatas(dailyDetailList);
                updateSuspensionBar();
            }

            @Override
            public void onError(String error) {
                FailureUtil.setFailMsg(error);
            }
        });
    }

    private void showDateDialog() {
        new DatePickerDialog(this, new DatePickerDialog.OnDatePickListener() {
            @Override
            public void onPositive(Dialog dialog, Date date) {
                // The picked date is formatted as yyyy-MM-dd, shown on the label and sent as the
                // new searchTime; the picker opens on the label's current text.
                String time = ToolUtil.formatDate(date, "yyyy-MM-dd");
                payTime.setText(time);
                loadData(time);
            }

            @Override
            public void onNegative(Dialog dialog) {
                dialog.dismiss();
            }
        }, payTime.getText().toString()).showDialog();
    }

}
