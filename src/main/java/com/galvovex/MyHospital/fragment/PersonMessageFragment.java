/*
 * Builds a messages screen with three parts: a column of message-category buttons, two notice
 * buttons, and a banner of up to three carousel items fetched from the server. initView builds all
 * buttons at once. The banner is loaded lazily: setUserVisibleHint calls getPhoto only the first
 * time the fragment becomes visible, and the success callback configures and starts the banner. A
 * category button opens the record list with that category's flag, but only when mLogin is true;
 * otherwise it shows a toast. The two notice buttons open their screens without a login check.
 */
package com.galvovex.MyHospital.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.galvovex.HttpUtils.FailureUtil;
import com.galvovex.MyHospital.main.health.NewsWebActivity;
import com.galvovex.MyHospital.main.message.MessageRecordListActivity;
import com.galvovex.MyHospital.main.message.NoticeActivity;
import com.galvovex.MyHospital.main.message.StopDiagnosisActivity;
import com.galvovex.entity.MessageButtonBean;
import com.galvovex.entity.NoticeListBean;
import com.galvovex.utils.DensityUtil;
import com.galvovex.zyb.BaseFragment;
import com.galvovex.zyb.R;
import com.galvovex.zyb.ResultInterface;
import com.galvovex.zyb.URLManager;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonMessageFragment extends BaseFragment {
    @BindView(R.id.ll_message_top_button)
    LinearLayout llMessageTopButton;
    @BindView(R.id.ll_message_bottom_button)
    LinearLayout llMessageBottomButton;
    /**
     * Holds one MessageButtonBean per top title; initButton fills it and then reads titles back
     * from it to build the buttons.
     */
    private List<MessageButtonBean> list;
    /**
     * Parallel to messageFlags: the button at index i sends messageFlags[i], so the third title
     * sends "4". Both arrays have six entries and must stay the same length, or a click reads past
     * the end of messageFlags.
     */
    private String[] topButtonTitles = new String[]{"预约消息", "缴费消息", "就医消息", "住院消息", "检查消息", "放号提醒消息"};
    private String[] messageFlags = new String[]{"1", "2", "4", "5", "6", "10"};
    /**
     * Click routing below compares button text with the second title literally, so renaming it
     * also means changing that check.
     */
    private String[] bottomButtonTitles = new String[]{"公告", "停诊通知"};
    @BindView(R.id.banner)
    Banner banner;
    private List<String> imgsList;
    /**
     * Resolved once when the fragment instance is created, not on each request.
     */
    private String informationUrl = URLManager.instance().getProtocolAddress("/push/getInformation");
    /**
     * Cleared after the first visible call so the banner request is sent at most once per fragment
     * instance.
     */
    private boolean isFirstVisible = true;

    @Override
    protected void initView() {
        initButton();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_person_message;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Later visibility changes never refetch, and the flag is cleared even if the request
        // fails, so a failed load is not retried.
        if (isFirstVisible && isVisibleToUser) {
            getPhoto();// 获取通知数据
            isFirstVisible = false;
        }
    }

    private void getPhoto() {
        Map<String, String> map = new HashMap<>();
        // The request always asks for infoId "1".
        map.put("infoId", "1");
        requestGetNoLoad(NoticeListBean.class, informationUrl, map, new ResultInterface() {
            @Override
            public void onSuccess(Object object) {
                NoticeListBean noticeListBean = (NoticeListBean) object;
                List<NoticeListBean.NoticeList> result = noticeListBean.getResult();
                // On a null or empty result the banner is left unconfigured and never started.
                if (result != null && result.size() > 0) {
                    // Only the first NoticeList in the result is used; any others are ignored.
                    List<NoticeListBean.NoticeList.Content> contents = result.get(0).getContents();
                    List<String> imgs = new ArrayList<>();
                    List<String> title = new ArrayList<>();
                    // imgs, title and bannerContent grow together in the same order, so a banner
                    // position indexes all three; for example, position 1 is the second carousel
                    // item kept.
                    final List<NoticeListBean.NoticeList.Content> bannerContent = new ArrayList<>();
                    // Caps the banner at three items: with five contents marked carousel "1", only
                    // the first three in list order are kept and the loop stops.
                    int count = 3;
                    for (NoticeListBean.NoticeList.Content content : contents) {
                        // Constant-first equals keeps a null carousel value from throwing; such
                        // items are skipped.
                        if ("1".equals(content.getCarousel())) {
                            imgs.add(content.getImg());
                            title.add(content.getTitle());
                            bannerContent.add(content);
                            count--;
                            if (count == 0) {
                                break;
                            }
                        }
                    }
                    //设置banner样式
                    banner.setBannerStyle(5);
                    //设置图片加载器
                    banner.setImages(imgs).setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            // Loading through the application context ties the Glide request to
                            // the application rather than to this screen. The error drawable is
                            // shown when a URL fails to load.
                            Glide.with(context.getApplicationContext())
                                    .load(path)
                                    .centerCrop()
                                    .error(R.drawable.gdsrm1)
                                    .into(imageView);
                        }
                    });
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            NoticeListBean.NoticeList.Content content = bannerContent.get(position);
                            // Both "name" and "title" receive the same title; "url" and "date"
                            // come from the clicked item.
                            Intent intent = new Intent(activity, NewsWebActivity.class);
                            //标题
                            intent.putExtra("name", content.getTitle());
                            //链接
                            intent.putExtra("url", content.getUrl());
                            intent.putExtra("title", content.getTitle());
                            //日期
                            intent.putExtra("date", content.getPublishDate());
                            startActivity(intent);
                        }
                    });
                    //设置标题集合
                    banner.setBannerTitles(title);
                    // Called after the images, loader, click listener and titles are set, so the
                    // banner starts with its full configuration.
                    banner.start();
                }
            }

            @Override
            public void onError(String errMessage) {
                // Error text is handed to FailureUtil; the banner stays empty.
                FailureUtil.setFailMsg(errMessage);
            }
        });
    }

    private void initButton() {
        list = new ArrayList<>();
        for (int i = 0; i < topButtonTitles.length; i++) {
            MessageButtonBean button = new MessageButtonBean();
            button.setTitle(topButtonTitles[i]);
            list.add(button);
        }
        // Second pass turns each bean into a Button and appends it to the top container in list
        // order.
        for (int i = 0; i < list.size(); i++) {
            final MessageButtonBean button = list.get(i);
            Button btn = new Button(activity);
            // Removing the state list animator drops the default press elevation animation of the
            // platform Button.
            btn.setStateListAnimator(null);
            // Each row is 45 dp tall, converted to pixels for the current screen density.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(activity, 45));
            layoutParams.setMargins(0, DensityUtil.dip2px(activity, 2), 0, 0);
            // The first top button gets no top margin; each later one gets a 2 dp gap above it.
            if (i==0){
                layoutParams.setMargins(0,0,0,0);
            }else {
                layoutParams.setMargins(0, DensityUtil.dip2px(activity, 2), 0, 0);
            }
            btn.setLayoutParams(layoutParams);
            btn.setPadding(DensityUtil.dip2px(activity, 25), 0, 0, 0);
            btn.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            btn.setText(button.getTitle());
            btn.setTextColor(Color.BLACK);
            btn.setBackgroundResource(R.drawable.selector_common_button);
            // A final copy of the loop index lets the anonymous listener pick the matching flag.
            final int finalI = i;
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Login is checked when the button is tapped, not when it is built, so logging
                    // in later enables the buttons without rebuilding them.
                    if (mLogin) {
                        Intent intent = new Intent(activity, MessageRecordListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("flag", messageFlags[finalI]);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        showToast("请先登录");
                    }
                }
            });
            llMessageTopButton.addView(btn);
        }
        // Unlike the top group, every bottom button, including the first, gets a 2 dp top margin.
        for (int i = 0; i < bottomButtonTitles.length; i++) {
            Button btn = new Button(activity);
            btn.setStateListAnimator(null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(activity, 45));
            layoutParams.setMargins(0, DensityUtil.dip2px(activity, 2), 0, 0);

            btn.setLayoutParams(layoutParams);
            btn.setPadding(DensityUtil.dip2px(activity, 25), 0, 0, 0);
            btn.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            btn.setText(bottomButtonTitles[i]);
            btn.setTextColor(Color.BLACK);
            btn.setBackgroundResource(R.drawable.selector_common_button);
            // The title that matches the second entry opens StopDiagnosisActivity; any other title
            // opens NoticeActivity.
            if (bottomButtonTitles[i].equals("停诊通知")) {
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, StopDiagnosisActivity.class);
                        startActivity(intent);
                    }
                });
            } else {
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, NoticeActivity.class);
                        startActivity(intent);
                    }
                });
            }
            llMessageBottomButton.addView(btn);
        }
    }

    /**
     * Builds the same "flag" bundle as a top-button click but starts the screen through the host
     * activity.
     */
    private void startMessageActivity(String flag) {
        Intent intent = new Intent(activity, MessageRecordListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("flag", flag);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

}
