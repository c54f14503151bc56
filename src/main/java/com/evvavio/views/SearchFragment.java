package com.evvavio.views;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.amap.api.navi.AMapNaviView;
import com.velsanix.foundation.utils.BitmapCache;
import com.velsanix.map.interfaces.MapParams;
import com.evvavio.navi.NaviController;
import com.evvavio.overlay.RouteGroup;
import com.evvavio.utlis.UiHelper;
import com.evvavio.views.component.DXNaviTipView;

import java.util.Timer;

/**
 * Drive navigation page: the navigation view over the map, a tip line and a close button. Bit value
 * 2 of routeState means the page ends the navigation when the route is finished.
 */
public class SearchFragment extends BaseNavigationFragment {
    int routeState = -1;
    boolean needsRefresh = false;
    AMapNaviView lockModeController;
    DXNaviTipView naviTip;
    private Timer lockTimer;

    @Override
    protected void onViewsReady() {
        lockModeController = new AMapNaviView(getActivity());
        rootLayout2.addView(lockModeController, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        naviTip = new DXNaviTipView(getActivity());
        naviTip.setId(naviTipId);
        rootLayout2.addView(naviTip, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UiHelper.dpToPxInt(100)));
        ImageView closeButton = new ImageView(getActivity());
        closeButton.setImageBitmap(BitmapCache.getInstance().getBitmap("icon_close.png"));
        closeButton.setOnClickListener(new MapStateClickListener(this));
        RelativeLayout.LayoutParams closeParam = new RelativeLayout.LayoutParams(UiHelper.dpToPxInt(40), UiHelper.dpToPxInt(40));
        closeParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        closeParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rootLayout2.addView(closeButton, closeParam);
        // A gesture on the map frees the camera; it locks back on the car 5 s later.
        setGestureCallback(new SimpleCallback() {
            @Override
            public void onTrackingReset() {
                if (lockTimer != null) lockTimer.cancel();
                lockTimer = new Timer();
                lockTimer.schedule(new LockModeRecoverTask(SearchFragment.this), 5000);
            }
        });
    }

    @Override
    public void dispatchMessage(MapParams call) {
        if (call.action.equals("startNavigation")) {
            this.routeState = (Integer) call.get("routeState");
            resetNavigationView();
            NaviController.getInstance().beginNavi(1, new NavigationStateCallback(this));
        }
    }

    void resetNavigationView() {
        naviTip.setText("开始导航");
    }

    /** Shows the summary of the route that was driven. */
    void refreshState() {
        RouteGroup plan = NaviController.getInstance().getSelectedItem();
        String summary = plan == null ? "" : "，总耗时" + UiHelper.formatDuration(plan.time) + "，距离" + UiHelper.formatDistance(plan.score);
        naviTip.setText("您已到达目的地" + summary);
    }

    /** Redraws the state once per request. */
    void refresh() {
        if (!needsRefresh) return;
        needsRefresh = false;
        refreshState();
    }

    void finishNavigation() {
        stopTracking();
        refreshState();
    }

    @Override
    public void onDestroy() {
        if (lockTimer != null) lockTimer.cancel();
        super.onDestroy();
    }
}
