/*
 * Shows candidate transit routes in one vertical panel that switches among three states: a
 * progress bar while loading, a message text, and a content area. The content area holds a
 * swipeable pager, a row of indicator dots and the navigation buttons. setRoutes drives the flow:
 * reset clears old pages and dots, buildPageViews makes one title-and-summary page and one dot per
 * route, and setupPager installs an adapter. Page changes arrive through onPageSelected, which
 * moves the highlighted dot and reports the new and previous route to the listener. currentIndex
 * is the shared record of the highlighted dot across buildPageViews, setPage and onPageSelected.
 */
package com.evvavio.views.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velsanix.foundation.utils.BitmapCache;
import com.evvavio.utlis.UiHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lint API-level warnings are suppressed for the whole class, covering calls such as
 * setBackground.
 */
@SuppressLint("NewApi")
public class DXSubwayRouteTransitListView extends LinearLayout implements ViewPager.OnPageChangeListener {
	
	/**
	 * Route list that pages and dots are built from; null until given to the constructor or
	 * setRoutes, and onPageSelected indexes it with the same positions as the dots.
	 */
	List<RouteInfo> routes = null;
	/**
	 * One title-and-summary layout per route; only buildPageViews creates it, so it stays null
	 * until the first setRoutes, and setPage and onPageSelected use its size as the page count.
	 */
	List<LinearLayout> pageViews = null;
	RouteViewPager pager = null;
	LinearLayout indicatorContainer = null;
	LinearLayout contentContainer = null;
	private TextView messageView = null;
	private ProgressBar progressBar = null;;
	
	/**
	 * Kept as a field, unlike the other buttons, so setNavEnabled can restyle it later.
	 */
	LinearLayout navButton = null;
	
	/**
	 * Position of the blue dot; -1 means no dot has been highlighted yet, and buildPageViews sets
	 * it to 0 when there is at least one route.
	 */
	int currentIndex = -1;

	RouteSelectListener listener = null;

	public DXSubwayRouteTransitListView(Context context) {
		super(context);
		initViews();
	}
	
	/**
	 * Only stores the list; no pages are built, so the view stays in the loading state until
	 * setRoutes is called.
	 */
	public DXSubwayRouteTransitListView(Context context, List<RouteInfo> routes) {
		super(context);
		this.routes = routes;
		initViews();
	}
	
