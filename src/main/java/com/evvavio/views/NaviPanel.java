/*
 * A-to-B navigation page. onViewsReady adds a tip view and a bottom button whose listener cancels
 * the route. dispatchMessage draws the path, both markers and the texts for a start-navigation or
 * simulate message. The navigation listener methods then update the tip and button. onViewsReady
 * has to run before any message or callback arrives, because those write to naviTip and
 * naviButton.
 */
package com.evvavio.views;

import android.widget.RelativeLayout;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.velsanix.foundation.utils.BitmapCache;
import com.velsanix.map.interfaces.MapParams;
import com.evvavio.api.MapNavigator;
import com.evvavio.overlay.NavigationListener;
import com.evvavio.utlis.DXLatLonPoint;
import com.evvavio.utlis.UiHelper;
import com.evvavio.views.component.DXNaviButtonView;
import com.evvavio.views.component.DXNaviTipView;

import java.util.List;

/**
 * A-to-B navigation page: the line between the two points, a tip and an exit button.
 */
public class NaviPanel extends BaseNavigationFragment implements NavigationListener {
    DXNaviTipView naviTip;
    DXNaviButtonView naviButton;

    @Override
    protected void onViewsReady() {
        naviTip = new DXNaviTipView(getActivity());
        naviTip.setId(naviTipId);
        naviTip.setIconBitmap(BitmapCache.getInstance().getBitmap("ab_point_warn_icon.png"));
        // Full width and 100 dp tall, with no alignment rule, so it sits at the top of
        // rootLayout2.
        rootLayout2.addView(naviTip, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UiHelper.dpToPxInt(100)));
        naviButton = new DXNaviButtonView(getActivity());
        naviButton.setId(naviButtonId);
        naviButton.setIconBitmap(BitmapCache.getInstance().getBitmap("icon_close.png"));
        naviButton.setListener(new RouteCancelListener(this));
        RelativeLayout.LayoutParams buttonParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UiHelper.dpToPxInt(40));
        // The button is pinned to the bottom, full width and 40 dp tall.
        buttonParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rootLayout2.addView(naviButton, buttonParam);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void dispatchMessage(MapParams call) {
        // Only the two A-to-B actions are handled, and both are drawn the same way. Every other
        // message returns at once.
        if (!call.action.equals("startABNavigation") && !call.action.equals("startABSimulate")) {
            return;
        }
        // The coordinates are cast to boxed Double, so a value of any other type throws here.
        LatLng start = new LatLng((Double) call.get("startLat"), (Double) call.get("startLon"));
        LatLng target = new LatLng((Double) call.get("targetLat"), (Double) call.get("targetLon"));
        // Point order is start, then each point of the optional "lines" list, then target. Without
        // a list the line is a straight segment; two via points give a four-point line.
        PolylineOptions line = new PolylineOptions().width(UiHelper.dpToPxInt(7)).color(UiHelper.colorAzure).add(start);
        Object points = call.get("lines");
        // Any value that is not a List is ignored. The elements are cast to DXLatLonPoint as they
        // are read.
        if (points instanceof List) {
            for (DXLatLonPoint p : (List<DXLatLonPoint>) points) {
                line.add(new LatLng(p.getLatitude(), p.getLongitude()));
            }
        }
        aMap.addPolyline(line.add(target));
        aMap.addMarker(new MarkerOptions().position(start).title((String) call.get("startName")));
        aMap.addMarker(new MarkerOptions().position(target).title((String) call.get("targetName")));
        // Centers the camera on the start at zoom 17. Note that the helper takes longitude before
        // latitude.
        overlayHelper.focusOn(start.longitude, start.latitude, 17, 0.0, false, null);
        naviTip.setText(call.get("startName") + " → " + call.get("targetName"));
        naviButton.setText((String) call.get("buttonText"));
    }

    @Override
    public void onNavigationFinished() {
        // Progress is updated and the navigator is notified before the button text changes to the
        // finished label.
        updateDialogProgress();
        MapNavigator.getInstance().notifyNavigationFinished();
        naviButton.setText("导航结束");
    }

    @Override
    public void onInstructionChanged(String tip) {
        naviTip.setText(tip);
    }

    /** Leaves the A-to-B navigation for the previous page. */
    void close() {
        // Tracking is stopped before the page is popped.
        stopTracking();
        MapNavigator.getInstance().popToPrevious();
    }
}
