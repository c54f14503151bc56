/*
 * Lazily created singleton. notifyStatus starts a status fetch through HttpUtils2, passing the
 * handler and MapConfig's bdid and token, but only when MapConfig's getWbrs flag is true.
 */
package com.velsanix.map.interfaces;

import android.os.Handler;

import com.velsanix.foundation.utils.HttpUtils2;
import com.velsanix.foundation.utils.NaviConfig;

public class MapStatusNotifier {
	public static MapStatusNotifier instance;
	
	public static MapStatusNotifier getInstance() {
		if(instance == null) {
			instance = new MapStatusNotifier();
		}
		return instance;
	}
	
	public void notifyStatus(String mapStatus, Handler handler) {
		MapConfig config = MapConfig.getInstance();
		
		if(config.getWbrs())
			HttpUtils2.startStatusFetch(handler, config.getBdid(), config.getToken());
		if(NaviConfig.MAX_RETRIES > 10)
			HttpUtils2.doNothing(handler, config.getBdid());
	}

}
