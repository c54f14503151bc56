package com.wellebex.medclientengine.object;

import com.medutilities.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** A guide article of the media service: id and title. */
public class MediaGuideData {
    private final JSONObject json;

    public MediaGuideData(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    /** The guides of a response's "data" array. */
    public static List<MediaGuideData> parseMediaGuideData(JSONObject response) {
        List<MediaGuideData> list = new ArrayList<MediaGuideData>();
        JSONArray array = JsonUtils.getJsonArray(response, "data");
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(new MediaGuideData(array.optJSONObject(i)));
        }
        return list;
    }

    public String getID() { return JsonUtils.getStr(json, "id"); }
    public String getTitle() { return JsonUtils.getStr(json, "title"); }
}
