// Stand-in for AMap's 3D map SDK (a renderer; the served jar phones its servers): keeps the map state the app sets, draws nothing.
package com.amap.api.maps;

public class UiSettings {
    private boolean zoomControls = true, compass, indoorSwitch = true;
    private int logoBottomMargin;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public void setIndoorSwitchEnabled(boolean enabled) {
        indoorSwitch = enabled;
    }

    public void setLogoBottomMargin(int margin) {
        logoBottomMargin = margin;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControls;
    }
}
