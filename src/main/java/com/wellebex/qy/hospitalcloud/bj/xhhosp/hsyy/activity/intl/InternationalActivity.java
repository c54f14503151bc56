/*
 * Shows an auto-rotating banner pager with indicator dots, plus a modules pager with its own
 * indicator. renderContentView creates the Handler, BannerRunnable and banner page listener, then
 * updateBanner wires the banner pager. When BannerImageUtils supplies images, updateBanner posts
 * the runnable, which advances mCurrentPosition every BANNER_TIME and reposts itself. onPause
 * removes the pending runnable and onResume reposts it, so rotation runs only while the screen is
 * in front. getBannerJson requests a banner code that BannerJsonHandler stores in the "pref"
 * SharedPreferences.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.intl;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.ioc.view.listener.OnItemClick;
import com.wellebex.medclientengine.app.MedConfig;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.ImagePagerTwoAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.BannerImageUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@InjectLayer(R.layout.activity_international)
public class InternationalActivity extends HsBaseActivity {


    /**
     * Fixed drawable list that feeds the pager adapter and sizes both the indicator array and the
     * offscreen page limit.
     */
    private static int[] mBanners = {R.drawable.mui_banner};
    @InjectView
    ViewPager mui_banner_imageswitcher;

    /**
     * Auto-advance delay: 5 * 1000 = 5000 ms.
     */
    private static int BANNER_TIME = 5 * 1000;


    private ImagePagerTwoAdapter imagePagerAdapter;
    private ImageView[] mIndicatorImages;
    private ImageView[] mIndicatorModules;
    private BannerImageUtils bannerImageUtils;
    /**
     * Image list from BannerImageUtils; its size decides whether auto-rotation runs and is the
     * wrap point for BannerRunnable.
     */
    private List<String> bannerBitMap;
    Runnable runnable;
    Handler handler;
    private int count;
    private MyFragmentPagerAdapter mModulesPagerAdapter;

    /**
     * Shared by BannerRunnable, which advances it, and BannerPageChangeListener, which sets it on
     * swipes so rotation continues from the page shown.
     */
    private int mCurrentPosition;
    private static String LOG_TAG = InternationalActivity.class.getSimpleName();

    @Override
    public void renderContentView(Bundle savedInstanceState, JSONObject data) {

        this.setTitle(R.string.ghis_name);
        count = 0;
        // The handler, runnable and banner listener must exist before updateBanner, which attaches
        // the listener and may post the runnable.
        handler = new Handler();
        runnable = new BannerRunnable(this);
        bannerImageChangedListener = new BannerPageChangeListener(this);
        vs.mui_modules.setOnPageChangeListener(new ModulesPageChangeListener(this));

        updateBanner();
        // Loads the image for index 0 to start.
        getBannerLocal(count);

    }


    private class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        public MyFragmentPagerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 10;
        }

        @Override
        public androidx.fragment.app.Fragment getItem(int arg0) {
            return null;
        }

    }

    ViewPager.OnPageChangeListener bannerImageChangedListener;

    private void updateBanner() {
        // start auto banner change
        mIndicatorImages = new ImageView[mBanners.length];
        imagePagerAdapter = new ImagePagerTwoAdapter(this, mBanners);
        mui_banner_imageswitcher.setAdapter(imagePagerAdapter);

        for (int i = 0; i < mIndicatorImages.length; i++) {
            // Indicator dots are the children of mui_banner_indicator, matched by index; a missing
            // child leaves its slot null.
            View indicatorContainer = vs.mui_banner_indicator.getChildAt(i);
            if (indicatorContainer != null) {
                mIndicatorImages[i] = (ImageView) indicatorContainer.findViewById(R.id.mui_indicator);
            }
        }
        // initialize auto banner change
        mui_banner_imageswitcher.setCurrentItem(0);
        // Keeps every banner page alive so swiping back does not rebuild them.
        mui_banner_imageswitcher.setOffscreenPageLimit(mBanners.length);
        mui_banner_imageswitcher.setOnPageChangeListener(bannerImageChangedListener);
        setBannerIndicator(0);
        bannerImageUtils = new BannerImageUtils(this);
        bannerBitMap = bannerImageUtils.getBannerImage();
        // Rotation starts only when BannerImageUtils returned at least one image.
        if (bannerBitMap.size() > 0) {

            handler.postDelayed(runnable, BANNER_TIME);
        }

    }

    public void getBannerJson() {

        JSONObject pJson = new JSONObject();
        try {
            // 这里是给Key和Value赋值
            pJson.put("DeptCode", "0");
        } catch (JSONException e1) {

        }

        BannerJsonHandler jsonHandler = new BannerJsonHandler(this);
        // The response goes to BannerJsonHandler; the request carries DeptCode "0".
        client.AddPostTask("BANNER_CODE", MedConfig.BANNER_URL_CODE, pJson.toString(), jsonHandler);
    }

    @Override
    protected void onPause() {
        // BannerRunnable reposts itself, so the loop keeps going until its pending callback is
        // removed here.
        handler.removeCallbacks(runnable);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null checks skip restarting before renderContentView has created the handler and
        // loaded the list; removing before posting leaves at most one pending callback.
        if (handler != null && bannerBitMap != null && bannerBitMap.size() > 0) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, BANNER_TIME);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    public int getCurrentPagerIdx() {
        return this.mui_banner_imageswitcher.getCurrentItem();
    }

    public void getBannerLocal(int count) {
        bannerImageUtils.loadBannerImage(bannerBitMap, count);

    }

    private void setBannerIndicator(int index) {
        // Does nothing before updateBanner builds the array; otherwise only the dot at index is
        // enabled.
        if (mIndicatorImages == null) {
            return;
        }
        for (int i = 0; i < mIndicatorImages.length; i++) {
            if (i == index) {
                mIndicatorImages[i].setEnabled(true);
            } else {
                mIndicatorImages[i].setEnabled(false);
            }
        }
    }

    private void setModulesIndicator(int index) {
        // Acts only when mIndicatorModules has been assigned and holds at most one dot.
        if (mIndicatorModules == null || mIndicatorModules.length > 1) {
            return;
        }
        for (int i = 0; i < mIndicatorModules.length; i++) {
            if (i == index) {
                mIndicatorModules[i].setEnabled(true);
            } else {
                mIndicatorModules[i].setEnabled(false);
            }
        }
    }

    @InjectAll
    Views vs;

    class Views {
        public ViewPager mui_modules;
        @InjectBinder(listeners = OnClick.class, method = "click")
        public View mui_profile;
        public TextView mui_profile_text;
        public ImageView mui_profile_image;
        public LinearLayout mui_module_indicator;
        public LinearLayout mui_banner_indicator;
        @InjectBinder(listeners = OnItemClick.class, method = "item_click")
        public ListView mui_leftdrawer;
        public View mui_drawerlayout;
        public View mui_msg_badge;
        @InjectBinder(listeners = OnClick.class, method = "click")
        public View mui_messages;
    }

    static class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
        InternationalActivity activity;

        @Override
        public void onPageSelected(int position) {
            activity.mCurrentPosition = position;
            activity.setBannerIndicator(position);
        }

        @Override
        public void onPageScrolled(int position, float arg1, int arg2) {

            // position is the leftmost visible page during a drag, so the indicator follows it.
            activity.setBannerIndicator(position);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        BannerPageChangeListener(InternationalActivity activity) {
            this.activity = activity;
        }
    }

    static class BannerRunnable implements Runnable {
        InternationalActivity activity;

        @Override
        public void run() {

            activity.mCurrentPosition++;
            // Wraps at the size of bannerBitMap: with 3 images the position runs 0, 1, 2, 0.
            if (activity.mCurrentPosition == activity.bannerBitMap.size()) {
                activity.mCurrentPosition = 0;

            }
            if (activity.mui_banner_imageswitcher != null) {
                activity.mui_banner_imageswitcher.setCurrentItem(activity.mCurrentPosition);
            }

            // The image for the new position is loaded before the next tick is scheduled.
            activity.getBannerLocal(activity.mCurrentPosition);
            //每隔BANNER_TIME循环执行run方法
            activity.handler.postDelayed(activity.runnable, BANNER_TIME);

        }

        BannerRunnable(InternationalActivity activity) {
            this.activity = activity;
        }
    }

    static class BannerJsonHandler extends JsonResultHandler {

        InternationalActivity activity;


        @InjectHttpOk
        protected void success(ResponseEntity entity) {
            // Reads Data.bannerCode; a missing field throws JSONException, which is printed and
            // leaves the stored code untouched.
            JSONObject object = (JSONObject) entity.getContentAsType(JSONObject.class);

            try {
                JSONObject data = object.getJSONObject("Data");
                String code = data.getString("bannerCode");
                SharedPreferences shared = activity.getSharedPreferences("pref", Context.MODE_PRIVATE);
                String bajsonStr = shared.getString(activity.getString(R.string.code_prefer), "");
                // Both branches write the same key, so in effect the stored code becomes the
                // server's code unless it already matches.
                if (!activity.isNotEmpty(bajsonStr)) {
                    Editor editor = shared.edit();
                    editor.putString(activity.getString(R.string.code_prefer), code);
                    editor.commit();
                } else {
                    if (!bajsonStr.equals(code)) {
                        Editor editor = shared.edit();
                        editor.putString(activity.getString(R.string.code_prefer), code);
                        editor.commit();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

        @InjectHttpErr
        protected void onFailure(ResponseEntity arg0) {

        }

        BannerJsonHandler(InternationalActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * Drives the module indicator from the mui_modules pager, both while it scrolls and when a
     * page is selected.
     */
    static class ModulesPageChangeListener implements ViewPager.OnPageChangeListener {
        InternationalActivity activity;

        @Override
        public void onPageSelected(int position) {

            activity.setModulesIndicator(position);
        }

        @Override
        public void onPageScrolled(int position, float arg1, int arg2) {
            activity.setModulesIndicator(position);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        ModulesPageChangeListener(InternationalActivity activity) {
            this.activity = activity;
        }
    }

}
