package com.wellebex.medclientengine.object;

import com.medutilities.JsonUtils;

import java.util.List;

import org.json.JSONObject;

/** A bookable number of a schedule: its index and time. */
public class IndexData {
    private final JSONObject json;

    public IndexData(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    /** The numbers of a schedule's "items" array (index, time), as ScheduleData reads them. */
    public static List<IndexData> parseToList(JSONObject schedule) {
        return DataArray.parse(JsonUtils.getJsonArray(schedule, "items"), IndexData::new);
    }

    public int getIndex() { return JsonUtils.getInt(json, "index"); }
    public String getTime() { return JsonUtils.getStr(json, "time"); }
}
