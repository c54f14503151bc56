/*
 * Shows a paging banner with a row of dot indicators. It first fills the banner from items cached
 * by BannerDbHelper, or from drawable names in a string array when the cache is empty, and then
 * replaces the content with an article list fetched over the network. setupBanner rebuilds the
 * dots and passes either resource ids or items to bindBannerData, which builds the adapters and
 * page listener once and then only swaps their data. BannerHandler drives auto-scroll: onResume
 * starts the timed cycle, and onPause and onDestroy drop pending messages and turn auto-scroll
 * off.
 */
package com.wellebex.register.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;

import article.api.ArticleApi;
import banner.BannerDbHelper;
import com.wellebex.article.netbiz.response.ArticleListRes;
import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.bridge.constants.ArticleActionConstants;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.AppDeviceUtils;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.register.R;
import com.wellebex.register.adapter.BannerPagerAdatper;
import com.wellebex.register.entity.db.BannerItemDB;
import com.wellebex.ui.loopviewpager.InfiniteLoopViewPager;
import com.wellebex.ui.loopviewpager.LoopPagerAdapter;
import com.wellebex.ui.loopviewpager.MyViewPager;
import com.wellebex.ui.loopviewpager.TouchState;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 广告条
 *
 */
public class BannerFragment extends WellebexBaseFragment
{

    // loop viewpager

    @InjectView
    private InfiniteLoopViewPager bannerViewPager;

    @InjectView
    private LinearLayout bannerIndicator;

    private BannerPagerAdatper pagerAdapter;

    private LoopPagerAdapter loopAdapter;

    /**
     * One dot per page; the pager and handler reduce positions modulo its length to index into it.
     */
    private ImageView[] indicators;

    /**
     * Static, so it is shared by every instance and the most recent initViews sets it; the value
     * is a delay in milliseconds.
     */
    private static int intervalTime;

    /**
     * Handed to the pager in bindBannerData as well as used for the timer messages.
     */
    Handler handler = new BannerHandler(this);

    private TouchState autoPlayer;

    /**
     * Index of the selected dot, kept between data reloads.
     */
    private int currentPosition = 0;

    private String bannerName;

    /**
     * Static, and holding the fragment only weakly, so queued messages do not keep a destroyed
     * fragment alive; when the fragment is gone or being removed, a message is only logged.
     */
    static class BannerHandler extends Handler
    {

        WeakReference<BannerFragment> fragmentRef;

        BannerHandler(BannerFragment fragment)
        {
            fragmentRef = new WeakReference<BannerFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            BannerFragment fragment = fragmentRef.get();
            if (fragment != null && !fragment.isRemoving())
            {

                switch (msg.what)
                {

                    // Message 0 advances one page. With 3 dots and current item 7, the pager moves
                    // to 8, and 8 % 3 = 2 selects the third dot; a single page never moves.
                    case 0:
                        if (fragment.indicators.length > 1)
                        {
                            fragment.bannerViewPager.setCurrentItem(fragment.bannerViewPager.getCurrentItem() + 1, true);
                            fragment.currentPosition = fragment.bannerViewPager.getCurrentItem() % fragment.indicators.length;
                            fragment.selectIndicator(fragment.currentPosition);
                        }
                        // Rescheduling only while auto-scroll is on and no touch is active;
                        // otherwise the cycle stops until message 1 is sent again.
                        if (fragment.autoPlayer.autoScroll && !fragment.autoPlayer.touching)
                        {
                            sendEmptyMessageDelayed(0, intervalTime);
                        }
                        break;
                    // Message 1 only starts the timer, so resuming waits a full interval before
                    // the first page change.
                    case 1:
                        if (fragment.autoPlayer.autoScroll && !fragment.autoPlayer.touching)
                        {
                            sendEmptyMessageDelayed(0, intervalTime);
                        }
                        break;
                }
            }
            else
            {
                AppManager.getInstance().getLogger().logMessage("Fragment已经销毁");
            }
        }

    }

