/*
 * Handles the reply message for a POI list on the handler's thread. It turns the JSON data array
 * into PoiRecord objects and passes them, with the raw reply text, to the manager's
 * pendingCallback.
 */
package com.evvavio.api;

import android.os.Handler;
import android.os.Message;

import com.velsanix.foundation.utils.FileConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * startNavi 的科室 POI 列表应答: data 数组逐项转为 PoiRecord, 交给 pendingCallback; 失败时给空列表
 */
class PoiListResponseHandler extends Handler {
	final AppContext manager;

	PoiListResponseHandler(AppContext manager) {
		this.manager = manager;
	}

	@Override
	public void handleMessage(Message msg) {
		List<PoiRecord> list = new ArrayList<>();
		String result = "";
		// Any other message code skips parsing, so the callback still runs, with an empty list and
		// an empty result string.
		if (msg.what == FileConstants.MSG_RESULT) {
			result = msg.getData().getString("result");
			try {
				JSONArray data = new JSONObject(result).optJSONArray("data");
				for (int i = 0; data != null && i < data.length(); i++) {
					JSONObject obj = data.getJSONObject(i);
					PoiRecord poi = new PoiRecord();
					poi.name = obj.optString("name");
					poi.address = obj.optString("address");
					poi.city = obj.optString("city");
					poi.cityCode = obj.optString("cityCode");
					// Missing or non-numeric coordinates become 0 rather than failing the item.
					poi.latitude = obj.optDouble("latitude", 0);
					poi.longitude = obj.optDouble("longitude", 0);
					poi.floorId = obj.optString("floorId");
					poi.altitude = obj.optDouble("altitude", 0);
					poi.floorName = obj.optString("floorName");
					list.add(poi);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// One bad entry discards the whole list, including items parsed before it.
				list.clear();
			}
		}
		if (manager.pendingCallback != null) {
			manager.pendingCallback.onPoiList(list, result);
		}
	}
}
