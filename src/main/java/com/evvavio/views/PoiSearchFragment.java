/*
 * Indoor map screen that shows POI search results as map markers and as a bottom result list. A
 * showPois message either parses a supplied result list or starts a search. PoiResultCallback then
 * rebuilds the markers and list. Marker taps and list selection stay in step because markers keep
 * the same order as the POI list. The bottom panel built in onViewsReady can be collapsed to a
 * hint and reopened through click listeners. The search strip sends its actions to MapNavigator.
 */
package com.evvavio.views;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.velsanix.foundation.utils.BitmapCache;
import com.velsanix.foundation.utils.GeoPoint;
import com.velsanix.foundation.utils.MapConfig;
import com.velsanix.map.interfaces.MapParams;
import com.soldalix.IndoorLocationManager;
import com.evvavio.navi.PoiItem2;
import com.evvavio.navi.PoiSearchListener;
import com.evvavio.navi.PoiSearcher;
import com.evvavio.utlis.UiHelper;
import com.evvavio.views.component.DXSearchResultListView;
import com.evvavio.views.component.DXSearchView;

import java.util.ArrayList;
import java.util.List;

public class PoiSearchFragment extends IndoorMapFragment {
	/**
	 * Set by setupSearchView; dispatchMessage updates its hint only when it is non-null.
	 */
	DXSearchView searchView = null;
	DXSearchResultListView resultListView = null;
	
