/*
 * Shows a patient's registration records in a tabbed pager whose pages are list fragments created
 * from a class name. initEvents reads the intent extras first, then uses the three list flags to
 * pick the title, the paid-list toolbar button text and whether the tab strip is visible, and
 * finally calls setupTabs, which builds the pages from a JSON config value. Each page gets the
 * patient fields and flags through its arguments bundle, plus the start and end times of its tab.
 * Leaving the paid-records variant, by the back key or the override hint, first reopens this
 * screen as the unpaid other-platform list.
 */
package com.wellebex.register.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.contants.BackAwayContants;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.core.app.AppManager;
import com.wellebex.media.netbiz.response.MediaTabEvent;
import com.wellebex.register.R;
import com.wellebex.systemset.netbiz.response.register.RegisterTabRes;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.jazzyviewpager.JazzyViewPager;
import com.wellebex.ui.jazzyviewpager.OutlineContainer;
import com.wellebex.ui.tabstrip.PagerSlidingTabStrip;

import app.config3.SysConfigCache;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as a user status listener in initEvents and unregisters in onDestroy; both
 * login and logout close the screen.
 */
public class RegisterRecordListActivity extends WellebexBaseActivity implements IUserStatusListener, Toolbar.OnMenuItemClickListener {

	@InjectView
	private Toolbar wellebexToolBar;
	@InjectView
	private LinearLayout regTabLayout;
	@InjectView
	private PagerSlidingTabStrip regTabPagerSlidingTabStrip;
	@InjectView
	private JazzyViewPager regTabViewPager;
	@InjectView
	private ActionMenuItemView toolbarPayedregBtn;
	// 判断是否为挂号列表界面
	private Boolean isRegList;
	// 判断是否为其他平台已挂号列表界面
	private Boolean isOtherPlatRegList;
	//判断是否为已缴费列表界面
	private Boolean isPayedRegList;
	
	/**
	 * The patient fields are copied from the intent and passed unchanged to every page fragment
	 * and to every relaunch of this screen.
	 */
	private String patientAccId;
	
	private String patientName;
	
	private String patientPhone;
	
	private String patientIDCard;
	// 下级界面判断是否为三方平台
	private boolean isRegOplat;
	/**
	 * Raw JSON text of the tab configuration, read again each time setupTabs runs.
	 */
	private String tabConfigJson;
	/**
	 * Colour for the tab indicator and the selected tab text; stays 0 if the colour resource
	 * lookup fails.
	 */
	private int tabTextColor = 0;
	/**
	 * Tab selected at the end of setupTabs; this class only ever gives it 0.
	 */
	private int selectedTabIndex = 0;
	//档案id
	private Long patId;
	/**
	 * Cleared by the first page-selected callback; each page fragment copies the current value
	 * when it is created, so pages created before any tab switch receive true.
	 */
	private boolean isFirstLoad = true;

