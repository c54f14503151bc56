/*
 * Builds the main map page on top of IndoorMapFragment: a search view, a bottom panel of POI
 * shortcuts, and click handlers on the to-indoor and location buttons, each handing its event to a
 * small listener class that holds this fragment. Camera moves all go through overlayHelper, either
 * focusOn for one point or fitBounds for a set of points. dispatchMessage turns three named
 * actions into such camera moves, and initPage also sets the tracking mode. initMapView adds the
 * search view only after the base map setup has run, and onViewsReady adds the shortcut panel to
 * the same rootLayout2.
 */
package com.evvavio.views;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.amap.api.maps.model.IndoorBuildingInfo;
import com.velsanix.foundation.utils.GeoBounds;
import com.velsanix.foundation.utils.GeoPoint;
import com.velsanix.foundation.utils.MapConfig;
import com.velsanix.foundation.utils.ShortcutItem;
import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.UserTrackingMode;
import com.soldalix.IndoorLocationManager;
import com.evvavio.utlis.UiHelper;
import com.evvavio.views.component.DXPoiShortcutView;
import com.evvavio.views.component.DXSearchViewBDList;

import java.util.List;

public class MapPageFragment extends IndoorMapFragment {

    public MapPageFragment() {
        // bottomMargin is read when the fragment is constructed.
        buildingInfoListener = new BuildingInfoCallback(this, bottomMargin);
    }

    /**
     * The map-loaded listener is registered only after the base initialisation has run.
     */
    @Override
    public void onInitView() {
        super.onInitView();
        aMap.setOnMapLoadedListener(new MapLoadedListener(this));
    }

