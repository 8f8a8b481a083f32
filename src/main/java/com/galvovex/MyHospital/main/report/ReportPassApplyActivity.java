/*
 * Lets the user apply for or reset a service password by entering a document number and a mobile
 * number with a verification code. On start it downloads ID-number patterns per document type and
 * keeps the one for the current type in curRegex; the card-type picker changes idType and picks
 * the pattern again. Requesting a code needs a valid mobile and a non-empty ID number, and the
 * server must confirm them. Only on reply code "0" does it start a 60-second lockout and send the
 * code request. Submitting checks the mobile, the code and the ID number against curRegex before
 * one request, and server replies appear in AlertDialogs held by the shared dialog field.
 */
package com.galvovex.MyHospital.main.report;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.Account.adapter.CardTypeAdapter;
import com.galvovex.Frame.PlatformTool;
import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.entity.IdRegexBean;
import com.galvovex.entity.ReqCommon;
import com.galvovex.utils.DensityUtil;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.BaseRecyclerAdapter;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportPassApplyActivity extends BaseActivity {

    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.et_id_no)
    EditText etIdNo;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.tv_get_verify)
    TextView tvGetVerify;
    @BindView(R.id.et_verify)
    EditText etVerify;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    private String checkReserveMobileUrl = URLManager.instance().getProtocolAddress("/notice-info/checkReserveMobile");
    private String getVerifyUrl = URLManager.instance().getProtocolAddress("/notice-info/getVerifyCode");
    private String applyPasswordUrl = URLManager.instance().getProtocolAddress("/notice-info/applyOrResetServicePwd");
    private String getRegexUrl = URLManager.instance().getProtocolAddress("/notice-info/getRegex");

    /**
     * Current document type id. It starts as "1" and is replaced by a value from the card_type_id
     * array when the user picks a type. It is sent with both the mobile check and the application.
     */
    private String idType = "1";
    /**
     * The pattern the whole ID number must match on submit. It keeps its initial value until
     * getRegex succeeds, and keeps its old pattern if a chosen type has no entry in the list.
     */
    private String curRegex = "";
    /**
     * The most recent dialog built from a server reply; each new reply replaces the reference.
     */
    private AlertDialog dialog;

    int num = 60;
    Handler mHandler = new Handler();
    /**
     * Null until getRegex succeeds; the picker checks for null before searching it.
     */
    private List<IdRegexBean.IdRegex> idRegexList;

    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_report_pass_apply);
        initTitleLayout("服务密码申请");

        ButterKnife.bind(this);
        // Fetched at startup so that curRegex is set before the user submits; a failure only
        // reports the message.
        getRegex();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onDestroy() {
        // Pending countdown ticks are removed so that none run against a destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * ll_card_type has no bound field and is only a click target that opens the picker.
     */
    @OnClick({R.id.ll_card_type, R.id.tv_get_verify, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_card_type:
                showCardTypeWindow();
                break;
            case R.id.tv_get_verify:
                toGetVerifyCode();
                break;
            case R.id.btn_submit:
                applyPassword();
                break;
        }
    }

    /**
     * Sends an empty parameter map. On success it stores the whole list and takes the first entry
     * whose type equals idType; for example, with idType "1" it takes the first entry of type "1".
     */
    private void getRegex() {

        Map<String, String> map = new HashMap<String, String>();

        requestGet(IdRegexBean.class, getRegexUrl, map, new ResultInterface() {
            @Override
            public void onSuccess(Object obj) {
                final IdRegexBean t = (IdRegexBean) obj;

                idRegexList = t.getResult();
                for (IdRegexBean.IdRegex idRegex : idRegexList) {
                    if (idType.equals(idRegex.getType())) {
                        curRegex = idRegex.getRegex();
                        break;
                    }
                }

            }

            @Override
            public void onError(String msg) {
                FailureUtil.setFailMsg(msg);
            }
        });
    }

    /**
     * Checks run in order: mobile format, code format, then the ID number. String.matches needs
     * the whole trimmed idNo to match curRegex, not just part of it. The request sends type "10",
     * the same value that getVerifyCode in this class sends.
     */
    private void applyPassword() {

        String idNo = etIdNo.getText().toString().trim();
        String mobile = etMobile.getText().toString().trim();
        String verifyCode = etVerify.getText().toString().trim();

        if (!PlatformTool.isMobile(mobile)) {
            showToast(getString(R.string.err_phone_number));
            return;
        }

        if (!PlatformTool.checkYzm(verifyCode)) {
            showToast(getString(R.string.verifyisnull));
            return;
        }

        if (!idNo.matches(curRegex)) {
            showToast(getString(R.string.err_id_no));
            return;
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put("patientId", Common.patientId);
        map.put("orgCode", Common.orgCode);
        map.put("idType", idType);
        map.put("idNo", idNo);
        map.put("mobile", mobile);
        map.put("applyVerifyCode", verifyCode);
        map.put("type", "10");

        // Success shows the server's title and message in a dialog, and its confirm button
        // finishes the activity.
        requestGet(ReqCommon.class, applyPasswordUrl, map, new ResultInterface() {
            @Override
            public void onSuccess(Object obj) {
                final ReqCommon t = (ReqCommon) obj;
                dialog = new AlertDialog.Builder(ReportPassApplyActivity.this)
                        .setTitle(t.getTitle())
                        .setMessage(t.getMsg())
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                finish();
                            }
                        }).create();
                dialog.show();
            }

            @Override
            public void onError(String msg) {
                FailureUtil.setFailMsg(msg);
            }
        });
    }

    private void toGetVerifyCode() {
        final String mobile = etMobile.getText().toString().trim();
        if (!PlatformTool.isMobile(mobile)) {
            showToast(getString(R.string.err_phone_number));
            return;
        }

        checkMobile(mobile);
    }

    /**
     * The check sends the ID number and idType along with the mobile, so an empty ID number stops
     * here with a toast before any request.
     */
    private void checkMobile(final String mobile) {

        String idNo = etIdNo.getText().toString().trim();

        if (TextUtils.isEmpty(idNo)) {
            showToast("请输入证件号码");
            return;
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", mobile);
        map.put("pcode", Common.pCode);
        map.put("idNo", idNo);
        map.put("idType", idType);
        map.put("orgCode", Common.orgCode);
        requestGet(ReqCommon.class, checkReserveMobileUrl, map, new ResultInterface() {
            @Override
            public void onSuccess(Object obj) {
                final ReqCommon t = (ReqCommon) obj;
                // Any other reply code leaves the link clickable and shows nothing.
                if ("0".equals(t.getCode())) {
                    renderView();
                    getVerifyCode(mobile);
                }

            }

            @Override
            public void onError(String msg) {
                // error text may come as "...&message&title"
                String[] split = msg.split("&");
                // Worked example: "x&Not registered&Notice" splits into three parts, giving the
                // title "Notice" and the message "Not registered". Text with any other number of
                // parts goes to FailureUtil unchanged.
                if (split.length == 3) {
                    dialog = new AlertDialog.Builder(ReportPassApplyActivity.this)
                            .setTitle(split[2])
                            .setMessage(split[1])
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).create();
                    dialog.show();
                } else {
                    FailureUtil.setFailMsg(msg);
                }
            }
        });
    }

    /**
     * Builds a picker dialog anchored to the bottom of the screen that lists the card_type labels.
     * The label at a position is paired with the id at the same position in card_type_id, so the
     * two arrays must keep the same order and length.
     */
    private void showCardTypeWindow() {
        final Dialog cardTypeWindow = new Dialog(this, R.style.BottomDialog);

        final LinearLayout llPop = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.popup_pick_person, null);

        RecyclerView rvList = (RecyclerView) llPop.findViewById(R.id.rv_pick);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.addItemDecoration(new DividerItemDecoration(
                this, DividerItemDecoration.VERTICAL));

        final String[] cardTypes = getResources().getStringArray(R.array.card_type);
        final String[] cardTypeIds = getResources().getStringArray(R.array.card_type_id);
        List<String> strings = Arrays.asList(cardTypes);

        final CardTypeAdapter adapter = new CardTypeAdapter(this);
        adapter.setDatas(strings);
        rvList.setAdapter(adapter);

        LinearLayout llCancel = (LinearLayout) llPop.findViewById(R.id.ll_cancel);
        llCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardTypeWindow.dismiss();
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // idType is updated first, then the pattern is looked up again in the downloaded
                // list. If the list has not arrived or has no entry for this type, curRegex keeps
                // its previous pattern.
                idType = cardTypeIds[position];

                if (idRegexList != null) {
                    for (IdRegexBean.IdRegex idRegex : idRegexList) {
                        if (idType.equals(idRegex.getType())) {
                            curRegex = idRegex.getRegex();
                            break;
                        }
                    }
                }

                tvCardType.setText(cardTypes[position]);
                cardTypeWindow.dismiss();
            }
        });

        // The content view must be set before the layout params are read. The panel was inflated
        // without a parent, so it only gets layout params once it is added to the dialog's window,
        // and the cast expects margin params from that container.
        cardTypeWindow.setContentView(llPop);
        Window window = cardTypeWindow.getWindow();
        window.setGravity(Gravity.BOTTOM);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) llPop.getLayoutParams();
        // The panel spans the screen width minus 16 dp and sits 8 dp above the bottom edge.
        lp.width = (getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(this, 16));
        lp.bottomMargin = DensityUtil.dip2px(this, 8);
        llPop.setLayoutParams(lp);
        cardTypeWindow.show();
    }

    /**
     * Requests the code with type "10"; success shows the server's title and message in a dialog
     * instead of a toast.
     */
    private void getVerifyCode(String mobile) {

        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", mobile);
        map.put("type", "10");

        requestGet(ReqCommon.class, getVerifyUrl, map, new ResultInterface() {
            @Override
            public void onSuccess(Object obj) {
                final ReqCommon t = (ReqCommon) obj;
                dialog = new AlertDialog.Builder(ReportPassApplyActivity.this)
                        .setTitle(t.getTitle())
                        .setMessage(t.getMsg())
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).create();
                dialog.show();
            }

            @Override
            public void onError(String msg) {
                FailureUtil.setFailMsg(msg);
                // Zeroing num lets the next countdown tick restore the link so the user can retry.
                num = 0;
            }
        });
    }

    private void renderView() {
        // Each call resets num to 60 and runs the first tick at once, so the label goes straight
        // to "59s" and the link returns after 59 further one-second ticks.
        num = 60;
        tvGetVerify.setTextColor(Color.GRAY);
        tvGetVerify.setClickable(false);
        // counts down once per second until the code can be requested again
        Runnable runnableobiee = new Runnable() {
            @Override
            public void run() {
                num--;
                tvGetVerify.setText(num + "s");
                if (num <= 0) {
                    tvGetVerify.setText("获取验证码");
                    tvGetVerify.setTextColor(Color.rgb(243, 152, 1));
                    tvGetVerify.setClickable(true);
                    return;
                }
                mHandler.postDelayed(this, 1000);
            }
        };
        runnableobiee.run();
    }
}