	/**
	 * 读取传递过来的参数
	 */
	private void readIntentExtras() {
		Intent intent = getIntent();
		if(intent != null) {
			isRegOplat = intent.getBooleanExtra("regOplat", false);
			isRegList = intent.getBooleanExtra("isreglist", false);
			isOtherPlatRegList = intent.getBooleanExtra("isOtherplatReglist", false);
			isPayedRegList = intent.getBooleanExtra("isPayedReglist", false);
			// -666 is the value patId takes when the intent carries no patId extra.
			patId = intent.getLongExtra("patId", -666);
			patientAccId = intent.getStringExtra("patientAccId");
			patientName = intent.getStringExtra("patientName");
			patientPhone = intent.getStringExtra("patientPhone");
			patientIDCard = intent.getStringExtra("patientIDCard");
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.wellebex_activity_register_recordlist;
	}

	@Override
	protected void initEvents() {
		setBackAwayMode(BackAwayContants.Confirm);
		setupToolbarBack(wellebexToolBar);
		WellebexUserManager.getInstance().addStatusListener(this);
		// Extras must be read before the flag checks below and before setupTabs, since both depend
		// on them.
		readIntentExtras();
		wellebexToolBar.inflateMenu(R.menu.wellebex_register_payedregrecordbtn);
		// The menu has to be inflated first, or the paid-records button view would not exist in
		// the toolbar yet.
		toolbarPayedregBtn = wellebexToolBar.findViewById(R.id.toolbarPayedregBtn);
		wellebexToolBar.setOnMenuItemClickListener(this);
		// Other-platform lists hide the tab strip. The unpaid one offers a button to the paid
		// list, and the paid list blanks that button; for example isOtherplatReglist=true with
		// isPayedReglist=false shows the other-platform title and the paid-list button.
		if(isOtherPlatRegList) {
			if(isPayedRegList) {
				setTitleText(getString(R.string.wellebex_register_reglist_payedreglist));	
				setPayedButtonText("");
			} else {
				setTitleText(getString(R.string.wellebex_register_reglist_otherplatreglist));	
				setPayedButtonText(getString(R.string.wellebex_register_reglist_payedreglist));
			}
			regTabLayout.setVisibility(View.GONE);
		} else {
			setTitleText(getString(R.string.wellebex_register_recordlist_name));	
			setPayedButtonText("");
			// Only the plain registration list shows the tab strip.
			if(isRegList) {
				regTabLayout.setVisibility(View.VISIBLE);
			} else {
				regTabLayout.setVisibility(View.GONE);
			}
		}
		setupTabs();
	}

	@Override
	public void onLogin() {
		// A login while this screen is open closes it, just as a logout does.
		finish();
	}

	@Override
	protected void onDestroy() {
		// Matches the addStatusListener call in initEvents, so the manager stops calling back into
		// this finished activity.
		WellebexUserManager.getInstance().removeStatusListener(this);
		super.onDestroy();
	}

	/**
	 * 返回键事件的处理
	 * 
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here. From the paid list it first relaunches this screen as the
		// unpaid other-platform list with the same patient data; in every case it then finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if(isPayedRegList) {
				ParamMap paramMap = new ParamMap();
				paramMap.put("isPayedReglist", false);
				paramMap.put("isOtherplatReglist", true);
				paramMap.putLong("patId", patId);
				paramMap.put("patientAccId", patientAccId);
				paramMap.put("patientName", patientName);
				paramMap.put("patientPhone", patientPhone);
				paramMap.put("patientIDCard", patientIDCard);
				paramMap.put("regOplat", isRegOplat);
				startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_RECORDLIST.val(), paramMap);
			}
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onLogout() {
		// A logout while this list is open closes it, so the records are no longer shown.
		finish();
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		// Opens the paid-records variant of this screen for the same patient, or the login screen
		// when no user is logged in; returning false reports the click as not handled.
		if (item.getItemId() == R.id.toolbarPayedregBtn) {
			if (WellebexUserManager.isLoggedIn()) {
				ParamMap paramMap = new ParamMap();
				paramMap.put("isPayedReglist", true);
				paramMap.put("isOtherplatReglist", true);
				paramMap.putLong("patId", patId);
				paramMap.put("patientAccId", patientAccId);
				paramMap.put("patientName", patientName);
				paramMap.put("patientPhone", patientPhone);
				paramMap.put("patientIDCard", patientIDCard);
				paramMap.put("regOplat", isRegOplat);
				startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_RECORDLIST.val(), paramMap);
			} else {
				startLoginActivity();
			}
		}
		return false;
	}
	
	/**
	 * 设置tab
	 */
	private void setupTabs() {
		tabConfigJson = SysConfigCache.getConfigValue(DynamicConfigEnum.SELFPAY_REGISTER_LIST_HINT);
		List<RegisterTabRes> tabs = new ArrayList<RegisterTabRes>();//存放tab
		RegisterTabRes oneTab;
		// Without a config value no adapter is set, and the tab strip is never bound to the pager.
		if(tabConfigJson == null) {
			return;
		}
		try {
			// Expects an array of objects, each with name, startRegListTime and endRegListTime
			// strings; a two-element array gives two tabs in array order.
			JSONArray array = new JSONArray(tabConfigJson);
			for(int i=0; i<array.length(); i++) {
				oneTab = new RegisterTabRes();
				JSONObject jsonObject = array.getJSONObject(i);
				String name = jsonObject.getString("name");
				String startRegListTime = jsonObject.getString("startRegListTime");
				String endRegListTime = jsonObject.getString("endRegListTime");
				oneTab.setName(name);
				oneTab.setStartRegListTime(startRegListTime);
				oneTab.setEndRegListTime(endRegListTime);
				tabs.add(oneTab);
			}
		} catch (JSONException e) {
			// A malformed entry stops the loop, and the tabs parsed before it are kept.
			e.printStackTrace();
		}
		try {
			tabTextColor = getResources().getColor(R.color.wellebex_register_text_green_common);
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		}
		regTabPagerSlidingTabStrip.setIndicatorColor(tabTextColor);
		regTabPagerSlidingTabStrip.setSelectedTextColor(tabTextColor);
		// 设置tab中间分割线的颜色
		regTabPagerSlidingTabStrip.setDividerColor(getResources().getColor(R.color.wellebex_register_text_grey_common));
		regTabViewPager.setCurrentItem(0);
		regTabViewPager.setFadeEnabled(false);
		regTabViewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);
		// 查看其他平台的挂号记录或非挂号列表时只显示一页
		if(isOtherPlatRegList || !isRegList) {
			// A single placeholder tab with no name or times gives one untitled page.
			List<RegisterTabRes> noTabs = new ArrayList<RegisterTabRes>();
			noTabs.add(new RegisterTabRes());
			regTabViewPager.setAdapter(new RegisterTabPagerAdapter(getSupportFragmentManager(), noTabs));
		} else {//查看已挂号记录
			regTabViewPager.setAdapter(new RegisterTabPagerAdapter(getSupportFragmentManager(), tabs));
		}
		// Keeps one page on each side of the current one alive.
		regTabViewPager.setOffscreenPageLimit(1);
		regTabPagerSlidingTabStrip.setViewPager(regTabViewPager);
		// Text size follows the parsed tab count even when the single-page adapter is in use: 4 or
		// more tabs get the small size, fewer get the middle size.
		if(tabs.size() >= 4) {
			regTabPagerSlidingTabStrip.setTextSize(getResources().getDimensionPixelOffset(R.dimen.wellebex_dimen_small_text));
		} else {
			regTabPagerSlidingTabStrip.setTextSize(getResources().getDimensionPixelOffset(R.dimen.wellebex_dimen_middle_text));
		}
		regTabPagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				isFirstLoad = false;
				// Every page change is broadcast on the default EventBus with the new position.
				EventBus.getDefault().post(new MediaTabEvent(position));
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		regTabPagerSlidingTabStrip.setCurrentItem(selectedTabIndex);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Hides any progress indicator still showing when the screen comes back to the foreground.
		dismissProgress();
	}
	
