/*
 * Shows the medicare cards bound to the logged-in identity, looked up by the idAc value stored in
 * shared preferences, along with a notice text. The notice is fetched once when the screen is
 * built. Each resume either re-reads the card list or closes the screen if idAc is empty. Tapping
 * a card opens its details. The add button asks the server for a binding page address and opens it
 * in MedicareWebActivity. Taps on the add button and the title action reach onViewClick through
 * ButterKnife bindings; the onClick override does nothing.
 */
package com.galvovex.Account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.Account.adapter.MedicareCardAdapter;
import com.galvovex.Frame.SharedPreferenceManager;
import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.entity.MedicareAddResult;
import com.galvovex.entity.MedicareCardResult;
import com.galvovex.entity.NoticeBean;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.Common;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MedicareActivity extends BaseActivity {
    /**
     * The server's code field equals "0" on success; any other code shows the server's msg as a
     * toast.
     */
    private static final String CODE_SUCCESS = "0";

    @BindView(R.id.btn_add_card)
    Button btnAddCard;
    @BindView(R.id.lv_medicare_card)
    ListView lvMedicareCard;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.head_sh)
    TextView headSh;

    private MedicareCardAdapter adapter;

    private String getCardsUrl = URLManager.instance().getProtocolAddress("/tecsun-medicare/get-medicare-info");
    private String addCardUrl = URLManager.instance().getProtocolAddress("/tecsun-medicare/bind-card");
    private String noticeUrl = URLManager.instance().getProtocolAddress("/tecsun-medicare/getMsg");

    private List<MedicareCardResult.MedicareInfo> list;
    /**
     * Read once in processLogic, so a change to the stored value while this screen is open is not
     * seen.
     */
    private String idAc;

    @Override
    public void onClick(View view) {

    }

    @OnClick({R.id.btn_add_card, R.id.head_sh})
    public void onViewClick(View view) {
        switch (view.getId()) {
            //添加新的绑定的医保卡
            case R.id.btn_add_card:
                addCard();
                break;
            //跳转到实名认证页面
            case R.id.head_sh:
                startAnActivity(NameIdentifyActivity.class, null);
                break;
        }
    }

    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_medicare);
        initTitleLayout("医保卡");

        //初始化ButterKnife
        ButterKnife.bind(this);

        //初始化标题布局
        headSh.setText("实名认证");
        // Tapping this label opens NameIdentifyActivity through onViewClick.
        headSh.setVisibility(View.VISIBLE);

        //初始化ListView及适配器
        adapter = new MedicareCardAdapter(this);
        lvMedicareCard.setAdapter(adapter);
        // The adapter gets a non-null list before the first load. getCardList later swaps in the
        // server's list and passes it to the adapter together with this field.
        list = new ArrayList<>();
        adapter.setDataList(list);

        //ListView设置点击事件监听
        lvMedicareCard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i indexes the list field, which always holds the same list the adapter was last
                // given.
                MedicareCardResult.MedicareInfo info = list.get(i);
                Bundle bundle = new Bundle();
                bundle.putSerializable("info", info);

                Intent intent = new Intent(MedicareActivity.this,MedicareDetailActivity.class);
                intent.putExtras(bundle);
                // The result arrives in onActivityResult, which only calls super; the card list is
                // refreshed instead by onResume when the screen returns.
                startActivityForResult(intent, Common.MEDICARE_CARD_REQUEST);
            }
        });

        idAc = SharedPreferenceManager.instance(this).getString("idAc");

        // Fetched only here, so the notice is not refreshed on resume.
        getNotice();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume. A null or empty idAc shows a toast and closes the screen before
        // any card request is sent.
        if (TextUtils.isEmpty(idAc)) {
            Toast.makeText(this, "获取必要的信息失败，请注销后重新登录", Toast.LENGTH_SHORT).show();
            this.finish();
        } else {
            getCardList();
        }
    }

    private void getNotice() {
        Map<String, String> params = new HashMap<>();
        requestGetNoLoad(NoticeBean.class, noticeUrl, params, new ResultInterface() {
            @Override
            public void onSuccess(Object o) {
                String notice = ((NoticeBean) o).getNotice();
                tvNotice.setText(notice);
            }

            @Override
            public void onError(String error) {
                FailureUtil.setFailMsg(error);
            }
        });
    }

    //添加新卡
    private void addCard() {
        Map<String, String> params = new HashMap<>();
        params.put("idAc", idAc);
        requestGet(MedicareAddResult.class, addCardUrl, params, new ResultInterface() {
            @Override
            public void onSuccess(Object o) {
                MedicareAddResult data = (MedicareAddResult) o;
                // On success the server returns the address of a binding page, which is shown in
                // MedicareWebActivity under the title "新增绑卡".
                if (CODE_SUCCESS.equals(data.getCode())) {
                    String url = data.getUserBindUrl();
                    Log.i("TAG", url);
                    Bundle bundle = new Bundle();
                    bundle.putString("medicareCardUrl", url);
                    bundle.putString("medicareCardTitle", "新增绑卡");
                    bundle.putString("medicareCardTAG", "");
                    startAnActivity(MedicareWebActivity.class, bundle);
                } else {
                    Toast.makeText(MedicareActivity.this, data.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String error) {
                FailureUtil.setFailMsg(error);
            }
        });
    }

    //获取已绑定的卡列表
    private void getCardList() {
        // Clears the cards before the request, so after an error, a failure code or an empty
        // result the list stays empty instead of showing stale cards.
        list.clear();
        adapter.setDataList(list);
        Map<String, String> params = new HashMap<>();
        params.put("idAc", idAc);
        requestGet(MedicareCardResult.class, getCardsUrl, params, new ResultInterface() {
            @Override
            public void onSuccess(Object o) {
                MedicareCardResult data = (MedicareCardResult) o;
                if (CODE_SUCCESS.equals(data.getCode())) {
                    // A success code with no cards still shows the server's msg, which tells the
                    // user why the list is empty.
                    if (data.getMedicareInfoList() == null || data.getMedicareInfoList().size() == 0) {
                        Toast.makeText(MedicareActivity.this, data.getMsg(), Toast.LENGTH_SHORT).show();
                    } else {
                        list = data.getMedicareInfoList();
                        adapter.setDataList(list);
                    }
                } else {
                    Toast.makeText(MedicareActivity.this, data.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(String error) {
                FailureUtil.setFailMsg(error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Adds nothing beyond super.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
