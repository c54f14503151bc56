/*
 * Builds a map page entirely in code, with no layout resources. A RelativeLayout root holds a map
 * container and overlay controls: an indoor toggle, a location button, zoom buttons, a compass and
 * a floor switcher. Each control is wired to a listener class that turns taps, gestures, camera
 * moves and floor picks into map or navigator calls. onCreate keeps the saved state, then
 * onCreateView runs onInitView: root first, then the map, then the overlays, then the onViewsReady
 * hook. The map view is sent pause, resume and destroy along with the fragment. Several layout
 * rules anchor to ids (topBarId, bottomPanelId, compassAnchorId) that this class gives to none of
 * its own views.
 */
package com.evvavio.views;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.AMapGestureListener;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.IndoorBuildingInfo;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.velsanix.foundation.utils.BitmapCache;
import com.velsanix.foundation.utils.GeoPoint;
import com.velsanix.foundation.utils.MapConfig;
import com.velsanix.foundation.utils.NavModeDialog;
import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.UserTrackingMode;
import com.velsanix.map.page.BaseFragment2;
import com.evvavio.api.MapNavigator;
import com.evvavio.utlis.CameraController;
import com.evvavio.utlis.NaviVoicePlayer;
import com.evvavio.utlis.UiHelper;
import com.evvavio.views.component.IndoorFloorSwitchView;

