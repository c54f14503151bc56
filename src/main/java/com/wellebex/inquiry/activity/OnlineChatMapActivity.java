/*
 * Shows a map in one of two modes, chosen by whether the launching intent carries a LocationInfo.
 * Without one it works as a location picker. Once fine location permission is granted, it locates
 * the device, centers the map and reverse geocodes whatever point the map settles on. Tapping the
 * send menu item returns that point and address as a RESULT_OK LocationInfo. With a LocationInfo,
 * it only shows that location as a marker labelled with its address. selectedPoi is shared by the
 * location callback, the geocoder callback and the menu item; onPause clears it so the next fix
 * after resuming recenters the map. A broadcast receiver turns two map error actions into toasts.
 */
package com.wellebex.inquiry.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.utils.PermissionUtils;
import com.wellebex.core.util.ListUtils;
import com.wellebex.inquiry.R;
import com.wellebex.inquiry.entity.LocationInfo;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;

import java.util.List;

/**
 * 聊天位置地图
 */
public class OnlineChatMapActivity extends WellebexBaseActivity implements Toolbar.OnMenuItemClickListener, ActivityCompat.OnRequestPermissionsResultCallback {

    @InjectView
    private TextView addressTV;
    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private MapView mapView;
    @InjectView
    private TextView bottomAddrInfo;
    @InjectView
    private View locationIcon;

    private LatLng selectedLatLng;
    /**
     * Static, so the zoom is shared by all instances. It is used for the initial zoom and for each
     * recentering.
     */
    private static float zoomLevel = 17f;
    private PoiInfo selectedPoi;
    private GeoCoder geoCoder;
    private BaiduMap baiduMap;
    private LocationClient locationClient;
    private LocationInfo locationInfo;
    private MaterialDialog permissionDialog;
    /**
     * Registered in initEvents for the two action strings below and unregistered in onDestroy.
     */
    private BroadcastReceiver errorReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("permission check error".equals(action)) {
                ToastHelper.showToast(OnlineChatMapActivity.this, "请检查你的开发SHA1是否与百度地图配置的一致");
            } else if ("network error".equals(action)) {
                ToastHelper.showToast(OnlineChatMapActivity.this, "无网络");
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_inquiry_activity_map;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        loadLocationInfo();
        // The title depends on whether a LocationInfo was passed, so loadLocationInfo must run
        // first.
        setTitle(locationInfo == null ? R.string.wellebex_inquiry_map_choose_location : R.string.wellebex_inquiry_map_location_info);
        // The map is set up only from the permission granted callback, so initMap does not run
        // until permission is granted.
        PermissionUtils.requestPermissions(this,
                REQUEST_LOCATION_PERMISSION,
                permissionCallback,
                PermissionUtils.PermissionEnums.PERMISSION_ACCESS_FINE_LOCATION);
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        registerReceiver(errorReceiver, iFilter);
    }