	private void initViews() {
		setGravity(Gravity.CENTER_VERTICAL);

		// Children are added in the order message, progress bar, content, and stack in that order
		// once the orientation is set to vertical further down.
		messageView = new TextView(getContext());
		LayoutParams messageParam = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		messageParam.gravity = Gravity.CENTER;
		int margin = UiHelper.dpToPxInt(15);
		messageParam.setMargins(margin, margin, margin, margin);
		messageView.setGravity(Gravity.CENTER);
		// The starting state is loading, with only the progress bar visible; showMessage and
		// setRoutes flip these flags later.
		messageView.setVisibility(View.GONE);
		messageView.setTextSize(16);
		messageView.setTypeface(messageView.getTypeface(), Typeface.BOLD);
		messageView.setTextColor(UiHelper.colorBlue);
		addView(messageView, messageParam);
		
		int margint = UiHelper.dpToPxInt(3);
		progressBar = new ProgressBar(getContext());
		// Height is fourteen times the 3dp pixel value, the pixel size of 42dp.
		LayoutParams progressParam = new LayoutParams(LayoutParams.MATCH_PARENT, margint * 14);
		progressParam.gravity = Gravity.CENTER;
		progressBar.setVisibility(View.VISIBLE);
		addView(progressBar, progressParam);
		
		LinearLayout content = new LinearLayout(getContext());
		content.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		addView(content);
		
		contentContainer = new LinearLayout(getContext());
		contentContainer.setOrientation(LinearLayout.VERTICAL);
		// Hidden until setRoutes shows it, so the pager and buttons never appear in the loading or
		// message state.
		contentContainer.setVisibility(View.GONE);
		LayoutParams layoutp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		content.addView(contentContainer, layoutp);

		int pagerPadding = UiHelper.dpToPxInt(5);
		// Set after the first children are added; orientation is read during measure, so they
		// still stack vertically.
		this.setOrientation(LinearLayout.VERTICAL);
		
		pager = new RouteViewPager(this, getContext());
		// Lets this view receive onPageSelected; the two scroll callbacks below are empty.
		pager.setOnPageChangeListener(this);
		LayoutParams pagerParam = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		pagerParam.setMargins(pagerPadding, pagerPadding, pagerPadding, pagerPadding);
		contentContainer.addView(pager, pagerParam);
		
		indicatorContainer = new LinearLayout(getContext());
		indicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
		LayoutParams indicatorParam = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		indicatorContainer.setGravity(Gravity.CENTER);
		contentContainer.addView(indicatorContainer, indicatorParam);
		
		LinearLayout buttonPanel = new LinearLayout(getContext());
		buttonPanel.setOrientation(LinearLayout.HORIZONTAL);
		int pTop = UiHelper.dpToPxInt(4);
		int pBottom = UiHelper.dpToPxInt(4);
		buttonPanel.setPadding(0, pTop, 0, pBottom);
		LayoutParams buttonP = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		buttonP.gravity = Gravity.BOTTOM;
		contentContainer.addView(buttonPanel, buttonP);
		
		// The details button is built but never added to the button panel.
		LinearLayout detailsButton = new LinearLayout(getContext());
		detailsButton.setOrientation(LinearLayout.HORIZONTAL);
		detailsButton.setGravity(Gravity.CENTER_VERTICAL);
		detailsButton.setClickable(true);
		

		LayoutParams detailsButtonParam = new LayoutParams(LayoutParams.WRAP_CONTENT, UiHelper.dpToPxInt(40), 0.333f);
		detailsButtonParam.setMargins(UiHelper.dpToPxInt(13), UiHelper.dpToPxInt(2), UiHelper.dpToPxInt(3), UiHelper.dpToPxInt(2));
		ImageView detailView = new ImageView(getContext());
		detailView.setImageBitmap(BitmapCache.getInstance().getBitmap("route_detailed_3x.png"));
		LayoutParams detailIconP = new LayoutParams(UiHelper.dpToPxInt(16), UiHelper.dpToPxInt(16));
		detailIconP.setMargins(UiHelper.dpToPxInt(10), 0, UiHelper.dpToPxInt(5), 0);
		detailsButton.addView(detailView, detailIconP);
		
		TextView detailText = new TextView(getContext());
		detailText.setText("路线详情");
		detailText.setTextSize(16);
		detailText.setTextColor(UiHelper.colorTextDark);
		LayoutParams detailsTextP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		detailsButton.addView(detailText, detailsTextP);
		
		detailsButton.setOnClickListener(new SubwayRouteListClickListener(this));
		
		LinearLayout simNaviButton = new LinearLayout(getContext());
		simNaviButton.setOrientation(LinearLayout.HORIZONTAL);
		simNaviButton.setClickable(true);
		// Each button gets weight 0.333f; with only two buttons in the panel, leftover width is
		// split equally between them, and the 13dp outer margins here and on navButton mirror each
		// other.
		LayoutParams simNaviParam = new LayoutParams(LayoutParams.WRAP_CONTENT, UiHelper.dpToPxInt(40), 0.333f);
		simNaviParam.setMargins(UiHelper.dpToPxInt(13), UiHelper.dpToPxInt(2), UiHelper.dpToPxInt(3), UiHelper.dpToPxInt(2));
		// Outlined style in colorAzure with 20dp corners, in contrast to the filled navButton
		// below.
		Drawable d = UiHelper.createStyledDrawable(UiHelper.unsetValue, UiHelper.dpToPxInt(20), 1, UiHelper.colorAzure);
		simNaviButton.setBackground(d);
		simNaviButton.setGravity(Gravity.CENTER);

		TextView simNaviText = new TextView(getContext());
		simNaviText.setText("模拟导航");
		simNaviText.setTextSize(18);
		simNaviText.setTextColor(UiHelper.colorAzure);
		LayoutParams simNaviTextP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		simNaviButton.addView(simNaviText, simNaviTextP);
		
		simNaviButton.setOnClickListener(new SimulateNaviClickListener(this));
		
		buttonPanel.addView(simNaviButton, simNaviParam);

		navButton = new LinearLayout(getContext());
		navButton.setOrientation(LinearLayout.HORIZONTAL);
		navButton.setGravity(Gravity.CENTER);
		navButton.setClickable(true);
		LayoutParams confirmButtonParam = new LayoutParams(LayoutParams.WRAP_CONTENT, UiHelper.dpToPxInt(40), 0.333f);
		confirmButtonParam.setMargins(UiHelper.dpToPxInt(3), UiHelper.dpToPxInt(2), UiHelper.dpToPxInt(13), UiHelper.dpToPxInt(2));
		// Filled colorAzure background; setNavEnabled swaps it for a new drawable of the same
		// shape.
		GradientDrawable confirmD = UiHelper.createRoundedDrawable(UiHelper.colorAzure, UiHelper.dpToPxInt(20));
		navButton.setBackground(confirmD);
		
		ImageView naviImage = new ImageView(getContext());
		naviImage.setImageBitmap(BitmapCache.getInstance().getBitmap("startNavi_3x.png"));
		LayoutParams naviImageP = new LayoutParams(UiHelper.dpToPxInt(18), UiHelper.dpToPxInt(18));
		navButton.addView(naviImage, naviImageP);

		TextView confirmButtonText = new TextView(getContext());
		confirmButtonText.setText("开始导航");
		confirmButtonText.setTextSize(18);
		confirmButtonText.setTextColor(UiHelper.unsetValue);
		LayoutParams confirmButtonTextP = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		navButton.addView(confirmButtonText, confirmButtonTextP);

		navButton.setOnClickListener(new NaviStartClickListener(this));
		
		buttonPanel.addView(navButton, confirmButtonParam);	
	}
	
