/*
 * Maps the result code from starting positioning to an action: success switches the owning
 * MainMapState's tracking mode, and the known failure codes notify the host.
 */
package com.evvavio.mapstate;

import com.soldalix.StatusCallback;
import com.evvavio.api.MapNavigator;

class GpsStatusListener implements StatusCallback {
  /**
   * Construct an instance of {@code GpsStatusListener}.
   *
   * @param state the enclosing {@code MainMapState} object
   */
  GpsStatusListener(MainMapState state) {
    owner = state;
  }

  final MainMapState owner;

  @Override
  public void onResultCode(int code) {
    // Code 0 means success; codes 1 to 3 each send their own fixed text, and any other code does
    // nothing.
    if (code == 0) {
      owner.changeTrackingMode(new TrackingModeCallback(this));
    } else if (code == 1) {
      MapNavigator.getInstance().sendToHost(0, "GPS模块没有初始化");
    } else if (code == 2) {
      MapNavigator.getInstance().sendToHost(0, "没有打开GPS");
    } else if (code == 3) {
      MapNavigator.getInstance().sendToHost(0, "没有获得GPS定位权限");
    }
  }
}
