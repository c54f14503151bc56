/*
 * Shows a tab strip over a swipeable pager with one page per entry of a JSON array read from the
 * dynamic system configuration. initViews makes the tab layout visible and calls initTabs.
 * initTabs parses each entry into a RegisterTabRes, styles the strip, then installs
 * OtherRegisterTabAdapter on the pager and binds the strip to it. The adapter builds each page
 * from a fragment class named in a string resource and hands it that tab's time range and
 * position. Page objects are recorded on the JazzyViewPager by position so destroyItem can find
 * their views again, and selecting a page posts a MediaTabEvent on the default EventBus.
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
 * 指定的他人挂号记录列表页面.
 *
 */ 
public class OtherRegisterRecordListFragment extends WellebexBaseFragment {

    /**
     * Stays 0 if the green color resource cannot be found, and the strip is then given 0 as its
     * indicator and selected-text color.
     */
    private int indicatorColor = 0;
    /**
     * Never reassigned in this class, so the strip always starts on the first tab.
     */
    private int selectedTab = 0;
    private String hintJson;

    @InjectView
    private PagerSlidingTabStrip regOtherTabPagerSlidingTabStrip;

    @InjectView
    private JazzyViewPager regOtherTabViewPager;
    @InjectView
    private LinearLayout regOtherTabLayout;

    /**
     * Serves one page per parsed tab; the list is held as passed in, so getCount follows its size.
     */
    private class OtherRegisterTabAdapter extends FragmentPagerAdapter {

        private List<RegisterTabRes> tabs;

        /**
         * The superclass detaches the fragment, then the page view found through the pager is
         * removed from the container.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            View tabView = regOtherTabViewPager.findViewFromObject(position);
            container.removeView(tabView);
        }

        public OtherRegisterTabAdapter(FragmentManager manager, List<RegisterTabRes> model) {
            super(manager);
            tabs = model;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        /**
         * Returns null when the page class cannot be loaded, since no Bundle is attached in that
         * case. The Bundle carries the tab's start and end time and its index, so each page can
         * tell which range it shows.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragement = createFragment(getString(R.string.hs_register_other_list_fragment));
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
            // A single tab with an empty name gives an empty title.
            if (tabs.size() == 1 && TextUtils.isEmpty(tabs.get(0).getName())) {
                return pageTitle;
            } else {
                // The modulo keeps the index inside the list, e.g. position 2 with 3 tabs reads
                // tab 2.
                return tabs.get(position % tabs.size()).getName();
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Recording the object under its position is what lets destroyItem later look up the
            // page view through the pager.
            Object obj = super.instantiateItem(container, position);
            regOtherTabViewPager.setObjectForPosition(obj, position);
            return obj;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A page view may arrive wrapped in an OutlineContainer, so its first child is
            // compared with the fragment's view. Otherwise the view must be the fragment's own
            // view.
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
     * Any failure to find, instantiate or cast the class is logged and yields null, which getItem
     * passes on as the page.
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
        return R.layout.hs_fragment_other_register_record_listview;
    }

    @Override
    protected void initViews() {
    	regOtherTabLayout.setVisibility(View.VISIBLE);
    	initTabs();
    }
    private void initTabs() {
    	hintJson = SysConfigCache.getConfigValue(DynamicConfigEnum.SELFPAY_REGISTER_LIST_HINT);
    	List<RegisterTabRes> allRegTabHeadList = new ArrayList<RegisterTabRes>();
    	// With no config value the method returns before any adapter is set, so the pager stays
    	// empty.
    	if(hintJson == null)
    		return;
		try {
			JSONArray resArray = new JSONArray(hintJson);
			JSONObject obj = null;
			// Each element must be an object with string fields name, startRegListTime and
			// endRegListTime. A missing field throws and ends the loop, but entries parsed before
			// it are kept.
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
			// Parse errors are only printed; the adapter below is still built from whatever
			// entries were collected, possibly none.
			e.printStackTrace();
		}
		
		try {
			indicatorColor = getResources().getColor(R.color.wellebex_register_text_green_common);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		regOtherTabPagerSlidingTabStrip.setIndicatorColor(indicatorColor);
		regOtherTabPagerSlidingTabStrip.setSelectedTextColor(indicatorColor);
		regOtherTabPagerSlidingTabStrip.setDividerColor(getResources().getColor(R.color.wellebex_register_text_grey_common));

		// ==初始化viewPager相关adapter
		regOtherTabViewPager.setCurrentItem(0);
		regOtherTabViewPager.setFadeEnabled(false);
		regOtherTabViewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);
		// Pages are nested fragments, so the child fragment manager owns them; the adapter must be
		// set before setViewPager so the strip can read the page titles.
		regOtherTabViewPager.setAdapter(new OtherRegisterTabAdapter(getChildFragmentManager(), allRegTabHeadList));
		regOtherTabViewPager.setOffscreenPageLimit(1);

		regOtherTabPagerSlidingTabStrip.setViewPager(regOtherTabViewPager);
		// Four or more tabs switch to the smaller text size, so they fit across the strip.
		if(allRegTabHeadList.size() >= 4){
			regOtherTabPagerSlidingTabStrip.setTextSize(getResources().getDimensionPixelOffset(R.dimen.wellebex_dimen_small_text));
		}else{
			regOtherTabPagerSlidingTabStrip.setTextSize(getResources().getDimensionPixelOffset(R.dimen.wellebex_dimen_middle_text));
		}

		// viewPager的事件监听
		regOtherTabPagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			// Only the selected index is published; scroll callbacks are ignored.
			@Override
			public void onPageSelected(int position) {
				MediaTabEvent event = new MediaTabEvent(position);
				EventBus.getDefault().post(event);
			}
		});

		// Runs after the listener is attached, so the initial selection goes through the same
		// listener path.
		regOtherTabPagerSlidingTabStrip.setCurrentItem(selectedTab);
	}

}
