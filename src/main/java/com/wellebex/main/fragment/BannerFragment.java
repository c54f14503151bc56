/*
 * Runs a banner carousel on an Android fragment. In initViews it reads the switch interval and
 * shows the cached banner items at once, or local drawable names from a string array if there is
 * no cache, then always requests a fresh list from the network, which replaces the cache and
 * redraws. showBanner rebuilds the indicator dots and hands the data to bindBanner, which creates
 * the adapters and page listener on the first call only and swaps data on later calls.
 * Auto-switching runs through FragmentHandler messages: message 1 schedules the first advance, and
 * message 0 advances one page and reschedules itself every intervalTime. onResume starts this
 * chain, and onPause and onDestroy stop it.
 */
package com.wellebex.main.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;

import article.api.ArticleApi;
import app.config4.BannerDbHelper;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.article.netbiz.response.ArticleListRes;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.bridge.analytics.AnalyticsParams;
import com.wellebex.bridge.analytics.BuriedReporter;
import com.wellebex.bridge.constants.ArticleActionConstants;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.AppDeviceUtils;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.main.R;
import com.wellebex.main.adapter.BannerPagerAdatper;
import com.wellebex.main.entity.db.BannerItemDB;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.ui.loopviewpager.InfiniteLoopViewPager;
import com.wellebex.ui.loopviewpager.LoopPagerAdapter;
import com.wellebex.ui.loopviewpager.MyViewPager;
import com.wellebex.ui.loopviewpager.TouchState;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 广告Fragment
 */
public class BannerFragment extends WellebexBaseFragment {
    /* 间隔切换时间 */
    private static int intervalTime;
    /* 滑动控件 */
    @InjectView
    private InfiniteLoopViewPager bannerViewPager;
    /* 指示条容器 */
    @InjectView
    private LinearLayout bannerIndicator;
    /* Pager适配器---循环 */
    private LoopPagerAdapter loopPagerAdapter;
    /* Pager适配器 */
    private BannerPagerAdatper pagerAdapter;
    /* 当前位置 */
    private int currentIndex = 0;
    /* 指示条数组 */
    private ImageView[] indicatorViews;
    /* 触摸及自动滚动状态 */
    private TouchState autoScroller;
    /* Handler用于处理广告的切换 */
    Handler handler = new FragmentHandler(this);

    /**
     * 展示Banner
     *
     * @param imageResources 图片资源名集合
     * @param imageUrls      服务器图片集合
     */
    private void showBanner(String[] imageResources, List<BannerItemDB> imageUrls) {
        // Returns only when both sources are null; if both are given, server items take priority
        // and the resource names are ignored.
        if (imageResources == null && imageUrls == null) {
            return;
        }
        // Old dots are removed first so that the dot count always matches the list being shown
        // now.
        bannerIndicator.removeAllViews();
        // 加载服务器图片
        if (imageUrls != null) {
            // This array is replaced on every call, and its length is the dot count that both
            // onPageSelected and the handler use as the modulo divisor.
            indicatorViews = new ImageView[imageUrls.size()];
            for (int i = 0; i < imageUrls.size(); i++) {
                addIndicator(i);
            }
            bindBanner(null, imageUrls);
        } else {
            indicatorViews = new ImageView[imageResources.length];
            List<Integer> drawableList = new ArrayList<>();
            for (int i = 0; i < imageResources.length; i++) {
                // Each name is resolved as a drawable and its dot is added at the same index i, so
                // dot i always belongs to image i.
                drawableList.add(getResourceId(imageResources[i], "drawable"));
                addIndicator(i);
            }
            bindBanner(drawableList, null);
        }
    }

