/*
 * Lets the user choose one of their medicare cards and request a payment URL for an order.
 * processLogic reads the stored idAc, plus the order id and optional self-pay flag from the
 * intent. It builds the list with an adapter that is given cards and checkList, then requests the
 * card list. The card callback fills checkList with one flag per card and preselects the first
 * card. Tapping a row makes it the only checked row and stores its platform token in selectedCard.
 * Submit sends the order id and token to the medicare-pay endpoint and, on code "0", opens the
 * payment page in a web screen and finishes.
 */
package com.galvovex.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.galvovex.Account.MedicareWebActivity;
import com.galvovex.Frame.SharedPreferenceManager;
import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.entity.MedicareCardResult;
import com.galvovex.entity.MedicarePayResult;
import com.galvovex.pay.adapter.MedicareCardSelectAdapter;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 医保卡选择列表
 */

public class MedicareSelectActivity extends BaseActivity {
    /**
     * Success code that both the card-list and payment-URL responses are compared against.
     */
    private static final String CODE_SUCCESS = "0";
    private ListView lvMain;
    private MedicareCardSelectAdapter adapter;
    private Button btnSubmit;
    //Intent传入的数据
    private String orderId;
    private String selfPayFlag;
    private List<MedicareCardResult.MedicareInfo> cards;
    /**
     * Parallel to cards: index i records whether card i is checked. The card callback adds one
     * flag per card so both lists have the same length.
     */
    private List<Boolean> checkList;
    /**
     * Platform token of the checked card. It stays empty until a non-empty card list loads, and
     * getPayUrl refuses to continue while it is empty.
     */
    private String selectedCard = "";
    private String getPayUrl = URLManager.instance().getProtocolAddress("/pay/medicare-pay");
    private String getCardsUrl = URLManager.instance().getProtocolAddress("/tecsun-medicare/get-medicare-info");
    private String idAc;


    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_medicare_card_select);
        initTitleLayout("选择支付卡");
        btnSubmit = (Button)findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(this);
        idAc = SharedPreferenceManager.instance(this).getString("idAc");
        orderId = getIntent().getExtras().getString("orderId");
        selfPayFlag=getIntent().getExtras().getString("selfPayFlag");
        
        lvMain = (ListView) findViewById(R.id.lv_select_medicare_card);
        cards = new ArrayList<MedicareCardResult.MedicareInfo>();
        checkList = new ArrayList<Boolean>();
        adapter = new MedicareCardSelectAdapter(this);
        // The adapter starts with two empty lists; the card callback hands it the loaded ones.
        adapter.setDataList(cards, checkList);
        lvMain.setAdapter(adapter);
        lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // For example, with three cards and row 2 tapped, the loop below clears every flag
                // and checkList ends as [false, false, true], with selectedCard holding card 2's
                // token.
                selectedCard = cards.get(position).getPlatformToken();
                //设置选中结果
                for (int i = 0; i < checkList.size(); i++) {
                    checkList.set(i, false);
                }
                checkList.set(position, true);
                // The same lists are passed again after the flags change.
                adapter.setDataList(cards, checkList);
            }
        });

        //加载卡信息列表
        getCardList();
    }

    @Override
    public void onClick(View v) {
        //处理按键点击
        if (v.getId() == R.id.btn_submit) {
            getPayUrl();
        }
    }

    /**
     * 获取医保支付地址并跳转支付页面
     */
    public void getPayUrl() {
        if (TextUtils.isEmpty(selectedCard)) {
            Toast.makeText(this, "请选择医保卡", Toast.LENGTH_SHORT).show();
        } else {
            Map<String, String> params = new HashMap<String, String>();
            params.put("orderId", orderId);
            params.put("platformToken", selectedCard);
            // The self-pay flag is sent only when the intent supplied a non-empty value; otherwise
            // the parameter is left out.
            if(!TextUtils.isEmpty(selfPayFlag)){
            	params.put("selfPayFlag", selfPayFlag);
            }
            requestGet(MedicarePayResult.class, getPayUrl, params, new ResultInterface() {

                @Override
                public void onSuccess(Object result) {
                    MedicarePayResult res = (MedicarePayResult) result;
                    if (CODE_SUCCESS.equals(res.getCode())) {
                        String paymentUrl = res.getPaymentUrl();
                        Log.i("TAG", paymentUrl);
                        
                        Bundle bundle = new Bundle();
                        bundle.putString("medicareCardTitle", "医保支付");
                        bundle.putString("medicareCardUrl", paymentUrl);
                        bundle.putString("medicareCardTAG", "");
                        startAnActivity(MedicareWebActivity.class, bundle);
                        // This screen is finished, so pressing back on the payment page skips the
                        // card list.
                        finish();
                    } else {
                        // A code other than "0" shows the server's message and keeps the screen
                        // open so the user can submit again.
                        Toast.makeText(MedicareSelectActivity.this, res.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(String errText) {
                    FailureUtil.setFailMsg(errText);
                }
            });
        }
    }

    /**
     * 数据请求处理
     */
    private void getCardList() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("idAc", idAc);
        requestGet(MedicareCardResult.class, getCardsUrl, params, new ResultInterface() {
            @Override
            public void onSuccess(Object result) {
                MedicareCardResult res = (MedicareCardResult) result;
                if (CODE_SUCCESS.equals(res.getCode())) {
                    // cards now points to the server's list; the adapter receives it only in the
                    // non-empty branch below.
                    cards = res.getMedicareInfoList();
                    if (cards == null || cards.size() == 0) {
                        //卡列表为空，提示服务错误
                        Toast.makeText(MedicareSelectActivity.this, res.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        //渲染卡列表
                        for (int i = 0; i < cards.size(); i++) {
                            // Flags are appended, not reset, so checkList grows by one false per
                            // card before the first one is set.
                            checkList.add(false);
                        }
                        //默认选中第一张卡
                        checkList.set(0, true);
                        // Preselecting the first card lets submit go ahead without a tap.
                        selectedCard = cards.get(0).getPlatformToken();
                        adapter.setDataList(cards, checkList);
                    }
                } else {
                    //提示服务错误
                    Toast.makeText(MedicareSelectActivity.this, res.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String errText) {
                // On a failed request only FailureUtil is called; the list stays empty and
                // selectedCard stays empty, so submit shows the choose-card toast.
                FailureUtil.setFailMsg(errText);
            }
        });
    }
}