	/**
	 * Runs after buildPageViews; with an empty list it returns before any adapter is installed, so
	 * the pager keeps whatever adapter it had.
	 */
	private void setupPager() {
		if (this.routes.size() == 0) {
			return;
		}
		
		RoutePagerAdapter adapter = new RoutePagerAdapter(this);
		pager.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		// Starts every new route set on the first page, matching the dot highlighted by
		// buildPageViews.
		pager.setCurrentItem(0);
	}
	
	private void buildPageViews() {
		// A new list each call, so pages from an earlier route set are not reused.
		pageViews = new ArrayList<LinearLayout>();
		

		for(int i = 0; i < this.routes.size(); i += 1) {
			RouteInfo route = routes.get(i);

			LinearLayout layout = new LinearLayout(getContext());
			layout.setOrientation(LinearLayout.VERTICAL);

			TextView titleText = new TextView(getContext());
			titleText.setText(route.title);
			titleText.setTextColor(Color.BLACK);
			titleText.setTextSize(16);
			titleText.setTypeface(titleText.getTypeface(),Typeface.BOLD);
			titleText.setSingleLine(true);
			LayoutParams titleParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			titleParam.gravity = Gravity.CENTER;
			layout.addView(titleText, titleParam);

			TextView subtitleText = new TextView(getContext());
			subtitleText.setText(route.summary);
			subtitleText.setTextSize(14);
			subtitleText.setTextColor(Color.GRAY);
			subtitleText.setSingleLine(true);
			LayoutParams subTitleParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			subTitleParam.gravity = Gravity.CENTER;
			subTitleParam.topMargin = UiHelper.dpToPxInt(5);
			layout.addView(subtitleText, subTitleParam);

			layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			
			pageViews.add(layout);
		}
		
		int size = UiHelper.dpToPxInt(6);
		// One LayoutParams instance is shared by all dots: 6dp square with 6dp on each side, so
		// each dot takes 18dp of row width.
		LayoutParams indicatorParam = new LayoutParams(size, size);
		indicatorParam.gravity = Gravity.CENTER;
		indicatorParam.leftMargin = size;
		indicatorParam.rightMargin = size;

		// One dot per route; the first one starts highlighted.
		for (int i = 0; i < this.routes.size(); i += 1) {
			int color = UiHelper.colorGrayMid;
			// Example with three routes: dot 0 is colorBlue and currentIndex becomes 0, while dots
			// 1 and 2 are colorGrayMid; with no routes currentIndex keeps its old value.
			if (i == 0) {
				currentIndex = 0;
				color = UiHelper.colorBlue;
			}
			IndicatorDot indicator = new IndicatorDot(this, this.getContext(), color);
			// Dots start disabled; onPageSelected enables a dot when it becomes selected.
			indicator.setEnabled(false);
			this.indicatorContainer.addView(indicator, indicatorParam);
		}		
	}
	