    private void setupBanner(String[] itemPics, List<BannerItemDB> itemDBS)
    {

        // With both inputs null nothing is touched; when both are given, the cached items win.
        if (itemPics == null && itemDBS == null)
        {
            return;
        }

        bannerIndicator.removeAllViews();

        if (itemDBS != null)
        {
            // The array is resized to the new page count, and addIndicator fills it by index.
            indicators = new ImageView[itemDBS.size()];
            for (int i = 0; i < itemDBS.size(); i++)
            {
                addIndicator(i);
            }
            bindBannerData(null, itemDBS);
        }
        else
        {
            indicators = new ImageView[itemPics.length];
            List<Integer> imageResIds = new ArrayList<Integer>();
            for (int i = 0; i < itemPics.length; i++)
            {
                // Each name in the array is resolved as a drawable resource id.
                imageResIds.add(getResourceId(itemPics[i], "drawable"));
                addIndicator(i);
            }
            bindBannerData(imageResIds, null);
        }

    }

    private void bindBannerData(List<Integer> imageResIds, List<BannerItemDB> itemDBS)
    {

        // Runs on the first call only; later calls reuse the same adapters and listener.
        if (autoPlayer == null || loopAdapter == null || pagerAdapter == null)
        {
            autoPlayer = TouchState.getInstance();
            pagerAdapter = new BannerPagerAdatper();
            loopAdapter = new LoopPagerAdapter(pagerAdapter);
            loopAdapter.setInfinite(false);
            bannerViewPager.setLoopAdapter(handler, loopAdapter);
            bannerViewPager.setOnPageChangeListener(new MyViewPager.OnPageChangeListener()
            {

                @Override
                public void onPageSelected(int position)
                {
                    // Maps a pager position back to a dot: position 5 with 2 pages selects dot 1.
                    currentPosition = position % indicators.length;
                    selectIndicator(currentPosition);
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
                {
                }

                @Override
                public void onPageScrollStateChanged(int state)
                {
                }
            });
        }
        if (itemDBS != null)
        {
            pagerAdapter.setBannerItems(itemDBS);
            pagerAdapter.setOnItemClickListener(new BannerPagerAdatper.BannerItemClickListener()
            {
                @Override
                public void onBannerClick(BannerItemDB bannerItemDB) {
                    if(bannerItemDB == null) {
                        return;
                    }
                    // linkType is null-checked first because comparing the Integer with 2 unboxes
                    // it. Only type 2 with a non-empty link opens the article screen.
                    if(bannerItemDB.getLinkType() != null && bannerItemDB.getLinkType() == 2 && !StringUtils2.isEmpty(bannerItemDB.getLink())) {
                        ParamMap map = new ParamMap();
                        map.put("articlelId", bannerItemDB.getArchiveId());
                        map.put("articleTitle", bannerItemDB.getTitle());
                        map.put("articlelUrl", bannerItemDB.getLink());
                        activity.startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_BANNER.val(), map);
                    }
                }
            });
        } else if(imageResIds != null) {
            pagerAdapter.setImageResIds(imageResIds);
            // Drops a listener that an earlier call with cached items may have set.
            pagerAdapter.setOnItemClickListener(null);
        }
        loopAdapter.notifyDataSetChanged();
        // The previous index is reused; if it is past the new page count, for example index 4 with
        // 3 pages, no dot is highlighted until a page change.
        selectIndicator(currentPosition);
    }

    private void addIndicator(int position)
    {
        ImageView image = new ImageView(activity);
        indicators[position] = image;
        // 7 dp square dots; the margins below are raw pixels, not dp.
        int size = AppDeviceUtils.dpToPx(7.0F);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
        layoutParams.rightMargin = 3;
        layoutParams.leftMargin = 3;
        image.setBackgroundResource(R.drawable.wellebex_register_banner_indicator_normal);
        bannerIndicator.addView(image, layoutParams);
    }

