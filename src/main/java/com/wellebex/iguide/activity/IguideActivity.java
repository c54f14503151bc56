/*
 * Hosts the triage home screen as a JazzyViewPager under a sliding tab strip. Tab titles and
 * fragment class names come from two parallel string-array resources, and each tab's fragment is
 * created by reflection. Each page selection is posted on EventBus as an IguideTabInitEvent
 * carrying the tab position. The initial tab receives the same event shortly after the last page
 * is built. As BodyPartSelectListener, the activity receives a body part choice and opens the
 * self-check screen with its id, name and sex.
 */
package com.wellebex.iguide.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.constants.IguideActionContants;
import com.wellebex.core.app.AppManager;
import com.wellebex.iguide.R;
import com.wellebex.ui.jazzyviewpager.JazzyViewPager;
import com.wellebex.ui.jazzyviewpager.OutlineContainer;
import com.wellebex.ui.tabstrip.PagerSlidingTabStrip;

import de.greenrobot.event.EventBus;

import listener.BodyPartSelectListener;
import iguide.event.IguideTabInitEvent;

/**
 * @function 在线分诊首页界面
 */
public class IguideActivity extends WellebexBaseActivity implements
        BodyPartSelectListener {

    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private PagerSlidingTabStrip iguideTabIndicator;
    @InjectView
    private JazzyViewPager iguideViewPager;

    /**
     * The tab selected at start, and the position posted once every page has been built.
     */
    private static final int initialTab = 0;
    private String[] tabTitles;
    private String[] tabFragments;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_iguide_v1;
    }

    /**
     * 动态加载Fragment
     *
     * @param clsName
     * @return Fragment
     */
    private Fragment createFragment(String clsName) {
        // Returns null when the class cannot be found, cannot be instantiated, or is not a
        // Fragment; the exception is logged, not rethrown.
        Fragment fragment = null;
        try {
            Class<?> clazz = Class.forName(clsName);
            fragment = (Fragment) clazz.newInstance();
        } catch (Exception e) {
            AppManager.getInstance().getLogger().logException(e);
        }
        return fragment;
    }

    /**
     * 加载界面tab配置
     *
     * @return boolean
     */
    private boolean loadTabConfig() {
        try {
            // The two arrays are paired by index: titles[i] labels the page built from class name
            // tabFragments[i].
            tabTitles = getResources().getStringArray(
                    R.array.wellebex_iguide_tab_titles);
            tabFragments = getResources().getStringArray(
                    R.array.wellebex_iguide_tab_fragments);
        } catch (Exception e) {
            AppManager.getInstance().getLogger().logException(e);
        }
        // True only when both arrays are non-empty and equal in length; for example, 3 titles with
        // 2 class names returns false and no pager is set up.
        return !(tabTitles == null || tabTitles.length == 0 || tabFragments == null
                || tabFragments.length == 0 || tabTitles.length != tabFragments.length);
    }

    private void setupViewPager() {
        iguideViewPager.setFadeEnabled(true);
        iguideViewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);
        iguideViewPager.setPageMargin(30);
        iguideViewPager.setAdapter(new IguidePagerAdapter(
                getSupportFragmentManager()));
        // The off-screen limit equals the tab count, so every page is created up front and kept
        // alive while the user swipes.
        iguideViewPager.setOffscreenPageLimit(tabTitles.length);
        iguideTabIndicator.setViewPager(iguideViewPager);
        iguideTabIndicator
                .setSelectedTextColorResource(R.color.wellebex_app_color_title_primary);
        iguideTabIndicator
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset,
                                               int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Each selection posts the newly selected index.
                        EventBus.getDefault()
                                .post(new IguideTabInitEvent(position));
                    }
                });
        iguideTabIndicator.setCurrentItem(initialTab);
    }

    private class IguidePagerAdapter extends FragmentPagerAdapter {

        public IguidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each fragment receives its own index under "iguideTabPosition".
            Fragment fragment = createFragment(tabFragments[position]);
            Bundle bundle = new Bundle();
            bundle.putInt("iguideTabPosition", position);
            fragment.setArguments(bundle);
            // Building the last index (count - 1, e.g. 2 for three tabs) marks that every page now
            // exists. The event for initialTab is posted 50 ms later, on a later message-loop pass
            // after this getItem has returned.
            final int initialPosition = getCount() - 1;
            if (position == initialPosition) {
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        EventBus.getDefault().post(new IguideTabInitEvent(initialTab));
                    }
                }, 50);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position is always below the count here, so the modulo leaves it unchanged.
            return tabTitles[position % tabTitles.length];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object obj = super.instantiateItem(container, position);
            // 记录页面对象，供切换动画使用
            iguideViewPager.setObjectForPosition(obj, position);
            return obj;
        }

        @Override
        public void destroyItem(ViewGroup container, int position,
                                Object object) {
            container
                    .removeView(iguideViewPager.findViewFromObject(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // The pager may wrap a page in an OutlineContainer, so the fragment's view is compared
            // with that container's first child; otherwise it is compared with the view itself.
            if (view instanceof OutlineContainer && obj != null) {
                return ((OutlineContainer) view).getChildAt(0) == ((Fragment) obj).getView();
            } else {
                return (obj != null) && ((Fragment) obj).getView() == view;
            }
        }
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        // 加载tab需要的配置
        if (loadTabConfig()) {
            setupViewPager();
        }
    }

    @Override
    public void startSelfCheck(long bodyPartId, String bodyPartName, int mSex) {
        ParamMap paramMap = new ParamMap();
        // These keys match those read by SelfCheckActivity.hasBodyPartExtras; bodyPartId is sent
        // as a long and mSex as an int.
        paramMap.put("bodyPartId", bodyPartId);
        paramMap.put("bodyPartName", bodyPartName);
        paramMap.put("mSex", mSex);
        startActivityByActionWithParams(
                IguideActionContants.ACTION_IGUIDE_SELFCHECK_V1.val(),
                paramMap);
    }

}