	/**
	 * Builds, for one route, a wrapping row of tag chips, only when tags exist, above a wrapping
	 * row of step chips.
	 */
	public View createPageView(RouteInfo routeInfo) {

		ArrayList<RouteStep> path = routeInfo.steps;
		ArrayList<RouteTag> labels = routeInfo.tags;
		
		LinearLayout mainView = new LinearLayout(getContext());
		mainView.setOrientation(LinearLayout.VERTICAL);
		mainView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		
		// With no steps the page is returned empty, and tags are skipped too, even when the route
		// has some.
		if (path.size() < 1) {
			return mainView;
		}

		DXWarpLayoutNew tagLayout = new DXWarpLayoutNew(this.getContext());
		// Padding and maximum widths here are raw pixels, while corner radii go through dpToPxInt.
		tagLayout.setPadding(40, 0, 40, 15);
		
		if (labels.size() > 0) {
			for (int i = 0; i < labels.size(); i += 1) {
				RouteTag tag = labels.get(i); 
				TextView text = new TextView(this.getContext());
				text.setText(tag.text);
				text.setTextColor(tag.textColor);
				text.setTextSize(10);
				text.setPadding(50, 0, 50, 0);
				// Caps each tag chip at 300 px; longer text is cut with an ellipsis at the end.
				text.setMaxWidth(300);
				text.setSingleLine(true);
				text.setEllipsize(TextUtils.TruncateAt.END);

				Drawable d = UiHelper.createStyledDrawable(tag.backgroundColor, UiHelper.dpToPxInt(8), 1, tag.borderColor);
				text.setBackground(d);

				tagLayout.addView(text);
			}
			mainView.addView(tagLayout);
		}
		 
		DXWarpLayoutNew pageLayout = new DXWarpLayoutNew(this.getContext());
		pageLayout.setPadding(40, 0, 40, 0);
		for (int i = 0; i < path.size(); i++) {
			RouteStep pathPart = path.get(i);
			TextView text = new TextView(this.getContext());
			// displayView starts as the text chip and is swapped for an image only in the walking
			// branch, so each step still adds exactly one child.
			View displayView = text;
			text.setText(pathPart.name);
			text.setTextSize(16);
			text.setPadding(50, 0, 50, 0);
			text.setMaxWidth(350);
			text.setSingleLine(true);
			text.setEllipsize(TextUtils.TruncateAt.END);

			// The step type string picks the chip style: this type gets a chip filled and bordered
			// in the step's lineColor with unsetValue text, and the next type gets an outlined
			// colorAzure chip with a 3-wide border.
			if (pathPart.getType().equals("地铁线路")) {
				text.setTextColor(UiHelper.unsetValue);
				Drawable d = UiHelper.createStyledDrawable(pathPart.lineColor, UiHelper.dpToPxInt(4), 1, pathPart.lineColor);
				
				text.setBackground(d);
			} else if (pathPart.getType().equals("普通公交线路")){
				text.setTextColor(UiHelper.colorAzure);
				Drawable d = UiHelper.createStyledDrawable(UiHelper.unsetValue, UiHelper.dpToPxInt(4), 3, UiHelper.colorAzure);
				text.setBackground(d);
			} else if (pathPart.getType().equals("步行")){
				// Walking steps are shown as an icon instead of text.
				ImageView image = new ImageView(this.getContext());
				// Icon named by the step, requested from BitmapCache at 22 by 22.
				image.setImageBitmap(BitmapCache.getInstance().getSizedBitmap(pathPart.getIconName(), 22, 22));
				displayView = image;
			} else {
				// Any other step type shows plain text with no background.
				text.setBackground(null);
			}

			pageLayout.addView(displayView);
		}
		
		mainView.addView(pageLayout);
		
		return mainView;
	}
	

