/*
 * Displays one notice whose title and content arrive as Intent extras under the NOTICE_* keys, so
 * callers must use these keys to fill it. The title also becomes the screen title, and the submit
 * button only closes the screen.
 */
package com.galvovex.MyHospital.main.track;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;

public class InOutNoticeDetailActivity extends BaseActivity {

    /**
     * Extra keys shared with launching screens such as the notice list. NOTICE_DATE is set by that
     * list but is not read here.
     */
    public static final String NOTICE_TITLE = "notice_title";
    public static final String NOTICE_DATE = "notice_date";
    public static final String NOTICE_CONTENT = "notice_content";

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_submit)
    Button btnSubmit;


    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_out_int_notice_detail);
        ButterKnife.bind(this);
        String noticeTitle = getIntent().getStringExtra(NOTICE_TITLE);
        String noticeContent = getIntent().getStringExtra(NOTICE_CONTENT);
        initTitleLayout(noticeTitle);

        tvTitle.setText(noticeTitle);
        tvContent.setText(noticeContent);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * The binding class routes submit-button taps here. Any other id falls through without action.
     */
    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                finish();
                break;
        }
    }
}
