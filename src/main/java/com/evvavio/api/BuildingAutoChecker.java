/*
 * Matches the cached building list against the device's last known location and reports the result
 * to a listener. startCheck does nothing until setListener has supplied one. Lookup by building id
 * scans the same cache.
 */
package com.evvavio.api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.velsanix.foundation.utils.SdkConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 按设备最后已知位置, 从已缓存的建筑中找出所在范围内的建筑; 没有位置时报告全部建筑
 */
class BuildingAutoChecker {
	private final Activity activity;
	private BuildingListener listener;

	BuildingAutoChecker(Activity activity) {
		this.activity = activity;
	}

	void setListener(BuildingListener listener) {
		this.listener = listener;
	}

	void startCheck() {
		if (listener == null) {
			return;
		}
		listener.onCheckStarted();
		List<SiteInfo> all = SdkConfig.getInstance().getCachedItems();
		Location location = lastLocation();
		List<SiteInfo> found = new ArrayList<>();
		for (SiteInfo info : all) {
			// A null location lets every cached building through. Otherwise only buildings whose
			// isWithinRadius accepts the latitude and longitude are kept.
			if (location == null || info.isWithinRadius(location.getLatitude(), location.getLongitude())) {
				found.add(info);
			}
		}
		listener.onBuildingsFound(found);
	}

	SiteInfo findBuildingById(String bdid) {
		for (SiteInfo info : SdkConfig.getInstance().getCachedItems()) {
			if (bdid != null && bdid.equals(info.getBuildingId())) {
				return info;
			}
		}
		// An unknown or null id gets a fresh empty SiteInfo, never null, so a miss cannot be
		// detected with a null check.
		return new SiteInfo();
	}

	@SuppressLint("MissingPermission")
	private Location lastLocation() {
		LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		try {
			// getProviders(true) lists only enabled providers. The first provider holding a last
			// fix wins, whatever that fix's age.
			for (String provider : manager.getProviders(true)) {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null) {
					return location;
				}
			}
		} catch (SecurityException e) {
			// A missing location permission ends up here. lastLocation then returns null, and
			// startCheck reports every cached building.
			e.printStackTrace();
		}
		return null;
	}
}
