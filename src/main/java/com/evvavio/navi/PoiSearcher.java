/*
 * Sends a text POI search around a point and turns the JSON reply into PoiItem2 results. searchPoi
 * stores the callback, builds the request body, signs the URL and starts an asynchronous fetch.
 * PoiSearchHandler receives the reply, calls parseResults and notifies whichever listener is set
 * at that moment, so a later search also takes over replies still pending from an earlier one.
 */
package com.evvavio.navi;

import android.os.Handler;

import com.velsanix.foundation.utils.ApiSigner;
import com.velsanix.foundation.utils.GeoMath;
import com.velsanix.foundation.utils.GeoPoint;
import com.velsanix.foundation.utils.HttpUtils2;
import com.velsanix.foundation.utils.MapConfig;
import com.soldalix.IndoorLocationManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PoiSearcher {
	private static PoiSearcher instance;

	public static PoiSearcher getInstance() {
		if (instance == null)
			instance = new PoiSearcher();
		return instance;
	}

	Handler handler = new PoiSearchHandler(this);;

	public PoiSearchListener listener = null;

	public void setListener(PoiSearchListener callback) {
		this.listener = callback;
	}

	/**
	 * Distances are measured from the last indoor fix, its easting and northing taken as longitude
	 * and latitude; lastFix must be non-null, as it is read outside the try.
	 */
	public static List<PoiItem2> parseResults(String jsonString) {

		double mylon = IndoorLocationManager.getInstance().lastFix.easting;
		double mylat = IndoorLocationManager.getInstance().lastFix.northing;

		List<PoiItem2> rets = new ArrayList<PoiItem2>();
		JSONArray array;
		try {
			array = new JSONArray(jsonString);
			// Any parse error ends the loop and returns the items built so far; if the third
			// element has no address, the list holds the first two.
			for (int i = 0; i < array.length(); i++) {
				JSONObject obj = (JSONObject) array.get(i);
				double x = obj.getDouble("lon");
				double y = obj.getDouble("lat");
				String title = obj.getString("text");
				String address = obj.getString("address");
				double d = GeoMath.distanceMeters(mylon, mylat, x, y);
				PoiItem2 info = new PoiItem2(title, new GeoPoint(x, y), address, d);
				rets.add(info);
			}
		} catch (Exception e) {
		}

		return rets;
	}

	public void searchPoi(GeoPoint centerPoint, String searchKey, PoiSearchListener callback, String datatype) {
		this.listener = callback;
		final String url = MapConfig.getInstance().searchUrl;
		// Only searchKey is JSON-quoted; the config values, point and datatype go in as they are,
		// with a fixed 50000 radius.
		final String strParams = "{\"city\":\"" + MapConfig.getInstance().cityCode + "\",\"bdid\":\"" + MapConfig.getInstance().buildingId + "\",\"key\":\"YOUR_SEARCH_KEY\",\"src\":\"1\",\"text\":" + JSONObject.quote(searchKey) + ",\"type\":\"1\",\"ct\":\"" + MapConfig.getInstance().searchPageCount + "\",\"sr\":\"1\",\"sortrule\":\"weight\",\"location\":\"" + centerPoint.lng + "," + centerPoint.lat + "\",\"radius\":\"50000\",\"dataType\":\"" + datatype + "\"}";
		// The URL is signed together with the body it will be posted with.
		final String newurl = ApiSigner.signRequest(url, "post", strParams);
		HttpUtils2.startFileFetch(handler, newurl, strParams, "UTF-8");
	}
}
