/*
 * Holds one building's navigation settings as a process-wide singleton, filled by loadConfigFile
 * from a JSON file read through HttpUtils2. Plain keys are copied straight into the public fields.
 * The trip mode list becomes three parallel arrays. Each floor becomes a FloorInfo whose fence
 * points also widen positionCache, and the two shortcut objects become NamedItemGroups.
 */
package com.velsanix.foundation.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The building's navigation config (io_navi.json of its map data): place, floors with their
 * outlines, services, trip modes and home shortcuts.
 */
public class MapConfig {
	private static MapConfig instance;

	public String name = "";
	public String cityCode = "";
	public String cityName = "";
	public String buildingId = "";
	public String provider = "";
	public String link = "";
	public GeoPoint center = new GeoPoint();
	public GeoPoint startPosition = new GeoPoint();
	public String startFloor = "";
	public String mapLevel = "";
	public int mapStrategy;
	public double range;
	public boolean indoorAmapEnabled;
	public boolean outdoorEnabled;
	public boolean outputBleInfo;
	public String routeService = "";
	public String searchUrl = "";
	public String transferSearchUrl = "";
	public int searchPageCount = 20;
	/**
	 * Index i of tripModes, tripModeNames and tripModeIcons describes the same mode;
	 * loadConfigFile gives all three the same length.
	 */
	public int[] tripModes = new int[0];
	public String[] tripModeNames = new String[0];
	public String[] tripModeIcons = new String[0];
	public int defaultTripMode;
	public Map<String, FloorInfo> floorsByIndex = new HashMap<String, FloorInfo>();
	public NamedItemGroup indoorShortcuts = new NamedItemGroup("", new ArrayList<ShortcutItem>());
	public NamedItemGroup outdoorShortcuts = new NamedItemGroup("", new ArrayList<ShortcutItem>());
	/**
	 * Box around every fence point of every floor, rebuilt on each load.
	 */
	public GeoBounds positionCache = new GeoBounds();

	public static MapConfig getInstance() {
		if (instance == null) {
			instance = new MapConfig();
		}
		return instance;
	}

	public void reset() {
		// Only the static slot changes: this object, and any reference callers already hold, keeps
		// its old data, so callers must call getInstance again to see the fresh, empty config.
		instance = new MapConfig();
	}

	/** floor name of a floor id, the configured start floor for an unknown id */
	/** The configured mapLevel as a zoom level; an empty one falls back to 17. */
	public int getZoomLevel() {
		// Text that is not a whole number, such as "17.5", makes Integer.valueOf throw
		// NumberFormatException; "18" gives 18.
		return Integer.valueOf((mapLevel.length()==0)? "17": mapLevel);
	}

	public String getFloorName(int floorId) {
		// Floors are keyed by the id text from the config, so a floorId of 3 looks up "3".
		FloorInfo info = floorsByIndex.get(String.valueOf(floorId));
		return info == null ? startFloor : info.floorName;
	}

	public void loadConfigFile(String path) throws JSONException, IOException {
		// Unreadable JSON throws JSONException before any field changes; missing string keys read
		// as "" through optString.
		JSONObject json = new JSONObject(HttpUtils2.readFileUtf8(path));
		name = json.optString("name");
		cityCode = json.optString("cityCode");
		cityName = json.optString("cityName");
		buildingId = json.optString("buildingId");
		provider = json.optString("provider");
		link = json.optString("link");
		center = point(json.optJSONArray("center"));
		startPosition = point(json.optJSONArray("startPosition"));
		startFloor = json.optString("startFloor");
		mapLevel = json.optString("mapLevel");
		mapStrategy = json.optInt("mapStrategy");
		range = json.optDouble("range", 0);
		indoorAmapEnabled = json.optBoolean("indoorAmapEnabled");
		outdoorEnabled = json.optBoolean("outdoorEnabled");
		outputBleInfo = json.optBoolean("outputBleInfo");
		routeService = json.optString("routeService");
		searchUrl = json.optString("searchUrl");
		transferSearchUrl = json.optString("transferSearchUrl");
		searchPageCount = json.optInt("searchPageCount", 20);
		JSONArray modes = json.optJSONArray("tripModes");
		// With no tripModes array, all three arrays have length zero rather than being null.
		int n = modes == null ? 0 : modes.length();
		tripModes = new int[n];
		tripModeNames = new String[n];
		tripModeIcons = new String[n];
		for (int i = 0; i < n; i++) {
			JSONObject m = modes.getJSONObject(i);
			// getInt throws JSONException when an entry lacks mode, and the fields set above have
			// already been replaced by then.
			tripModes[i] = m.getInt("mode");
			tripModeNames[i] = m.optString("name");
			tripModeIcons[i] = m.optString("icon");
		}
		// Without defaultTripMode, the first listed mode is used: modes [2, 5] give 2, and an
		// empty list gives 0.
		defaultTripMode = json.optInt("defaultTripMode", n > 0 ? tripModes[0] : 0);
		// Cleared and rebuilt so that a second load keeps no floors or bounds from the previous
		// file.
		floorsByIndex.clear();
		positionCache = new GeoBounds();
		JSONArray floors = json.optJSONArray("floors");
		for (int i = 0; floors != null && i < floors.length(); i++) {
			JSONObject f = floors.getJSONObject(i);
			FloorInfo info = new FloorInfo();
			info.name = f.optString("name");
			info.floorName = f.optString("floorName");
			Polygon polygon = new Polygon();
			// A floor without a fence array still gets one polygon, just with no points.
			JSONArray outline = f.optJSONArray("fence");
			for (int j = 0; outline != null && j < outline.length(); j++) {
				GeoPoint p = point(outline.getJSONArray(j));
				polygon.points.add(p);
				positionCache.include(p);
			}
			info.fence.fences.add(polygon);
			// A missing id throws JSONException; a repeated id replaces the earlier floor under
			// that key.
			floorsByIndex.put(f.getString("id"), info);
		}
		indoorShortcuts = group(json.optJSONObject("indoorShortcuts"));
		outdoorShortcuts = group(json.optJSONObject("outdoorShortcuts"));
	}

	private static GeoPoint point(JSONArray a) {
		// A missing array gives a default GeoPoint; a missing element reads as NaN through
		// optDouble.
		return a == null ? new GeoPoint() : new GeoPoint(a.optDouble(0), a.optDouble(1));
	}

	private static NamedItemGroup group(JSONObject json) {
		List<ShortcutItem> items = new ArrayList<ShortcutItem>();
		// A null object gives an empty item list and an empty group name.
		JSONArray a = json == null ? null : json.optJSONArray("items");
		for (int i = 0; a != null && i < a.length(); i++) {
			JSONObject o = a.optJSONObject(i);
			ShortcutItem item = new ShortcutItem();
			item.name = o.optString("name");
			item.icon = o.optString("icon");
			item.action = o.optString("action");
			item.arealType = o.optString("arealType");
			item.keyword = o.optString("keyword");
			item.saveStack = o.optString("saveStack");
			items.add(item);
		}
		return new NamedItemGroup(json == null ? "" : json.optString("name"), items);
	}
}
