/*
 * Shows a list of common questions. On start it builds the screen, requests one page of the FAQ
 * list from the server and hands the result to the adapter. The request callback feeds renderView,
 * which either replaces or extends messageList depending on pageNum.
 */
package com.galvovex.Account;

import android.view.View;

import com.galvovex.Account.adapter.ProblemAdapter;
import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.View.RefreshRecyclerView;
import com.galvovex.entity.ProblemList;
import com.galvovex.zyb.BaseActivity;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProblemActivity extends BaseActivity {

    private RefreshRecyclerView refreshLayout;
    private String url = URLManager.instance().getProtocolAddress("/org/faqList");
    private int pageNum = 1;
    private List<ProblemList.ProblemPage.MyPageEntity> messageList = new ArrayList<>();
    private ProblemAdapter adapter;

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void processLogic() {
        setContentView(R.layout.activity_problem);
        initTitleLayout("常见问题");
        refreshLayout = (RefreshRecyclerView) findViewById(R.id.refreshLayout);
        // Pull-to-refresh and load-more are both switched off, and checkList is called only from
        // here.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        adapter = new ProblemAdapter(this);
        refreshLayout.setAdapter(adapter);

        checkList();
    }

    private void checkList() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", "" + pageNum);
        requestGet(ProblemList.class, url, map, new ResultInterface() {
            public void onSuccess(Object bean) {
                ProblemList problemList = (ProblemList) bean;
                renderView(problemList);
            }

            public void onError(String error) {
                FailureUtil.setFailMsg(error);
            }
        });
    }

    private void renderView(ProblemList problemList) {
        List<ProblemList.ProblemPage.MyPageEntity> data = problemList.getPage().getData();

        if (pageNum == 1) {
            // On page 1 the response's own list becomes messageList, dropping anything shown
            // before; later pages are appended to it.
            messageList = data;
        } else {
            messageList.addAll(data);
        }

        // The adapter always receives the whole accumulated list, not just the newest page.
        adapter.setDatas(messageList);
    }
}
