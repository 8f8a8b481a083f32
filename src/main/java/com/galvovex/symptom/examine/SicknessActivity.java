/*
 * Shows one sickness's details. It reads an id, a title and a department string from the launching
 * Intent, fills two text sections from the /symptom/getSickness response, and lists the
 * departments split on "、". Each text section has a toggle row that switches between a two-line
 * ellipsized preview and the full text; expanding the symptom section also scrolls its enclosing
 * ScrollView to the bottom. Tapping a department reaches callBack, which opens OfficeListActivity
 * for that department name.
 */
package com.galvovex.symptom.examine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.galvovex.Frame.CallBack3;
import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.main.register.OfficeListActivity;
import com.galvovex.entity.SicknessParticular;
import com.galvovex.symptom.adapter.MyKeShiAdapter;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.HashMap;
import java.util.Map;

//疾病详情界面
public class SicknessActivity extends BaseActivity implements CallBack3 {
    private TextView sickness_jj, symptom_cj;
    private LinearLayout Button_open_close, Button_open_close2;
    private ImageView iv_set, iv_set2;
    private TextView tv_set, tv_set2;

    private String symptomId;
    private String name;
    /**
     * Queried by fromServer with a single sicknessId parameter.
     */
    String url = URLManager.instance().getProtocolAddress("/symptom/getSickness");
    /**
     * True means collapsed, so the first click on the toggle expands the text.
     */
    private Boolean flag_sickness_jj = true;
    private boolean flag_symptom_cj = true;
    private String keshi;
    /**
     * Department names from the "keshi" extra, null when that extra is absent; callBack indexes it
     * by list position.
     */
    private String[] splits;
    ListView lv_keshi;


    @Override
    protected void processLogic() {
        // initUI must run first because it reads symptomId from the Intent, and fromServer sends
        // that value.
        initUI();
        fromServer(symptomId);
    }

    private void fromServer(String sicknessId) {
        Map<String, String> params = new HashMap<String, String>();
        // The value sent is the "positionId" extra, held in symptomId.
        params.put("sicknessId", sicknessId);
        requestGetNoLoad(SicknessParticular.class, url, params, new ResultInterface() {

            @Override
            public void onSuccess(Object data) {
                SicknessParticular result = (SicknessParticular) data;
                // Only these two text views come from the response; the department list comes from
                // the Intent.
                sickness_jj.setText(result.getSicknessInfo());
                symptom_cj.setText(result.getSymptomInfo());
            }

            @Override
            public void onError(String error) {
                FailureUtil.setFailMsg(error);
            }
        });
    }

    private void initUI() {
        setContentView(R.layout.activity_sickness_particulars);
        symptomId = getIntent().getExtras().getString("positionId");
        name = getIntent().getExtras().getString("name");
        keshi = getIntent().getExtras().getString("keshi");
        if (keshi != null) {
            // Example: "内科、外科" becomes ["内科", "外科"], giving one list row each.
            splits = keshi.split("、");
        }
        initTitleLayout(name);
        sickness_jj = (TextView) findViewById(R.id.sickness_jj);
        symptom_cj = (TextView) findViewById(R.id.symptom_cj);
        lv_keshi = (ListView) findViewById(R.id.lv_jianjie_keshi);
        MyKeShiAdapter myKeShiAdapter = new MyKeShiAdapter(this, this);
        myKeShiAdapter.setList(splits);
        lv_keshi.setAdapter(myKeShiAdapter);


        Button_open_close = (LinearLayout) findViewById(R.id.Button_open_close);
        Button_open_close2 = (LinearLayout) findViewById(R.id.Button_open_close2);
        iv_set = (ImageView) findViewById(R.id.iv_set);
        tv_set = (TextView) findViewById(R.id.tv_set);
        iv_set2 = (ImageView) findViewById(R.id.iv_set2);
        tv_set2 = (TextView) findViewById(R.id.tv_set2);

        Button_open_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding clears the ellipsis and turns single-line mode off, so the text wraps
                // over as many lines as it needs.
                if (flag_sickness_jj) {
                    flag_sickness_jj = false;
                    sickness_jj.setEllipsize(null);
                    // The flag was just set to false, so this call disables single-line mode.
                    sickness_jj.setSingleLine(flag_sickness_jj);
                    iv_set.setImageResource(R.drawable.ic_collapse);
                    tv_set.setText("关闭");
                    getScrollView(tv_set);
                } else {
                    flag_sickness_jj = true;
                    // Collapsing restores the end ellipsis and caps the text at two lines.
                    sickness_jj.setEllipsize(TextUtils.TruncateAt.END);
                    sickness_jj.setLines(2);
                    iv_set.setImageResource(R.drawable.ic_expand);
                    tv_set.setText("展开");
                }
            }
        });
        Button_open_close2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as the first section, except that expanding also scrolls the page
                // down.
                if (flag_symptom_cj) {
                    flag_symptom_cj = false;
                    symptom_cj.setEllipsize(null);
                    symptom_cj.setSingleLine(flag_symptom_cj);
                    iv_set2.setImageResource(R.drawable.ic_collapse);
                    tv_set2.setText("关闭");
                    ScrollView scrollView = getScrollView(tv_set2);
                    // Brings the newly revealed symptom text into view.
                    scrollViewPost(scrollView);
                } else {
                    flag_symptom_cj = true;
                    symptom_cj.setEllipsize(TextUtils.TruncateAt.END);
                    symptom_cj.setLines(2);
                    iv_set2.setImageResource(R.drawable.ic_expand);
                    tv_set2.setText("展开");
                }
            }
        });
    }

    /**
     * Walks up the parent chain from the given view until it reaches a ScrollView and returns it;
     * the view must have a ScrollView ancestor.
     */
    private ScrollView getScrollView(TextView textView) {
        ViewParent parent = textView.getParent();
        while (!(parent instanceof ScrollView)) {
            parent = parent.getParent();
        }
        ScrollView scrollView = (ScrollView) parent;
        return scrollView;
    }

    private void scrollViewPost(final ScrollView scrollView) {
        // Posting defers the scroll until after the pending layout pass, so fullScroll sees the
        // expanded text's new height rather than the collapsed one.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }


    @Override
    public void onClick(View v) {
    }


    @Override
    public void callBack(int index, int position) {
        Intent intent = new Intent(SicknessActivity.this, OfficeListActivity.class);
        // OfficeListActivity receives the department name under the "name" extra.
        intent.putExtra("name", splits[position]);
        startActivity(intent);
    }
}