    private void selectIndicator(int position)
    {
        for (int i = 0; i < indicators.length ; i++)
        {
            if(i == position)
            {
                indicators[i].setBackgroundResource(R.drawable.wellebex_register_banner_indicator_selected);
            }
            else
            {
                indicators[i].setBackgroundResource(R.drawable.wellebex_register_banner_indicator_normal);
            }
        }
    }

    /**
     * Fetches the article list named by bannerName and, on success, replaces both the cache and
     * the banner.
     */
    private void requestBanners() {
        ArticleApi.getArticleList(activity, bannerName, new IHttpRequestListener<ArticleListRes>() {
            @Override
            public void onSuccess(ArticleListRes response, List<ArticleListRes> data, String info) {

                // An empty result clears the cache by saving null and falls back to the bundled
                // pictures; an error reading that array is only logged.
                if(ListUtils.isEmpty(data)) {
                    BannerDbHelper.saveBanners(null);
                    try {
                        setupBanner(getResources().getStringArray(R.array.wellebex_register_banner_pics), null);
                    } catch (Exception e) {
                        AppManager.getInstance().getLogger().logMessage("未设置banner图片");
                    }

                } else {
                    List<BannerItemDB> itemDBS = new ArrayList<>();
                    for (int i = 0; i < data.size(); i ++) {
                        ArticleListRes res = data.get(i);
                        // Null entries are skipped; if every entry is null, an empty list is saved
                        // and shown, leaving no pages or dots.
                        if(res == null) {
                            continue;
                        }
                        itemDBS.add(new BannerItemDB(res));
                    }
                    BannerDbHelper.saveBanners(itemDBS);
                    setupBanner(null, itemDBS);
                }
            }

            @Override
            public void onFail(String errorno, String errorinfo) {
                // On failure only a log entry is written, so whatever banner is already shown
                // stays.
                AppManager.getInstance().getLogger().error("加载banner图片失败");
            }
        });
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.wellebex_fragment_register_banner;
    }

    @Override
    protected void initViews()
    {

        Bundle args = getArguments();
        if(args != null) {
            bannerName = args.getString("bannerName");
        }

        try
        {
            // The interval comes from an integer resource, with 5000 ms as the fallback when it
            // cannot be read.
            intervalTime = getResources().getInteger(R.integer.wellebex_banner_interval_time);
        }
        catch (Exception e)
        {
            intervalTime = 5000;
        }
        // The cache is shown first so the banner has content before the network reply arrives.
        List<BannerItemDB> itemDBS = BannerDbHelper.loadBanners();
        if(ListUtils.isEmpty(itemDBS))
        {
            String[] itemPics = getResources().getStringArray(R.array.wellebex_register_banner_pics);
            if(itemPics != null && itemPics.length > 0) {
                setupBanner(itemPics, null);
            } else {
               AppManager.getInstance().getLogger()
                    .logMessage("\u672A\u8BBE\u7F6Ebanner\u56FE\u7247");
            }
        }
        else
        {
            setupBanner(null, itemDBS);
        }
        // Always requested, even when cached items were shown.
        requestBanners();
    }

    @Override
    public void onDestroy()
    {
        if (handler != null)
        {
            // A null token removes every pending message, so no timed advance runs after
            // destruction.
            handler.removeCallbacksAndMessages(null);
        }
        if (autoPlayer != null)
        {
            // Turning auto-scroll off stops a message that is already being handled from
            // rescheduling itself.
            autoPlayer.autoScroll = false;
        }
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        if (handler != null)
        {
            // Same teardown as onDestroy, so paging stops while the fragment is not visible.
            handler.removeCallbacksAndMessages(null);
        }
        if (autoPlayer != null)
        {
            autoPlayer.autoScroll = false;
        }
        super.onPause();
    }

    @Override
    public void onResume()
    {
        // loopAdapter is non-null only after bindBannerData has run, so auto-scroll restarts only
        // once banner data exists.
        if (loopAdapter != null)
        {
            if (autoPlayer != null)
            {
                autoPlayer.autoScroll = true;
            }
            if (handler != null)
            {
                handler.sendEmptyMessage(1);
            }
        }
        super.onResume();
    }
}