    /**
     * 绑定Banner
     *
     * @param drawableList 本地图片资源ID集合
     * @param imageUrls    服务器图片集合
     */
    private void bindBanner(List<Integer> drawableList, List<BannerItemDB> imageUrls) {
        // Adapters, the pager wiring and the page listener are set up only when any of them is
        // missing; later calls only replace the data below.
        if (autoScroller == null || loopPagerAdapter == null || pagerAdapter == null) {
            autoScroller = TouchState.getInstance();
            // Banner
            pagerAdapter = new BannerPagerAdatper();
            // 循环适配器
            loopPagerAdapter = new LoopPagerAdapter(pagerAdapter);
            loopPagerAdapter.setInfinite(false);
            bannerViewPager.setLoopAdapter(handler, loopPagerAdapter);
            bannerViewPager.setOnPageChangeListener(
                    new MyViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        // Maps the pager position to a dot by modulo the dot count; for example,
                        // position 7 with 3 dots selects dot 1.
                        @Override
                        public void onPageSelected(int position) {
                            // 改变Indicator
                            currentIndex = position % indicatorViews.length;
                            selectIndicator(currentIndex);
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    }
            );
        }
        // 添加Image 服务器图片
        if (imageUrls != null) {
            // Server items get a click listener that reads each item's link type and link when a
            // banner is tapped.
            pagerAdapter.setBannerItems(imageUrls);
            pagerAdapter.setOnItemClickListener(new BannerPagerAdatper.OnBannerClickListener() {
                @Override
                public void onBannerClick(BannerItemDB item) {
                    // A null item is ignored, so tapping it does nothing.
                    if (item == null) {
                        return;
                    }
                    //打开外部链接
                    if (item.getLinkType() != null && item.getLinkType() == 2 && !StringUtils2.isEmpty(item.getLink())) {
                        //上传埋点信息
                        BuriedReporter.reportBuried(AnalyticsParams.initCommonParams().setBpCode("HOME-BANNER").setResId(item.getArchiveId()));
                        // This runs only for link type 2 with a non-empty link: the analytics
                        // point is reported first with code HOME-BANNER, then the article id,
                        // title and link are passed to the banner article action.
                        ParamMap params = new ParamMap();
                        params.put("articlelId", item.getArchiveId());
                        params.put("articleTitle", item.getTitle());
                        params.put("articlelUrl", item.getLink());
                        activity.startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_BANNER.val(), params);
                    }
                }
            });
        }
        // 添加Image 本地图片
        else if (drawableList != null) {
            // The listener is set to null so that a click handler from earlier server items does
            // not stay attached to local pictures.
            pagerAdapter.setImageResources(drawableList);
            pagerAdapter.setOnItemClickListener(null);
        }
        // The current index is kept across rebinds; if it is past the new dot count,
        // selectIndicator matches no dot and every dot shows the normal state.
        loopPagerAdapter.notifyDataSetChanged();
        // 刷新指示条
        selectIndicator(currentIndex);
    }

    /**
     * 添加指示条
     *
     * @param index 指示条位置
     */
    private void addIndicator(int index) {
        // Each dot is 7dp square with 3-pixel margins on each side and starts in the normal state;
        // selection is applied later by selectIndicator.
        ImageView imageView = new ImageView(this.activity);
        indicatorViews[index] = imageView;
        int dropSize = AppDeviceUtils.dpToPx(7.0F);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dropSize, dropSize);
        layoutParams.rightMargin = 3;
        layoutParams.leftMargin = 3;
        imageView.setBackgroundResource(R.drawable.wellebex_main_banner_indicator_normal);
        bannerIndicator.addView(imageView, layoutParams);
    }

    /**
     * 选择指示条
     *
     * @param index 选中的位置
     */
    private void selectIndicator(int index) {
        // Every dot is reset on each call, so exactly one dot is highlighted when the index is in
        // range and none when it is not.
        for (int i = 0; i < indicatorViews.length; i++) {
            if (i == index) {
                indicatorViews[i].setBackgroundResource(R.drawable.wellebex_main_banner_indicator_selected);
            } else {
                indicatorViews[i].setBackgroundResource(R.drawable.wellebex_main_banner_indicator_normal);
            }
        }
    }

    /**
     * 请求Banner数据
     */
    private void requestBannerData() {
        // Always fetches the "homebanner" list, even when cached items are already on screen.
        ArticleApi.getArticleList(activity, "homebanner", new IHttpRequestListener<ArticleListRes>() {
            @Override
            public void onSuccess(ArticleListRes singleModel, List<ArticleListRes> modelList, String rawData) {
                // 判断是否为空！！！
                if (!ListUtils.isEmpty(modelList)) {
                    // Null entries in the response are skipped, so the cache and the pager receive
                    // only converted items.
                    List<BannerItemDB> list = new ArrayList<>();
                    for (int i=0;i<modelList.size();i++){
                        ArticleListRes res = modelList.get(i);
                        if (res != null) {
                            list.add(new BannerItemDB(res));
                        }
                    }
                    //缓存Banner数据
                    BannerDbHelper.saveBanners(list);
                    // The cache is written before the items are shown, so the next initViews shows
                    // this list before the network answers.
                    showBanner(null, list);
                } else {
                    //保存空的Banner信息，等同于删除全部Banner
                    BannerDbHelper.saveBanners(null);
                    //加载本地图片
                    try {
                        // An empty or null response clears the cache and falls back to local
                        // pictures; if reading the array throws, only a log line is written.
                        showBanner(getResources().getStringArray(R.array.wellebex_main_banner_pics), null);
                    } catch (Exception e) {
                        AppManager.getInstance().getLogger().logMessage("未设置banner图片");
                    }
                }
            }

            @Override
            public void onFail(String errorCode, String errorMessage) {
                // A failure only logs, so whatever the cache or the defaults put on screen stays
                // there.
                AppManager.getInstance().getLogger().logMessage("加载banner图片失败");
            }
        });
    }

    /**
     * 获取布局文件ID
     */
    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_fragment_main_banner;
    }

    /**
     * 初始化View
     */
    @Override
    protected void initViews() {
        try {
            // The interval goes into a static field shared by all instances; if the resource
            // cannot be read, 5000 is used.
            intervalTime = getResources().getInteger(R.integer.wellebex_banner_interval_time);
        } catch (Exception e) {
            intervalTime = 5000;
        }
        // Cached items are shown first so the banner appears without waiting for the request on
        // the last line.
        List<BannerItemDB> bannerItemList = BannerDbHelper.loadBanners();
        if (ListUtils.isEmpty(bannerItemList)) {
            String[] detaultImages = getResources().getStringArray(R.array.wellebex_main_banner_pics);
            // Local defaults are used only when the array has at least one name; otherwise nothing
            // is shown and a log line is written.
            if (detaultImages != null && detaultImages.length > 0) {
                showBanner(detaultImages, null);
            }else {
                AppManager.getInstance().getLogger().logMessage("未设置banner图片");
            }
        } else {
            showBanner(null, bannerItemList);
        }
        requestBannerData();
    }

    /**
     * Fragment销毁
     */
    @Override
    public void onDestroy() {
        // Pending messages are removed and auto-scrolling is turned off, so the handler stops
        // rescheduling advances for this fragment.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (autoScroller != null) {
            autoScroller.autoScroll = false;
        }
        super.onDestroy();
    }

    /**
     * 当Fragment失去焦点
     */
    @Override
    public void onPause() {
        // Does the same as onDestroy, so no advances fire while the fragment is paused; onResume
        // restarts the chain.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (autoScroller != null) {
            autoScroller.autoScroll = false;
        }
        super.onPause();
    }

    /**
     * 当Fragment获取焦点
     */
    @Override
    public void onResume() {
        // The chain starts only after bindBanner has created the adapter; message 1 waits one full
        // interval before the first advance.
        if (loopPagerAdapter != null) {
            // 启动广告自动切换
            if (autoScroller != null) {
                autoScroller.autoScroll = true;
            }
            if (handler != null) {
                handler.sendEmptyMessage(1);
            }
        }
        super.onResume();
    }

    /**
     * 自定义Handler（使用弱引用避免内存泄露）
     */
    static class FragmentHandler extends Handler {
        /**
         * The fragment is held weakly so that queued messages do not keep a destroyed fragment
         * alive.
         */
        WeakReference<BannerFragment> fragmentRef;

        FragmentHandler(BannerFragment fragment) {
            fragmentRef = new WeakReference<BannerFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //附加弱引用
            BannerFragment fragment = fragmentRef.get();
            // Drops the message when the fragment has been collected or is being removed, and does
            // not reschedule, which ends the chain.
            if (fragment == null || fragment.isRemoving()) {
                AppManager.getInstance().getLogger().logMessage("Fragment已经销毁");
                return;
            }
            switch (msg.what) {
                case 0:
                    // Advances only when there are at least two dots; for example, current item 5
                    // with 3 dots moves to item 6 and selects dot 0.
                    if (fragment.indicatorViews.length > 1) {
                        fragment.bannerViewPager.setCurrentItem(fragment.bannerViewPager.getCurrentItem() + 1, true);
                        fragment.currentIndex = fragment.bannerViewPager.getCurrentItem() % fragment.indicatorViews.length;
                        fragment.selectIndicator(fragment.currentIndex);
                    }
                    // Reschedules only while auto-scroll is on and no touch is in progress;
                    // otherwise the chain stops until a new message 1 arrives.
                    if (fragment.autoScroller.autoScroll && !fragment.autoScroller.touching) {
                        sendEmptyMessageDelayed(0, intervalTime);
                    }
                    break;
                case 1:
                    // Does not move the pager; it only schedules the first message 0 after
                    // intervalTime when the same conditions hold.
                    if (fragment.autoScroller.autoScroll && !fragment.autoScroller.touching) {
                        sendEmptyMessageDelayed(0, intervalTime);
                    }
                    break;
            }

        }
    }
}