	/**
	 * Pager adapter over the tab list. Each page is a new instance of the fragment class named by
	 * a string resource, set up with the tab at its position.
	 */
	private class RegisterTabPagerAdapter extends FragmentPagerAdapter {

		private List<RegisterTabRes> tabs;

		public RegisterTabPagerAdapter(FragmentManager fm, List<RegisterTabRes> model) {
			super(fm);
			this.tabs = model;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view that instantiateItem recorded for this position before the fragment
			// is detached.
			container.removeView(regTabViewPager.findViewFromObject(position));
			super.destroyItem(container, position, object);
		}

		@Override
		public int getCount() {
			return tabs.size();
		}

		@Override
		public Fragment getItem(int position) {
			// createFragment yields null if the named class cannot be loaded or instantiated.
			Fragment fragment = createFragment(getString(R.string.wellebex_register_list_fragment));
			Bundle bundle = new Bundle();
			bundle.putBoolean("regOplat", isRegOplat);
			bundle.putBoolean("isreglist", isRegList);
			bundle.putBoolean("isOtherplatReglist", isOtherPlatRegList);
			bundle.putBoolean("isPayedReglist", isPayedRegList);
			bundle.putLong("patId", patId);
			bundle.putString("patientAccId", patientAccId);
			bundle.putString("patientName", patientName);
			bundle.putString("patientPhone", patientPhone);
			bundle.putString("patientIDCard", patientIDCard);
			// Each tab passes its own time range to its page, so pages over the same list differ
			// only in these values and the position.
			bundle.putString("startRegListTime", tabs.get(position).getStartRegListTime());
			bundle.putString("endRegListTime", tabs.get(position).getEndRegListTime());
			bundle.putInt("regTabPosition", position);
			bundle.putBoolean("isFirstLoad", isFirstLoad);
			fragment.setArguments(bundle);
			return fragment;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The lone placeholder tab of single-page mode has no name, so it gets an empty title.
			if(tabs.size() == 1 && TextUtils.isEmpty(tabs.get(0).getName())) {
				return "";
			}
			// position % size maps the position back into the list; for any position below the tab
			// count it is the position itself.
			return tabs.get(position % tabs.size()).getName();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Object obj = super.instantiateItem(container, position);
			// Stores the fragment for each position so the Jazzy pager can find the page view
			// later, as destroyItem does.
			regTabViewPager.setObjectForPosition(obj, position);
			return obj;
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			// A page may sit inside an OutlineContainer, so the fragment's view is compared with
			// the container's first child; otherwise it is compared with the view itself.
			if (view instanceof OutlineContainer && obj != null) {
				if (((OutlineContainer) view).getChildAt(0) == ((Fragment) obj).getView()) {
					return true;
				} else {
					return false;
				}
			} else {
				if (obj != null) {
					if (((Fragment) obj).getView() == view) {
						return true;
					} else {
						return false;
					}
				} else {
					return false;
				}
			}
		}

	}
	
	private Fragment createFragment(String fragmentName) {
		try {
			// Loads the fragment by its fully qualified class name through reflection, which needs
			// a public no-argument constructor; any failure is logged and gives null.
			Class<?> clazz = Class.forName(fragmentName);
			return (Fragment) clazz.newInstance();
		} catch (Exception e) {
			AppManager.getInstance().getLogger().error(e);
		}
		return null;
	}
	
	private void setPayedButtonText(String string) {
		toolbarPayedregBtn.setText(string);
	}
	
	@Override
	protected void showOverrideHint() {
		// Same relaunch as the back key: the paid list returns to the unpaid other-platform list
		// before this screen finishes.
		if(isPayedRegList) {
			ParamMap paramMap = new ParamMap();
			paramMap.put("regOplat", isRegOplat);
			paramMap.put("isPayedReglist", false);
			paramMap.put("isOtherplatReglist", true);
			paramMap.putLong("patId", patId);
			paramMap.put("patientAccId", patientAccId);
			paramMap.put("patientName", patientName);
			paramMap.put("patientPhone", patientPhone);
			paramMap.put("patientIDCard", patientIDCard);
			startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_RECORDLIST.val(), paramMap);
		} 
		finish();
	}
}
