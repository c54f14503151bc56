package com.wellebex.medclientengine.object;

import com.medutilities.JsonUtils;

import java.util.List;

import org.json.JSONObject;

/** A district (campus) of the hospital: hosDistId and distName. */
public class HosDistrictData {
    private final JSONObject json;

    public HosDistrictData(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    /** The districts of a response's "data" array. */
    public static List<HosDistrictData> parseToHosDistricListData(JSONObject response) {
        return DataArray.parse(JsonUtils.getJsonArray(response, "data"), HosDistrictData::new);
    }

    public String getHosDistId() { return JsonUtils.getStr(json, "hosDistId"); }
    public String getDistName() { return JsonUtils.getStr(json, "distName"); }
    public JSONObject toJson() { return json; }
}
