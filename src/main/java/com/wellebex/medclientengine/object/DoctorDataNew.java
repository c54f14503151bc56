/*
 * Wraps one doctor of the newer API as its JSON object and reads each field from it on every call.
 * The static parser builds one doctor per element of a response's "data" array through DataArray.
 */
package com.wellebex.medclientengine.object;

import com.medutilities.JsonUtils;

import java.util.List;

import org.json.JSONObject;

/** A doctor of the newer doctor API (docId, name, title, mediLevel, sectName, goodAt, resume, headPhoto, isExpert, usStoreupFlag). */
public class DoctorDataNew {
    private final JSONObject json;

    public DoctorDataNew(JSONObject json) {
        // A null object becomes an empty one, so the getters and setUsStoreupFlag work on it.
        this.json = json == null ? new JSONObject() : json;
    }

    /** The doctors of a response's "data" array. */
    public static List<DoctorDataNew> parseToList(JSONObject response) {
        return DataArray.parse(JsonUtils.getJsonArray(response, "data"), DoctorDataNew::new);
    }

    public String getDocId() { return JsonUtils.getStr(json, "docId"); }
    public String getName() { return JsonUtils.getStr(json, "name"); }
    public String getTitle() { return JsonUtils.getStr(json, "title"); }
    public String getMediLevel() { return JsonUtils.getStr(json, "mediLevel"); }
    public String getSectName() { return JsonUtils.getStr(json, "sectName"); }
    public String getGoodAt() { return JsonUtils.getStr(json, "goodAt"); }
    public String getResume() { return JsonUtils.getStr(json, "resume"); }
    public String getHeadPhoto() { return JsonUtils.getStr(json, "headPhoto"); }
    public int getIsExpert() { return JsonUtils.getInt(json, "isExpert"); }
    public String getUsStoreupFlag() { return JsonUtils.getStr(json, "usStoreupFlag"); }
    /**
     * Writes into the wrapped object itself, which toJson also returns, so later getters and
     * anyone holding that object see the new flag.
     */
    public void setUsStoreupFlag(String flag) { JsonUtils.put(json, "usStoreupFlag", flag); }
    public JSONObject toJson() { return json; }
}
