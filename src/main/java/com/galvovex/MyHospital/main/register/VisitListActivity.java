/*
 * Shows one doctor's bookable sessions over 21 days, seven days per page, and lets the user choose
 * a morning or afternoon slot to book. processLogic binds the views, fills the day and weekday
 * labels from DateUtil, reads the intent extras, and then sends the follow-status, follower-count
 * and schedule requests. The schedule response fills hasRegister and scheduleTimeBeans, both
 * indexed by day offset 0..20, and scheduleMap, keyed by date plus time flag. The page number week
 * maps column i to offset i+7*(week-1); tapping a column loads that day's slots into two adapters,
 * and tapping a slot sends the booking fields to OrderPayActivity.
 */
package com.galvovex.MyHospital.main.register;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.adapter.RegisterTimeAdapter;
import com.galvovex.MyHospital.main.doctor.DoctorIntroductionActivity;
import com.galvovex.Survey.DoctorSurveyActivity;
import com.galvovex.entity.FollowCountBean;
import com.galvovex.entity.RegList;
import com.galvovex.entity.RegisterTimeBean;
import com.galvovex.entity.ReqCommon;
import com.galvovex.entity.ReqRegisterRule;
import com.galvovex.entity.ReqSchedule;
import com.galvovex.entity.ReqTimes;
import com.galvovex.entity.ScheduleTimeBean;
import com.galvovex.entity.TimesList;
import com.galvovex.utils.DateUtil;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.BaseRecyclerAdapter;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 预约挂号-就诊列表页面（挂号）
 */

public class VisitListActivity extends BaseActivity {
    /**
     * Endpoint addresses are resolved once per instance through URLManager, and each one is used
     * by a single request method below.
     */
    private String regRuleUrl= URLManager.instance().getProtocolAddress("/org/regRule");// 预约挂号规则
    private String followUrl= URLManager.instance().getProtocolAddress("/emp/follow");//关注
    private String getFollowCountUrl= URLManager.instance().getProtocolAddress("/emp/getFollowCount");// 获取实时关注量
    private String getDoctorScheduleUrl= URLManager.instance().getProtocolAddress("/org/doctorSchedule"); // 获取21天排班
    private String regMoreInfoUrl= URLManager.instance().getProtocolAddress("/org/regMoreInfo");// 获取更多预约挂号信息（排班）
    private String isFollowUrl= URLManager.instance().getProtocolAddress("/emp/isFollow");//是否关注

    //浮动日期TextView
    private List<TextView> tvDateList;
    /**
     * The three lists hold the seven date-cell views in the order of tvDateIds, tvWeekIds and
     * llDateIds, so index i in one list is the same on-screen column in the others.
     */
    private List<TextView> tvWeekList;
    private List<LinearLayout> llDateList;

    private TextView tvDoctor;
    private TextView tvLevel;
    private TextView tvGood;
    private TextView tvInfo;
    private TextView tvDate;
    private ImageView ivPrevious;
    private ImageView ivNext;
    private ImageView ivStar;
    private ImageView ivEmptyMorning;
    private ImageView ivEmptyAfternoon;
    private ImageView ivDoctorIcon;
    private RecyclerView rvMorning;
    private RecyclerView rvAfternoon;
    private TextView tvMorningFee;
    private TextView tvAfternoonFee;
    private RegisterTimeAdapter mAdapter;
    private RegisterTimeAdapter aAdapter;
    private LinearLayout llStar;
    private LinearLayout llDoctorInfo;
    /**
     * These hold the slot rows last given to each adapter. The item click handlers index into them
     * by adapter position, so they are always set together with setDatas in getOneDayTimes.
     */
    private List<RegisterTimeBean> morningTimes;
    private List<RegisterTimeBean> afternoonTimes;
    /**
     * Has one entry per day offset 0..20 recording whether that day has a morning and/or afternoon
     * session. processLogic pre-fills it with all-false entries so a date cell can be read before
     * the schedule arrives.
     */
    private ScheduleTimeBean[] scheduleTimeBeans;
    private TextView tvStar;
    //控件组
    private int[] tvDateIds={R.id.tv_date_0,R.id.tv_date_1,R.id.tv_date_2,R.id.tv_date_3,R.id.tv_date_4,R.id.tv_date_5,R.id.tv_date_6};
    private int[] tvWeekIds={R.id.tv_week_0,R.id.tv_week_1,R.id.tv_week_2,R.id.tv_week_3,R.id.tv_week_4,R.id.tv_week_5,R.id.tv_week_6};
    private int[] llDateIds={R.id.ll_date_0,R.id.ll_date_1,R.id.ll_date_2,R.id.ll_date_3,R.id.ll_date_4,R.id.ll_date_5,R.id.ll_date_6};
    /**
     * Holds label strings for 21 consecutive days. sevenDates holds the matching full date
     * strings, and the text before the first space in each is compared with server dates.
     */
    private List<String> threeWeeksDay;
    private List<String> threeWeeksWeek;
    private List<String> sevenDates;
    /**
     * True at offset i when the schedule lists any session on day i. It decides the orange or grey
     * colouring of a cell and whether tapping it loads slots.
     */
    private boolean[] hasRegister;
    //收藏或取消收藏标志
    private String followFlag;
    /**
     * Holds the follow flag sent by the pending follow request; it is copied into followFlag only
     * when that request succeeds.
     */
    private String temp;
    //传递到下一界面的参数
    private String doctorCode;
    private String doctorName;
    private String deptCode;
    private String deptId;
    private String deptName;
    /**
     * date, timeFlag, time, param, detailTime and fee describe the slot tapped last. The slot
     * click handlers fill them just before toCheckActivity reads them.
     */
    private String date;
    private String timeFlag;
    private String param;
    private String detailTime;
    private String time;
    private String fee;
    private String orgCode;
    private String doctorImage;
    private String orgName;
    private String deptGuaCode;
    /**
     * Taken from the first schedule entry and forwarded to the order page.
     */
    private String type;
    //有排班的一天
    private List<RegList> regList;
    /**
     * Maps each schedule entry under its regDate concatenated with its time flag, for example
     * regDate plus "0" for a morning session. If two entries share a date and flag, the later one
     * overwrites the earlier.
     */
    private Map<String,RegList> scheduleMap;
    private String currentDateStr;//从首页跳转传递过来的当前日期

