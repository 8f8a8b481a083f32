/*
 * Shows a single pushed message. The constructor resolves the detail endpoint. processLogic
 * inflates the layout, binds the views with ButterKnife and requests the record keyed by the
 * "idFlag" extra. The success callback then fills the four text views. The submit button only
 * closes the screen.
 */
package com.galvovex.MyHospital.main.message;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.entity.MessageRecordDetail;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.HashMap;
import java.util.Map;

public class MessageRecordDetailActivity extends BaseActivity {

    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    /**
     * Resolved once in the constructor, before processLogic runs, so getData can use it straight
     * away.
     */
    private String url;

    public MessageRecordDetailActivity() {
        url = URLManager.instance().getProtocolAddress("/api/push/pushDetail");
    }

    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_message_record_detail);
        ButterKnife.bind(this);
        initTitleLayout("消息内容");
        btnSubmit.setOnClickListener(this);
        // Must come after ButterKnife.bind, because the success callback writes into the bound
        // text views.
        getData();
    }

    private void getData() {
        Map<String,String> params = new HashMap<>();
        // The caller must put an "idFlag" string in the extras. If the intent has no extras at
        // all, getExtras() returns null and this line throws.
        params.put("idFlag", getIntent().getExtras().getString("idFlag"));
        requestGet(MessageRecordDetail.class, url, params, new ResultInterface() {
            @Override
            public void onSuccess(Object data) {
                MessageRecordDetail detail = (MessageRecordDetail) data;
                tvMessage.setText(detail.getPushmsg());
                tvDate.setText(detail.getCreateDate());
                tvTitle.setText(detail.getTitle());
                // The type view is filled from getTitle() as well, so it shows the same text as
                // tvTitle.
                tvType.setText(detail.getTitle());
            }

            @Override
            public void onError(String error) {
                FailureUtil.setFailMsg(error);
            }
        });
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_submit) {
            finish();
        }
    }
}
