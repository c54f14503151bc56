package com.wellebex.medclientengine.object;

import com.medutilities.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** A knowledge library (board) of the health encyclopedia: id and name. */
public class KnowledgeLibData {
    private final JSONObject json;

    public KnowledgeLibData(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public static List<KnowledgeLibData> parseKnowledgeLibListData(JSONArray array) {
        List<KnowledgeLibData> list = new ArrayList<KnowledgeLibData>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(new KnowledgeLibData(array.optJSONObject(i)));
        }
        return list;
    }

    public String getId() { return JsonUtils.getStr(json, "id"); }
    public String getName() { return JsonUtils.getStr(json, "name"); }
    public JSONObject toJson() { return json; }
}
