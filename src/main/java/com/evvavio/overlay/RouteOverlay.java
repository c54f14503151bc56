/*
 * Keeps an AMap route drawing as tracked overlays. Markers and polylines enter only through
 * addMarker and addPolyline and are kept in two lists, while the start and end markers have their
 * own fields. The lists let the whole drawing be restyled (transparency, z order, marker
 * visibility), framed by zoomToFit from the endpoints and every polyline vertex, and removed by
 * clear, which also recycles the cached icon bitmaps. map, startPoint and endPoint must be
 * non-null before anything is drawn.
 */
package com.evvavio.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.evvavio.utlis.UiHelper;

import java.util.ArrayList;
import java.util.List;

public class RouteOverlay {

    /**
     * Every drawing method uses it without a check; only zoomToFit guards against null.
     */
    protected AMap map;

    protected Context context;
    protected LatLng startPoint;
    protected LatLng endPoint;
    protected Marker startMarker;
    protected Marker endMarker;
    /**
     * 用于显示路径规划结果的公交图标
     */
    protected List<Marker> markers = new ArrayList<Marker>();
    /**
     * 用于显示路径规划结果的Polyline
     */
    protected List<Polyline> polylines = new ArrayList<Polyline>();
    protected float routeWidth = 10;//路线线宽
    /**
     * Current z order given to new polylines; setPolylineZIndex changes it for existing and later
     * lines.
     */
    protected float zIndex = 1000;//路线zIndex
    protected boolean visible = true;//Marker是否可见
    private Bitmap kongIcon, destIcon, busIcon, manIcon, subwayIcon;

    public RouteOverlay(Context context) {
        this.context = context;
    }


    private void recycleIcons() {
        // Setting each field to null after recycle keeps a second clear from recycling the same
        // bitmap again.
        if (kongIcon != null) {
            kongIcon.recycle();
            kongIcon = null;
        }
        if (destIcon != null) {
            destIcon.recycle();
            destIcon = null;
        }
        if (busIcon != null) {
            busIcon.recycle();
            busIcon = null;
        }
        if (manIcon != null) {
            manIcon.recycle();
            manIcon = null;
        }
        if (subwayIcon != null) {
            subwayIcon.recycle();
            subwayIcon = null;
        }
    }

    /**
     * 去掉覆盖物上所有的Marker和Polyline。
     */
    public void clear() {
        // The start and end markers are not in markers, so they need their own removal.
        if (startMarker != null) {
            startMarker.remove();
        }
        if (endMarker != null) {
            endMarker.remove();
        }
        for (Marker marker : markers) {
            marker.remove();
        }
        // Each list is emptied right after its objects are removed, so later calls find no stale
        // overlays.
        markers.clear();
        for (Polyline line : polylines) {
            line.remove();
        }
        polylines.clear();
        recycleIcons();
    }

    /**
     * @param transparency 透明度 0-1
     */
    public void setTransparency3(float transparency) {
        // Transparency is applied to every recorded polyline at once and is not remembered for
        // lines added later.
        for (int i = 0; i < polylines.size(); i++) {
            Polyline line = polylines.get(i);
            line.setTransparency(transparency);
        }
    }

    /**
     * 添加标点
     */
    protected void addMarker(MarkerOptions option) {
        if (option == null) {
            return;
        }
        // A null result from the map is not recorded, which keeps the list free of nulls.
        Marker marker = map.addMarker(option);
        if (marker != null) {
            markers.add(marker);
        }
    }

    /**
     * 添加路线
     */
    protected void addPolyline(PolylineOptions option) {
        if (option == null) {
            return;
        }
        // New lines take the stored zIndex, so they are layered the same way as existing ones.
        Polyline line = map.addPolyline(option);
        if (line != null) {
            line.setZIndex(zIndex);
            polylines.add(line);
        }
    }

