/*
 * Lets the user pick a start or end point from places near a map location. reverseGeocode turns
 * currentPoint into an address. A successful reply builds a "[位置]" item and calls searchPois,
 * which searches within 1000 m of the same point. onPoiSearched then fills the bottom list with
 * the location item first and the found POIs after it. Tapping a row moves the camera there, and
 * confirming a row sends a selectPointCallback result to PageManager. dispatchMessage chooses
 * start or end mode, which drives the title, marker icon, row label and returned value, and can
 * focus the map on given coordinates.
 */
package com.evvavio.views;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.TranslateAnimation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.velsanix.foundation.utils.BitmapCache;
import com.velsanix.foundation.utils.GeoPoint;
import com.velsanix.foundation.utils.MapConfig;
import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.PageManager;
import com.velsanix.map.interfaces.UserTrackingMode;
import com.soldalix.IndoorLocationManager;
import com.evvavio.api.MapNavigator;
import com.evvavio.navi.PoiItem2;
import com.evvavio.utlis.EndpointType;
import com.evvavio.utlis.UiHelper;
import com.evvavio.views.component.DXSelectPointResultAdapter;
import com.evvavio.views.component.PoiSelectionListener;

import java.util.ArrayList;
import java.util.List;

public class SelectPointFragment  extends IndoorMapFragment implements AdapterView.OnItemClickListener,
        GeocodeSearch.OnGeocodeSearchListener, PoiSearch.OnPoiSearchListener, PoiSelectionListener {
    
    private ListView resultListView;
    private DXSelectPointResultAdapter resultAdapter;
    /**
     * Rebuilt on each POI reply; row 0 is always currentLocationItem, followed by the POIs in
     * reply order.
     */
    private List<PoiItem2> resultItems;
    private List<PoiItem2> locationItems;
    /**
     * Set by onRegeocodeSearched from the formatted address, just before it starts the POI search.
     */
    private PoiItem2 currentLocationItem;
    private String searchKeyword = "";
    private String poiCategory = "生活服务";
    private String city = "";
    /**
     * Defaults to Start and is switched by dispatchMessage. It picks the marker image, the row
     * button label and the pointType value sent back.
     */
    private EndpointType pointType = EndpointType.Start;
    private Marker centerMarker;
    /**
     * Coordinates from the last "lookat" message handled by dispatchMessage.
     */
    LatLng lookAtTarget = null;

    int defaultZoom = 17;

    /**
     * Set true whenever a list row is chosen, either by tap or through onPoiItemSelected.
     */
    boolean itemSelected;

    private GeocodeSearch geocodeSearch;
    /************** 选点搜索 ********/
    private PoiSearch.Query poiQuery;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    /**
     * Center for reverse geocoding and for the POI search bound; both calls do nothing while it is
     * null.
     */
    LatLonPoint currentPoint;


    @Override
    protected void onViewsReady() {
        // The adapter reports row actions back through PoiSelectionListener, while plain row taps
        // go to onItemClick.
        resultAdapter = new DXSelectPointResultAdapter(getActivity());
        resultAdapter.setListener(this);
        resultListView = new ListView(getActivity());
        resultListView.setAdapter(resultAdapter);
        resultListView.setBackgroundColor(Color.WHITE);
        resultListView.setOnItemClickListener(this);
        resultListView.setId(bottomPanelId);
        resultListView.setVerticalScrollBarEnabled(false);
        // Fixed at 186 dp tall and full width, pinned to the bottom, carrying bottomPanelId.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1,
                UiHelper.dpToPxInt(186));
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rootLayout2.addView(resultListView, lp);
    }
        
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The GeocodeSearch constructor can throw AMapException; it is caught and logged, and the
        // listener is registered only when construction succeeds.
        try {
            geocodeSearch = new GeocodeSearch(getActivity());
            geocodeSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // Created here so that showPoiResults has a list to clear and refill.
        resultItems = new ArrayList<PoiItem2>();
    }

    final void addCenterMarker(LatLng mapCenter) {
        // The marker goes at the camera's current target, converted to screen pixels and set by
        // pixel position, so it is placed relative to the screen.
        mapCenter = this.aMap.getCameraPosition().target;
        Point point = this.aMap.getProjection().toScreenLocation(mapCenter);

        String markerImage = pointType == EndpointType.Start ? "select_start_3x.png" : "select_end_3x.png";

        // Anchor 0.5, 0.5 centres the 32×32 icon on that pixel; z-index 1.0 draws it above
        // overlays with a lower z-index.
        centerMarker = this.aMap.addMarker(new MarkerOptions().anchor(0.5f, 0.5f)
                .icon(UiHelper.loadScaledBitmapDescriptor(markerImage, 32, 32)));
        centerMarker.setPositionByPixels(point.x, point.y);
        centerMarker.setZIndex(1.0f);
    }

    @Override
    public void onStartPositionSelected(int i) {
        // Sends the chosen row as the result. pointType becomes "startPoint" or "endPoint" and the
        // coordinates come from the row's GeoPoint. posMode and floorId are empty, and retVal is
        // "OK".
        PoiItem2 poi = (PoiItem2) resultAdapter.getItem(i);
        MapParams params = MapParams.forCallback("selectPointCallback");
        params.put("pointType", pointType == EndpointType.Start ? "startPoint" : "endPoint");
        params.put("posMode", "");
        params.put("lon", poi.point.lng);
        params.put("lat", poi.point.lat);
        params.put("floorId", "");

        // 如果没有名称，使用地址的文本格式化
        String hintText = "地图选点";
        String nameText = poi.title;
        // Only the reverse-geocoded row carries the title "[位置]". That row sends its address as
        // the name, or "地图选点" when the address is null or empty; other rows keep their own title.
        if ( nameText.equals("[位置]")) {
            if (poi.address == null || poi.address.equals("")) {
                nameText = hintText;
            }
            else {
                nameText = poi.address;
            }
        }
        params.put("name", nameText);
        params.put("address", poi.address);
        // arealType carries whatever IndoorLocationManager's isIndoor() returns.
        params.put("arealType", IndoorLocationManager.getInstance().isIndoor());
        params.put("retVal", "OK");
        PageManager.getInstance().onResult2(params);
    }

    @Override
    public void onPoiItemSelected(int i) {
        // Does what onItemClick does but also bounces the center marker, and it does not skip a
        // row that is already selected.
        PoiItem2 poiItem = (PoiItem2) resultAdapter.getItem(i);
        GeoPoint pt = poiItem.point;

        LatLng latlng = new LatLng(pt.lat, pt.lng);
        itemSelected = true;

        // Jumps without animation to zoom 16, centred on the row.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 16));

        resultAdapter.setSelectedPosition(i);
        bounceMarker();
        resultAdapter.notifyDataSetChanged();
    }

    /**
     * Adds a 50 dp bar to rootLayout2, with a 25 dp back button 12 dp from the start edge and a
     * centred title; the bar gets id rootLayoutId + 1.
     */
    @Override
    protected void initRootLayout() {
        super.initRootLayout();
        RelativeLayout navBar = new RelativeLayout(getActivity());
        navBar.setBackgroundColor(UiHelper.unsetValue);
        navBar.setLayoutParams(new ViewGroup.LayoutParams(-1, UiHelper.dpToPxInt(50)));
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(UiHelper.dpToPxInt(25), UiHelper.dpToPxInt(25));
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        lp.addRule(RelativeLayout.ALIGN_PARENT_START);
        ImageView backBtn = new ImageView(getActivity());
        Bitmap backBitmap = BitmapCache.getInstance().getBitmap("go_back_gray_3x.png");
        backBtn.setImageBitmap(backBitmap);
        backBtn.setOnClickListener(new SelectPointCancelClickListener(this, pointType));
        lp.setMargins(UiHelper.dpToPxInt(12), 0, 0, 0);
        navBar.addView(backBtn, lp);

        navBar.setId(rootLayoutId + 1);
        lp = new RelativeLayout.LayoutParams(-2, -2);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        titleView = new TextView(getActivity());
        // Default title; dispatchMessage replaces it through showTitleText once the point type is
        // known.
        titleView.setText("选择起点");
        titleView.setTextSize(18);
        titleView.setTextColor(UiHelper.colorTextDark);
        navBar.addView(titleView, lp);
        rootLayout2.addView(navBar);
    }

    @Override
    protected void initOverlayViews() {
        super.initOverlayViews();
        compassView.setVisibility(View.GONE);
    }
    
    public void reverseGeocode() {
        if (currentPoint != null) {
            // Asks for an address within 200 m of currentPoint; the reply arrives asynchronously
            // in onRegeocodeSearched.
            RegeocodeQuery query = new RegeocodeQuery(currentPoint, 200, GeocodeSearch.AMAP);
            geocodeSearch.getFromLocationAsyn(query);
        }
    }

    private void showPoiResults(List<PoiItem> poiItems) {
        // Example: three POIs give four rows, with the "[位置]" row at 0 and selected. Each address
        // is the district name plus the snippet, and GeoPoint takes longitude before latitude.
        resultItems.clear();
        resultItems.add(currentLocationItem);
        for (int i = 0; i < poiItems.size(); i++) {
            PoiItem item = poiItems.get(i);
            String addr = item.getAdName() + item.getSnippet();
            PoiItem2 poi = new PoiItem2(item.getTitle(), new GeoPoint(item.getLatLonPoint()
                    .getLongitude(), item.getLatLonPoint().getLatitude()), addr);
            resultItems.add(poi);
        }
        resultAdapter.setStartLabel(pointType == EndpointType.Start ? "设为起点" : "设为终点");
        resultAdapter.setItems(resultItems);
        resultAdapter.setSelectedPosition(0);
        resultAdapter.notifyDataSetChanged();
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Tapping the row that is already selected does nothing, so the camera is not moved again.
        if (position == resultAdapter.getSelectedPosition()) {
            return;
        }

        PoiItem2 poiItem = (PoiItem2) resultAdapter.getItem(position);
        GeoPoint pt = poiItem.point;

        LatLng latlng = new LatLng(pt.lat, pt.lng);
        itemSelected = true;

        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 16));

        resultAdapter.setSelectedPosition(position);
        resultAdapter.notifyDataSetChanged();
    }
        
    /**
     * This fragment only asks for reverse geocoding, so forward geocoding replies are ignored.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult result, int i) { /* NOP */
    }



    /**
     * Does nothing until addCenterMarker has created the marker. The point 50 dp above the marker
     * on screen is turned back into map coordinates and given to a 600 ms TranslateAnimation
     * shaped by ParabolicInterpolator.
     */
    public void bounceMarker() {
        if (centerMarker != null) {
            LatLng targetLatlng = centerMarker.getPosition();
            Point startPoint = aMap.getProjection().toScreenLocation(targetLatlng);
            startPoint.y -= UiHelper.dpToPxInt(50);
            LatLng startLatlng = aMap.getProjection().fromScreenLocation(startPoint);

            TranslateAnimation animation =  new TranslateAnimation(startLatlng);
            animation.setInterpolator(new ParabolicInterpolator(this));
            animation.setDuration(600l);
            centerMarker.setAnimation(animation);
            centerMarker.startAnimation();
        }
    }


    /** 
     * 逆地理编码（坐标转换为地址）回调
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only code 1000 counts as success. Code 1804 sends the network-check message to the host,
        // and every other code sends the generic failure message.
        if (rCode == 1000) {
            if (result != null) {
                RegeocodeAddress address = result.getRegeocodeAddress();
                // Without a formatted address nothing follows: no location row is built and no POI
                // search starts.
                if (address != null && address.getFormatAddress() != null) {
                    String addressName = address.getFormatAddress();
                    currentLocationItem = new PoiItem2("[位置]",
                            new GeoPoint(currentPoint.getLongitude(), currentPoint.getLatitude()), addressName);
                    
                    searchPois();
                }
            }
        }
        else {
            if (rCode == 1804) {
                MapNavigator.getInstance().sendToHost(0, "请检查网络连接是否畅通");
            }
            else {
                MapNavigator.getInstance().sendToHost(0, "获取地址失败");
            }
        }
    }

    @Override
    protected void initMapView(Bundle savedInstanceState) {
        super.initMapView(savedInstanceState);
        // Both listeners are bound to this fragment once the base map setup has run.
        aMap.setOnCameraChangeListener(new CameraIdleListener(this));
        aMap.setOnMapLoadedListener(new InitialLocationListener(this));
    }

    /**
     * 开始进行poi搜索
     */
    protected void searchPois() {
        // poiQuery is replaced on every call, even when no search starts, and onPoiSearched
        // compares replies against it. The keyword is empty and the category fixed; results are
        // limited to the city, 20 per page.
        poiQuery = new PoiSearch.Query(searchKeyword, poiCategory, "");
        poiQuery.setCityLimit(true);
        poiQuery.setPageSize(20);

        if (currentPoint != null) {
            try {
                // If the PoiSearch cannot be built, the exception is logged and no search runs.
                poiSearch = new PoiSearch(getActivity(), poiQuery);
            } catch (AMapException e) {
                e.printStackTrace();
                return;
            }
            poiSearch.setOnPoiSearchListener(this);
            // The search covers a 1000 m circle around currentPoint, and the true flag sorts
            // results by distance.
            poiSearch.setBound(new PoiSearch.SearchBound(currentPoint, 1000, true));
            poiSearch.searchPOIAsyn();
        }
    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {
                // A reply for an older query is dropped, so only the latest search fills the list.
                if (!result.getQuery().equals(poiQuery)) {
                    return;
                }
                List<PoiItem> poiItems = result.getPois();
                // Trace: with POIs, the list is shown and the method returns. An empty or null POI
                // list still shows the location row alone and then sends "无搜索结果". A null result or
                // query sends that message without touching the list, and a code other than 1000
                // does nothing.
                if (poiItems != null && poiItems.size() > 0) {
                    showPoiResults(poiItems);
                    return;
                }
                showPoiResults(new ArrayList<PoiItem>());
            }
            MapNavigator.getInstance().sendToHost(0, "无搜索结果");
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int i) {
    }
    

    @Override
    public void dispatchMessage(MapParams params) {
        if (params.action.equals("openSelectPointPage")) {
            String type = (String) params.get("pointType");
            // Any pointType other than "startPoint" selects End.
            pointType = type.equals("startPoint") ? EndpointType.Start : EndpointType.End;
            if (pointType == EndpointType.Start) {
                showTitleText("选择起点");
            } else if (pointType == EndpointType.End) {
                showTitleText("选择终点");
            }
            
            // For a "lookat" message, lon and lat must be Double values and userTrackingMode an
            // Integer index into UserTrackingMode. The map then focuses on lon, lat at the current
            // MapConfig zoom level.
            if (String.valueOf(params.get("type")).equalsIgnoreCase("lookat")) {
                Double lon = (Double) params.get("lon");
                Double lat = (Double) params.get("lat");
                LatLng latLng = new LatLng(lat,lon);
                lookAtTarget = latLng;
                Object value = params.get("userTrackingMode");
                int index = (Integer)value;
                UserTrackingMode mode = UserTrackingMode.values()[index];
                int currentZoom = MapConfig.getInstance().getZoomLevel();
                overlayHelper.focusOn(lon, lat, currentZoom, 0.0, false, null);
            }
        }
    }

}
