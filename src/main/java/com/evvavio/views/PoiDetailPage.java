/*
 * A map page with a POI detail panel at the bottom and a search bar at the top. dispatchMessage
 * handles only "showPoiDetail". It takes a title from the poiInfo JSON and picks zoom 12 for
 * outdoor areas or 22 otherwise. The zoom then chooses the search center. A supplied resultList is
 * parsed and handed straight to resultCallback; without one, a PoiSearcher search is started. The
 * resulting title becomes the search bar hint. onViewsReady builds the bottom panel, and
 * initMapView adds the search bar that dispatchMessage later updates.
 */
package com.evvavio.views;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.model.Marker;
import com.velsanix.foundation.utils.GeoPoint;
import com.velsanix.foundation.utils.MapConfig;
import com.velsanix.map.interfaces.MapParams;
import com.soldalix.IndoorLocationManager;
import com.evvavio.navi.PoiItem2;
import com.evvavio.navi.PoiSearchListener;
import com.evvavio.navi.PoiSearcher;
import com.evvavio.utlis.UiHelper;
import com.evvavio.views.component.DXPoiDetailView;
import com.evvavio.views.component.DXSearchView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PoiDetailPage extends IndoorMapFragment {
    
    //目的地搜索功能控件实例
    DXSearchView searchView = null;

    /**
     * Created in onViewsReady and added last to the bottom panel, below the hint text.
     */
    DXPoiDetailView poiDetailView = null;

    /**
     * Hidden (GONE) when built; tapping it runs a SearchToggleClickListener bound to this page.
     */
    TextView hintView;

    ArrayList<Marker> markers = new ArrayList<Marker>();

    /**
     * Removes every marker from the map and then empties the list, so the list holds no markers
     * that were already removed; a null list is skipped.
     */
    final void clearMarkers() {
        if (markers == null) return;
        for (int i = 0; i < markers.size(); i++) {
            markers.get(i).remove();
        }
        markers.clear();
    }

    /**
     * Built with this page during field initialisation, so it exists before dispatchMessage hands
     * it parsed results or passes it to PoiSearcher.
     */
    PoiSearchListener resultCallback = new PoiSelectionHandler(this);

    @Override
    protected void onViewsReady() {
        // This wrapper takes bottomPanelId and is pinned to the bottom of rootLayout2; it holds
        // the vertical panel with the hint and the detail view.
        RelativeLayout innerRoot = new RelativeLayout(getActivity());
        innerRoot.setId(bottomPanelId);

        LinearLayout panel  = new LinearLayout(getActivity());
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(UiHelper.unsetValue);
        panel.setPadding(UiHelper.dpToPxInt(14), 0, UiHelper.dpToPxInt(14),0);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height of the content.
        LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(-1, -2);
        panel.setLayoutParams(llParams);
        
        innerRoot.addView(panel, llParams);
        
        hintView = new TextView(getActivity());
        hintView.setBackgroundColor(UiHelper.unsetValue);
        hintView.setVisibility(View.GONE);
        hintView.setText("点击查看搜索结果");
        hintView.setTextColor(UiHelper.colorGrayMid);
        hintView.setTextSize(18);
        hintView.setOnClickListener(new SearchToggleClickListener(this));

        llParams = new LinearLayout.LayoutParams(-2, -2);
        llParams.gravity = Gravity.CENTER_HORIZONTAL;
        llParams.setMargins(UiHelper.dpToPxInt(7), UiHelper.dpToPxInt(7),
                UiHelper.dpToPxInt(7), UiHelper.dpToPxInt(7));

        panel.addView(hintView, llParams);
        
        poiDetailView = new DXPoiDetailView(getActivity());
        llParams = new LinearLayout.LayoutParams(-1, -2);
        llParams.gravity = Gravity.BOTTOM;
        panel.addView(poiDetailView, llParams);
        
        
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, -2);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        rootLayout2.addView(innerRoot, lp);
    }
    
    @Override
    protected void initMapView(Bundle savedInstanceState) {
        super.initMapView(savedInstanceState);
        setGestureCallback(new JsMessageListener(this));
        addSearchView();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    /**
     * 添加搜索栏
     */
    protected void addSearchView() {
        // A local instance is configured and added first; the field is assigned only at the end,
        // so dispatchMessage sees null until the bar is in place.
        DXSearchView searchView = new DXSearchView(getActivity());
        searchView.setListener(new SearchBarListener(this));
        searchView.setId(compassAnchorId);
        RelativeLayout.LayoutParams lp = UiHelper.newRelativeLayoutParams(-2, -2);
        rootLayout2.addView(searchView, lp);
        this.searchView = searchView;
    }
    

    @Override
    public void dispatchMessage(MapParams params) {
        if (params.action.equals("showPoiDetail")) {
            // String.valueOf turns a missing entry into the text "null". For poiInfo that text
            // fails to parse as a JSON object; the exception is caught and the title stays empty.
            String poiStr = String.valueOf(params.get("poiInfo"));
            String arealType = String.valueOf(params.get("arealType"));
            String title = "";
            try {
                JSONObject poiInfo = new JSONObject(poiStr);
                title = poiInfo.optString("text", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Zoom is "12" only when arealType equals "outdoor", ignoring case; any other value,
            // including a missing one read as "null", gives "22". The string form is also what
            // searchPoi receives.
            String zoomLevel = "12";
            if (!arealType.equalsIgnoreCase("outdoor")) {
                zoomLevel = "22";
            }
            int nZoomLevel = 12;
            try {
                nZoomLevel = Integer.valueOf(zoomLevel).intValue();
            } catch (Exception e) {
                e.printStackTrace();
            }
            GeoPoint center = null;
            // Example: an indoor POI gets zoom 22, which is at least 20, so the center comes from
            // MapConfig. An outdoor one gets 12 and uses the easting and northing of the last
            // indoor location fix.
            if (nZoomLevel >= 20) {
                center = MapConfig.getInstance().center;
            } else {
                center = new GeoPoint(
                        IndoorLocationManager.getInstance().lastFix.easting,
                        IndoorLocationManager.getInstance().lastFix.northing);
            }
            String rstList = null;
            // A supplied resultList skips the search: it is parsed directly, and the first item's
            // title replaces the one from poiInfo.
            if (params.get("resultList") != null) {
                rstList = params.get("resultList").toString();
            }
            if (rstList != null && resultCallback != null) {
                List<PoiItem2> items = PoiSearcher.parseResults(rstList);
                if (items.size() > 0) {
                    title = items.get(0).getTitle();
                    resultCallback.onResults(items);
                } else {
                    resultCallback.onNoResult();
                }
            } else {
                // Without a list, a search for the title runs around the chosen center, and its
                // results arrive later through resultCallback.
                PoiSearcher.getInstance().searchPoi(center, title, resultCallback,
                        zoomLevel);
            }
            if (searchView != null) {
                // An empty title shows "搜索失败" as the hint.
                if (title == null || title.length() < 1) {
                    title = "搜索失败";
                }
                searchView.setHint(title);
            }
        }
    }
}
