/*
 * Shows one notice passed entirely through the intent. The title also becomes the screen title,
 * and the date and content are read under the NOTICE_* keys. Setting NOTICE_HAS_DATE to false
 * hides the date view. The submit button closes the screen through the @OnClick handler that
 * ButterKnife wires during bind.
 */
package com.galvovex.MyHospital.main.message;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;

public class NoticeDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_content)
    TextView tvContent;

    public static final String NOTICE_TITLE = "notice_title";
    public static final String NOTICE_DATE = "notice_date";
    public static final String NOTICE_CONTENT = "notice_content";
    public static final String NOTICE_HAS_DATE = "notice_has_date";
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    protected void processLogic() {
        // The layout must be set before ButterKnife.bind so the bound views exist.
        setContentView(R.layout.activity_notice_detail);
        ButterKnife.bind(this);

        String title = getIntent().getStringExtra(NOTICE_TITLE);
        initTitleLayout(title);
        String date = getIntent().getStringExtra(NOTICE_DATE);
        String content = getIntent().getStringExtra(NOTICE_CONTENT);

        // Defaults to true, so callers that omit the flag still show the date.
        boolean hasDate = getIntent().getBooleanExtra(NOTICE_HAS_DATE,true);
        if (!hasDate)
            tvDate.setVisibility(View.GONE);

        tvTitle.setText(title);
        tvDate.setText(date);
        tvContent.setText(content);
    }

    /**
     * Empty; the submit button's click arrives through onViewClicked instead.
     */
    @Override
    public void onClick(View v) {
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_submit) {
            finish();
        }
    }
}