    ImageView dropDownIcon;
    LinearLayout divider;
    TextView resultHintView;
    /**
     * Current markers, one per POI in list order, so index i matches result list item i. It is
     * null until the first result, and PoiResultCallback replaces it.
     */
    ArrayList<Marker> markers;
	/**
	 * super.initMapView runs first so that aMap is available before the marker click listener is
	 * set on it. The search strip is added last.
	 */
	@Override
	protected void initMapView(Bundle savedInstanceState) {
		super.initMapView(savedInstanceState);
		setGestureCallback(new TrackingModeCallback(this));
		aMap.setOnMarkerClickListener(new MarkerClickListener(this));
		setupSearchView();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
    /**
     * Returns an empty list when aMap is null. Otherwise each POI becomes a centered marker with
     * the unselected icon scaled to 23 by 32. LatLng takes latitude first.
     */
    final ArrayList<Marker> createMarkers(List<PoiItem2> poiList) {
    	ArrayList<Marker> markers = new ArrayList<>();
    	if (aMap == null) return markers;
    	for (int i = 0; i < poiList.size(); i++) {
    		PoiItem2 poi = poiList.get(i);
    		LatLng pt = new LatLng(poi.point.lat, poi.point.lng);
            Marker mk = aMap.addMarker(new MarkerOptions()
            .anchor(0.5f, 0.5f)
            .position(pt)
            .icon(UiHelper.loadScaledBitmapDescriptor("poi_unselected.png", 23, 32))
                   );
            markers.add(mk);
		}
    	return markers;
    }

    /**
     * Highlights every marker whose position equals loc and resets the rest. It requires markers
     * to be non-null.
     */
    final void highlightMarkerAtPosition(LatLng loc) {

    	for (int i = 0; i < markers.size(); i++) {
    		Marker marker = markers.get(i);
    		boolean highlight = marker.getPosition().equals(loc);
    		marker.setIcon(UiHelper.loadScaledBitmapDescriptor(highlight?"poi_selected.png":"poi_unselected.png", 23, 32));
    		marker.setZIndex(highlight?100:1);
    	}
    
    }

    /**
     * Matches by equals. The chosen marker gets z-index 100 so it is drawn over the others at 1.
     * The list scrolls to and selects the same index. With no markers, it returns at once.
     */
    final void selectMarker(Marker marker) {
    
    	if (markers == null || markers.size() <= 0)
    		return;
    
    	for (int i = 0; i < markers.size(); i++) {
    		Marker mk = markers.get(i);
    		boolean selected = mk.equals(marker);
    		mk.setIcon(UiHelper.loadScaledBitmapDescriptor(selected?"poi_selected.png":"poi_unselected.png", 23, 32));
    		mk.setZIndex(selected?100:1);
            if (selected) {
                resultListView.scrollToPosition(i);
                resultListView.selectItem(i);
            }
    	}
    }


    /**
     * The early return covers idx at or beyond the size. For example, with 3 markers, idx 3
     * changes nothing. A negative idx passes the check, matches no marker and leaves all of them
     * unselected.
     */
    final void highlightMarkerAt(int idx) {

    	if (markers == null || markers.size() <= idx)
    		return;
    
    	for (int i = 0; i < markers.size(); i++) {
    	    Marker marker = markers.get(i);
    		if (idx ==i) {
    			marker.setIcon(UiHelper.loadScaledBitmapDescriptor("poi_selected.png", 23, 32));
    			marker.setZIndex(100);
                resultListView.scrollToPosition(i);
                resultListView.selectItem(i);
    		} else {
    			marker.setIcon(UiHelper.loadScaledBitmapDescriptor("poi_unselected.png", 23, 32));
    			marker.setZIndex(1);
    		}
    	}
    }


    /**
     * Removes each marker from the map, then empties the list object in place. A null list is
     * skipped.
     */
    final void clearMarkers() {
    
    	if (markers == null) 
    		return;
    
    	for (int i = 0; i < markers.size(); i++)
    		markers.get(i).remove();
    	markers.clear();
    
    }

    /**
     * Builds the bottom panel inside a RelativeLayout whose id is bottomPanelId and pins it to the
     * bottom of rootLayout2. Inside a vertical padded column, it stacks the drop-down icon, a 1 dp
     * divider, a hint hidden at first, and a 248 dp result list.
     */
    @Override
	protected void onViewsReady() {
        RelativeLayout overlay = new RelativeLayout(getActivity());
        overlay.setBackgroundColor(UiHelper.colorRed);
        overlay.setId(bottomPanelId);


        /**
         * 底部SearchResult面板
         */
        LinearLayout ctrlPanel = new LinearLayout(getActivity());
        ctrlPanel.setOrientation(LinearLayout.VERTICAL);
        ctrlPanel.setBackgroundColor(UiHelper.unsetValue);
        ctrlPanel.setPadding(UiHelper.dpToPxInt(14), 0, UiHelper.dpToPxInt(14), 0);
        LinearLayout.LayoutParams ctrlLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        ctrlPanel.setLayoutParams(ctrlLp);
        overlay.addView(ctrlPanel, ctrlLp);

        // Tapping the icon hides the panel through PanelHideClickListener. The hint view below
        // reopens it through PanelShowClickListener.
        dropDownIcon= new ImageView(getActivity());
        dropDownIcon.setImageBitmap(BitmapCache.getInstance().getBitmap("drop_down_3x.png"));
        dropDownIcon.setOnClickListener(new PanelHideClickListener(this));
        LinearLayout.LayoutParams dropdownLp = new LinearLayout.LayoutParams(UiHelper.dpToPxInt(15), UiHelper.dpToPxInt(15));
        dropdownLp.gravity = Gravity.CENTER_HORIZONTAL;
        dropdownLp.setMargins(UiHelper.dpToPxInt(7), UiHelper.dpToPxInt(7), UiHelper.dpToPxInt(7), UiHelper.dpToPxInt(7));
        ctrlPanel.addView(dropDownIcon, dropdownLp);

        divider =new LinearLayout(getActivity());
        divider.setBackgroundColor(Color.rgb(230, 230, 230));
        LinearLayout.LayoutParams lineLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                UiHelper.dpToPxInt(1));
        ctrlPanel.addView(divider, lineLp);

        resultHintView = new TextView(getActivity());
        resultHintView.setBackgroundColor(UiHelper.unsetValue);
        resultHintView.setVisibility(View.GONE);
        resultHintView.setText("点击查看搜索结果");
        resultHintView.setTextColor(UiHelper.colorGrayMid);
        resultHintView.setTextSize(18);
        resultHintView.setOnClickListener(new PanelShowClickListener(this));
        LinearLayout.LayoutParams hintLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        hintLp.gravity = Gravity.CENTER_HORIZONTAL;
        hintLp.setMargins(UiHelper.dpToPxInt(7), UiHelper.dpToPxInt(7), UiHelper.dpToPxInt(7), UiHelper.dpToPxInt(7));
        ctrlPanel.addView(resultHintView, hintLp);

        resultListView = new DXSearchResultListView(getActivity());
        resultListView.setBackgroundColor(UiHelper.colorBlue);
        // PoiActionListener receives actions from the result list.
        resultListView.setCallback(new PoiActionListener(this));
        LinearLayout.LayoutParams resultLp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                UiHelper.dpToPxInt(248));
        ctrlPanel.addView(resultListView, resultLp);