    /**
     * Giving the search view the id compassAnchorId means any RelativeLayout rule in rootLayout2
     * that refers to that id is laid out against this view.
     */
    protected void initSearchView() {
        DXSearchViewBDList searchView;

        searchView = new DXSearchViewBDList(getActivity());
        searchView.setListener(new MapActionCallback(this));
        searchView.setId(compassAnchorId);
        rootLayout2.addView(searchView, UiHelper.newRelativeLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Passing null to createPoiShortcut selects the outdoor shortcut list, so the page starts with
     * outdoor shortcuts pinned to the bottom centre.
     */
    @Override
    protected void onViewsReady() {
        RelativeLayout panel;
        panel = createPoiShortcut(null);
        RelativeLayout.LayoutParams params = UiHelper.newRelativeLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Side margins are 12 dp. The bottom margin clears bottomMargin plus 2 dp, e.g. offset 10
        // gives 12 dp.
        params.setMargins(UiHelper.dpToPxInt(12), 0,
                UiHelper.dpToPxInt(12), UiHelper.dpToPxInt(bottomMargin+2));
        // bottomPanelId lets other views in rootLayout2 position themselves relative to this
        // panel.
        panel.setId(bottomPanelId);
        rootLayout2.addView(panel, params);
    }

    @Override
    protected void initMapView(Bundle savedInstanceState) {
        super.initMapView(savedInstanceState);
        // The gesture callback is set after super.initMapView, and the search view is added last.
        setGestureCallback(new TrackingResetCallback(this));
        initSearchView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The overlay helper's animations stop after the base teardown.
        overlayHelper.stopAnimations();
    }

    @Override
    protected void initOverlayViews() {
        super.initOverlayViews();

        // The button is shown only when indoorAmapEnabled is false, and hidden when it is true.
        setToIndoorButtonVisible(!MapConfig.getInstance().indoorAmapEnabled);
        toIndoorButton.setOnClickListener(new LocateClickListener(this));

        locationButton.setOnClickListener(new TrackingModeClickListener(this));
    }

    /**
     * A non-null building info selects the indoor shortcut list and null selects the outdoor list.
     * The panel comes from the view returned by DXPoiShortcutView.getInstance, and that view's
     * listener is set after it is built.
     */
    public RelativeLayout createPoiShortcut(IndoorBuildingInfo info) {
        List<ShortcutItem> shortcuts;
        DXPoiShortcutView shortcutView;

        shortcuts = ((info!=null)? MapConfig.getInstance().indoorShortcuts: MapConfig.getInstance().outdoorShortcuts).getItems();
        shortcutView = DXPoiShortcutView.getInstance(getActivity());
        RelativeLayout panel = shortcutView.setItemsAndBuild(shortcuts);
        shortcutView.setListener(new SearchResultCallback(this));
        return panel;
    }

    /**
     * Moves the camera without a completion callback and leaves the tracking mode as it is.
     */
    public void moveMapToPosition(double longitude, double latitude, int level, double floor, boolean animated) {
        overlayHelper.focusOn(longitude, latitude, level, floor, animated, null);
    }

    /**
     * Tracking is switched off first, and ToIndoorMapCallback is handed to focusOn as its
     * completion callback.
     */
    public void moveMapToPositionWithCallback(double longitude, double latitude, int level, double floor, boolean animated) {
        setTrackingMode(UserTrackingMode.DXUserTrackingModeNone);

        String msg = String.format("%f,%f,%d,%f", longitude, latitude, level+1, floor);
        overlayHelper.focusOn(longitude, latitude, level, floor, animated, new ToIndoorMapCallback(this));
    }

    /**
     * The bounds cover the last location fix, the configured centre and every point in
     * positionCache. The fourth padding value (150) is larger than the other three (100).
     */
    public void zoomToRoute() {
        GeoBounds bounds = new GeoBounds();

        // The fix's easting and northing go into GeoPoint in the same order as the longitude and
        // latitude pairs in dispatchMessage.
        GeoPoint point = new GeoPoint(IndoorLocationManager.getInstance().lastFix.easting, IndoorLocationManager.getInstance().lastFix.northing);
        bounds.include(point);
        point = MapConfig.getInstance().center;
        bounds.include(point);
        bounds.union(MapConfig.getInstance().positionCache);
        overlayHelper.fitBounds(bounds, 100, 100, 100, 150);
    }

    /**
     * Any other action is ignored. The Double and Integer casts unbox the values, so a missing key
     * throws NullPointerException and a value of another type throws ClassCastException. The key
     * names differ in case: curLon and curLat, but targetlon and targetlat.
     */
    @Override
    public void dispatchMessage(MapParams params) {
        if (params.action.equals("showMapInRect")) {
            double curLon = (Double)params.get("curLon");
            double curLat = (Double)params.get("curLat");
            double targetLon = (Double)params.get("targetlon");
            double targetLat = (Double)params.get("targetlat");
            GeoBounds bounds = new GeoBounds();
            bounds.include(new GeoPoint(curLon, curLat));
            bounds.include(new GeoPoint(targetLon, targetLat));
            bounds.union(MapConfig.getInstance().positionCache);
            overlayHelper.fitBounds(bounds, 100, 100, 100, 150);
        }
        else if (params.action.equals("showMapInPos")) {
            // The zoom level comes from the config and the floor is fixed at 0.0, with an animated
            // move.
            double lon = (Double)params.get("lon");
            double lat = (Double)params.get("lat");
            int level = MapConfig.getInstance().getZoomLevel();
            overlayHelper.focusOn(lon, lat, level, 0.0, true, null);
        }
        else if (params.action.equals("initPage")) {
            double lon = (Double)params.get("lon");
            double lat = (Double)params.get("lat");
            int userTrackingMode = (Integer)params.get("userTrackingMode");
            // The integer is used as an ordinal: 0 gives the first UserTrackingMode constant, and
            // a value outside the range throws ArrayIndexOutOfBoundsException.
            UserTrackingMode mode = UserTrackingMode.values()[userTrackingMode];

            int level = MapConfig.getInstance().getZoomLevel();
            overlayHelper.focusOn(lon, lat, level, 0.0, true, null);
            // The tracking mode is set only after the focus move has been requested.
            setTrackingMode(mode);
        }
    }

    public void onMapReady() {

    }
}
