/*
 * Shows one medical insurance card passed in by the launching intent, loads its balance, and lets
 * the user unbind the card or open a page for changing its password. processLogic binds the views,
 * reads the card from the "info" extra and the stored "idAc" string, then queries the balance only
 * when a card arrived. The header delete icon opens a confirm dialog that leads to unbindCard, and
 * the password row calls modifyPassword. All three server calls go through requestGet with a
 * parameter map and act only when the returned code equals CODE_SUCCESS, while every error message
 * goes to FailureUtil.
 */
package com.galvovex.Account;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.Frame.SharedPreferenceManager;
import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.entity.MedicareAddResult;
import com.galvovex.entity.MedicareBalanceResult;
import com.galvovex.entity.MedicareCardResult;
import com.galvovex.entity.MedicareModPwdResult;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.HashMap;
import java.util.Map;

public class MedicareDetailActivity extends BaseActivity {

    //医保卡姓名
    private TextView tvMedicareCardName;
    //医保卡号码
    private TextView tvMedicareCardCode;
    //删除医保卡
    private ImageView ivUnbindCard;
    //修改医保卡密码
    private RelativeLayout rlModifyPassword;
    //医保卡余额
    private TextView tvMedicareBalance;
    //弹出提示框
    private AlertDialog dialog;
    //地址
    private String unbindCardUrl = URLManager.instance().getProtocolAddress("/tecsun-medicare/unbind-card");
    /**
     * The endpoint fields are built once per instance from URLManager, and the request methods
     * pass them unchanged to requestGet.
     */
    private String queryBalanceUrl = URLManager.instance().getProtocolAddress("/tecsun-medicare/query-balance");
    private String modifyPasswordUrl = URLManager.instance().getProtocolAddress("/tecsun-medicare/modify-password");
    //请求成功标志
    private static final String CODE_SUCCESS = "0";
    //私密串
    private String idAc;
    //用户标记
    public static final String USER_FLAG = "0";
    //传递过来的对象
    private MedicareCardResult.MedicareInfo currentInfo;