    /**
     * 设置图标显示隐藏
     *
     * @param visible true显示 false隐藏
     */
    public void setMarkersVisible(boolean visible) {
        // The flag is saved before the loop; only recorded markers change, not the start and end
        // markers, and errors are printed and swallowed.
        try {
            this.visible = visible;// 记录是否显示路线图标
            if (this.markers != null && this.markers.size() > 0) {
                for (int i = 0; i < this.markers.size(); i++) {
                    Marker markerBase = this.markers.get(i);
                    markerBase.setVisible(visible);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * 返回路线颜色
     */
    protected int getRouteColor() {
        // Parsed from a fixed hex string on every call.
        return Color.parseColor("#537edc");
    }

    /**
     * Each icon method builds a new descriptor through UiHelper on every call; the bitmap fields
     * are not filled here.
     */
    protected BitmapDescriptor createStartIcon() {
        return UiHelper.loadScaledBitmapDescriptor("icon_kong.png", 20, 20);
    }

    /**
     * 设置多段线覆盖物的z轴值，zIndex大的覆盖在zIndex小的上面
     */
    public void setPolylineZIndex(float zIndex) {
        for (int i = 0; i < polylines.size(); i++) {
            Polyline line = polylines.get(i);
            line.setZIndex(zIndex);
        }
        this.zIndex = zIndex;
    }


    protected BitmapDescriptor createEndIcon() {
        return UiHelper.loadScaledBitmapDescriptor("icon_dest.png", 20, 20);
    }

    /**
     * 设置路线宽度
     */
    public void setLineWidth(float width) {
        // Only stores the value; polylines already drawn keep their width.
        this.routeWidth = width;
    }

    protected BitmapDescriptor createBusIcon() {
        return UiHelper.loadScaledBitmapDescriptor("amap_bus.png", 20, 20);
    }

    protected BitmapDescriptor createManIcon() {
        return UiHelper.loadScaledBitmapDescriptor("amap_man.png", 20, 20);
    }

    protected BitmapDescriptor createSubwayIcon() {
        return UiHelper.loadScaledBitmapDescriptor("icon_subway.png", 20, 20);
    }

    /**
     * 添加起点和终点标志物
     */
    protected void addStartEndMarkers() {
        // Stored in dedicated fields rather than markers, so changing visibility skips them, while
        // clear still removes them.
        this.startMarker = this.map.addMarker((new MarkerOptions())
                .position(this.startPoint)
                .icon(createStartIcon())
                .title("起点"));
        this.endMarker = this.map.addMarker((new MarkerOptions())
                .position(this.endPoint)
                .icon(createEndIcon())
                .title("终点"));
    }

    /**
     * 把路线通过设置bounds和padding来放到屏幕中间
     */
    public void zoomToFit() {
        // Only map and startPoint are checked; a null endPoint makes buildBounds throw, and that
        // error, like any camera failure, is caught and printed.
        if (startPoint != null && map != null) {
            try {
                LatLngBounds bounds = buildBounds();
                this.map.animateCamera(CameraUpdateFactory
                        .newLatLngBoundsRect(bounds,
                                UiHelper.dpToPxInt(100),
                                UiHelper.dpToPxInt(100),
                                UiHelper.dpToPxInt(200),
                                UiHelper.dpToPxInt(220)));
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * 建立bounds(起点、终点和路线上的点)
     */
    protected LatLngBounds buildBounds() {
        // Vertices matter for the bounds. Start (0,0) and end (0,1) alone span latitude 0 only;
        // one polyline vertex at (0.5,0.5) widens the bounds to latitude 0 to 0.5, which keeps
        // that detour on screen.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(new LatLng(startPoint.latitude,
                startPoint.longitude));
        builder.include(new LatLng(endPoint.latitude,
                endPoint.longitude));
        for (Polyline pl : polylines) {
            for (LatLng p : pl.getPoints()) {
                builder.include(p);
            }
        }
        return builder.build();
    }

    /**
     * 返回路线宽度
     */
    public float getLineWidth() {
        return this.routeWidth;
    }

    /**
     * 返回步行线颜色
     */
    protected int getWalkColor() {
        return Color.parseColor("#6db74d");
    }

    /**
     * 返回驾车线颜色
     */
    protected int getDriveColor() {
        return Color.parseColor("#537edc");
    }
}
