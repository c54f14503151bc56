/*
 * Builds a map screen component. initMap creates an AMap TextureMapView that fills this layout,
 * configures the map, and layers zoom buttons, a compass image and a zero-height bottom anchor
 * over it. Click and camera listeners are each constructed with this view, and marker clicks are
 * forwarded straight to the map. Call initMap before setOnMarkerClickListener or getAMap. The host
 * forwards its lifecycle through onResume, onPause and onDestroy.
 */
package com.evvavio.views.component;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.MyLocationStyle;
import com.velsanix.foundation.utils.BitmapCache;
import com.velsanix.foundation.utils.MapConfig;
import com.evvavio.utlis.UiHelper;

public class DXMapView extends RelativeLayout {



    protected ImageView compassView;

    private TextureMapView mapView;

    public DXMapView(Context context){
        super(context);
    }

    /**
     * Sizes in dp, converted to pixels in initMap. markerMargin is the right margin of both zoom
     * buttons and the left margin of the compass, compassTopMargin is the compass's top offset,
     * and bottomMargin is the gap under the zoom container.
     */
    protected int markerMargin = 16;
    protected int compassTopMargin = 154;
    protected int bottomMargin = 140;


    protected int   unusedColor = 0x0f020002;

    /**
     * View ids used by the RelativeLayout rules: zoom-out goes BELOW addButtonId and the zoom
     * container goes ABOVE bottomLayoutId, so keep them distinct from each other and from
     * mapViewId.
     */
    protected int   addButtonId = 12;
    protected int   minusButtonId = 13;
    protected int   zoomLayoutId = 6;
    protected int   bottomLayoutId = 3;

    AMap    map;

    public AMap getAMap(){
        return this.map;
    }

    public void initMap(Bundle savedInstanceState,int mapViewId){
        mapView = new TextureMapView(getContext());
        mapView.setId(mapViewId);
        mapView.onCreate(savedInstanceState);
        // Map configuration runs only while map is still null, so it happens once.
        if (map == null){
            map = mapView.getMap();
            map.setMyLocationEnabled(true);
            MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
            myLocationStyle.interval(2000);
            myLocationStyle.myLocationType(5);

            myLocationStyle.myLocationIcon(
                    UiHelper.loadScaledBitmapDescriptor("my_location_3x.png", 28, 28));
            // Alpha 0 makes the accuracy circle's fill and outline fully transparent, so only the
            // location icon shows.
            myLocationStyle.radiusFillColor(Color.argb(0, 128, 128, 255));
            myLocationStyle.strokeColor(Color.argb(0, 128, 128, 255));

            map.setMyLocationStyle(myLocationStyle);
            map.showBuildings(false);
            if (MapConfig.getInstance().indoorAmapEnabled){
                map.showIndoorMap(true);
            }
            map.setMyLocationEnabled(true);
            UiSettings setting = map.getUiSettings();
            setting.setLogoBottomMargin(-50);
            setting.setZoomControlsEnabled(false);
            setting.setCompassEnabled(false);
        }
        // -1 is MATCH_PARENT; added first, the map sits beneath every overlay.
        LayoutParams lp = new LayoutParams(-1,-1);
        this.addView(mapView,lp);


        // 构建底部区域容器
        int zoomMarginBottom = UiHelper.dpToPxInt(10);
        UiHelper.dpToPxInt(5);
        int markerMarginPx = UiHelper.dpToPxInt(markerMargin);
        int bottomMarginMarker = UiHelper.dpToPxInt(this.bottomMargin);

        RelativeLayout bottomLayout = new RelativeLayout(this.getContext());
        bottomLayout.setId(this.bottomLayoutId);
        // Zero height at the bottom edge: the strip draws nothing and only anchors the zoom
        // container's ABOVE rule.
        LayoutParams lpl = new LayoutParams(-1, 0);
        lpl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        this.addView(bottomLayout, lpl);

        // 构建放大缩小按钮容器
        RelativeLayout zoomLayout = new RelativeLayout(this.getContext());
        zoomLayout.setId(this.zoomLayoutId);
        LayoutParams  zoomParams = new LayoutParams(-2,-2);
        zoomParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        zoomParams.addRule(RelativeLayout.ABOVE,this.bottomLayoutId);
        // With the default bottomMargin of 140, the zoom container's bottom sits 140 dp above the
        // anchor.
        zoomParams.setMargins(0,0,0,bottomMarginMarker);
        this.addView(zoomLayout,zoomParams);

        // 构建放大按钮

        ImageView zoomInButton = new ImageView(this.getContext());
        zoomInButton.setId(this.addButtonId);
        zoomInButton.setImageBitmap(BitmapCache.getInstance().getBitmap("icon_jia.png"));
        zoomInButton.setOnClickListener(new MapZoomInClickListener(this));
        LayoutParams addZoomButtonParams = new LayoutParams(UiHelper.dpToPxInt(40), UiHelper.dpToPxInt(40));
        addZoomButtonParams.setMargins(0, 0, markerMarginPx, 0);
        zoomLayout.addView(zoomInButton, addZoomButtonParams);

        // 构建缩小按钮
        ImageView zoomOutButton = new ImageView(this.getContext());
        zoomOutButton.setId(this.minusButtonId);
        zoomOutButton.setImageBitmap(BitmapCache.getInstance().getBitmap("icon_jian.png"));
        zoomOutButton.setOnClickListener(new MapZoomOutClickListener(this));
        LayoutParams minusZoomButtonParams = new LayoutParams(UiHelper.dpToPxInt(40), UiHelper.dpToPxInt(40));
        minusZoomButtonParams.addRule(RelativeLayout.BELOW, this.addButtonId);
        // A top margin of -2 px pulls zoom-out up to overlap zoom-in slightly, and 10 dp is kept
        // below it inside the container.
        minusZoomButtonParams.setMargins(0, -2, markerMarginPx, zoomMarginBottom);
        zoomLayout.addView(zoomOutButton, minusZoomButtonParams);


        // 构建指南针对象
        this.compassView = new ImageView(this.getContext());
        this.compassView.setImageBitmap(BitmapCache.getInstance().getBitmap("compass_3x.png"));
        LayoutParams compassParams = new LayoutParams(UiHelper.dpToPxInt(40), UiHelper.dpToPxInt(40));
        compassParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // With the defaults, the 40 dp compass sits 16 dp from the left and 154 dp from the top.
        compassParams.setMargins(UiHelper.dpToPxInt(markerMargin), UiHelper.dpToPxInt(compassTopMargin),0,0);
        this.compassView.setLayoutParams(compassParams);
        this.compassView.setOnClickListener(new MapResetBearingClickListener(this));
        this.addView(this.compassView);

        this.map.setOnCameraChangeListener(new MapCameraRotationListener(this));


}

    /**
     * Forwards to map, which stays null until initMap runs.
     */
    public void setOnMarkerClickListener(AMap.OnMarkerClickListener listener){
        this.map.setOnMarkerClickListener(listener);
    }

    public void onResume() {
        if (mapView != null){
            mapView.onResume();
        }
    }

    public void onPause() {
        if (mapView != null){
            mapView.onPause();
        }
    }

    /**
     * Clearing mapView makes later onResume, onPause and onDestroy calls do nothing.
     */
    public void onDestroy(){
        if (mapView != null){
            mapView.onDestroy();
            mapView = null;
        }
    }



}
