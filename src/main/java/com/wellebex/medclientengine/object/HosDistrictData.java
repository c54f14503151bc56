package com.wellebex.medclientengine.object;

import com.medutilities.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** A district (campus) of the hospital: hosDistId and distName. */
public class HosDistrictData {
    private final JSONObject json;

    public HosDistrictData(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    /** The districts of a response's "data" array. */
    public static List<HosDistrictData> parseToHosDistricListData(JSONObject response) {
        List<HosDistrictData> list = new ArrayList<HosDistrictData>();
        JSONArray array = JsonUtils.getJsonArray(response, "data");
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(new HosDistrictData(array.optJSONObject(i)));
        }
        return list;
    }

    public String getHosDistId() { return JsonUtils.getStr(json, "hosDistId"); }
    public String getDistName() { return JsonUtils.getStr(json, "distName"); }
    public JSONObject toJson() { return json; }
}
