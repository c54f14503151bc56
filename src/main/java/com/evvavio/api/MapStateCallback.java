/*
 * Finishes locating after an empty-data state and warns the host when the mode is 6. If the
 * manager was paused, it closes the top page and reloads through ReloadMapListener. Otherwise it
 * initialises map states and reports the original state.
 */
package com.evvavio.api;

import com.velsanix.map.interfaces.MapActionListener;
import com.velsanix.map.interfaces.MapParams;

class MapStateCallback extends MapActionListener {
	final DownloadHandler handler;
	private final int state;

	MapStateCallback(DownloadHandler handler, int state) {
		super();
		this.handler = handler;
		this.state = state;
	}

	@Override
	public void onStop(MapParams rst) {
		// The params must hold an integer "mode".
		int mode = (int) rst.get("mode");
		if (mode == 0x6) {
			MapNavigator.getInstance().sendToHost(0, "蓝牙没有开启，地图将无法室内定位");
		}
		// The paused flag is cleared here so the next result takes the normal path.
		if (handler.manager.paused) {
			MapActionListener unit = new ReloadMapListener(this);
			MapNavigator.getInstance().closeTopPage(false, unit);
			handler.manager.paused = false;
		} else {
			handler.manager.initMapStates();
			EvvaVioListener cb = handler.manager.callback;
			if (cb != null) {
				cb.onMapStateChanged(handler.manager.activity, state);
			}
		}
	}
}
