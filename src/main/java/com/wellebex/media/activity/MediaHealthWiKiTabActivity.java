/*
 * Builds a tab screen whose tabs come from a JSON array in the system config cache, each element
 * giving a title and a banner name. An inner FragmentPagerAdapter creates each page by reflection
 * from a class name in a string resource. It passes each page the banner name as "tabCode" and the
 * index as "position". Each page selection is posted on the default EventBus as a MediaTabEvent
 * with that index, which MediaTabListFragment matches against its own position to refresh.
 */
package com.wellebex.media.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.media.R;
import com.wellebex.media.netbiz.response.MedailWiKiTabRes;
import com.wellebex.media.netbiz.response.MediaTabEvent;
import com.wellebex.ui.jazzyviewpager.JazzyViewPager;
import com.wellebex.ui.jazzyviewpager.OutlineContainer;
import com.wellebex.ui.tabstrip.PagerSlidingTabStrip;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config3.SysConfigCache;

public class MediaHealthWiKiTabActivity extends WellebexBaseActivity {

	@InjectView
	private Toolbar wellebexToolBar;

	@InjectView
	private JazzyViewPager mediaTabViewPager;

	@InjectView
	private PagerSlidingTabStrip mediaTabIndicator;

	private int defaultTabIndex = 0;

	private int currentTabIndex = 0;

	@Override
	protected int getLayoutId() {
		return R.layout.wellebex_activity_medianavi_tablist;
	}

	@Override
	protected void initEvents() {
		setupToolbarBack(wellebexToolBar);
		setupTabs();
	}

	private void setupTabs() {

		// The value must be a JSON array of objects that each hold "titleName" and "bannerName"; a
		// null or empty value leaves the tab list empty and the pager with zero pages.
		String jsonArrayString = SysConfigCache.getConfigValue(DynamicConfigEnum.MEDIAL_HEALTH_TBFRAME_HINT);

		MedailWiKiTabRes tab = null;
		List<MedailWiKiTabRes> tabList = new ArrayList<MedailWiKiTabRes>();

		if (!StringUtils2.isEmpty(jsonArrayString)) {
			// A JSONException, such as a missing key or a non-object element, stops the loop but
			// keeps the tabs parsed before it: with three elements where the second lacks
			// "bannerName", only the first tab is shown.
			try {
				JSONArray jsonArray = new JSONArray(jsonArrayString);
				for (int i = 0; i < jsonArray.length(); i++) {
					tab = new MedailWiKiTabRes();
					JSONObject jsonObj = jsonArray.getJSONObject(i);
					String titleName = jsonObj.getString("titleName");
					String bannerName = jsonObj.getString("bannerName");
					tab.setTitleName(titleName);
					tab.setBannerName(bannerName);
					tabList.add(tab);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		mediaTabIndicator.setIndicatorColor(getResources().getColor(R.color.wellebex_btn_color_tag_color));
		mediaTabIndicator.setIndicatorHeight(6);
		mediaTabIndicator.setSelectedTextColor(getResources().getColor(R.color.wellebex_app_color_87_black));

		mediaTabViewPager.setCurrentItem(0);
		mediaTabViewPager.setFadeEnabled(false);
		mediaTabViewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);
		mediaTabViewPager.setAdapter(new MediaWikiTabPagerAdapter(getSupportFragmentManager(), tabList));
		// Keeping as many offscreen pages as there are tabs keeps every tab's fragment alive, so
		// switching tabs does not recreate their lists.
		mediaTabViewPager.setOffscreenPageLimit(tabList.size());

		mediaTabIndicator.setViewPager(mediaTabViewPager);
		mediaTabIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				EventBus.getDefault().post(new MediaTabEvent(position));
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// currentTabIndex is never changed in this class, so the first tab is selected.
		mediaTabIndicator.setCurrentItem(currentTabIndex);
	}

	private class MediaWikiTabPagerAdapter extends FragmentPagerAdapter {

		private List<MedailWiKiTabRes> tabs;

		public MediaWikiTabPagerAdapter(FragmentManager fm, List<MedailWiKiTabRes> tabList) {
			super(fm);
			this.tabs = tabList;
		}

		/**
		 * Only the page view that JazzyViewPager recorded for this position is removed; super is
		 * not called, so FragmentPagerAdapter's own detach of the fragment does not run here.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(mediaTabViewPager.findViewFromObject(position));
		}

		@Override
		public int getCount() {
			return tabs.size();
		}

		@Override
		public Fragment getItem(int position) {

			Fragment fragment = instantiateFragment(getString(R.string.wellebex_media_tablist_fragment));

			Bundle arguments = new Bundle();
			arguments.putString("tabCode", tabs.get(position).getBannerName());
			arguments.putInt("position", position);

			fragment.setArguments(arguments);
			return fragment;
		}

		/**
		 * Class.forName followed by newInstance needs a public no-argument constructor; any
		 * exception is logged and null is returned.
		 */
		private Fragment instantiateFragment(String className) {

			Fragment instantiateFragment = null;

			try {

				Class<?> clazz;
				clazz = Class.forName(className);

				instantiateFragment = (Fragment) clazz.newInstance();
			} catch (Exception e) {
				AppManager.getInstance().getLogger().error(e);
			}

			return instantiateFragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index inside the list, e.g. with 4 tabs position 5 maps to tab
			// 1.
			return tabs.get(position % tabs.size()).getTitleName();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Registering each returned fragment under its position lets destroyItem find the
			// matching page view later.
			Object obj = super.instantiateItem(container, position);
			mediaTabViewPager.setObjectForPosition(obj, position);
			return obj;
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {

			// A page matches when the fragment's root view is the wrapper's first child or,
			// without a wrapper, the view itself; a null object never matches.
			boolean flag = true;

			// JazzyViewPager wraps each page in an OutlineContainer
			if ((view instanceof OutlineContainer) && (obj != null)) {
				return ((OutlineContainer) view).getChildAt(0) == ((Fragment) obj).getView() ? flag : false;
			}

			if (obj != null) {
				return ((Fragment) obj).getView() == view ? flag : false;
			}

			return false;
		}
	}
}
