// Stand-in for SmartRefreshLayout's OnRefreshListener (1.0.x API): a small working replacement with the members this app calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
