package com.wellebex.medclientengine.object;

import com.medutilities.JsonUtils;

import java.util.List;

import org.json.JSONObject;

/** A guide article of the media service: id and title. */
public class MediaGuideData {
    private final JSONObject json;

    public MediaGuideData(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    /** The guides of a response's "data" array. */
    public static List<MediaGuideData> parseMediaGuideData(JSONObject response) {
        return DataArray.parse(JsonUtils.getJsonArray(response, "data"), MediaGuideData::new);
    }

    public String getID() { return JsonUtils.getStr(json, "id"); }
    public String getTitle() { return JsonUtils.getStr(json, "title"); }
}
