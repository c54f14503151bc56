/*
 * Builds a grid of navigation tiles inside mainNaviGroup from items loaded through
 * NaviItemLoader2. initViews and onConfigurationChanged run the same pair of loaders.
 * loadNaviItems turns fixed positions of one item list into single rows, each inserted at the top
 * of the group. loadSiteNaviItems collects site "3" items into a swipeable 4-column pager placed
 * below those rows. Each tile inflates a layout, shows a resource or URL logo, and gets a
 * HomeNavClickListener carrying developFlag, while URL logos are remembered so onCancel can reload
 * them before notifying the parent callback.
 */
package com.wellebex.main.fragment;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.bridge.configuration.db.NaviItemDB;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.AppDeviceUtils;
import com.wellebex.core.util.ListUtils;
import com.wellebex.core.util.PixValue;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.main.R;
import com.wellebex.main.adapter.ViewPagerAdapter;
import com.wellebex.main.listener.HomeNavClickListener;
import com.wellebex.main.listener.NavActionCallback;
import com.wellebex.ui.indicator.CirclePageIndicator;
import com.wellebex.ui.jazzyviewpager.JazzyViewPager;
import com.wellebex.ui.jazzyviewpager.JazzyViewPager.TransitionEffect;
import com.nostra13.universalimageloader.core.ImageLoader;

