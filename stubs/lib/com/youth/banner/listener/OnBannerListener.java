// Stand-in for youth Banner's OnBannerListener (1.4.x API): a small working replacement with the members this app calls.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