    /**
     * currentInfo stays null when the intent carries no extras, which hides the card views and
     * skips the balance query. unbindCard and modifyPassword read currentInfo, so they expect a
     * card to have been passed in.
     */
    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_medicare_detail);
        initTitleLayout("医保卡明细");
        tvMedicareCardName = (TextView) findViewById(R.id.tv_medicare_card_name);
        tvMedicareCardCode = (TextView) findViewById(R.id.tv_medicare_card_code);

        rlModifyPassword = (RelativeLayout) findViewById(R.id.rl_modify_password);
        // Clicks on this row reach onClick below, which switches on the view id.
        rlModifyPassword.setOnClickListener(this);

        //右上角增加删除图标
        ivUnbindCard = (ImageView) findViewById(R.id.head_del);
        // The shared header's delete icon is shown and wired to this activity, where the head_del
        // case opens the unbind dialog.
        ivUnbindCard.setVisibility(View.VISIBLE);
        ivUnbindCard.setOnClickListener(this);
        tvMedicareBalance = (TextView) findViewById(R.id.tv_medicare_balance);

        //从上一个页面获取数据
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            currentInfo = (MedicareCardResult.MedicareInfo) bundle.getSerializable("info");
            //姓名
            if (TextUtils.isEmpty(currentInfo.getIdName())) {
                // INVISIBLE keeps the name's space in the layout, unlike the GONE used further
                // down when no bundle arrives.
                tvMedicareCardName.setVisibility(View.INVISIBLE);
            } else {
                tvMedicareCardName.setText(currentInfo.getIdName());
            }
            //医保卡号
            tvMedicareCardCode.setText(currentInfo.getIdNo());
        } else {
            tvMedicareCardName.setVisibility(View.GONE);
            tvMedicareCardCode.setVisibility(View.GONE);
            tvMedicareBalance.setVisibility(View.GONE);
        }

        //取出私密串
        idAc = SharedPreferenceManager.instance(this).getString("idAc");
        //加载网络请求，余额
        if (currentInfo != null) {
            // The balance request needs the card's platform token, so it runs only when a card was
            // received.
            queryBalance();
        }

    }

    @Override
    public void onClick(View v) {
        // Ids other than the two handled here fall through with no action.
        switch (v.getId()) {
            case R.id.head_del:
                //解绑医保卡
                showUnbindDialog();
                break;
            case R.id.rl_modify_password:
                //修改医保卡密码
                modifyPassword();
                break;
        }
    }

    //显示解绑提示框
    private void showUnbindDialog() {
        //初始化弹框
        dialog = new AlertDialog.Builder(this)
                .setTitle("提示信息")
                .setMessage("是否解绑医保卡？")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    // Confirming goes straight to the unbind request, and the standard AlertDialog
                    // closes itself after a button press.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //点击确定，解绑医保卡
                        unbindCard();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //点击取消，取消删除
                        dialog.dismiss();
                    }
                }).create();
        //展示弹框
        dialog.show();
    }

    //解绑医保卡
    private void unbindCard() {
        // The card is identified to the server by the stored idAc together with the card's idNo.
        Map<String, String> params = new HashMap<>();
        params.put("idAc", idAc);
        params.put("idNo", currentInfo.getIdNo());
        requestGet(MedicareAddResult.class, unbindCardUrl, params, new ResultInterface() {
            @Override
            public void onSuccess(Object obj) {
                MedicareAddResult result = (MedicareAddResult) obj;
                // Only code "0" counts as success. Any other code gives no toast and leaves the
                // screen open.
                if (CODE_SUCCESS.equals(result.getCode())) {
                    Toast.makeText(MedicareDetailActivity.this, "解绑医保卡成功", Toast.LENGTH_SHORT).show();
                    //返回结果并关闭页面
                    setResult(Common.MEDICARE_CARD_UNBIND_SUCCESS);
                    finish();
                }
            }

            @Override
            public void onError(String message) {
                FailureUtil.setFailMsg(message);
            }
        });
    }

    //查询医保卡余额
    private void queryBalance() {
        Map<String, String> params = new HashMap<>();
        // userFlag is always the fixed USER_FLAG value and is sent together with the card's
        // platform token.
        params.put("userFlag", USER_FLAG);
        params.put("platformToken", currentInfo.getPlatformToken());
        requestGet(MedicareBalanceResult.class, queryBalanceUrl, params, new ResultInterface() {
            @Override
            public void onSuccess(Object obj) {
                MedicareBalanceResult result = (MedicareBalanceResult) obj;
                if (CODE_SUCCESS.equals(result.getCode())) {
                    // The balance is shown as the returned string, and a non-success code leaves
                    // the view's earlier text in place.
                    tvMedicareBalance.setText(result.getBalance());
                }
            }

            @Override
            public void onError(String message) {
                FailureUtil.setFailMsg(message);
            }
        });
    }

    //修改医保卡密码
    private void modifyPassword() {
        Map<String, String> params = new HashMap<>();
        params.put("platformToken", currentInfo.getPlatformToken());
        requestGet(MedicareModPwdResult.class, modifyPasswordUrl, params, new ResultInterface() {
            @Override
            public void onSuccess(Object obj) {
                MedicareModPwdResult result = (MedicareModPwdResult) obj;
                if (CODE_SUCCESS.equals(result.getCode())) {
                    // The returned address is opened in MedicareWebActivity under the same three
                    // bundle keys that NameIdentifyActivity uses, with an empty tag.
                    String url = result.getUserModifyPwdUrl();
                    Log.i("TAG", url);

                    //成功，跳转到医保卡网页
                    Bundle bundle = new Bundle();
                    bundle.putString("medicareCardTitle", "修改密码");
                    bundle.putString("medicareCardUrl", url);
                    bundle.putString("medicareCardTAG", "");
                    MedicareDetailActivity.this.startAnActivity(MedicareWebActivity.class, bundle);
                }
            }

            @Override
            public void onError(String message) {
                FailureUtil.setFailMsg(message);
            }
        });
    }
}
