/*
 * Builds the navigation page on BaseNavigationFragment. initRootLayout creates the root layout and
 * the top tip view, onViewsReady adds the bottom button and a hidden arrival panel, and
 * dispatchMessage draws a route for the "startNavigation" and "startSimulate" actions. Each start
 * replaces the previous route overlay, and the tracking hooks pause, reset or resume whichever
 * overlay is current. routeState, naviTip, naviButton and arrivedPanel are package-visible state
 * that NaviHandler reads and updates. dispatchMessage needs onViewsReady to have run first,
 * because it writes naviButton.
 */
package com.evvavio.views;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.velsanix.foundation.utils.BitmapCache;
import com.velsanix.foundation.utils.MapConfig;
import com.velsanix.map.interfaces.MapActionListener;
import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.PageManager;
import com.evvavio.navi.NaviController;
import com.evvavio.overlay.BusRouteData;
import com.evvavio.overlay.DXRouteOverlay;
import com.evvavio.overlay.NavigationListener;
import com.evvavio.overlay.NaviRouteOverlay;
import com.evvavio.overlay.RouteGroup;
import com.evvavio.overlay.RouteSegment;
import com.evvavio.utlis.CoordUtils;
import com.evvavio.utlis.UiHelper;
import com.evvavio.views.component.DXNaviButtonView;
import com.evvavio.views.component.DXNaviTipView;

/**
 * Navigation map page. It draws the route overlay and shows the current instruction in the tip
 * view. When navigation finishes it can reveal the arrival panel. Overlay callbacks are relayed
 * through naviHandler, and NaviHandler does the view updates.
 */
