/*
 * Shows one doctor's profile in one of two modes, chosen by the IS_FROM_INTRODUCTION extra. From
 * an introduction list, the TeamDoctor passed in the intent fills the page directly, with no
 * network calls and the fee hidden. Otherwise it shows the department, date and follow widgets and
 * starts four independent requests: profile, follow state, follower count and most recent
 * registration date. followFlag holds the server's follow state, and tvStar's text holds the count
 * that follow() adjusts locally.
 */
package com.galvovex.MyHospital.main.doctor;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.entity.FollowCountBean;
import com.galvovex.entity.RegDateBean;
import com.galvovex.entity.ReqCommon;
import com.galvovex.entity.TeamDoctor;
import com.galvovex.entity.TeamDoctorBean;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * desc   :  医生信息
 */

public class DoctorIntroductionActivity extends BaseActivity {
    /**
     * Boolean extra key; when true, the doctor comes from the serializable "doctor" extra and not
     * from the server.
     */
    public static final String IS_FROM_INTRODUCTION = "is_from_introduction";

    @BindView(R.id.iv_doctor_icon)
    ImageView ivDoctorIcon;
    @BindView(R.id.iv_star)
    ImageView ivStar;
    @BindView(R.id.ll_star)
    LinearLayout llStar;
    @BindView(R.id.tv_doctor)
    TextView tvDoctor;
    @BindView(R.id.tv_position)
    TextView tvPosition;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_star)
    TextView tvStar;
    @BindView(R.id.tv_spec)
    TextView tvSpec;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_out_info)
    TextView tvOutInfo;
    @BindView(R.id.tv_honor)
    TextView tvHonor;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.label_department)
    TextView labelDepartment;
    @BindView(R.id.label_date)
    TextView labelDate;
    @BindView(R.id.label_fee)
    TextView labelFee;

    private String doctorCode;
    private String fee;
    private String doctorImage;
    private boolean isFromIntroduction;
    private String doctorName;
    private String deptId;
    private String deptName;

    /**
     * Server follow state: "2" shows the empty star and any other value the filled one. It stays
     * null until checkIsFollow succeeds.
     */
    private String followFlag;
    /**
     * Holds the follow state requested by the toggle in progress; it is copied into followFlag
     * only when the request succeeds.
     */
    private String temp;
    private String getFollowCountUrl = URLManager.instance().getProtocolAddress("/emp/getFollowCount");
    private String getDoctorInfoUrl = URLManager.instance().getProtocolAddress("/emp/getDoctorInfo");
    private String getRegisterInfo = URLManager.instance().getProtocolAddress("/org/getRecentRegDate");
    private String followUrl = URLManager.instance().getProtocolAddress("/emp/follow");
    private String isFollowUrl = URLManager.instance().getProtocolAddress("/emp/isFollow");

    /**
     * Bound to the star layout by the view binding, which wraps it in a debouncing click listener.
     */
    @OnClick(R.id.ll_star)
    public void onViewCliced(View view) {
        switch (view.getId()) {
            case R.id.ll_star:
                follow();
                break;
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_doctor_introduction);
        // Must follow setContentView, or the bound views would not be found.
        ButterKnife.bind(this);
        initTitleLayout("医生介绍");

        doctorCode = getIntent().getExtras().getString("doctorCode");
        fee = getIntent().getExtras().getString("fee");
        doctorImage = getIntent().getExtras().getString("doctorImage");
        // Defaults to false when the extra is missing, so the server-backed mode is the default.
        isFromIntroduction = getIntent().getExtras().getBoolean(IS_FROM_INTRODUCTION, false);
        if (isFromIntroduction) {
            // This mode requires a TeamDoctor stored as a Serializable under "doctor"; the image
            // comes from that object, not from the "doctorImage" extra.
            TeamDoctor doctor = (TeamDoctor) getIntent().getExtras().getSerializable("doctor");
            Glide.with(this).load(doctor.getDoctorImage())
                    .placeholder(R.drawable.doctor_icon).error(R.drawable.doctor_icon).dontAnimate()
                    .bitmapTransform(new RoundedCornersTransformation(this, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                    .into(ivDoctorIcon);
            labelFee.setVisibility(View.GONE);
            tvFee.setVisibility(View.GONE);
            flashView(doctor);
        } else {
            // These department, date and follow views become visible only in this mode; the
            // introduction mode leaves them as the layout defines them.
            labelDepartment.setVisibility(View.VISIBLE);
            tvDepartment.setVisibility(View.VISIBLE);
            labelDate.setVisibility(View.VISIBLE);
            tvDate.setVisibility(View.VISIBLE);
            llStar.setVisibility(View.VISIBLE);

            // The four requests are independent, and their callbacks may arrive in any order; each
            // writes only its own views.
            getDoctorInfo();
            checkIsFollow();
            getPatientCount();
            getDoctorRegisterInfo();
        }
    }

    /**
     * 获取最近的出诊信息
     */
    private void getDoctorRegisterInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("docId", doctorCode);
        params.put("orgId", Common.orgCode);
        requestGet(RegDateBean.class, getRegisterInfo, params, new ResultInterface() {
            @Override
            public void onSuccess(Object result) {
                RegDateBean bean = (RegDateBean) result;
                RegDateBean.RegDate regDate = bean.getRegDate();
                // The department code and name are kept in fields as well as shown.
                deptId = regDate.getDeptCode();
                deptName = regDate.getDeptName();
                if (TextUtils.isEmpty(regDate.getDeptName())) {
                    tvDepartment.setText("无");
                } else {
                    tvDepartment.setText(regDate.getDeptName());
                }
                if (TextUtils.isEmpty(regDate.getRegDate())) {
                    tvDate.setText("无");
                } else {
                    tvDate.setText(regDate.getRegDate());
                }
            }

            @Override
            public void onError(String errorMsg) {
                FailureUtil.setFailMsg(errorMsg);
            }
        });
    }

    /**
     * 获取医生信息
     */
    private void getDoctorInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("doctorCode", doctorCode);
        requestGetNoLoad(TeamDoctorBean.class, getDoctorInfoUrl, params, new ResultInterface() {
            @Override
            public void onSuccess(Object result) {
                TeamDoctorBean bean = (TeamDoctorBean) result;
                TeamDoctor doctor = bean.getResult();
                Glide.with(DoctorIntroductionActivity.this).load(doctorImage)
                        .placeholder(R.drawable.doctor_icon).error(R.drawable.doctor_icon).dontAnimate()
                        .bitmapTransform(new RoundedCornersTransformation(DoctorIntroductionActivity.this, 10, 0, RoundedCornersTransformation.CornerType.ALL))
                        .into(ivDoctorIcon);
                if (!TextUtils.isEmpty(fee)) {
                    tvFee.setText(fee + "元");
                }
                flashView(doctor);
            }

            @Override
            public void onError(String errorMsg) {
                FailureUtil.setFailMsg(errorMsg);
            }
        });
    }

    /**
     * Shared by both modes to fill the profile text; it also records the doctor's name in
     * doctorName.
     */
    private void flashView(TeamDoctor doctor) {
        tvDoctor.setText(doctor.getDoctorName());
        doctorName = doctor.getDoctorName();
        tvPosition.setText(doctor.getCertificates());
        tvSpec.setText(doctor.getSpeciality());
        tvInfo.setText(doctor.getInfo());
        tvOutInfo.setText(doctor.getOutCall());
        tvHonor.setText(doctor.getAwards());
    }

    /**
     * 获取关注人数
     */
    private void getPatientCount() {
        Map<String, String> params = new HashMap<>();
        params.put("doctorCode", doctorCode);
        requestGetNoLoad(FollowCountBean.class, getFollowCountUrl, params, new ResultInterface() {
            @Override
            public void onSuccess(Object result) {
                FollowCountBean bean = (FollowCountBean) result;
                tvStar.setText(bean.getFollowCount());
            }

            @Override
            public void onError(String errorMsg) {
                FailureUtil.setFailMsg(errorMsg);
            }
        });
    }

    /**
     * 检查是否已关注
     */
    private void checkIsFollow() {
        Map<String, String> params = new HashMap<>();
        params.put("doctorCode", doctorCode);
        params.put("orgCode", Common.orgCode);
        requestGetNoLoad(FollowCountBean.class, isFollowUrl, params, new ResultInterface() {
            @Override
            public void onSuccess(Object result) {
                FollowCountBean bean = (FollowCountBean) result;
                followFlag = bean.getFollowFlag();
                if (followFlag.equals("2")) {
                    ivStar.setImageResource(R.drawable.gh_registered_makeappointments_collection_null);
                } else {
                    ivStar.setImageResource(R.drawable.gh_registered_makeappointments_collection);
                }
            }

            @Override
            public void onError(String errorMsg) {
                FailureUtil.setFailMsg(errorMsg);
            }
        });
    }

    /**
     * Toggles the follow state. Taps are ignored until checkIsFollow has answered. The requested
     * state goes into temp, so a failed request leaves followFlag and the icon unchanged.
     */
    private void follow() {
        if (followFlag == null) {
            return;
        }
        // Requests the opposite state: "2" becomes "1" (follow) and anything else becomes "2"
        // (unfollow).
        if (followFlag.equals("2")) {
            temp = "1";
        } else {
            temp = "2";
        }
        Map<String, String> params = new HashMap<>();
        params.put("followFlag", temp);
        params.put("doctorCode", doctorCode);
        params.put("orgCode", Common.orgCode);
        requestGet(ReqCommon.class, followUrl, params, new ResultInterface() {
            @Override
            public void onSuccess(Object result) {
                ReqCommon reqCommon = (ReqCommon) result;
                // The requested state is committed only after the server accepts it.
                followFlag = temp;
                if (followFlag.equals("1")) {
                    ivStar.setImageResource(R.drawable.gh_registered_makeappointments_collection);
                    // The count changes locally and is not refetched: with followFlag "2" and
                    // tvStar "5", a tap sends "1", and on success the star fills and tvStar shows
                    // "6".
                    int i = Integer.parseInt(tvStar.getText().toString()) + 1;
                    tvStar.setText(i + "");
                    showToast("关注医生成功");
                } else {
                    ivStar.setImageResource(R.drawable.gh_registered_makeappointments_collection_null);
                    // For an unfollow the count drops by one, so "6" becomes "5".
                    int i = Integer.parseInt(tvStar.getText().toString()) - 1;
                    tvStar.setText(i + "");
                    showToast("成功取消关注");
                }
            }

            @Override
            public void onError(String errorMsg) {
                FailureUtil.setFailMsg(errorMsg);
            }
        });
    }
}