	/**
	 * Returns to the loading state. The routes field is replaced with a new empty list, so the
	 * list object that was handed to setRoutes or the constructor is left untouched.
	 */
	public void reset() {
		// routes is only replaced when one was set, so a view that never received routes keeps
		// null.
		if (routes != null) {
			routes = new ArrayList<RouteInfo>();
		}
		
		progressBar.setVisibility(View.VISIBLE);
		contentContainer.setVisibility(View.GONE);
		messageView.setVisibility(View.GONE);
		messageView.setText("");
		
		// pageViews is null before the first setRoutes, and this guard lets setRoutes call reset
		// on first use.
		if (pageViews != null) {
			pageViews.clear();
			RoutePagerAdapter adapter = (RoutePagerAdapter)pager.getAdapter();
			
		}
		
		// Removes the old dots so buildPageViews can append a fresh set; without this each
		// setRoutes would add dots after the old ones and dot positions would no longer match
		// routes.
		indicatorContainer.removeAllViewsInLayout();
	}

	/**
	 * Negative indexes and indexes past the last page are ignored.
	 */
	public void setPage(int index) {
		if (index < 0) {
			return;
		}
		
		if (index < this.pageViews.size()) {
			// ViewPager calls onPageSelected itself only when the item changes; if currentIndex is
			// unchanged afterwards, for example setPage(1) while page 1 is showing, it is called
			// directly so the listener still hears the selection, with the same route as new and
			// previous.
			int previous = this.currentIndex;
			this.pager.setCurrentItem(index);
			if (this.currentIndex == previous) {
				this.onPageSelected(index);
			}
		}
	}
	
	public void setListener(RouteSelectListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Switches to the message state; reset clears it and setRoutes hides it again.
	 */
	public void showMessage(String message) {
		messageView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
		contentContainer.setVisibility(View.GONE);
		messageView.setText(message);
	}
	
	public void setRoutes(List<RouteInfo> routes) {
		// reset must run first: it clears the old pages and dots that buildPageViews would
		// otherwise add to.
		reset();
		this.routes = routes;
		buildPageViews();
		setupPager();
		messageView.setVisibility(View.GONE);
		progressBar.setVisibility(View.GONE);
		// The content state is shown even for an empty list, in which case no adapter or dots are
		// set up.
		contentContainer.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Only the clickable flag and the color change; the click listener set in initViews stays
	 * attached, and a new rounded drawable replaces the old one on each call.
	 */
	public void setNavEnabled(boolean enabled) {
		navButton.setClickable(enabled);
		int buttonColor = enabled ? UiHelper.colorAzure : UiHelper.colorGrayMid;
		GradientDrawable confirmD = UiHelper.createRoundedDrawable(buttonColor, UiHelper.dpToPxInt(20));
		navButton.setBackground(confirmD);
	}
	

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int index) {
		// Maps the pager position to a dot; with three pages, position 4 would give dot 1.
		int dotNum = index % this.pageViews.size();
		// The old dot is grayed before the new one is colored, so selecting the current page again
		// leaves its dot blue.
		IndicatorDot currentDot = (IndicatorDot) (this.indicatorContainer.getChildAt(this.currentIndex));
		currentDot.setColor(UiHelper.colorGrayMid);

		View newIndicator = this.indicatorContainer.getChildAt(dotNum);
		newIndicator.setEnabled(true);
		IndicatorDot currentDot2 = (IndicatorDot) (this.indicatorContainer.getChildAt(dotNum));
		currentDot2.setColor(UiHelper.colorBlue);
		
		// Reports the newly selected route together with the previously selected one.
		if (this.listener != null) {
			// currentIndex still names the old dot here, which is why it is updated only after
			// this call; updating it first would report the new route twice.
			this.listener.onRouteSelectionChanged(this.routes.get(dotNum), this.routes.get(this.currentIndex));
		}
		
		this.currentIndex = dotNum;
	}
	
}