@SuppressLint("NewApi")
public class IndoorMapFragment extends BaseFragment2 {
	/**
	 * Root of every view built here, and the same object as rootView. initRootLayout must run
	 * before initMapView and initOverlayViews, because both add children to it.
	 */
	protected RelativeLayout rootLayout2; 
	protected ImageView compassView;  
	protected TextureMapView mapView; 
	protected RelativeLayout mapContainer;  
	protected View rootView; 
	/**
	 * Taken from mapView in initMapView and nulled again in onDestroy. setTrackingMode and
	 * setGestureCallback dereference it, so they need initMapView to have run first.
	 */
	protected AMap aMap; 
	protected ImageView locationButton; 
	public IndoorBuildingCallback buildingInfoListener = null; 
	IndoorFloorSwitchView floorSwitchView = null; 
	/**
	 * FloorSelectListener reads and changes this building info, and does nothing while it is null.
	 */
	IndoorBuildingInfo buildingInfo = null; 
	/**
	 * A Handler made with the no-argument constructor binds to the looper of the thread that
	 * constructs the fragment.
	 */
	Handler handler = new Handler();
	protected ImageView toIndoorButton;
	ActionCallback secondaryListener = null; 
	/**
	 * Read by MapGestureAdapter at each gesture; when it is null those gestures are ignored.
	 */
	SimpleCallback gestureCallback = null;
	protected TextView titleView = null;
	/**
	 * Fixed ids serve both to tag views and as anchors in RelativeLayout rules. They are plain
	 * protected fields, so a subclass can change them before onInitView runs.
	 */
	protected int rootLayoutId	= 0x0f010001;
	protected int topBarId		= 0x0f010002;
	protected int firstPanelId	= 0x0f020001;
	protected int compassAnchorId	= 0x0f020002;
	protected int bottomPanelId	= 0x0f020003;
	protected int mapViewId		= 0x0f030001;
	protected int firstChildId	= 0x00000001;
	protected int mapContainerId	= 0x00000002;
	protected int thirdChildId	= 0x00000003;
	protected int fourthChildId	= 0x00000004;
	protected int toIndoorLayoutId = 0x00000005;
	protected int zoomLayoutId	= 0x00000006;
	protected int seventhChildId	= 0x00000007;
	protected int eighthChildId	= 0x00000008;
	protected int ninthChildId	= 0x00000009;
	protected int tenthChildId	= 0x0000000A;
	protected int locationButtonId = 0x0000000B;
	protected int zoomInId			= 0x0000000C;
	protected int zoomOutId			= 0x0000000D;
	protected int fourteenthChildId	= 0x0000000E;
	protected int fifteenthChildId	= 0x0000000F; 
	protected int toIndoorButtonId = 0x000003e7;
	/**
	 * Gets the map only at the end of initMapView, so any camera call made through it before then
	 * has no map to act on.
	 */
	protected CameraController overlayHelper = new CameraController();
	private NavModeDialog exitDialog = null;
	protected int mode = 0;
	/**
	 * Computed once at construction and used as the compass's top margin under compassAnchorId.
	 */
	protected int compassTopMargin = UiHelper.dpToPxInt(6);
	/**
	 * Uses INVISIBLE, not GONE, so the button keeps its space and the location button laid out
	 * BELOW it does not move. It needs initOverlayViews to have created the button.
	 */
	protected void setToIndoorButtonVisible(boolean visible) {
			toIndoorButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
	}
	/**
	 * rootView points at the same layout, so onCreateView returns exactly the tree built on top of
	 * this root.
	 */
	protected void initRootLayout() {
		rootLayout2 = new RelativeLayout(getActivity());
		rootLayout2.setId(rootLayoutId);
		rootView = rootLayout2;
	}
	public int getMode() { return mode; }
	/**
	 * Chooses the location button's image from the navigator's stored tracking mode.
	 * setTrackingMode calls this after storing the new mode, so the icon follows the mode.
	 */
	public void updateLocationIcon() {
		UserTrackingMode trackingMode = MapNavigator.getInstance().getTrackingMode();
		BitmapCache cache;
		ImageView view;
		String assetName;
		if (trackingMode == UserTrackingMode.DXUserTrackingModeNone) {
			view = locationButton;
			cache = BitmapCache.getInstance();
			assetName = "location_none_2x.png";
		} else if (trackingMode == UserTrackingMode.DXUserTrackingModeFollow) {
			view = locationButton;
			cache = BitmapCache.getInstance();
			assetName = "location_follow_2x.png";
		} else if (trackingMode == UserTrackingMode.DXUserTrackingModeFollowWithHeading) {
			view = locationButton;
			cache = BitmapCache.getInstance();
			assetName = "location_follow_heading_2x.png";
		} else {
			// Any mode other than the three handled leaves the current image untouched.
			return;
		}
		view.setImageBitmap(cache.getBitmap(assetName));
	}
	/**
	 * Requires rootLayout2. The left container holds the indoor button with the location button
	 * below it, and the right container holds zoom in with zoom out below it. Both containers sit
	 * ABOVE bottomPanelId. The compass is placed BELOW compassAnchorId, and the floor switcher is
	 * placed at the bottom with a 128 dp margin.
	 */
	protected void initOverlayViews() {
		RelativeLayout toIndoorContainer = new RelativeLayout(getActivity());
		toIndoorContainer.setId(toIndoorLayoutId);
		LayoutParams layoutA = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutA.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layoutA.addRule(RelativeLayout.ABOVE, bottomPanelId);
		rootLayout2.addView(toIndoorContainer, layoutA);
		toIndoorButton = new ImageView(getActivity());
		// Starts hidden; setToIndoorButtonVisible reveals it.
		toIndoorButton.setVisibility(View.INVISIBLE);
		toIndoorButton.setId(toIndoorButtonId);
		toIndoorButton.setBackground(UiHelper.createStyledDrawable(
												UiHelper.unsetValue, 
												UiHelper.dpToPxInt(6), 
												1, 
												UiHelper.colorGrayMid));
		toIndoorButton.setImageBitmap(BitmapCache.getInstance().getBitmap("to_indoor_map_3x.png"));
		toIndoorButton.setOnClickListener(new NoOpClickListener(this));
		LayoutParams layoutB = new LayoutParams(UiHelper.dpToPxInt(39), UiHelper.dpToPxInt(39));
		// The location button is laid out BELOW this one, and RelativeLayout adds the anchor's
		// bottom margin to that gap. The location button therefore ends up 170 dp under the indoor
		// button.
		layoutB.setMargins(UiHelper.dpToPxInt(leftRightMargin), 0, 0, UiHelper.dpToPxInt(170));
		toIndoorButton.setPadding(UiHelper.dpToPxInt(5),
								UiHelper.dpToPxInt(5),
								UiHelper.dpToPxInt(5),
								UiHelper.dpToPxInt(5));
		toIndoorContainer.addView(toIndoorButton, layoutB);
		locationButton = new ImageView(getActivity());
		locationButton.setId(locationButtonId);
		locationButton.setImageBitmap(BitmapCache.getInstance().getBitmap("location_none_2x.png"));
		locationButton.setOnClickListener(new RelocateClickListener(this));
		LayoutParams layoutC = new LayoutParams(UiHelper.dpToPxInt(38), UiHelper.dpToPxInt(38));
		layoutC.addRule(RelativeLayout.BELOW, toIndoorButtonId);
		layoutC.setMargins(UiHelper.dpToPxInt(leftRightMargin), 0, 0, UiHelper.dpToPxInt(bottomMargin));
		toIndoorContainer.addView(locationButton, layoutC);
		RelativeLayout zoomLayout = new RelativeLayout(getActivity());
		zoomLayout.setId(zoomLayoutId); 
		LayoutParams layoutD = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutD.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layoutD.addRule(RelativeLayout.ABOVE, bottomPanelId);
		rootLayout2.addView(zoomLayout, layoutD);
		ImageView zoomInBtn = new ImageView(getActivity());
		zoomInBtn.setId(zoomInId);
		zoomInBtn.setImageBitmap(BitmapCache.getInstance().getBitmap("icon_jia.png"));
		zoomInBtn.setOnClickListener(new ZoomInClickListener(this));
		LayoutParams layoutE = new LayoutParams(UiHelper.dpToPxInt(40),UiHelper.dpToPxInt(40));
		layoutE.setMargins(0, 0, UiHelper.dpToPxInt(leftRightMargin), 0);
		zoomLayout.addView(zoomInBtn, layoutE);
		ImageView zoomOutBtn = new ImageView(getActivity()); 
		zoomOutBtn.setId(zoomOutId);
		zoomOutBtn.setImageBitmap(BitmapCache.getInstance().getBitmap("icon_jian.png"));
		zoomOutBtn.setOnClickListener(new ZoomOutClickListener(this));
		LayoutParams layoutF = new LayoutParams(UiHelper.dpToPxInt(40),UiHelper.dpToPxInt(40));
		layoutF.addRule(RelativeLayout.BELOW, zoomInId);
		// This top margin is -2 raw pixels, not converted from dp. The zoom-out button therefore
		// overlaps the zoom-in button by 2 px on any screen density.
		layoutF.setMargins(0, -2, UiHelper.dpToPxInt(leftRightMargin), UiHelper.dpToPxInt(10));
		zoomLayout.addView(zoomOutBtn, layoutF);
		this.compassView = new ImageView(getActivity()); 
		compassView.setImageBitmap(BitmapCache.getInstance().getBitmap("compass_3x.png"));
		LayoutParams layoutG = new LayoutParams(UiHelper.dpToPxInt(40),UiHelper.dpToPxInt(40));
		layoutG.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		layoutG.setMargins(UiHelper.dpToPxInt(leftRightMargin), compassTopMargin, 0, 0);
		// If the root holds no view with compassAnchorId, RelativeLayout ignores this rule. The
		// compass then sits at the top left, offset only by its margins.
		layoutG.addRule(RelativeLayout.BELOW, compassAnchorId);
		compassView.setOnClickListener(new CompassResetClickListener(this));
		rootLayout2.addView(compassView, layoutG);
		RelativeLayout floorContainer = new RelativeLayout(getActivity());
		LayoutParams layoutH = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutH.setMargins(UiHelper.dpToPxInt(leftRightMargin), 0, 0, UiHelper.dpToPxInt(128));
		layoutH.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		floorSwitchView = new IndoorFloorSwitchView(getActivity());
		// Floor switching starts disabled, even though the select listener is attached below.
		floorSwitchView.setSwitchEnabled(false);
		floorContainer.addView(floorSwitchView);
		rootLayout2.addView(floorContainer, layoutH);
		// Floor picks flow through FloorSelectListener into buildingInfo and then back into the
		// map.
		floorSwitchView.setOnFloorSelectListener(new FloorSelectListener(this));
	}
	/**
	 * Creates a new dialog on every call and keeps only the latest one in exitDialog. The prompt
	 * asks whether to quit the current navigation, and ExitConfirmCallback stops navigation only
	 * for action 1.
	 */
	public void showExitDialog() {
		exitDialog = new NavModeDialog(getActivity(),
						"确定要退出本次导航吗？",
						"取消", "确定",
						new ExitConfirmCallback(this));
		exitDialog.show();
	}
	/**
	 * Returns false before initOverlayViews has created the switch. After that it returns true
	 * only for VISIBLE, so INVISIBLE and GONE both count as not shown.
	 */
	public boolean isFloorSwitchShown() {
		if (floorSwitchView == null) {
			return false;
		}
		return (floorSwitchView.getVisibility() == View.VISIBLE);
	}
	@Override
	public void enqueueMessage(MapParams params) {
		super.enqueueMessage(params);
	}
	/**
	 * The order matters. The root must exist before the map and overlays attach to it, and
	 * onViewsReady runs last so subclasses can rely on every base view being present.
	 */
	@Override
	public void onInitView() {
		initRootLayout();
		initMapView(savedInstanceState);
		initOverlayViews();
		onViewsReady();
	}
	@Override
	public void dispatchMessage(MapParams params) {
	}
	/**
	 * Hook for subclasses, called once after all base views exist; it is empty here.
	 */
	protected void onViewsReady() {
	}
	/**
	 * Kept because onInitView takes no arguments. initMapView forwards this bundle to the map
	 * view's own onCreate.
	 */
	private Bundle savedInstanceState = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.savedInstanceState = savedInstanceState; 
	}
	/**
	 * The bundle and container passed in are not used. viewCreated is set before the build, and
	 * flushPendingMessages runs only once every view exists.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		viewCreated = true; 
		onInitView();
		flushPendingMessages();
		return rootView;
	} 
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mapView != null) {
			mapView.onDestroy();
			// Both map references are cleared together, so later lifecycle calls skip the map and
			// a rebuild starts fresh.
			mapView = null;
			aMap = null;
		}
	} 
	@Override
	public void onPause() {
		super.onPause();
		if (mapView != null) {
			mapView.onPause();
		}
		// Any speech in progress is cut off whenever the page pauses, whether or not a map view
		// exists.
		NaviVoicePlayer.getInstance().stopSpeaking();
	} 
	@Override
	public void onResume() {
		super.onResume();
		if (mapView != null) {
			mapView.onResume();
		}
	}
	/**
	 * Adds the map container BELOW topBarId, then creates a new TextureMapView inside it. When
	 * aMap is null, it configures the location style, indoor mode and UI settings. On every call
	 * it then attaches the camera listener, places the centre marker and hands the map to
	 * overlayHelper.
	 */
	protected void initMapView(Bundle savedInstanceState) {
		mapContainer = new RelativeLayout(getActivity());
		mapContainer.setId(mapContainerId);
		android.view.ViewGroup.LayoutParams layoutC = new ViewGroup.MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mapContainer.setLayoutParams(layoutC);
		LayoutParams layoutA = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutA.addRule(RelativeLayout.BELOW, topBarId);
		rootLayout2.addView(mapContainer, layoutA); 
		LayoutParams layoutB = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// On a repeat call the previous map view is destroyed first. aMap is cleared so the block
		// below reads the map from the new view.
		if (mapView != null) {
			mapView.onDestroy();
			aMap = null;
		}
		mapView = new TextureMapView(getActivity()); 
		mapView.setId(mapViewId);
		// The map view's onCreate receives the bundle captured in the fragment's onCreate.
		mapView.onCreate(savedInstanceState);
		if (aMap == null) { 
			aMap = mapView.getMap();
			aMap.setMyLocationEnabled(true);
			MyLocationStyle myLocationStyle = new MyLocationStyle();
			// Location updates are requested every 2000 ms.
			myLocationStyle.interval(2000);
			myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
			BitmapDescriptor locationBitmap = UiHelper.loadScaledBitmapDescriptor("my_location_3x.png", 28, 28);
			myLocationStyle.myLocationIcon(locationBitmap);
			// Alpha 0 makes both the fill and the border of the accuracy circle fully transparent,
			// so only the 28x28 location icon is drawn.
			int aValue = 0;
			myLocationStyle.radiusFillColor(Color.argb(aValue, 128, 128, 255));// 设置圆形的填充颜色
			myLocationStyle.strokeColor(Color.argb(aValue, 128, 128, 255));// 设置圆形的边框颜色
			aMap.setMyLocationStyle(myLocationStyle);
			aMap.showBuildings(false);
			aMap.setOnPOIClickListener(new PoiClickListener(this));
			MapConfig configData = MapConfig.getInstance();
			boolean isIndoorAmapEnabled = configData.indoorAmapEnabled;
			// Indoor maps appear only when MapConfig enables them. The map's built-in floor switch
			// is then turned off and floors are chosen through floorSwitchView.
			if (isIndoorAmapEnabled) {
				aMap.showIndoorMap(true);
				UiSettings uiSettings = aMap.getUiSettings();
				uiSettings.setIndoorSwitchEnabled(false);
				aMap.setOnIndoorBuildingActiveListener(new IndoorBuildingListener(this));
			}
			aMap.setMyLocationEnabled(true);
			UiSettings uiSettings = aMap.getUiSettings();
			uiSettings.setLogoBottomMargin(-50);
			uiSettings.setZoomControlsEnabled(false);
			// The map's own zoom buttons and compass are disabled in favour of the custom overlay
			// buttons.
			uiSettings.setCompassEnabled(false); 
		}
		mapContainer.addView(mapView, layoutB); 
		final IndoorMapFragment self = this;
		aMap.setOnCameraChangeListener(new CompassRotationListener(self));
		// A fixed, non-draggable marker is added at the configured centre each time the map view
		// is built.
		final GeoPoint pos = MapConfig.getInstance().center;
		LatLng latLng = new LatLng(pos.lat, pos.lng); 
		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.draggable(false);
		markerOptions.position(latLng);
		BitmapDescriptor markerBitmap = UiHelper.loadScaledBitmapDescriptor("station_icon_default.png", 32, 32);
		markerOptions.icon(markerBitmap);
		aMap.addMarker(markerOptions);
		overlayHelper.setMap(aMap);
	}	
	/**
	 * Returns early when the requested mode equals the one the navigator already holds. Each of
	 * the three known modes rebuilds the same style and changes only the location type:
	 * ROTATE_NO_CENTER for none, FOLLOW for follow, and MAP_ROTATE for follow with heading.
	 */
	public void setTrackingMode(UserTrackingMode newMode) {
		UserTrackingMode trackingMode = MapNavigator.getInstance().getTrackingMode();
		if (trackingMode == newMode) {
			return;
		}		
		if (newMode == UserTrackingMode.DXUserTrackingModeNone) {
			aMap.setMyLocationEnabled(true);
			MyLocationStyle locationStyle = new MyLocationStyle();
			locationStyle.interval(2000);
			locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
			BitmapDescriptor locationBitmap = UiHelper.loadScaledBitmapDescriptor("my_location_3x.png", 28, 28);
			locationStyle.myLocationIcon(locationBitmap);
			int aValue = 0;
			locationStyle.radiusFillColor(Color.argb(aValue, 128, 128, 255));
			locationStyle.strokeColor(Color.argb(aValue, 128, 128, 255));
			aMap.setMyLocationStyle(locationStyle); 
		} else if (newMode == UserTrackingMode.DXUserTrackingModeFollow) {
			aMap.setMyLocationEnabled(true);
			MyLocationStyle locationStyle = new MyLocationStyle();
			locationStyle.interval(2000);
			locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW);
			BitmapDescriptor locationBitmap = UiHelper.loadScaledBitmapDescriptor("my_location_3x.png", 28, 28);
			locationStyle.myLocationIcon(locationBitmap);
			int aValue = 0;
			locationStyle.radiusFillColor(Color.argb(aValue, 128, 128, 255));
			locationStyle.strokeColor(Color.argb(aValue, 128, 128, 255));
			aMap.setMyLocationStyle(locationStyle);
		} else if (newMode == UserTrackingMode.DXUserTrackingModeFollowWithHeading) {
			aMap.setMyLocationEnabled(true);
			MyLocationStyle locationStyle = new MyLocationStyle();
			locationStyle.interval(2000);
			locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_MAP_ROTATE);
			BitmapDescriptor locationBitmap = UiHelper.loadScaledBitmapDescriptor("my_location_3x.png", 28, 28);
			locationStyle.myLocationIcon(locationBitmap);
			int aValue = 0;
			locationStyle.radiusFillColor(Color.argb(aValue, 128, 128, 255));
			locationStyle.strokeColor(Color.argb(aValue, 128, 128, 255));
			aMap.setMyLocationStyle(locationStyle);
		}
		// Any other mode skips restyling but is still stored. The mode is stored before
		// updateLocationIcon because that method reads it back from the navigator.
		MapNavigator.getInstance().setTrackingMode(newMode);
		updateLocationIcon();
	}
	/**
	 * Installs a fresh gesture adapter on each call. The adapter reads gestureCallback at event
	 * time, so passing null silences the gestures. aMap must already exist.
	 */
	public void setGestureCallback(SimpleCallback callback) {
		this.gestureCallback = callback;
		AMapGestureListener iListener = new MapGestureAdapter(this);
		aMap.setAMapGestureListener(iListener);
	}
	/**
	 * Does nothing until titleView has been assigned.
	 */
	protected void showTitleText(String text) {
		if (titleView != null) {
			titleView.setText(text);
		}
	}
}
