/*
 * Builds the register record list screen as a tab strip over a pager, with one tab per entry of a
 * JSON array held under the SELFPAY_REGISTER_LIST_HINT dynamic config key. initViews shows the tab
 * layout and runs initTabs. initTabs parses the tabs, colors and sizes the strip, and attaches
 * RegisterTabAdapter to regTabViewPager. Each page is a fragment created by reflection from a
 * class name string resource and given its tab's time range and index. The adapter records page
 * objects on the JazzyViewPager by position for later view lookup, and page selections are
 * broadcast as MediaTabEvent on the default EventBus.
 */
package com.wellebex.register.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.config3.SysConfigCache;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.core.app.AppManager;
import com.wellebex.media.netbiz.response.MediaTabEvent;
import com.wellebex.register.R;
import com.wellebex.systemset.netbiz.response.register.RegisterTabRes;
import com.wellebex.ui.jazzyviewpager.JazzyViewPager;
import com.wellebex.ui.jazzyviewpager.OutlineContainer;
import com.wellebex.ui.tabstrip.PagerSlidingTabStrip;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 挂号记录列表页面.
 *
 */ 
public class RegisterRecordListFragment extends WellebexBaseFragment {

    /**
     * Falls back to 0 when the green color resource is missing, and that 0 is then applied to both
     * indicator and selected text.
     */
    private int indicatorColor = 0;
    /**
     * Not changed anywhere in this class, so the first tab is always the one selected at start.
     */
    private int selectedTab = 0;
    private String hintJson;

    @InjectView
    private PagerSlidingTabStrip regTabPagerSlidingTabStrip;

    @InjectView
    private JazzyViewPager regTabViewPager;
    @InjectView
    private LinearLayout regTabLayout;

    /**
     * Keeps the parsed tab list by reference; its size is the page count.
     */
    private class RegisterTabAdapter extends FragmentPagerAdapter {

        private List<RegisterTabRes> tabs;

        /**
         * The page view looked up through the pager is taken out of the container, and the
         * superclass then detaches the page fragment.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View tabView = regTabViewPager.findViewFromObject(position);
            container.removeView(tabView);
            super.destroyItem(container, position, object);
        }

        public RegisterTabAdapter(FragmentManager manager, List<RegisterTabRes> model) {
            super(manager);
            tabs = model;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        /**
         * If reflection fails, createFragment returns null and no arguments are set. Otherwise the
         * page receives isreglist true, its tab's start and end times, and its index.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragement = createFragment(getString(R.string.wellebex_register_list_fragment));
            if (fragement != null) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isreglist", true);
                bundle.putString("startRegListTime", tabs.get(position).getStartRegListTime());
                bundle.putString("endRegListTime", tabs.get(position).getEndRegListTime());
                bundle.putInt("regTabPosition", position);
                fragement.setArguments(bundle);
            }
            return fragement;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            CharSequence pageTitle = "";
            // An empty title is returned only when there is exactly one tab and its name is empty.
            if (tabs.size() == 1 && TextUtils.isEmpty(tabs.get(0).getName())) {
                return pageTitle;
            } else {
                // Position is reduced modulo the tab count, e.g. position 4 with 2 tabs maps to
                // tab 0.
                return tabs.get(position % tabs.size()).getName();
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The pager keeps this object per position; destroyItem depends on it to locate the
            // view to remove.
            Object obj = super.instantiateItem(container, position);
            regTabViewPager.setObjectForPosition(obj, position);
            return obj;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages may be wrapped by the pager in an OutlineContainer, whose first child is then
            // matched against the fragment's view. A null object never matches.
            if (view instanceof OutlineContainer && object != null) {
                return ((OutlineContainer) view).getChildAt(0) == ((Fragment) object).getView();
            } else if (object != null) {
                return ((Fragment) object).getView() == view;
            } else {
                return false;
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Logs and returns null on any exception while loading, instantiating or casting the named
     * class.
     */
    private Fragment createFragment(String className) {
        Fragment fragment = null;
        try {
            fragment = (Fragment) Class.forName(className).newInstance();
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
        }
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hs_fragment_register_record_listview;
    }

    @Override
    protected void initViews() {
    	regTabLayout.setVisibility(View.VISIBLE);
    	initTabs();
    }
    private void initTabs() {
    	hintJson = SysConfigCache.getConfigValue(DynamicConfigEnum.SELFPAY_REGISTER_LIST_HINT);
    	List<RegisterTabRes> allRegTabHeadList = new ArrayList<RegisterTabRes>();
    	// A missing config value exits early, leaving the strip and pager unconfigured.
    	if(hintJson == null)
    		return;
		try {
			JSONArray resArray = new JSONArray(hintJson);
			JSONObject obj = null;
			// Needs name, startRegListTime and endRegListTime as strings in every element. The
			// first bad element throws, so later elements are skipped while earlier ones remain in
			// the list.
			for (int i = 0; i < resArray.length(); i++) {
				RegisterTabRes model = new RegisterTabRes();
				obj = resArray.getJSONObject(i);
				String name = obj.getString("name");
				String startRegListTime = obj.getString("startRegListTime");
				String endRegListTime = obj.getString("endRegListTime");
				model.setName(name);
				model.setStartRegListTime(startRegListTime);
				model.setEndRegListTime(endRegListTime);
				allRegTabHeadList.add(model);
			}
			
		} catch (JSONException e) {
			// The error is only printed, and setup continues with the tabs collected so far.
			e.printStackTrace();
		}
		
		try {
			indicatorColor = getResources().getColor(R.color.wellebex_register_text_green_common);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		regTabPagerSlidingTabStrip.setIndicatorColor(indicatorColor);
		regTabPagerSlidingTabStrip.setSelectedTextColor(indicatorColor);
		regTabPagerSlidingTabStrip.setDividerColor(getResources().getColor(R.color.wellebex_register_text_grey_common));

		// ==初始化viewPager相关adapter
		regTabViewPager.setCurrentItem(0);
		regTabViewPager.setFadeEnabled(false);
		regTabViewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);
		// The child fragment manager is used because the pages live inside this fragment. The
		// adapter has to be on the pager before the strip is bound to it.
		regTabViewPager.setAdapter(new RegisterTabAdapter(getChildFragmentManager(), allRegTabHeadList));
		regTabViewPager.setOffscreenPageLimit(1);

		regTabPagerSlidingTabStrip.setViewPager(regTabViewPager);
		// With four or more tabs the smaller text dimension is applied; fewer tabs use the middle
		// size.
		if(allRegTabHeadList.size() >= 4){
			regTabPagerSlidingTabStrip.setTextSize(getResources().getDimensionPixelOffset(R.dimen.wellebex_dimen_small_text));
		}else{
			regTabPagerSlidingTabStrip.setTextSize(getResources().getDimensionPixelOffset(R.dimen.wellebex_dimen_middle_text));
		}

		// viewPager的事件监听
		regTabPagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			// Publishes the newly selected index to EventBus subscribers; the other two callbacks
			// do nothing.
			@Override
			public void onPageSelected(int position) {
				MediaTabEvent event = new MediaTabEvent(position);
				EventBus.getDefault().post(event);
			}
		});

		// Set after the listener is registered, so this initial selection is handled by the same
		// listener as later ones.
		regTabPagerSlidingTabStrip.setCurrentItem(selectedTab);
	}

}