    //计算哪个星期
    private int week=1;
    @Override
    protected void processLogic() {
        // The layout is inflated first because every findViewById below depends on it.
        setContentView(R.layout.activity_visit_list);
        tvDoctor = (TextView) findViewById(R.id.tv_doctor);
        tvLevel = (TextView) findViewById(R.id.tv_level);
        tvGood = (TextView) findViewById(R.id.tv_good);
        tvInfo = (TextView) findViewById(R.id.tv_introduction);
        tvDate = (TextView) findViewById(R.id.tv_date);
        tvStar = (TextView) findViewById(R.id.tv_star);
        ivPrevious = (ImageView) findViewById(R.id.iv_previous);
        ivNext = (ImageView) findViewById(R.id.iv_next);
        ivStar = (ImageView) findViewById(R.id.iv_star);
        ivEmptyMorning = (ImageView) findViewById(R.id.iv_empty_morning);
        ivEmptyAfternoon = (ImageView) findViewById(R.id.iv_empty_afternoon);
        ivDoctorIcon = (ImageView) findViewById(R.id.iv_icon);
        tvMorningFee = (TextView) findViewById(R.id.tv_morning_fee);
        tvAfternoonFee = (TextView) findViewById(R.id.tv_afternoon_fee);

        // The header's right-hand text view is reused as an evaluation button that opens
        // DoctorSurveyActivity through onClick.
        TextView headSh = (TextView) findViewById(R.id.head_sh);
        headSh.setText("评价");
        headSh.setVisibility(View.VISIBLE);
        llStar = (LinearLayout) findViewById(R.id.ll_star);
        llDoctorInfo = (LinearLayout) findViewById(R.id.ll_doctor_info);

        llStar.setOnClickListener(this);
        llDoctorInfo.setOnClickListener(this);
        ivPrevious.setOnClickListener(this);
        ivNext.setOnClickListener(this);
        headSh.setOnClickListener(this);
        //能获取浮动时间和星期的控件
        tvWeekList=new ArrayList<TextView>();
        // Cells are looked up in id-array order, so list index i is the i-th column on screen for
        // the weekday, date and container lists alike.
        for(int i=0;i<tvWeekIds.length;i++){
            TextView tvWeek = (TextView) findViewById(tvWeekIds[i]);
            tvWeekList.add(tvWeek);
        }
        tvDateList=new ArrayList<TextView>();
        for(int i=0;i<tvDateIds.length;i++){
            TextView tvDate = (TextView) findViewById(tvDateIds[i]);
            tvDateList.add(tvDate);
        }
        llDateList=new ArrayList<LinearLayout>();
        for(int i=0;i<llDateIds.length;i++){
            LinearLayout llDate = (LinearLayout) findViewById(llDateIds[i]);
            // Date cells use their own listener, which finds the tapped column by matching its id
            // against llDateList.
            llDate.setOnClickListener(dateClickListener);
            llDateList.add(llDate);
        }

        rvMorning = (RecyclerView) findViewById(R.id.rv_morning);
        rvAfternoon = (RecyclerView) findViewById(R.id.rv_afternoon);
        // mAdapter shows morning slots and aAdapter shows afternoon slots; getOneDayTimes fills
        // each one separately.
        mAdapter=new RegisterTimeAdapter(this);
        aAdapter=new RegisterTimeAdapter(this);
        rvMorning.setAdapter(mAdapter);
        rvAfternoon.setAdapter(aAdapter);
        rvMorning.setLayoutManager(new LinearLayoutManager(this));
        rvAfternoon.setLayoutManager(new LinearLayoutManager(this));
        DateUtil dateUtil = new DateUtil();
        // Labels for all 21 days are computed once here; the first seven fill page 1 right below.
        threeWeeksDay = dateUtil.getDaysNum(21);//参数可以改动
        threeWeeksWeek = dateUtil.getDaysWeek(21);
        sevenDates = DateUtil.getThreeWeeksStr();
        for(int i=0;i<llDateList.size();i++){
            tvDateList.get(i).setText(threeWeeksDay.get(i));
        }
        for(int i=0;i<llDateList.size();i++){
            tvWeekList.get(i).setText(threeWeeksWeek.get(i));
        }
        // The header shows the range from offset 0 to offset 6, both computed by
        // DateUtil.getOtherDay from the first full date string.
        tvDate.setText(DateUtil.getOtherDay(sevenDates.get(0),0)+"-"+DateUtil.getOtherDay(sevenDates.get(0),6));
        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A slot whose remaining count is the string "0" is fully booked, so the tap is
                // ignored and no field is changed.
                if(morningTimes.get(position).getSurplus().equals("0"))return;
                date=morningTimes.get(position).getDate();
                timeFlag=morningTimes.get(position).getTimeFlag();
                time=morningTimes.get(position).getTime();
                // Fee and department come from the day's schedule entry, looked up with the same
                // date+timeFlag key that getSchedule used to fill scheduleMap.
                RegList regList = scheduleMap.get(date+timeFlag);
                fee = regList.getTreatFee();
                deptCode=regList.getDeptCode();
                deptName=regList.getDeptName();

                param=morningTimes.get(position).getParam();
                detailTime=morningTimes.get(position).getTitle();
                toCheckActivity();
            }
        });
        aAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Follows the same flow as the morning handler but reads afternoonTimes, whose
                // positions match the data in aAdapter.
                if(afternoonTimes.get(position).getSurplus().equals("0"))return;
                date=afternoonTimes.get(position).getDate();
                timeFlag=afternoonTimes.get(position).getTimeFlag();
                time=afternoonTimes.get(position).getTime();
                RegList regList = scheduleMap.get(date+timeFlag);
                fee = regList.getTreatFee();
                deptCode=regList.getDeptCode();
                deptName=regList.getDeptName();
                param=afternoonTimes.get(position).getParam();
                detailTime=afternoonTimes.get(position).getTitle();
                toCheckActivity();
            }
        });
        // Any of these extras may be absent, so the views below are only overwritten when a value
        // is non-empty; the schedule response later fills the rest.
        doctorCode=getIntent().getStringExtra("doctorCode");
        doctorName=getIntent().getStringExtra("doctorName");
        orgCode=getIntent().getStringExtra("orgCode");
        orgName=getIntent().getStringExtra("orgName");//机构名称
        deptId=getIntent().getStringExtra("deptId");//科室Id
        deptName=getIntent().getStringExtra("deptName");//科室名称
        deptGuaCode=getIntent().getStringExtra("deptGuaCode");//科室挂号Id
        doctorImage=getIntent().getStringExtra("imageUrl");
        String speciality = getIntent().getStringExtra("speciality");//医生擅长
        String info = getIntent().getStringExtra("info");//医生简介
        currentDateStr = getIntent().getStringExtra("currentDateStr");//当前日期
        // If deptName is still empty here, getSchedule sets the title later from the first
        // schedule entry.
        initTitleLayout(deptName);
        if(orgCode==null){ //如果本地医生列表中传递的值为空，使用Common.orgCode
            orgCode= Common.orgCode;
        }
        if(!TextUtils.isEmpty(doctorName)){
            tvDoctor.setText(doctorName);
        }
        if(!TextUtils.isEmpty(deptName)){
            initTitleLayout(deptName);
        }
        if(!TextUtils.isEmpty(speciality)){
            tvGood.setText(speciality);
        }
        if(!TextUtils.isEmpty(info)){
            tvInfo.setText(info);
        }

        // Loads the photo URL from the extras with rounded corners, showing the default doctor
        // icon while loading and on failure.
        Glide.with(this)
                .load(doctorImage)
                .placeholder(R.drawable.doctor_icon) // 加载中显示的图片
                .error(R.drawable.doctor_icon)
                .dontAnimate()
                .bitmapTransform(new RoundedCornersTransformation(this, 10,0, RoundedCornersTransformation.CornerType.ALL))
                .into(ivDoctorIcon);

        //有排班的一天
        hasRegister=new boolean[21];
        // Every offset starts with no morning and no afternoon, so entries exist for
        // flashDateViewClick before the schedule response replaces the array.
        scheduleTimeBeans=new ScheduleTimeBean[21];
        for(int i=0;i<21;i++){
            ScheduleTimeBean scheduleTimeBean=new ScheduleTimeBean();
            scheduleTimeBean.setHasMorning(false);
            scheduleTimeBean.setHasAfternoon(false);
            scheduleTimeBeans[i]=scheduleTimeBean;
        }
        // At this point hasRegister is all false, so page 1 is painted grey until the schedule
        // callback repaints it. None of the three requests below depends on another's result.
        flashDateView();
        checkIsFollow();
        getPatientCount();
        getSchedule();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_star:
                // Toggles the follow state using the current followFlag.
                follow();
                break;
            case R.id.ll_doctor_info:
                // fee is assigned only by the slot click handlers, so before any slot is tapped
                // this key carries null.
                Bundle bundle = new Bundle();
                bundle.putString("doctorCode",doctorCode);
                bundle.putString("fee",fee);
                bundle.putString("doctorImage",doctorImage);
                startAnActivity(DoctorIntroductionActivity.class,bundle);
                break;
            case R.id.iv_previous:
                // A page change relabels the cells, and flashDateView then recolours them from
                // hasRegister for the new page. The slot lists and fee labels are left as they
                // were.
                getPreviousDate();
                flashDateView();
                break;
            case R.id.iv_next:
                getNextDate();
                flashDateView();
                break;
            case R.id.head_sh:
                Intent intent = new Intent(this, DoctorSurveyActivity.class);
                intent.putExtra("doctorCode",doctorCode);
                intent.putExtra("doctorImage",doctorImage);
                intent.putExtra("deptName",deptName);
                // The survey screen receives deptId under the key deptGuaCode.
                intent.putExtra("deptGuaCode",deptId);
                intent.putExtra("doctorName",doctorName);
                intent.putExtra("flag","1");  //表明是跳转过来的
                startActivity(intent);
                break;
            default:
                break;
        }
    }



    /*************方法******************/
    /**一周一周的跳转**/
    //下周
    private void getNextDate() {
        // Page 3 is the last page, so at week 3 this does nothing. Each step shifts the labels by
        // seven indices and sets the header range to the first shown day+7..+13 or +14..+20.
        if(week==1){
            for(int i=0;i<llDateList.size();i++){
                tvDateList.get(i).setText(threeWeeksDay.get(i+7));
            }
            for(int i=0;i<llDateList.size();i++){
                tvWeekList.get(i).setText(threeWeeksWeek.get(i+7));
            }
            for(int i=0;i<llDateList.size();i++){
                // Cells are reset to orange here; the caller's flashDateView call then turns days
                // without sessions grey.
                llDateList.get(i).setBackgroundColor(Color.rgb(243,152,1));
            }
            tvDate.setText(DateUtil.getOtherDay(sevenDates.get(0),7)+"-"+DateUtil.getOtherDay(sevenDates.get(0),13));
            week=2;
        }else if(week==2){
            for(int i=0;i<llDateList.size();i++){
                tvDateList.get(i).setText(threeWeeksDay.get(i+14));
            }
            for(int i=0;i<llDateList.size();i++){
                tvWeekList.get(i).setText(threeWeeksWeek.get(i+14));
            }
            for(int i=0;i<llDateList.size();i++){
                llDateList.get(i).setBackgroundColor(Color.rgb(243,152,1));
            }
            tvDate.setText(DateUtil.getOtherDay(sevenDates.get(0),14)+"-"+DateUtil.getOtherDay(sevenDates.get(0),20));
            week=3;
        }
    }
    //上周
    private void getPreviousDate() {
        // Mirrors getNextDate: page 2 goes back to offsets 0..6, page 3 goes back to 7..13, and
        // page 1 is left unchanged.
        if(week==2){
            for(int i=0;i<llDateList.size();i++){
                tvDateList.get(i).setText(threeWeeksDay.get(i));
            }
            for(int i=0;i<llDateList.size();i++){
                tvWeekList.get(i).setText(threeWeeksWeek.get(i));
            }
            for(int i=0;i<llDateList.size();i++){
                llDateList.get(i).setBackgroundColor(Color.rgb(243,152,1));
            }
            tvDate.setText(DateUtil.getOtherDay(sevenDates.get(0),0)+"-"+DateUtil.getOtherDay(sevenDates.get(0),6));
            week=1;
        }else if(week==3){
            for(int i=0;i<llDateList.size();i++){
                tvDateList.get(i).setText(threeWeeksDay.get(i+7));
            }
            for(int i=0;i<llDateList.size();i++){
                tvWeekList.get(i).setText(threeWeeksWeek.get(i+7));
            }
            for(int i=0;i<llDateList.size();i++){
                llDateList.get(i).setBackgroundColor(Color.rgb(243,152,1));
            }
            tvDate.setText(DateUtil.getOtherDay(sevenDates.get(0),7)+"-"+DateUtil.getOtherDay(sevenDates.get(0),13));
            week=2;
        }
    }
    //刷新浮动日期位置组件
    private void flashDateView(){
        // Colours each of the seven cells from hasRegister at offset i+7*(week-1): orange with
        // black text for a day with sessions, grey with white text otherwise. For example, on page
        // 2 column 3 reads hasRegister[10]. The lighter selection colour is not kept, so this call
        // clears any selection.
        for(int i=0;i<llDateList.size();i++){
            LinearLayout layout = llDateList.get(i);
            switch (week){
                case 1:
                    if(hasRegister[i]){//本周有排班
                        layout.setBackgroundColor(Color.rgb(243,152,1));
                        tvDateList.get(i).setTextColor(Color.BLACK);
                        tvWeekList.get(i).setTextColor(Color.BLACK);
                    }else{//本周无排班
                        layout.setBackgroundColor(Color.rgb(210,210,210));
                        tvDateList.get(i).setTextColor(Color.WHITE);
                        tvWeekList.get(i).setTextColor(Color.WHITE);
                    }
                    break;
                case 2:
                    if(hasRegister[i+7]){
                        layout.setBackgroundColor(Color.rgb(243,152,1));
                        tvDateList.get(i).setTextColor(Color.BLACK);
                        tvWeekList.get(i).setTextColor(Color.BLACK);
                    }else{
                        layout.setBackgroundColor(Color.rgb(210,210,210));
                        tvDateList.get(i).setTextColor(Color.WHITE);
                        tvWeekList.get(i).setTextColor(Color.WHITE);
                    }
                    break;
                case 3:
                    if(hasRegister[i+14]){
                        layout.setBackgroundColor(Color.rgb(243,152,1));
                        tvDateList.get(i).setTextColor(Color.BLACK);
                        tvWeekList.get(i).setTextColor(Color.BLACK);
                    }else{
                        layout.setBackgroundColor(Color.rgb(210,210,210));
                        tvDateList.get(i).setTextColor(Color.WHITE);
                        tvWeekList.get(i).setTextColor(Color.WHITE);
                    }
                    break;
            }
        }
    }
    //浮动日期跳转方法实现
    private View.OnClickListener dateClickListener=new View.OnClickListener(){
        @Override
        public void onClick(View v) {
            // Both slot lists are cleared first, so slots from the previously selected day are not
            // shown while the new day's requests run.
            int id = v.getId();
            mAdapter.setDatas(null);
            aAdapter.setDatas(null);
            for(int i=0;i<llDateList.size();i++){
                LinearLayout layout = llDateList.get(i);
                int ll_id = layout.getId();
                // The tapped cell gets the selected style and triggers loading. Every other cell
                // is recoloured by availability, which removes the previous selection.
                if(ll_id==id){
                    switch (week){
                        case 1:
                            flashDateViewClick(i,i,layout);
                            break;
                        case 2:
                            flashDateViewClick(i,i+7,layout);
                            break;
                        case 3:
                            flashDateViewClick(i,i+14,layout);
                            break;
                    }
                }else{
                    switch (week){
                        case 1:
                            flashDataViewNoClick(i,i,layout);
                            break;
                        case 2:
                            flashDataViewNoClick(i,i+7,layout);
                            break;
                        case 3:
                            flashDataViewNoClick(i,i+14,layout);
                            break;
                    }
                }
            }
        }
    };
    //更改没选中日期样式
    private void flashDataViewNoClick(int i,int index,LinearLayout layout) {
        // i is the on-screen column and index is the day offset 0..20; the cell is coloured the
        // same way as in flashDateView.
        if(hasRegister[index]){//本周有排班
            layout.setBackgroundColor(Color.rgb(243,152,1));
            tvDateList.get(i).setTextColor(Color.BLACK);
            tvWeekList.get(i).setTextColor(Color.BLACK);
        }else{//本周无排班
            layout.setBackgroundColor(Color.rgb(210,210,210));
            tvDateList.get(i).setTextColor(Color.WHITE);
            tvWeekList.get(i).setTextColor(Color.WHITE);
        }
    }
    //更改选中日期样式
    private void flashDateViewClick(int i,int index,LinearLayout layout) {
        // Fee labels are hidden first; getOneDayTimes shows one again only when that half-day's
        // request succeeds with a non-empty fee.
        tvMorningFee.setVisibility(View.INVISIBLE);
        tvAfternoonFee.setVisibility(View.INVISIBLE);
        // Slots are requested only for days with a session; other days keep the lists that the
        // date listener cleared.
        if(hasRegister[index]){
            getOneDaySchedule(index);
        }
        // The lighter orange marks the selected cell.
        layout.setBackgroundColor(Color.rgb(247,188,89));
        tvDateList.get(i).setTextColor(Color.BLACK);
        tvWeekList.get(i).setTextColor(Color.BLACK);
        //设置无排班或无号的图片是否可见
        if(index>14){//正常显示无号
            ivEmptyMorning.setImageResource(R.drawable.gh_registered_makeappointments_nonumber);
            ivEmptyMorning.setVisibility(View.VISIBLE);
            ivEmptyAfternoon.setImageResource(R.drawable.gh_registered_makeappointments_nonumber);
            ivEmptyAfternoon.setVisibility(View.VISIBLE);
        }else{//无排班
            ivEmptyMorning.setImageResource(R.drawable.gh_registered_makeappointments_noscheduling);
            ivEmptyAfternoon.setImageResource(R.drawable.gh_registered_makeappointments_noscheduling);
            // The image is shown when that half-day has no session and hidden when it has one,
            // which leaves the slot list visible.
            if(!scheduleTimeBeans[index].isHasMorning()){
                ivEmptyMorning.setVisibility(View.VISIBLE);
            }else{ivEmptyMorning.setVisibility(View.INVISIBLE);}
            if(!scheduleTimeBeans[index].isHasAfternoon()){
                ivEmptyAfternoon.setVisibility(View.VISIBLE);
            }else{
                ivEmptyAfternoon.setVisibility(View.INVISIBLE);
            }
        }
    }
    // 获取预约挂号规则
    private void getRule(){
        // Sends orgCode to the rule endpoint; the success handler only casts the response and
        // updates no view.
        Map<String,String> params=new HashMap<String,String>();
        params.put("orgCode",orgCode);
        requestGet( ReqRegisterRule.class, regRuleUrl, params, new ResultInterface() {
            @Override
            public void onSuccess(Object result) {
                ReqRegisterRule registerRule = (ReqRegisterRule)result;
            }

            @Override
            public void onError(String error) {
                FailureUtil.setFailMsg(error);
            }
        });
    }
    //获取实时关注量
    private void getPatientCount() {
        // The follower count written to tvStar is the number that follow() later parses and
        // changes by one.
        Map<String,String> params=new HashMap<String,String>();
        params.put("doctorCode",doctorCode);
        requestGetNoLoad(FollowCountBean.class, getFollowCountUrl, params, new ResultInterface() {
            @Override
            public void onSuccess(Object result) {
                FollowCountBean followCountBean = (FollowCountBean) result;
                tvStar.setText(followCountBean.getFollowCount());
            }

            @Override
            public void onError(String error) {
                FailureUtil.setFailMsg(error);
            }
        });
    }
    // 获取21天排班
    private void getSchedule() {
        // deptId is sent as an empty string when absent, so the parameter is always part of the
        // request.
        Map<String,String> params=new HashMap<>();
        params.put("orgCode",orgCode);
        params.put("doctorCode",doctorCode);
        if(deptId!=null){
            params.put("deptId",deptId);
        }else{
            params.put("deptId","");
        }
        params.put("patientId", Common.patientId);
        requestGet(ReqSchedule.class, getDoctorScheduleUrl, params, new ResultInterface() {
            @Override
            public void onSuccess(Object result) {
                ReqSchedule schedule = (ReqSchedule)result;
                // An empty doctorCode in the response stops processing here: no cell colouring, no
                // preselection and no doctor details are applied.
                if(TextUtils.isEmpty(schedule.getDoctorCode()))return;
                List<RegList> regList = schedule.getRegList();
                // hasRegister is replaced with an all-false array before filling, so only this
                // response marks days.
                hasRegister=new boolean[21];
                //有排班的一天的信息存入map,方便查询
                if(regList!=null&&regList.size()>0){
                    // The map, type and array are rebuilt only when the response has at least one
                    // entry. With an empty list, scheduleTimeBeans keeps its all-false entries and
                    // every cell stays grey.
                    scheduleMap=new HashMap<>();
                    for (RegList reg: regList) {
                        String date = reg.getRegDate();
                        String time = reg.getTime();
                        scheduleMap.put(date+time,reg);
                    }

                    scheduleTimeBeans=new ScheduleTimeBean[21];
                    VisitListActivity.this.regList=regList;
                    // type and, when it is missing, deptName are taken from the first entry only.
                    type=VisitListActivity.this.regList.get(0).getType();
                    if(TextUtils.isEmpty(deptName)){
                        deptName=regList.get(0).getDeptName();
                        initTitleLayout(deptName);
                    }
                    ScheduleTimeBean scheduleTimeBean;
                    // For each offset, the date part of sevenDates is compared with every entry's
                    // regDate. Time "0" sets morning, "1" sets afternoon, and any other value only
                    // marks the day. For example, two entries on that date with times "0" and "1"
                    // make hasRegister true with both halves true.
                    for(int i=0;i<21;i++){
                        String date=sevenDates.get(i).split(" ")[0];
                        scheduleTimeBean=new ScheduleTimeBean();
                        scheduleTimeBean.setDate(date);
                        scheduleTimeBeans[i]=scheduleTimeBean;
                        for(int j=0;j<regList.size();j++){
                            RegList reg = regList.get(j);
                            if(date.equals(reg.getRegDate())){
                                hasRegister[i]=true;
                                if("0".equals(reg.getTime())){
                                    scheduleTimeBeans[i].setHasMorning(true);
                                }
                                if("1".equals(reg.getTime())){
                                    scheduleTimeBeans[i].setHasAfternoon(true);
                                }
                            }
                        }
                    }
                }
                //ScheduleTimeBeans数组已经更新成正确的天数
                flashDateView();
                LinearLayout layout = llDateList.get(0);
                // With a start date from the launching screen, the matching offset i is found,
                // page m = i/7 is reached by calling getNextDate m times, and column i%7 is
                // selected. For example, i = 10 gives m = 1, one page forward, column 3 and day
                // offset 10. If no offset matches, nothing is selected.
                if(!TextUtils.isEmpty(currentDateStr)){
                    for(int i=0;i<sevenDates.size();i++){//遍历21天
                        if(currentDateStr.equals(sevenDates.get(i).split(" ")[0])){
                            int m = i/7;
                            if(m==1){
                                getNextDate();
                                flashDateView();
                            }else if(m==2){
                                getNextDate();
                                getNextDate();
                                flashDateView();
                            }
                            int index = i%7;
                            LinearLayout llDatei = llDateList.get(index);
                            switch (m){
                                case 0:
                                    flashDateViewClick(index,index,llDatei);
                                    break;
                                case 1:
                                    flashDateViewClick(index,index+7,llDatei);
                                    break;
                                case 2:
                                    flashDateViewClick(index,index+14,llDatei);
                                    break;
                            }
                            // Stops at the first matching offset.
                            break;
                        }
                    }
                }else{
                    // Without a start date, the first column of page 1 is selected, which loads
                    // offset 0.
                    flashDateViewClick(0,0,layout);
                }


                // The photo comes from the schedule only when no imageUrl extra was given;
                // otherwise the image from the extra stays.
                if(VisitListActivity.this.doctorImage==null){
                 VisitListActivity.this.doctorImage = schedule.getImgUrl();
                    Glide.with(VisitListActivity.this)
                            .load(doctorImage)
                            .placeholder(R.drawable.doctor_icon) // 加载中显示的图片
                            .error(R.drawable.doctor_icon)
                            .dontAnimate()
                            .bitmapTransform(new RoundedCornersTransformation(VisitListActivity.this, 10,0, RoundedCornersTransformation.CornerType.ALL))
                            .into(ivDoctorIcon);
                }

                // Server values overwrite the doctor name and introduction set from the extras,
                // and an empty speciality is shown as "无".
                tvDoctor.setText(schedule.getDoctorName());
                tvLevel.setText(schedule.getTitle());
                if(TextUtils.isEmpty(schedule.getSpeciality())){
                tvGood.setText("擅长："+"无");
                }else{
                    tvGood.setText("擅长："+schedule.getSpeciality());
                }
                tvInfo.setText(schedule.getInfo());//简介
                // This overwrites the flag set by checkIsFollow, so whichever callback runs later
                // decides the value that follow() reads.
                followFlag=schedule.getFollowFlag();
            }

            @Override
            public void onError(String error) {
                // A failed schedule load reports the error and then closes the screen.
                FailureUtil.setFailMsg(error);
                finish();
            }
        });
    }
    //是否加入收藏
    private void checkIsFollow() {
        Map<String,String> params=new HashMap<>();
        params.put("doctorCode",doctorCode);
        params.put("orgCode", orgCode);
        requestGetNoLoad(FollowCountBean.class, isFollowUrl, params, new ResultInterface() {
            @Override
            public void onSuccess(Object result) {
                FollowCountBean followCountBean = (FollowCountBean) result;
                followFlag = followCountBean.getFollowFlag();
                // Flag "2" is treated as not followed and shows the empty star; any other value
                // shows the filled star.
                if(followFlag.equals("2")){
                    ivStar.setImageResource(R.drawable.gh_registered_makeappointments_collection_null);
                }else{
                    ivStar.setImageResource(R.drawable.gh_registered_makeappointments_collection);
                }
            }

            @Override
            public void onError(String error) {
                FailureUtil.setFailMsg(error);
            }
        });
    }
    //关注
    private void follow() {
        // Requests the opposite of the current state: "2" becomes "1", and anything else,
        // including null before any status arrives, becomes "2".
        if("2".equals(followFlag)){
            temp="1";
        }else{
            temp="2";
        }
        Map<String,String> params=new HashMap<>();
        params.put("followFlag",temp);
        params.put("doctorCode",doctorCode);
        params.put("orgCode",orgCode);
        requestGet(ReqCommon.class, followUrl, params, new ResultInterface() {
            @Override
            public void onSuccess(Object result) {
                ReqCommon common = (ReqCommon) result;
                // Local state changes only on success. The count in tvStar is parsed and moved by
                // one, so it needs getPatientCount to have written a number first.
                followFlag=temp;
                if(followFlag.equals("2")){
                    ivStar.setImageResource(R.drawable.gh_registered_makeappointments_collection_null);
                    int count = Integer.parseInt(tvStar.getText().toString())-1;
                    tvStar.setText(count+"");
                    showToast("成功取消关注");
                }else{
                    ivStar.setImageResource(R.drawable.gh_registered_makeappointments_collection);
                    int count = Integer.parseInt(tvStar.getText().toString())+1;
                    tvStar.setText(count+"");
                    showToast("关注医生成功");
                }
                // Sets result code Common.MY_DOCTOR_RESULT for the launching screen after each
                // successful toggle.
                setResult(Common.MY_DOCTOR_RESULT);//设置返回码
            }

            @Override
            public void onError(String error) {
                FailureUtil.setFailMsg(error);
            }
        });
    }
    // 获取某一天更多预约挂号信息（排班）
    private void getOneDaySchedule(int index) {//index是sevenDates的索引
        // Sends up to two requests, morning then afternoon, for the day at the given offset. A day
        // marked in hasRegister whose entries carry neither "0" nor "1" has neither half, so it
        // shows the toast instead.
        ScheduleTimeBean scheduleTimeBean = scheduleTimeBeans[index];
        if(!scheduleTimeBean.isHasMorning()&&!scheduleTimeBean.isHasAfternoon()){
            showToast("当天没有排班");
        }else{
            if(scheduleTimeBean.isHasMorning()){
                getOneDayTimes("0",scheduleTimeBean.getDate());
            }
            if(scheduleTimeBean.isHasAfternoon()){
                getOneDayTimes("1",scheduleTimeBean.getDate());
            }
        }
    }
    /**
     * 获取一天上下午的号源信息
     * @param time "0"上午，其他为下午
     * @param date 日期
     */
    private void getOneDayTimes(final String time, final String date) {
        // reg is the schedule entry for this date and half: its deptCode goes into the request and
        // its fee into the fee label.
        final RegList reg = scheduleMap.get(date+time);
        Map<String,String> params=new HashMap<>();
        params.put("doctorCode",doctorCode);
        params.put("orgCode",orgCode);
        params.put("deptCode",reg.getDeptCode());
        params.put("patientId", Common.patientId);
        params.put("date",date);
        params.put("time",time);

        // Each returned slot becomes a RegisterTimeBean with its title, total and remaining
        // counts, plus the date, time flag and param that the click handler later forwards. A
        // missing or empty list gives an empty adapter.
        requestGetNoLoad(ReqTimes.class, regMoreInfoUrl, params, new ResultInterface() {
            @Override
            public void onSuccess(Object result) {
                ReqTimes reqTimes = (ReqTimes)result;
                List<TimesList> times = reqTimes.getList();
                List<RegisterTimeBean> timeBeans=new ArrayList<>();
                if(times!=null&&times.size()>0){
                    String time1,total,surplus;
                    TimesList timesList;
                    RegisterTimeBean registerTimeBean;
                    for(int i=0;i<times.size();i++){
                        timesList=times.get(i);
                        time1=timesList.getTitle();
                        total=timesList.getRegTotalCount();
                        surplus=timesList.getRegLeaveCount();
                        registerTimeBean=new RegisterTimeBean(time1, total, surplus);
                        registerTimeBean.setTimeFlag(time);
                        registerTimeBean.setDate(date);
                        registerTimeBean.setParam(timesList.getParam());
                        registerTimeBean.setTitle(timesList.getTitle());
                        timeBeans.add(registerTimeBean);
                    }
                }
                // Time "0" fills the morning adapter and morningTimes together so click positions
                // match; any other value goes to the afternoon side.
                if("0".equals(time)){
                    mAdapter.setDatas(timeBeans);
                    morningTimes=timeBeans;
                    String fee = reg.getTreatFee();
                    if(!TextUtils.isEmpty(fee)){
                        tvMorningFee.setVisibility(View.VISIBLE);
                        tvMorningFee.setText(fee+"元");
                    }
                }else{
                    aAdapter.setDatas(timeBeans);
                    afternoonTimes=timeBeans;
                    String fee = reg.getTreatFee();
                    if(!TextUtils.isEmpty(fee)){
                        tvAfternoonFee.setVisibility(View.VISIBLE);
                        tvAfternoonFee.setText(fee+"元");
                    }
                }
            }

            @Override
            public void onError(String error) {
                FailureUtil.setFailMsg(error);
            }
        });
    }




    //点击预约跳转到确认订单页面
    public void toCheckActivity(){
        // Packs the fields set by the slot click handler, together with the doctor, organization
        // and schedule type, into the bundle for OrderPayActivity. deptCode and deptName come from
        // the tapped slot's schedule entry, not from the extras.
        Bundle bundle = new Bundle();
        bundle.putString("doctorCode",doctorCode);
        bundle.putString("doctorName",doctorName);
        bundle.putString("deptCode",deptCode);
        bundle.putString("deptName",deptName);
        bundle.putString("date",date);
        bundle.putString("timeFlag",timeFlag);

        bundle.putString("param",param);
        bundle.putString("detailTime",detailTime);
        bundle.putString("time",time);
        bundle.putString("fee",fee);
        bundle.putString("orgCode",orgCode);
        bundle.putString("type",type);

        startAnActivity(OrderPayActivity.class,bundle);
    }
}
