/*
 * Shows a paged image banner with a row of dot indicators. It first shows cached banner items or a
 * default array of drawable names, then fetches items from the server, caches them and shows them
 * in their place. showBanners builds one dot per banner and hands the data to setupPager, which
 * creates the adapters and page listener once and swaps in new data on later calls. Auto-advance
 * runs through FragmentHandler: message 1 schedules message 0, and each message 0 moves one page
 * forward and schedules the next while auto-scroll is on and no touch is in progress. onPause and
 * onDestroy drop pending messages and turn auto-scroll off, and onResume starts the chain again.
 */
package com.wellebex.inquiry.fragment.doclist;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;

import article.api.ArticleApi;

import app.config4.BannerDbHelper;

import app.callbacks.ResultCallback;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.article.netbiz.response.ArticleListRes;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.bridge.constants.ArticleActionConstants;
import com.wellebex.advert.view.BannerViewPager;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.AppDeviceUtils;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.inquiry.R;
import com.wellebex.inquiry.adapter.BannerPagerCornerAdatper;
import com.wellebex.main.entity.db.BannerItemDB;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.ui.loopviewpager.LoopPagerAdapter;
import com.wellebex.ui.loopviewpager.MyViewPager;
import com.wellebex.ui.loopviewpager.TouchState;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class InquiryBannerFragment extends WellebexBaseFragment {

    /**
     * Delay between automatic page moves, read in initViews. It is static so the static
     * FragmentHandler can read it, and so it is shared by every instance of this fragment.
     */
    private static int intervalMillis;

    @InjectView
    private BannerViewPager bannerViewPager;
    @InjectView
    private LinearLayout bannerIndicator;

    private BannerPagerCornerAdatper adapter;
    /**
     * Holds one dot per banner and is rebuilt by showBanners. Its length is the modulus that maps
     * pager positions to dot indexes.
     */
    private ImageView[] indicators;
    /**
     * Index of the selected dot. The page listener and the handler set it through a modulo by
     * indicators.length, so it falls in 0..length-1.
     */
    private int currentPosition = 0;
    private LoopPagerAdapter loopAdapter;

    private TouchState mTouchState;
    /**
     * Holds this fragment only through a weak reference, so queued delayed messages do not keep it
     * reachable.
     */
    Handler handler = new FragmentHandler(this);

    /**
     * Receives false when the pager reports scroll state 1 and true for state 2. It must be set
     * before the pager is set up, because the page listener calls it without a null check.
     */
    private ResultCallback mListener;

    public void setScrollListener(ResultCallback callback) {
        mListener = callback;
    }

    /**
     * Does nothing when both sources are null. When both are given, the banner items win over the
     * resource names.
     */
    private void showBanners(String[] fMedium, List<BannerItemDB> bItems) {
        if (fMedium == null && bItems == null) {
            return;
        }
        // Clears the old dots first, so a second call does not append a second row, as when the
        // server result follows the cached one.
        bannerIndicator.removeAllViews();
        if (bItems != null) {
            indicators = new ImageView[bItems.size()];
            for (int i = 0; i < bItems.size(); i++) {
                addIndicator(i);
            }
            setupPager(null, bItems);
        } else {
            indicators = new ImageView[fMedium.length];
            List<Integer> imageIds = new ArrayList<>();
            for (int i = 0; i < fMedium.length; i++) {
                // Each name in the array is looked up as a drawable resource, so the pager gets
                // resource ids rather than strings.
                int resId = getResourceId(fMedium[i], "drawable");
                imageIds.add(resId);

                addIndicator(i);
            }
            setupPager(imageIds, null);
        }
    }

    private void setupPager(List<Integer> imageIds, List<BannerItemDB> bItems) {
        // Builds the adapters and listeners only on the first call, or if any of the three is
        // missing. Later calls reuse them and only replace the data below.
        if (mTouchState == null || loopAdapter == null || adapter == null) {
            mTouchState = TouchState.getInstance();
            adapter = new BannerPagerCornerAdatper();
            loopAdapter = new LoopPagerAdapter(adapter);
            loopAdapter.setInfinite(false);
            bannerViewPager.setLoopAdapter(handler, loopAdapter);
            bannerViewPager.setOnPageChangeListener(new MyViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float positionOffset,
                                           int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int i) {
                    // Maps the pager position onto a dot. With 3 dots, position 4 gives 4 % 3 = 1,
                    // which selects the second dot.
                    currentPosition = i % indicators.length;
                    selectIndicator(currentPosition);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Scroll state 1 reports false to the listener and state 2 reports true. Any
                    // other state reports nothing.
                    if (state == 1) {
                        mListener.onResult(false);
                    } else if (state == 2) {
                        mListener.onResult(true);
                    }
                }
            });
        }

        if (bItems != null) {
            adapter.setBannerItems(bItems);
            adapter.setItemClickListener(new BannerPagerCornerAdatper.BannerItemClickListener() {
                @Override
                public void onItemClick(BannerItemDB bItem) {
                    if (bItem == null) return;
                    // Only items with link type 2 and a non-empty link open the article screen,
                    // with id, title and link as parameters. Clicks on other items are ignored.
                    if(bItem.getLinkType() != null && bItem.getLinkType() == 2){
                        if(!StringUtils2.isEmpty(bItem.getLink())){
                            ParamMap paramMap = new ParamMap();
                            paramMap.put("articlelId", bItem.getArchiveId());
                            paramMap.put("articleTitle", bItem.getTitle());
                            paramMap.put("articlelUrl", bItem.getLink());

                            activity.startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_BANNER.val(), paramMap);
                        }
                    }
                }
            });
        } else if (imageIds != null) {
            // Resource images carry no link, so the click listener is cleared to drop one left
            // over from earlier server items.
            adapter.setImageIds(imageIds);
            adapter.setItemClickListener(null);
        }
        // The dots were rebuilt before this call, so the restored selection indexes the new array.
        // An index past its end leaves every dot in the normal state.
        loopAdapter.notifyDataSetChanged();
        selectIndicator(currentPosition);
    }

    private void addIndicator(int position) {
        ImageView bgView = new ImageView(activity);
        indicators[position] = bgView;
        // Each dot is a 7 dp square. The 3-unit side margins are plain pixels, not converted from
        // dp.
        int indicatorLength = AppDeviceUtils.dpToPx(7.0F);
        LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(indicatorLength, indicatorLength);
        llParam.rightMargin = 3;
        llParam.leftMargin = 3;
        bgView.setBackgroundResource(R.drawable.wellebex_main_banner_indicator_normal);
        bannerIndicator.addView(bgView, llParam);
    }

    private void selectIndicator(int currentPosition) {
        for (int i = 0; i < indicators.length; i++) {
            if (i == currentPosition) {
                indicators[i].setBackgroundResource(R.drawable.wellebex_main_banner_indicator_selected);
            } else {
                indicators[i].setBackgroundResource(R.drawable.wellebex_main_banner_indicator_normal);
            }
        }
    }

    private void loadBanners() {
        // Runs after the cached or default banners are already showing, so its result replaces
        // them on screen.
        ArticleApi.getArticleList(activity, "InternetTreatmentbanner", new IHttpRequestListener<ArticleListRes>() {
            @Override
            public void onSuccess(ArticleListRes task, List<ArticleListRes> result,
                                  String errorInfo) {
                if (ListUtils.isEmpty(result)) {
                    //空图片，显示默认图片
                    BannerDbHelper.saveBanners(null);
                    try {
                        // Falls back to the default picture names. A failure to read the array is
                        // only logged, and whatever was shown before stays.
                        String[] arrays = getResources().getStringArray(R.array.wellebex_main_banner_pics);
                        showBanners(arrays, null);
                    } catch (Exception e) {
                        AppManager.getInstance().getLogger().logMessage("未设置banner图片");
                    }
                } else {
                    //显示服务器图片
                    List<BannerItemDB> bannerItemDBList = new ArrayList<>();
                    for (int i = 0; i < result.size(); i++) {
                        ArticleListRes item = result.get(i);
                        // Null entries in the result are skipped, so the dot count matches the
                        // items that are kept.
                        if(item != null){
                            BannerItemDB bannerItemDB = new BannerItemDB(item);
                            bannerItemDBList.add(bannerItemDB);
                        }
                    }
                    //缓存
                    BannerDbHelper.saveBanners(bannerItemDBList);
                    showBanners(null, bannerItemDBList);
                }
            }

            @Override
            public void onFail(String op, String info) {
                // On failure the cached or default banners stay on screen; only a log entry is
                // written.
                AppManager.getInstance().getLogger().error("加载banner图片失败");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hs_inquiry_fragment_banner;
    }

    @Override
    protected void initViews() {
        try {
            // Any failure to read the interval resource falls back to 5000 ms.
            intervalMillis = getResources().getInteger(R.integer.wellebex_banner_interval_time);
        } catch (Exception e) {
            intervalMillis = 5000;
        }
        // Cached items are shown at once, so the banner is not blank while the request below runs.
        List<BannerItemDB> bItems = BannerDbHelper.loadBanners();
        if (ListUtils.isEmpty(bItems)) {
            String[] fMedium = getResources().getStringArray(R.array.wellebex_main_banner_pics);
            if (fMedium != null && fMedium.length > 0) {// 没有本地缓存，加载默认图片
                showBanners(fMedium, null);
            } else {
                AppManager.getInstance().getLogger().logMessage("未设置banner图片");
            }
        } else {// 有本地缓存，加载文件本地的图片
            showBanners(null, bItems);
        }
        // The server list is requested every time, even when cached items were shown.
        loadBanners();
    }


    @Override
    public void onDestroy() {
        if (handler != null) {
            // Passing null removes every pending message, which breaks the auto-advance chain
            // until a new message 1 is sent.
            handler.removeCallbacksAndMessages(null);
        }
        if (mTouchState != null) {
            mTouchState.autoScroll = false;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (mTouchState != null) {
            mTouchState.autoScroll = false;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // loopAdapter exists only after setupPager has run. If no banners were shown, auto-advance
        // is not started.
        if (loopAdapter != null) {
            if (mTouchState != null) {
                mTouchState.autoScroll = true;
            }
            if (handler != null) {
                // Message 1 does not move the page; it only schedules the first message 0 after
                // intervalMillis.
                handler.sendEmptyMessage(1);
            }
        }
        super.onResume();
    }

    static class FragmentHandler extends Handler {
        WeakReference<InquiryBannerFragment> fragmentRef;

        FragmentHandler(InquiryBannerFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            InquiryBannerFragment fragment = fragmentRef.get();
            // Ends the chain without rescheduling once the fragment is gone or being removed.
            if (fragment == null || fragment.isRemoving()) {
                AppManager.getInstance().getLogger().logMessage("Fragment已经销毁");
                return;
            }

            switch (msg.what) {
                case 0:
                    // With one dot or none the page is not moved, but the chain still reschedules
                    // below.
                    if (fragment.indicators.length > 1) {
                        fragment.bannerViewPager.setCurrentItem(fragment.bannerViewPager.getCurrentItem() + 1, true);
                        // Reads the item back after the move. From item 5 with 3 dots, the pager
                        // moves to 6, and 6 % 3 = 0 selects the first dot.
                        fragment.currentPosition = fragment.bannerViewPager.getCurrentItem() % fragment.indicators.length;
                        fragment.selectIndicator(fragment.currentPosition);
                    }
                    // Rescheduling stops while auto-scroll is off or a touch is in progress. A
                    // later message 1, such as the one onResume sends, starts it again.
                    if (fragment.mTouchState.autoScroll && !fragment.mTouchState.touching) {
                        sendEmptyMessageDelayed(0, intervalMillis);
                    }
                    break;
                case 1:
                    if (fragment.mTouchState.autoScroll && !fragment.mTouchState.touching) {
                        sendEmptyMessageDelayed(0, intervalMillis);
                    }
                    break;
                default:
                    break;
            }
        }

    }
}