import app.callback2.PermissionResultCallback;
import app.config3.SysConfigCache;
import app.config4.NaviItemLoader2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class IntelNaviFragment extends WellebexBaseFragment implements
		NavActionCallback {
	@InjectView
	private LinearLayout mainNaviGroup;

	/**
	 * Row styles for addNaviRow; the values 1 and 2 are also the literals createTopNaviItem tests
	 * to choose its tile layout.
	 */
	private static final int TYPE_TOP = 1;
	private static final int TYPE_AVI = 2;
	private static final int TYPE_INTEL = 3;
	/**
	 * Read from the "intelDevelopFlag" argument and passed to the item loader, every click
	 * listener and the title color rule.
	 */
	private String developFlag;
	/**
	 * Logos loaded from a URL, each tagged with its URL; cleared before every rebuild so it only
	 * holds views currently shown.
	 */
	private List<ImageView> logoViews = new LinkedList<ImageView>();
	/**
	 * Parent fragment told through onConfirm when a refresh requested via onCancel has been
	 * handled; null if the parent does not implement NavActionCallback.
	 */
	private NavActionCallback parentListener;
	/**
	 * True when the UNIFIED_REG_INT_SWITCH config value is "1"; it removes one top row and changes
	 * which item the other top row shows.
	 */
	private boolean unifiedRegEnabled;

	@Override
	protected int getLayoutId() {
		return R.layout.wellebex_fragment_main_navi;
	}
	/**
	 * Transparent LinearLayout of the given size and orientation, used for pages, rows and whole
	 * groups.
	 */
	private LinearLayout createLinearLayout(int width, int height,
			int orientation, int gravity) {
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(orientation);
		layout.setBackgroundColor(0);
		layout.setLayoutParams(new LinearLayout.LayoutParams(width, height));

		return layout;
	}

	/**
	 * Transparent fixed-size view used as the 1dp gap between cells and between rows.
	 */
	private View createSpacerView(int width, int height) {
		View view = new View(activity);
		view.setBackgroundColor(0);
		view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
		return view;
	}

	/**
	 * Builds one pager cell: hasItemBack picks the vertical layout, otherwise the horizontal one.
	 * A null info leaves an empty cell of the same size, which fills out a short last page.
	 * marginTop and marginBottom are applied as top and bottom padding.
	 */
	private View createVerticalNaviItem(NaviItemDB info, boolean hasItemBack,
			int width, int height, Integer marginTop, Integer marginBottom,
			int logoSize, Integer subTitleTextSize) {

		View view = null;
		if (hasItemBack) {
			view = inflater.inflate(R.layout.wellebex_item_main_navi_vertical,
					null);
		} else {
			view = inflater.inflate(R.layout.wellebex_item_main_navi_horizontal,
					null);
		}

		if (info != null) {
			ImageView logoView = (ImageView) view
					.findViewById(R.id.mainNaviLogo);
			TextView titleView = (TextView) view
					.findViewById(R.id.mainNaviTitle);
			TextView subTitleView = (TextView) view
					.findViewById(R.id.mainNaviSubTitle);

			// An image resource id of 0 means the logo comes from the URL in getImg; the URL is
			// kept as the view's tag so onCancel can request it again.
			if (info.getImgResId() == 0) {
				logoView.setTag(info.getImg());
				logoViews.add(logoView);
				ImageLoader.getInstance().displayImage(info.getImg(), logoView);
			} else {
				logoView.setImageResource(info.getImgResId());
			}

			// A logoSize of 0 is derived from the cell, e.g. with hasItemBack and width 267 the
			// logo becomes 178 px square.
			if (logoSize == 0)
				logoSize = hasItemBack ? width * 2 / 3 : height * 2 / 3;

			// When the inflated root has layout params the logo's existing params are resized;
			// otherwise new params of the root's type are made, right-aligned and vertically
			// centered for a RelativeLayout.
			if (view.getLayoutParams() != null) {
				logoView.getLayoutParams().width = logoSize;
				logoView.getLayoutParams().height = logoSize;
			} else {
				if (view instanceof LinearLayout) {
					logoView.setLayoutParams(new LinearLayout.LayoutParams(
							logoSize, logoSize));
				} else if (view instanceof RelativeLayout) {
					RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(
							logoSize, logoSize);
					rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					rp.addRule(RelativeLayout.CENTER_VERTICAL);
					logoView.setLayoutParams(rp);
				}
			}

			titleView.setTextSize(14);
			// A stored lanSwitch of 18 shows geteTitle, any other value shows getTitle; the click
			// listener is always given getTitle.
			int lanSwitch=PreferenceUtils.getInt("lanSwitch");
			if(18 == lanSwitch){
				titleView.setText(info.geteTitle());
			}else{
				titleView.setText(info.getTitle());
			}
			if (StringUtils2.isEmpty(info.getSubTitle())) {
				subTitleView.setVisibility(View.GONE);
			} else {

				subTitleView.setText(info.getSubTitle());
				subTitleView.setVisibility(View.VISIBLE);
			}

			// The host activity is cast to PermissionResultCallback, so it must implement that
			// interface or this throws ClassCastException.
			view.setOnClickListener(new HomeNavClickListener(activity, info
					.getAppCode(), info.getLinkType(), info.getParam(), info
					.getTitle(), developFlag, (PermissionResultCallback)activity));
		}

		// A null value keeps the padding from the inflated layout; a non-null one replaces only
		// its own side.
		if (marginTop != null || marginBottom != null)
			view.setPadding(
					view.getPaddingLeft(),
					marginTop == null ? view.getPaddingTop() : marginTop,
					view.getPaddingRight(),
					marginBottom == null ? view.getPaddingBottom()
							: marginBottom);
		// Fixed size so all cells of a row are equally wide; replaces any params the root had.
		ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(width,
				height);
		view.setLayoutParams(layoutParam);

		return view;

	}

	/**
	 * Builds one tile for a single row: type 1 and 2 pick the two horizontal layouts, any other
	 * value the vertical layout. Besides title and logo, four app codes from string resources get
	 * their own title color or padding.
	 */
	private View createTopNaviItem(NaviItemDB info, int type, int width,
			int height, Integer marginTop, Integer marginBottom, int logoSize,
			Integer subTitleTextSize) {

		View view = null;
		if (1 == type) {
			view = inflater.inflate(
					R.layout.wellebex_item_main_inteltopnavi_horizontal, null);
		} else if (2 == type) {
			view = inflater.inflate(
					R.layout.wellebex_item_main_intelavi_horizontal, null);
		} else {
			view = inflater.inflate(
					R.layout.wellebex_item_main_intelnavi_vertical, null);
		}

		// App codes compared with info.getAppCode() below to pick per-tile color and padding.
		String gjhyrk_code = AppManager.getInstance().getApplication()
				.getResources().getString(R.string.wellebex_navi_gjhyrk_code);
		String tymz_code=AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_navi_tymz_code);
		String gjtsfw_code=AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_navi_gjtsfw_code);
		String gjjkct_code=AppManager.getInstance().getApplication().getResources().getString(R.string.wellebex_navi_gjjkct_code);

		if (info != null) {
			ImageView logoView = (ImageView) view
					.findViewById(R.id.mainNaviLogo);
			TextView titleView = (TextView) view
					.findViewById(R.id.mainNaviTitle);
			TextView subTitleView = (TextView) view
					.findViewById(R.id.mainNaviSubTitle);

			if (info.getImgResId() == 0) {
				logoView.setTag(info.getImg());
				logoViews.add(logoView);
				ImageLoader.getInstance().displayImage(info.getImg(), logoView);
			} else {
				logoView.setImageResource(info.getImgResId());
			}
			titleView.setText(info.getTitle());
			//标题要取灰
            if(gjhyrk_code.equals(info.getAppCode())){
            	// For the gjhyrk_code tile, developFlag "1" gives the 87 shade, "0" the 54 shade,
            	// and any other value leaves the layout's color; every other tile gets the 87
            	// shade.
            	if("1".equals(developFlag)){
            		titleView.setTextColor(AppManager.getInstance().getApplication().getResources().getColor(R.color.wellebex_app_color_87_black));
            	}else if("0".equals(developFlag)){
            		titleView.setTextColor(AppManager.getInstance().getApplication().getResources().getColor(R.color.wellebex_app_color_54_black));
            	}
            }else{
            	titleView.setTextColor(AppManager.getInstance().getApplication().getResources().getColor(R.color.wellebex_app_color_87_black));
            }

			if (StringUtils2.isEmpty(info.getSubTitle())) {
				subTitleView.setVisibility(View.GONE);
			} else {
				subTitleView.setText(info.getSubTitle());
				subTitleView.setVisibility(View.VISIBLE);
			}

			view.setOnClickListener(new HomeNavClickListener(activity, info
					.getAppCode(), info.getLinkType(), info.getParam(), info
					.getTitle(), developFlag, (PermissionResultCallback)activity));
		}
		// Each coded tile puts its 10dp sides on different edges, e.g. gjtsfw_code has 10dp left
		// and top and 5dp right and bottom; other tiles keep the layout's padding.
		if(gjtsfw_code.equals(info.getAppCode())){
			view.setPadding(AppDeviceUtils.dpToPx(10f), AppDeviceUtils.dpToPx(10f), AppDeviceUtils.dpToPx(5f), AppDeviceUtils.dpToPx(5f));
		}else if(gjjkct_code.equals(info.getAppCode())){
			view.setPadding(AppDeviceUtils.dpToPx(5f), AppDeviceUtils.dpToPx(10f), AppDeviceUtils.dpToPx(10f), AppDeviceUtils.dpToPx(5f));
		}else if(tymz_code.equals(info.getAppCode())){
			view.setPadding(AppDeviceUtils.dpToPx(10f), AppDeviceUtils.dpToPx(5f), AppDeviceUtils.dpToPx(5f), AppDeviceUtils.dpToPx(10f));
		}else if(gjhyrk_code.equals(info.getAppCode())){
			view.setPadding(AppDeviceUtils.dpToPx(5f), AppDeviceUtils.dpToPx(5f), AppDeviceUtils.dpToPx(10f), AppDeviceUtils.dpToPx(10f));
		}
		// Runs after the coded padding, so a non-null value overrides only the top or bottom side
		// set there.
		if (marginTop != null || marginBottom != null)
			view.setPadding(
					view.getPaddingLeft(),
					marginTop == null ? view.getPaddingTop() : marginTop,
					view.getPaddingRight(),
					marginBottom == null ? view.getPaddingBottom()
							: marginBottom);
		ViewGroup.LayoutParams layoutParam = new ViewGroup.LayoutParams(width,
				height);
		view.setLayoutParams(layoutParam);
		return view;

	}

	/**
	 * White 20dp strip holding a centered CirclePageIndicator bound to the pager, with 3dp dots
	 * and the primary color marking the current page.
	 */
	private View createPageIndicator(ViewPager pager) {
		LinearLayout layout = createLinearLayout(LayoutParams.MATCH_PARENT,
				AppDeviceUtils.dpToPx(20), 0, Gravity.CENTER_VERTICAL);

		layout.setBackgroundColor(Color.WHITE);
		layout.setGravity(Gravity.CENTER);

		CirclePageIndicator indicator = new CirclePageIndicator(activity);
		indicator.setCentered(true);
		indicator.setFillColor(getResources().getColor(
				R.color.wellebex_app_color_primary));
		indicator.setPageColor(getResources().getColor(
				R.color.wellebex_app_color_divide_deeper));
		indicator.setRadius(AppDeviceUtils.dpToPx(3));
		indicator.setViewPager(pager);

		layout.addView(indicator, LayoutParams.MATCH_PARENT,
				AppDeviceUtils.dpToPx(12));

		return layout;
	}

	/**
	 * Splits items into pages of pageSize, each laid out as rows of column square cells, and
	 * returns a pager tall enough for one page.
	 */
	private JazzyViewPager createNaviPager(List<NaviItemDB> items, int pageSize,
			int column) {

		List<View> pages = new ArrayList<View>();

		// Both are ceiling divisions: pageSize 8 with column 4 gives row 2, and 10 items give
		// pageCount 2, page two holding items 8 and 9 plus six empty cells.
		int row = (pageSize % column == 0) ? pageSize / column : pageSize
				/ column + 1;
		int pageCount = (items.size() % pageSize == 0) ? items.size() / pageSize
				: items.size() / pageSize + 1;

		// Cell width leaves 1dp per gap between columns: on a 1080 px screen at 3 px per dp, (1080
		// - 9) / 4 = 267, dropping the remainder.
		int widht = PixValue.width()
				- (column - 1) * AppDeviceUtils.dpToPx(1);

		widht = widht / column;

		for (int p = 0; p < pageCount; p++) {

			int start = p * pageSize;
			int end = (p + 1) * pageSize;

			if (end > items.size())
				end = items.size();

			List<NaviItemDB> pageEntities = items.subList(start, end);

			LinearLayout pagelayout = createLinearLayout(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
					LinearLayout.VERTICAL, Gravity.CENTER_VERTICAL);

			for (int r = 0; r < row; r++) {

				LinearLayout linelayout = createLinearLayout(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
						LinearLayout.HORIZONTAL, Gravity.CENTER_VERTICAL);

				for (int c = 0; c < column; c++) {

					// Row-major index within the page; positions past the page's items get a null
					// item and so an empty cell.
					int index = c + r * column;

					NaviItemDB item = null;

					if (index < pageEntities.size())
						item = pageEntities.get(index);

					// Square cell with 6dp top and bottom padding and a logo half the cell width.
					View view = createVerticalNaviItem(
							item,
							true,
							widht,
							widht,
							AppDeviceUtils.dpToPx(6),
							AppDeviceUtils.dpToPx(6),
							widht / 2,
							getResources()
									.getDimensionPixelSize(
											R.dimen.wellebex_navi_vertical_subtitle_size));

					linelayout.addView(view);

					// No spacer after the last column, matching the (column - 1) gaps taken from
					// the width above.
					if (c != column - 1)
						linelayout.addView(createSpacerView(
								AppDeviceUtils.dpToPx(1), widht));
				}

				pagelayout.addView(linelayout);

				// A 1dp spacer follows every row, including the last, which is why the height
				// below adds 1dp per row.
				pagelayout.addView(createSpacerView(LayoutParams.MATCH_PARENT,
						AppDeviceUtils.dpToPx(1)));
			}

			pages.add(pagelayout);
		}

		JazzyViewPager pager = new JazzyViewPager(activity);
		pager.setTransitionEffect(TransitionEffect.Standard);
		pager.setAdapter(new ViewPagerAdapter(pages));

		// E.g. 2 rows of 267 px cells at 3 px per dp give 2 * (267 + 3) = 540 px.
		int height = row * (widht + AppDeviceUtils.dpToPx(1));

		pager.setLayoutParams(new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, height));

		return pager;
	}
	/**
	 * 加载服务导航区域
	 */
	private void loadNaviItems() {
		// A null or empty list adds no rows and leaves unifiedRegEnabled unchanged.
		List<NaviItemDB> items = NaviItemLoader2.loadNaviItems(activity, developFlag);
		if (ListUtils.isEmpty(items))
			return;
		String value = SysConfigCache
				.getConfigValue(DynamicConfigEnum.UNIFIED_REG_INT_SWITCH);
		unifiedRegEnabled = "1".equals(value);
		int size = items.size();
		int count = 0;
		// Pads the list with nulls toward 1, 4 or 6 entries, which become empty tiles; lists of 7
		// or more are not padded, and the indexes below use the size before padding.
		if (size <= 1) {
			count = (1 - size);
		} else if (size <= 4) {
			count = (4 - size);
		} else if (size < 7) {
			count = (6 - size);
		}
		for (int i = 0; i < count; i++) {
			items.add(null);
		}
		// Each row goes to index 0 of mainNaviGroup, so rows appear in reverse of this order: with
		// 6 items the final top-to-bottom order is item 1 (item 0 when unified registration is
		// on), item 2 (dropped when it is on), items 3 and 4, items 2 and 3, then items 4 and 5.
		List<NaviItemDB> intelNaviItems = items.subList(size-2, size);
		addNaviRow(intelNaviItems, TYPE_INTEL);
		intelNaviItems = items.subList(size-4, size-2);
		addNaviRow(intelNaviItems, TYPE_INTEL);
		List<NaviItemDB> aviItems = new ArrayList<NaviItemDB>();
		aviItems.add(items.get(3));
		aviItems.add(items.get(4));
		addNaviRow(aviItems, TYPE_AVI);
		List<NaviItemDB> topNaviItems = new ArrayList<NaviItemDB>();
		topNaviItems.add(items.get(2));
		// A null list makes addNaviRow return, so this row is skipped when the switch is on.
		addNaviRow(unifiedRegEnabled ? null : topNaviItems , TYPE_TOP);
		List<NaviItemDB> topNaviItemsGJJKCT = new ArrayList<NaviItemDB>();
		topNaviItemsGJJKCT.add(items.get(unifiedRegEnabled ? 0 : 1));
		addNaviRow(topNaviItemsGJJKCT, TYPE_TOP);
	}


	/**
	 * 加载站点配置的导航区域
	 */
	private void loadSiteNaviItems() {
		// Null entries are skipped and items are bucketed by site "3" or "5"; only the site "3"
		// bucket is shown here.
		List<NaviItemDB> items = NaviItemLoader2.queryNaviItems();
		if (ListUtils.isEmpty(items))
			return;
		List<NaviItemDB> site3List = null;
		List<NaviItemDB> site5List = null;
		for (NaviItemDB navi : items) {
			if (navi == null)
				continue;
			String site = navi.getSite();
			if ("3".equals(site)) {
				if (site3List == null) {
					site3List = new LinkedList<NaviItemDB>();
				}
				site3List.add(navi);
			} else if ("5".equals(site)) {
				if (site5List == null) {
					site5List = new LinkedList<NaviItemDB>();
				}
				site5List.add(navi);
			}
		}
		// When no item has site "3" the list is null and nothing is added.
		addPagedNaviGroup(site3List);

	}

	/**
	 * 添加分页样式显示导航组（标准的服务导航）
	 * @param items
	 *            数据源
	 */
	private void addPagedNaviGroup(List<NaviItemDB> items) {
		// Pages hold 8 items in 4 columns, so two rows per page.
		if (ListUtils.isEmpty(items))
			return;
		LinearLayout layout = createLinearLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, LinearLayout.VERTICAL,
				Gravity.CENTER_VERTICAL);
		layout.setPadding(0, AppDeviceUtils.dpToPx(10),0,AppDeviceUtils.dpToPx(5));
		ViewPager naviPager = createNaviPager(items, 8, 4);
		layout.addView(naviPager);
		// The dot indicator is added only when there is more than one page.
		if (naviPager.getAdapter() != null
				&& naviPager.getAdapter().getCount() > 1)
			layout.addView(createPageIndicator(naviPager));
		// Each branch leaves the group after the children already present, so it sits below the
		// rows from loadNaviItems.
		int childCount = mainNaviGroup.getChildCount();
		if (childCount == 1)
			mainNaviGroup.addView(layout, 1);
		else if (childCount > 1)
			mainNaviGroup.addView(layout); // 放到最后
		else
			mainNaviGroup.addView(layout);
	}

	/**
	 * @param items
	 *            数据源
	 * @param type
	 *            导航块显示类型，1：顶部样式；2：横向样式；其他：纵向样式
	 */
	private void addNaviRow(List<NaviItemDB> items, int type) {
		// A null list adds no row.
		if (items == null)
			return;
		LinearLayout naviLayout = createLinearLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, LinearLayout.HORIZONTAL,
				type);

		if (TYPE_TOP == type) {
			naviLayout.setPadding(0, 0, 0, 0);
		} else if (TYPE_AVI == type){
			naviLayout.setPadding(0, AppDeviceUtils.dpToPx(1), 0, AppDeviceUtils.dpToPx(10));
		}else{
			naviLayout.setPadding(0, 0, 0, 0);
		}
		
		int dividerSize=AppDeviceUtils.dpToPx(1); //分割线的大小
		// Tiles share the screen width minus 1dp per gap and 2 more pixels: two items at 1080 px
		// and 3 px per dp get (1080 - 3 - 2) / 2 = 537 px each.
		int width=(PixValue.width() - (items.size() - 1) * dividerSize-2)/ items.size();
		
		int height;
		// The three named types take heights from dimension resources; only other type values fall
		// back to 17/35 of the tile width.
		if (TYPE_AVI==type) {
			height=(int)activity.getResources().getDimension(R.dimen.wellebex_common_title_width);
		}else if(TYPE_TOP==type||TYPE_INTEL==type){
			height=(int)activity.getResources().getDimension(R.dimen.wellebex_dimen_intel_navi_height);
		}else{
			height=width * 17 / 35;
		}
		for (int c = 0; c < items.size(); c++) {
			NaviItemDB childItem = items.get(c);
			// Tiles are built in list order, so the row shows items left to right as given.
			View view = createTopNaviItem(childItem, type, width, height,
					null, null, height / 2, null);
				naviLayout.addView(view);
		}

		// Inserted at the top, so the row added last by loadNaviItems appears first.
		mainNaviGroup.addView(naviLayout,0);
	}

	@Override
	protected void initViews() {
		// developFlag must be read before the loaders run, since they pass it to NaviItemLoader2
		// and to each tile's click listener.
		Bundle bundle = getArguments();
		if (bundle != null) {
			developFlag = bundle.getString("intelDevelopFlag");
		}
		// Only a parent implementing NavActionCallback is kept; without one, handled refreshes are
		// not reported.
		Fragment parentFragment = getParentFragment();
		if (parentFragment != null
				&& parentFragment instanceof NavActionCallback) {
			this.parentListener = (NavActionCallback) parentFragment;
		}
		loadNaviItems();
		loadSiteNaviItems();
	}

	@Override
	public void onConfirm() {

	}

	@Override
	public void onCancel() {
		// Acts as the refresh request: every URL logo is requested again from the URL in its tag,
		// then the parent is sent onConfirm right after the requests are issued.
		if (this.logoViews != null && !this.logoViews.isEmpty()) {
			for (int i = 0; i < this.logoViews.size(); i++) {
				ImageView logoView = this.logoViews.get(i);
				if (logoView != null) {
					ImageLoader.getInstance().displayImage(
							String.valueOf(logoView.getTag()), logoView);
				}

			}
		}
		if (this.parentListener != null) {
			this.parentListener.onConfirm();
		}
	}
	
	@Override
	public void onConfigurationChanged(@NonNull @NotNull Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Views and remembered logos are cleared first so the rebuild neither duplicates rows nor
		// keeps logo views that are no longer shown.
		mainNaviGroup.removeAllViews();
		logoViews.clear();
		loadNaviItems();
		loadSiteNaviItems();
	}
}
