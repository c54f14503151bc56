/*
 * Camera callback that, once a camera move finishes, sends a toIndoorMap action to the JS side
 * with the configured center, zero heading and tilt, and a range of 1000. A cancelled move sends
 * nothing.
 */
package com.evvavio.views;

import com.velsanix.foundation.utils.MapConfig;
import com.velsanix.map.interfaces.MapParams;
import com.evvavio.api.MapNavigator;
import com.evvavio.utlis.CameraCallback;

class ToIndoorMapCallback implements CameraCallback {

    private final MapPageFragment owner;

    ToIndoorMapCallback(MapPageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        MapParams params = MapParams.forAction("toIndoorMap");
        params.put("lon", MapConfig.getInstance().center.lng);
        params.put("lat", MapConfig.getInstance().center.lat);
        params.put("heading", Integer.valueOf(0));
        params.put("tilt", Integer.valueOf(0));
        params.put("range", 1000);
        MapNavigator.getInstance().handleJsMessage(params);
    }

    @Override
    public void onCancel() {
    }
}
