package com.evvavio.mapstate;

import com.velsanix.foundation.utils.SdkConfig;
import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.PageManager;

/**
 * A {@code MapState} class used to represent the state of displaying a list
 * of buildings on the screen.
 *
 */
public class BuildingListState extends MapState {
  @Override
  public void open(MapParams params) {
    SdkConfig cfg = SdkConfig.getInstance();

    // The caller's params object is filled in place with SDK config values before the page is
    // pushed.
    params.put("bdlistUrl", cfg.getAppName());
    params.put("provider", cfg.getBrand());
    params.put("version", cfg.getSourceType());

    PageManager.getInstance().pushPage("BuildingListPage", params);
  }
}
