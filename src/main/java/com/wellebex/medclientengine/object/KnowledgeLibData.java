package com.wellebex.medclientengine.object;

import com.medutilities.JsonUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** A knowledge library (board) of the health encyclopedia: id and name (also read by Gson as a bean). */
public class KnowledgeLibData {
    private String id;
    private String name;

    public KnowledgeLibData(JSONObject json) {
        id = JsonUtils.getStr(json, "id");
        name = JsonUtils.getStr(json, "name");
    }

    public static List<KnowledgeLibData> parseKnowledgeLibListData(JSONArray array) {
        return DataArray.parse(array, KnowledgeLibData::new);
    }

    public String getId() { return id; }
    public String getName() { return name; }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonUtils.put(json, "id", id);
        JsonUtils.put(json, "name", name);
        return json;
    }
}