        RelativeLayout.LayoutParams pageLp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        pageLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        pageLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        pageLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rootLayout2.addView(overlay, pageLp);
	}
	/**
	 * Created with the fragment and used both for parsed results and for PoiSearcher callbacks.
	 */
	PoiSearchListener resultCallback = new PoiResultCallback(this);
	@Override
	public void dispatchMessage(MapParams call) {
		
		if (call.action.equals("showPois") ) {
	    	
	    	// A missing keyword becomes an empty string, so keyword is never null at this point.
	    	String keyword = call.get("keyword") == null ? "" : String.valueOf(call.get("keyword"));
	    	// A null or empty dataType falls back to "12". Any other value is used as its string
	    	// form; for example, 25 becomes "25".
	    	String dataType = call.get("dataType")==null?"12":(""+call.get("dataType")).length()>=1?(""+call.get("dataType")):"12";
            // If parsing fails, n stays 12. For example, "abc" prints a stack trace, keeps n at 12
            // and so searches around the current location, while dataType stays "abc".
            int n = 12;
            try {
                n = Integer.valueOf(dataType);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // 类型小于20时以当前定位为中心搜索，否则以地图配置的中心搜索
            GeoPoint center;
            if (n < 20) {
                // Uses the last indoor fix, passing easting and northing as the point's two
                // coordinates.
                center = new GeoPoint(IndoorLocationManager.getInstance().lastFix.easting, IndoorLocationManager.getInstance().lastFix.northing);
            }else {
                dataType = (""+call.get("dataType"));
                center = MapConfig.getInstance().center;
            }

            // A supplied resultList is parsed directly with no search. A non-empty list sets
            // keyword to the first POI's title.
            String data = null;
            if (call.get("resultList")!= null)
                data = call.get("resultList").toString();

            if (data != null && resultCallback != null) {
                List<PoiItem2> poiList = PoiSearcher.parseResults(data);
                if (poiList.size() > 0) {
                    keyword = poiList.get(0).getTitle();
                    resultCallback.onResults(poiList);
                } else {
                    resultCallback.onNoResult();
                }
            } else PoiSearcher.getInstance().searchPoi(center, keyword, resultCallback, dataType);

	    	if (searchView != null) {
	    		// Falls back to a failure message when keyword is null or empty, for example when
	    		// there is no keyword and the search runs with no parsed results.
	    		keyword = (keyword == null||keyword.length()<1)?"搜索失败":keyword;
	    		searchView.setHint(keyword);
	    	}

		} 
	}
	
	
	/**
	 * Gives the strip the id compassAnchorId, adds it to rootLayout2 and stores it in searchView.
	 * SearchBarCallback handles its actions.
	 */
	protected void setupSearchView() {
    	DXSearchView strip = new DXSearchView(getActivity());
    	strip.setListener(new SearchBarCallback(this));
    	strip.setId(compassAnchorId);
    	rootLayout2.addView(strip, UiHelper.newRelativeLayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
    	searchView = strip;
	}

}