@SuppressLint("NewApi")
public class NaviMapFragment extends BaseNavigationFragment implements AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener, AMap.OnMapClickListener, AMap.OnMapLoadedListener,
		AMap.OnMarkerClickListener, NavigationListener {

    public String naviTitle = "";
    /**
     * Null until onViewsReady; written by dispatchMessage and by NaviHandler when navigation
     * finishes.
     */
    public DXNaviButtonView naviButton;
    /**
     * Created in initRootLayout at full width and 100 dp tall; it shows the segment hint on start
     * and each later instruction text.
     */
    public DXNaviTipView naviTip;
	
    /**
     * Route from the latest start message; it stays null, and no overlay is built, when that
     * message carries none.
     */
    protected BusRouteData routeStep = null;
    /**
     * Current overlay, null before the first start with a route; each tracking hook does nothing
     * while it is null.
     */
    protected NaviRouteOverlay routeLayer = null;
    protected DXRouteOverlay routeOverlay;
    // 已到达目的地
    RelativeLayout arrivedPanel;
    /**
     * Bit flags copied from each start message before the route null check, so they update even
     * when no route follows.
     */
    int routeState = -1;
    
	@Override
	protected void initRootLayout()
	{
		rootLayout = new RelativeLayout(getActivity());
        rootLayout.setId(rootLayoutId);   
        
        // 112 dp is 12 dp more than the 100 dp tip view height set below.
        compassTopMargin = UiHelper.dpToPxInt(112);  

        naviTip = new DXNaviTipView(getActivity());
        naviTip.setId(naviTipId);
        naviTip.setIconBitmap(BitmapCache.getInstance().getBitmap("ab_point_warn_icon.png"));
        RelativeLayout.LayoutParams naviTipParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, UiHelper.dpToPxInt(100));
        rootLayout.addView(naviTip, naviTipParam);  
        
        // rootView and rootLayout now refer to the same layout.
        rootView = rootLayout;
	}
	
	@Override
	public void bindCallback(MapActionListener l) {
		// Both this and sendSilent delegate to confirmExitNavigation; this one always passes false
		// for near.
		confirmExitNavigation(false, l);
	}
	
	@Override
	public void sendSilent(boolean near, MapActionListener l) {
		confirmExitNavigation(near, l);
	}
	
	@Override
	protected void pauseTracking()
	{
		if(routeLayer!=null)
		{
			routeLayer.pause();
		}
	}

	@Override
	protected void stopTracking()
	{
		// NaviController is stopped even when no overlay exists; the overlay, if any, is then
		// reset rather than paused.
		NaviController.getInstance().stopAll();
		if(routeLayer!=null)
		{
			routeLayer.reset();
		}
	}
	
	@Override
	protected void startTracking()
	{
		if(routeLayer!=null)
		{
			routeLayer.resume();
		}
	}
	
	@Override
	@SuppressLint("NewApi")
	public void dispatchMessage(MapParams p) {
		RouteSegment segment = null;

		// The two branches differ only in the final startNavigation(this); any other action
		// returns before the button and tip are touched.
		if (p.action.equals("startNavigation")) {
			showTitleText(MapConfig.getInstance().name);

			// Unchecked casts: a wrong type throws ClassCastException, and a missing routeState
			// fails the unboxing to int with a NullPointerException.
			routeStep = (BusRouteData) p.get("routeStep");
			routeState = (int) p.get("routeState");
			// Returning here leaves the new title and routeState set, while any earlier overlay
			// stays drawn and the button and tip keep their old text.
			if (routeStep == null) {
				return;
			}

			segment = routeStep.segment;

			// Each start builds a new overlay and replaces the field. The earlier overlay is reset
			// and taken off the map first.
			if (routeLayer != null) {
				routeLayer.reset();
				routeLayer.clear();
			}
			// The start and end points are read through startInfo and endInfo, so both must be
			// non-null here.
			routeLayer = new NaviRouteOverlay(getActivity(), aMap, routeStep.segment, routeStep.startInfo.point,
					routeStep.endInfo.point);
			routeLayer.setMarkersVisible(true);
			routeLayer.setLineWidth(UiHelper.dpToPxInt(7));
			routeLayer.zoomToFit();
			routeLayer.drawRoute();
		} else if (p.action.equals("startSimulate")) {
			showTitleText(MapConfig.getInstance().name);

			routeStep = (BusRouteData) p.get("routeStep");
			routeState = (int) p.get("routeState");
			if (routeStep == null) {
				return;
			}

			segment = routeStep.segment;

			// Same replacement step as in the navigation branch.
			if (routeLayer != null) {
				routeLayer.reset();
				routeLayer.clear();
			}
			routeLayer = new NaviRouteOverlay(getActivity(), aMap, routeStep.segment, routeStep.startInfo.point,
					routeStep.endInfo.point);
			routeLayer.setMarkersVisible(true);
			routeLayer.setLineWidth(UiHelper.dpToPxInt(7));
			routeLayer.zoomToFit();
			routeLayer.drawRoute();
			// Only this branch passes the fragment to the overlay as a NavigationListener, the
			// interface that onInstructionChanged and onNavigationFinished implement.
			routeLayer.startNavigation(this);
		} else {
			return;
		}

		// Both texts are derived from the route's segment by CoordUtils: the title goes on the
		// button and the hint goes in the tip view.
		naviButton.setText(CoordUtils.getSegmentTitle(segment));
		naviTip.setText(CoordUtils.getSegmentHint(segment));
	}

	@Override
	public void onNavigationFinished() {
		// Code 1 carries no data; NaviHandler's finish branch reads only the fragment's fields.
		naviHandler.sendEmptyMessage(1);
	}

	@Override
	public void onInstructionChanged(String text) {
		Message msg = new Message();
		// Code 0 with the text under "navi_info", the key NaviHandler reads back.
		msg.what = 0;
		Bundle data = new Bundle();
		data.putString("navi_info", text);
		msg.setData(data);
		naviHandler.sendMessage(msg);
	}

	@Override
	protected void onViewsReady() {
		// Uses rootLayout, so initRootLayout must have run first; the 40 dp bottom button is added
		// first and the arrival panel after it.
		naviButton = new DXNaviButtonView(getActivity());
		naviButton.setId(naviButtonId);
		RelativeLayout.LayoutParams naviButtonParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, UiHelper.dpToPxInt(40));
		naviButtonParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// Opaque green in ARGB.
		naviButton.setTextColor2(0xff00ff00);
		naviButton.setIconBitmap(BitmapCache.getInstance().getBitmap("icon_close.png"));
		
		// Exit actions on the button go to ExitStateListener, which pushes the route page rather
		// than showing a dialog.
		naviButton.setListener(new ExitStateListener(this));
		rootLayout.addView(naviButton, naviButtonParam);

		arrivedPanel = new RelativeLayout(getActivity());
		arrivedPanel.setGravity(Gravity.BOTTOM);
		// Stays hidden until NaviHandler handles a finish message while bit 2 of routeState is
		// set.
		arrivedPanel.setVisibility(View.GONE);
		RelativeLayout.LayoutParams panelParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		panelParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		panelParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		arrivedPanel.setBackgroundColor(UiHelper.unsetValue);

		ImageView closeButton = new ImageView(getActivity());
		closeButton.setImageBitmap(BitmapCache.getInstance().getBitmap("icon_close.png"));
		// The close icon stops navigation and switches to the POI page through
		// StopPoiClickListener.
		closeButton.setOnClickListener(new StopPoiClickListener(this));
		RelativeLayout.LayoutParams closeButtonParam = new RelativeLayout.LayoutParams(UiHelper.dpToPxInt(20), UiHelper.dpToPxInt(20));
		closeButtonParam.topMargin = UiHelper.dpToPxInt(10);
		closeButtonParam.rightMargin = UiHelper.dpToPxInt(10);
		closeButtonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		arrivedPanel.addView(closeButton, closeButtonParam);

		LinearLayout panelLayout = new LinearLayout(getActivity());
		panelLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams panelLayoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		TextView tv;
		LinearLayout.LayoutParams tvParam;

		tv = new TextView(getActivity());
		tv.setText("您已到达目的地，导航结束");
		tv.setTextSize(18);
		tv.setTextColor(UiHelper.colorAzure);
		tv.setGravity(Gravity.CENTER_HORIZONTAL);
		tv.setPadding(0, UiHelper.dpToPxInt(5), 0, UiHelper.dpToPxInt(5));
		tv.setSingleLine(true);
		tvParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		panelLayout.addView(tv, tvParam);

		// Read once while the views are built, so the summary reflects the plan selected at that
		// time. The distance comes from the plan's score field, and both values stay 0 when no
		// plan is selected.
		RouteGroup plan = NaviController.getInstance().getSelectedItem();
		float distance = 0;
		long time = 0;
		if (plan != null) {
			distance = plan.score;
			time = plan.time;
		}
		String disSting = UiHelper.formatDistance(distance);
		String duration = UiHelper.formatDuration(time);
		tv = new TextView(getActivity());
		tv.setText("总耗时" + duration + "，距离" + disSting);
		tv.setTextSize(14);
		tv.setTextColor(UiHelper.colorGrayMid);
		tv.setGravity(Gravity.CENTER_HORIZONTAL);
		tv.setPadding(0, UiHelper.dpToPxInt(5), 0, UiHelper.dpToPxInt(5));
		tv.setSingleLine(true);
		tvParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		panelLayout.addView(tv, tvParam);

		LinearLayout topLayout = new LinearLayout(getActivity());
		LinearLayout.LayoutParams topLayoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		int margin = UiHelper.dpToPxInt(30);
		topLayoutParam.setMargins(margin, 0, margin, UiHelper.dpToPxInt(10));
		// Stroke and fill share one color, which gives a pale card with 5 dp rounded corners.
		GradientDrawable bg = new GradientDrawable();
		bg.setCornerRadius(UiHelper.dpToPxInt(5));
		bg.setStroke(UiHelper.dpToPxInt(1), UiHelper.colorGrayPale);
		bg.setColor(UiHelper.colorGrayPale);
		topLayout.setBackground(bg);

		// The left column holds the start flag above the end flag, lining up with the two name
		// rows on the right.
		LinearLayout flagLayout = new LinearLayout(getActivity());
		flagLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams flagLayoutParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ImageView startFlag = new ImageView(getActivity());
		startFlag.setImageBitmap(BitmapCache.getInstance().getBitmap("start_flag_3x.png"));
		LinearLayout.LayoutParams startFlagParam = new LinearLayout.LayoutParams(UiHelper.dpToPxInt(20), UiHelper.dpToPxInt(20));
		startFlagParam.setMargins(UiHelper.dpToPxInt(15), UiHelper.dpToPxInt(8), UiHelper.dpToPxInt(15), UiHelper.dpToPxInt(8));
		flagLayout.addView(startFlag, startFlagParam);
		ImageView endFlag = new ImageView(getActivity());
		endFlag.setImageBitmap(BitmapCache.getInstance().getBitmap("end_flag_3x.png"));
		LinearLayout.LayoutParams endFlagParam = new LinearLayout.LayoutParams(UiHelper.dpToPxInt(20), UiHelper.dpToPxInt(20));
		endFlagParam.setMargins(UiHelper.dpToPxInt(15), UiHelper.dpToPxInt(8), UiHelper.dpToPxInt(15), UiHelper.dpToPxInt(8));
		flagLayout.addView(endFlag, endFlagParam);
		topLayout.addView(flagLayout, flagLayoutParam);

		LinearLayout addressLayout = new LinearLayout(getActivity());
		addressLayout.setOrientation(LinearLayout.VERTICAL);
		addressLayout.setLayoutParams(new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)));

		String startPoiName = PageManager.getInstance().startName;
		// startAddress holds PageManager's targetName; it fills the second row in red, below the
		// separator and beside the end flag.
		String startAddress = PageManager.getInstance().targetName; 

		tv = new TextView(getActivity());
		tv.setText(startPoiName);
		tv.setTextSize(16);
		tv.setTextColor(UiHelper.colorBlue);
		tv.setSingleLine(true);
		tvParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		tvParam.setMargins(UiHelper.dpToPxInt(3), UiHelper.dpToPxInt(3), UiHelper.dpToPxInt(3), UiHelper.dpToPxInt(3));
		tv.setPadding(0, UiHelper.dpToPxInt(5), 0, UiHelper.dpToPxInt(5));
		addressLayout.addView(tv, tvParam);

		// A 1 dp line between the two rows, inset 15 dp from the right.
		LinearLayout separator = new LinearLayout(getActivity());
		separator.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams separatorParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, UiHelper.dpToPxInt(1));

		separator.setBackgroundColor(UiHelper.colorGrayLight);

		separatorParam.setMargins(0, 0, UiHelper.dpToPxInt(15), 0);
		separator.setLayoutParams(separatorParam);
		addressLayout.addView(separator);

		tv = new TextView(getActivity());
		tv.setText(startAddress);
		tv.setTextSize(16);
		tv.setTextColor(UiHelper.colorRed);
		tv.setPadding(0, UiHelper.dpToPxInt(5), 0, UiHelper.dpToPxInt(5));
		tv.setSingleLine(true);
		tvParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		tvParam.setMargins(UiHelper.dpToPxInt(3), UiHelper.dpToPxInt(3), UiHelper.dpToPxInt(3), UiHelper.dpToPxInt(3));
		addressLayout.addView(tv, tvParam);

		topLayout.addView(addressLayout);
		panelLayout.addView(topLayout, topLayoutParam);

		arrivedPanel.addView(panelLayout, panelLayoutParam);
		// Added after naviButton, so where the two overlap at the bottom the panel draws on top.
		rootLayout.addView(arrivedPanel, panelParam);
	}

	/**
	 * The no-argument Handler constructor binds it to the Looper of the thread that constructs the
	 * fragment, and both navigation callbacks above post to it.
	 */
	Handler naviHandler = new NaviHandler(this);

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public View getInfoContents(Marker arg0) {
		return null;
	}

	@Override
	public View getInfoWindow(Marker arg0) {
		return null;
	}

	@Override
	public void onInfoWindowClick(Marker arg0) {
	}

	@Override
	public void onMapClick(LatLng arg0) {

	}

	@Override
	public void onMapLoaded() {
	}

	/**
	 * Returning false does not consume the marker click.
	 */
	@Override
	public boolean onMarkerClick(Marker arg0) {
		return false;
	}
}
