/*
 * Shows a tabbed pager for one navigation mode, chosen by the "evnoTecType" extra; modes 1, 2 and
 * 3 each set their own title. Tab titles and fragment class names come from two string arrays,
 * which must be non-empty and of equal length. Each page's fragment is built by reflection from
 * its class name and receives the district id and mode as arguments. The adapter records each page
 * object in the JazzyViewPager in instantiateItem, so destroyItem can later find that page's view.
 */
package com.wellebex.evnotec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.core.app.AppManager;
import com.wellebex.evnotec.R;
import com.wellebex.ui.jazzyviewpager.JazzyViewPager;
import com.wellebex.ui.jazzyviewpager.OutlineContainer;
import com.wellebex.ui.tabstrip.PagerSlidingTabStrip;

/**
 * @Desc: 院内导航
 */
public class EvnoTecListActivity extends WellebexBaseActivity {
    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private JazzyViewPager evnoTecViewPager;
    @InjectView
    private PagerSlidingTabStrip evnoTecTabIndicator;

    private int naviType;

    private String[] tabTitles;
    private String[] tabFragments;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_hos_navi_list;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);

        // When "evnoTecType" is missing (read as -1), the title, tabs and pager are all left
        // unset.
        if (readNaviTypeFromIntent()) {
            setTitleForType();
            if (loadTabArrays()) {
                setupViewPager();
            }
        }
    }

    private boolean readNaviTypeFromIntent() {
        final Intent intent = getIntent();
        if (intent != null) {
            naviType = intent.getIntExtra("evnoTecType", -1);
            return naviType != -1;
        }
        return false;
    }

    private void setTitleForType() {
        // A type other than 1, 2 or 3 passes the intent check but leaves the title unset, while
        // the tabs are still built.
        if (naviType == 1) {
            setTitleText(getString(R.string.wellebex_hos_navi_floors_btn));
        } else if (naviType == 2) {
            setTitleText(getString(R.string.wellebex_hos_navi_map_btn));
        } else if (naviType == 3) {
            setTitleText(getString(R.string.wellebex_hos_navi_arroud_btn));
        }
    }

    private boolean loadTabArrays() {
        try {
            tabTitles = getResources().getStringArray(R.array.wellebex_hos_navi_tab_titles);
            tabFragments = getResources().getStringArray(R.array.wellebex_hos_navi_tab_fragments);
        } catch (Exception e) {
            // A failed lookup is only logged; arrays still null are caught by the check below, and
            // the pager is then skipped.
            AppManager.getInstance().getLogger().error(e);
        }
        // Equal lengths matter because getItem indexes tabFragments with the same positions that
        // getCount takes from tabTitles.
        return tabTitles != null
                && tabTitles.length != 0
                && tabFragments != null
                && tabFragments.length != 0
                && tabTitles.length == tabFragments.length;
    }

    private void setupViewPager() {
        evnoTecViewPager.setFadeEnabled(true);
        evnoTecViewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);
        evnoTecViewPager.setPageMargin(30);
        evnoTecViewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        // The limit equals the tab count, so the pager keeps every tab instead of tearing down
        // distant ones.
        evnoTecViewPager.setOffscreenPageLimit(tabTitles.length);

        evnoTecTabIndicator.setViewPager(evnoTecViewPager);
        evnoTecTabIndicator.setSelectedTextColorResource(R.color.wellebex_app_color_87_black);
        evnoTecTabIndicator.setTextColorResource(R.color.wellebex_app_color_87_black);
        evnoTecTabIndicator.setCurrentItem(0);
    }

    private class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        private Fragment createFragment(final String clsName) {
            try {
                Class<?> cls = Class.forName(clsName); // clsName 为完整类名
                // newInstance needs an accessible no-argument constructor; any failure is logged
                // and null is returned.
                return (Fragment) cls.newInstance();
            } catch (Exception e) {
                AppManager.getInstance().getLogger().error(e);
                return null;
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view recorded for this position straight from the container and does not
            // call the superclass.
            container.removeView(evnoTecViewPager.findViewFromObject(position));
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = createFragment(tabFragments[position]);
            Bundle bundle = new Bundle();
            // 院区id
            bundle.putInt("hosDistId", position == 0 ? 1 : 2);
            // 所属 院内导航 、楼层导航 、地图导航
            bundle.putInt("evnoTecType", naviType);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position is always below getCount, so the modulo leaves it unchanged, e.g. 1 % 2 =
            // 1.
            return tabTitles[position % tabTitles.length];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object obj = super.instantiateItem(container, position);
            // Stores the page object under its position for findViewFromObject in destroyItem.
            evnoTecViewPager.setObjectForPosition(obj, position);
            return obj;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // When the page view is an OutlineContainer, the fragment's view is compared with its
            // first child, otherwise with the view itself; a null object never matches.
            if (view instanceof OutlineContainer && obj != null) {
                Fragment fragment = (Fragment) obj;
                return ((OutlineContainer) view).getChildAt(0) == fragment.getView();
            } else if (obj != null) {
                Fragment fragment = (Fragment) obj;
                return fragment.getView() == view;
            }
            return false;
        }
    }

}
