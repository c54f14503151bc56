/*
 * Process-wide helper reached through a single lazily created instance. It binds page keys to
 * fragment factories on a supplied FactoryRegistry. It also resets an indoor location manager's
 * session to a new GpsLocator. A source tag string is held alongside, empty by default.
 */
package com.evvavio.api;

import com.velsanix.map.factory.FactoryRegistry;
import com.soldalix.IndoorLocationManager;
import com.evvavio.gps.GpsLocator;
import com.evvavio.views.PoiDetailFragmentFactory;
import com.evvavio.views.MapFragmentFactory;
import com.evvavio.views.QueryFragmentFactory;
import com.evvavio.views.NavigationFragmentFactory;
import com.evvavio.views.SimulateFragmentFactory;
import com.evvavio.views.RouteFragmentFactory;
import com.evvavio.views.DetailFragmentFactory;
import com.evvavio.views.SearchFragmentFactory;
import com.evvavio.views.OverviewFragmentFactory;
import com.evvavio.views.IndoorFragmentFactory;
import com.evvavio.views.MainFragmentFactory;
import com.evvavio.views.NaviFragmentFactory;
import com.evvavio.views.PoiFragmentFactory;
import com.evvavio.views.SubwayNaviFragmentFactory;
import com.evvavio.views.BuildingFragmentFactory;
import com.evvavio.views.FloorFragmentFactory;

public class MapRegistry {
	/**
	 * Stays null until the first getInstance call, and every later call returns the same object.
	 */
	private static MapRegistry instance;
	/**
	 * Empty until setSourceTag replaces it, and any value passed in, null included, is stored as
	 * given.
	 */
	private String sourceTag = "";

	public static MapRegistry getInstance() {
		if (instance == null) {
			instance = new MapRegistry();
		}

		return instance;
	}

	public void setSourceTag(String sourceTag) {
		this.sourceTag = sourceTag;
	}

	/**
	 * Sixteen keys are registered, and each call builds a new factory object for every key.
	 */
	public void registerMapViews(FactoryRegistry registry) {
		// Keys and factories are paired exactly as written, so changing a key changes which
		// factory that key resolves to.
		registry.register("amap", new MainFragmentFactory());
		registry.register("amapPoi", new PoiFragmentFactory());
		registry.register("amapDriveNavi", new SearchFragmentFactory());
		registry.register("amapDriveSimulate", new OverviewFragmentFactory());
		registry.register("amapBusNavi", new RouteFragmentFactory());
		registry.register("amapBusSimulate", new DetailFragmentFactory());
		registry.register("amapWalkNavi", new NavigationFragmentFactory());
		registry.register("amapWalkSimulate", new SimulateFragmentFactory());
		registry.register("amapTaxiNavi", new MapFragmentFactory());
		registry.register("amapTaxiSimulate", new QueryFragmentFactory());
		registry.register("amapSubwayNavi", new SubwayNaviFragmentFactory());
		registry.register("amapSubwaySimulate", new PoiDetailFragmentFactory());
		registry.register("ABRouteNavi", new BuildingFragmentFactory());
		registry.register("ABRouteSimulate", new FloorFragmentFactory());
		registry.register("amapRoute", new IndoorFragmentFactory());
		registry.register("AMap_Select_Point", new NaviFragmentFactory());
	}

	/**
	 * Clearing first means the new GpsLocator replaces whatever session the manager held.
	 */
	public void setupNavigation(IndoorLocationManager manager) {
		manager.clearSession();
		manager.setSession(new GpsLocator());
	}
}