    /**
     * Reads the application label resource from the package info. Any failure is printed and null
     * is returned, which is then formatted into the dialog text.
     */
    private String getAppName() {
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return getString(labelRes);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    private void loadLocationInfo() {
        // Null when the intent has no LocationInfo under the class name key, which selects picker
        // mode in initMap.
        locationInfo = getIntent().getParcelableExtra(LocationInfo.class.getName());
    }

    private void initMap() {
        baiduMap = mapView.getMap();
        MapStatusUpdate update = MapStatusUpdateFactory.zoomTo(zoomLevel);
        baiduMap.setMapStatus(update);

        mapView.setLongClickable(true);
        mapView.showScaleControl(false);
        mapView.showZoomControls(false);
        addressTV.setVisibility(View.GONE);

        // Picker mode: enables the my-location layer, starts locating, reverse geocodes the map
        // center after each movement, and adds the send menu.
        if (null == locationInfo) {
            // 设置逆地理编码和地图状态的监听
            geoCoder = GeoCoder.newInstance();
            baiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null));
            baiduMap.setMyLocationEnabled(true);
            startLocating();
            baiduMap.setOnMapStatusChangeListener(new MapStatusListener());
            geoCoder.setOnGetGeoCodeResultListener(new ReverseGeoCodeListener());
            wellebexToolBar.inflateMenu(R.menu.wellebex_menu_send);
            wellebexToolBar.setOnMenuItemClickListener(this);
        } else {
            addressTV.setVisibility(View.GONE);
            locationIcon.setVisibility(View.GONE);
            bottomAddrInfo.setVisibility(View.GONE);
            showLocationMarker();
        }
    }

    /**
     * String.valueOf switches to scientific notation for magnitudes below 0.001 or from 10^7
     * upward. For example, a latitude of 5.0E-4 gives true, while 0.0, 39.9 and 116.4 give false.
     */
    private boolean isExponentValue(final double val) {
        return String.valueOf(val)
                .toLowerCase()
                .contains("e");
    }

    private class ReverseGeoCodeListener implements OnGetGeoCoderResultListener {
        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // Results are ignored until the first location fix has created selectedPoi, and again
            // after onPause clears it.
            if (null == selectedPoi) {
                return;
            }
            // 显示位置
            if (null != result && result.error == SearchResult.ERRORNO.NO_ERROR) {
                // Only a successful result replaces the selection's address and point. Otherwise
                // the previously shown address stays.
                selectedPoi.address = result.getAddress();
                selectedPoi.location = result.getLocation();
                showAddress(selectedPoi.address);
            }
        }
    }

    private class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
            // Hides the floating label and shows the refreshing text until the new center has been
            // geocoded.
            addressTV.setVisibility(View.GONE);
            bottomAddrInfo.setText(R.string.wellebex_inquiry_map_refreshing);
        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // target is the new map center. A coordinate printed in scientific notation leads to
            // the dialog instead of a geocode request.
            LatLng latLng = mapStatus.target;
            if (null == latLng) {
                return;
            }
            if (isExponentValue(latLng.latitude) || isExponentValue(latLng.longitude)) {
                showPermissionDialog();
            } else {
                // The geocoder callback then fills selectedPoi with the address and location of
                // this center.
                selectedLatLng = latLng;
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(selectedLatLng));
            }
        }
    }

    /**
     * Runs for every periodic fix and dismisses the progress each time. Only the first fix after
     * selectedPoi was cleared creates a selection, clears the overlays and animates to it. Later
     * fixes return early, so a map the user has moved is not pulled back.
     */
    private void onLocationReceived(BDLocation location) {
        if (null == location) {
            return;
        }
        dismissProgress();
        if (null != selectedPoi) {
            return;
        }
        selectedPoi = new PoiInfo();
        baiduMap.clear();
        // The latitude is lowered by 0.0002 before use; for example, 30.5000 becomes 30.4998.
        LatLng latLng = new LatLng(location.getLatitude() - 0.0002, location.getLongitude());
        selectedPoi.location = latLng;
        selectedPoi.address = location.getAddrStr();
        showAddress(selectedPoi.address);
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(latLng, zoomLevel);
        baiduMap.animateMapStatus(update);
    }

    /**
     * Writes the address to the bottom bar and to the floating label. A null or empty address
     * hides the label.
     */
    private void showAddress(String address) {
        bottomAddrInfo.setText(address);
        addressTV.setVisibility(TextUtils.isEmpty(address) ? View.GONE : View.VISIBLE);
        addressTV.setText(address);
    }

    /**
     * Renders the overlay layout with the address into a bitmap and adds it as a marker at the
     * passed coordinates. If rendering fails, the map still animates to the point, just without a
     * marker.
     */
    private void showLocationMarker() {
        LatLng latLng = new LatLng(locationInfo.getLatitude(), locationInfo.getLongitude());
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        View view = View.inflate(this, R.layout.wellebex_inquiry_loaction_overlay, null);
        TextView title = view.findViewById(R.id.addressTV);
        title.setText(locationInfo.getAddress());
        try {
            Bitmap bitmap = createBitmapFromView(view);
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
            MarkerOptions options = new MarkerOptions().icon(descriptor)
                    .position(latLng);
            baiduMap.addOverlay(options);
            builder.include(latLng);
            descriptor.recycle();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(latLng, zoomLevel);
        baiduMap.animateMapStatus(update);
    }

    /**
     * Shows progress until the first fix reaches onLocationReceived. Fixes are requested in bd09ll
     * coordinates with addresses included, every 10000 ms.
     */
    private void startLocating() {
        showProgress(this);
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                onLocationReceived(location);
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setScanSpan(10000);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    /**
     * Does nothing until a location has been selected. Otherwise it returns the selected point and
     * address as a LocationInfo extra with RESULT_OK and closes. It returns false in both cases.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (null == selectedPoi) {
            return false;
        }
        Intent intent = new Intent();
        LatLng latLng = selectedPoi.location;
        LocationInfo info = new LocationInfo(latLng.latitude, latLng.longitude, selectedPoi.address);
        intent.putExtra(LocationInfo.class.getName(), info);
        setResult(RESULT_OK, intent);
        finish();
        return false;
    }

    /**
     * Measures with UNSPECIFIED specs so the view takes its content size, lays it out at that
     * size, and returns its drawing cache as the bitmap.
     */
    public Bitmap createBitmapFromView(View view) {
        view.destroyDrawingCache();
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        return view.getDrawingCache(true);
    }

    @Override
    protected void onDestroy() {
        // The client and geocoder exist only in picker mode, hence the null checks.
        if (null != locationClient) {
            locationClient.stop();
        }
        if (null != geoCoder) {
            geoCoder.destroy();
        }
        unregisterReceiver(errorReceiver);
        mapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Stopping the client halts fixes while paused. Clearing selectedPoi makes the first fix after
     * onResume recenter the map and select a new point.
     */
    @Override
    public void onPause() {
        if (null != mapView) {
            mapView.onPause();
        }
        if (null != locationClient) {
            locationClient.stop();
        }
        super.onPause();
        selectedPoi = null;
    }

    @Override
    public void onResume() {
        if (null != mapView) {
            mapView.onResume();
        }
        // Restarts locating only in picker mode, where the client exists, and only if it is not
        // already running.
        if (null != locationClient && !locationClient.isStarted()) {
            locationClient.start();
        }
        super.onResume();
    }

    private int REQUEST_LOCATION_PERMISSION = 1101;
    private PermissionUtils.PermissionResultListener permissionCallback = new PermissionUtils.PermissionResultListener() {
        @Override
        public void onPermissionGranted(int requestCode, boolean defaultPermission) {
            // initMap runs only for this activity's location request code.
            if (requestCode == REQUEST_LOCATION_PERMISSION) {
                initMap();
            }
        }

        @Override
        public void onPermissionDenied(int requestCode, List<String> permissions) {
            // An empty denied list is ignored. Otherwise the app settings dialog is shown with the
            // same callback, so its later result passes through this listener again.
            if (ListUtils.isEmpty(permissions)) {
                return;
            }
            if (requestCode == REQUEST_LOCATION_PERMISSION) {
                PermissionUtils.showAppSettingsDialogForResult(OnlineChatMapActivity.this,
                        PermissionUtils.getPermissionMessage(permissions),
                        REQUEST_LOCATION_PERMISSION,
                        permissionCallback);
            }
        }

        @Override
        public void onPermissionIsNull(int requestCode) {

        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Forwards system permission results to PermissionUtils, which reports them through
        // permissionCallback.
        PermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults, permissionCallback);
    }

    /**
     * Shows at most one dialog at a time by returning while one is open. The dialog cannot be
     * cancelled, so its positive button, which closes the map screen, is the only way out.
     */
    private void showPermissionDialog() {
        if (null != permissionDialog && permissionDialog.isShowing()) {
            return;
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(this);
        builder.cancelable(false);
        builder.theme(Theme.LIGHT);
        String appName = getAppName();
        builder.content(getString(R.string.wellebex_inquiry_open_permission_hint, appName, appName));
        builder.positiveText(R.string.wellebex_common_iknow_hint);
        builder.positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive));
        builder.callback(new MaterialDialog.MaterialDialogCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                finish();
            }
        });
        permissionDialog = builder.show();
    }
}
