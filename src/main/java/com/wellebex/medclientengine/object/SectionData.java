/*
 * Wraps a section JSON object, replacing null with an empty one. It reads the id and name on each
 * call and returns the same object from toJson.
 */
package com.wellebex.medclientengine.object;

import com.medutilities.JsonUtils;

import org.json.JSONObject;

/** A section (clinic) of a department: sectId and sectName. */
public class SectionData {
    private final JSONObject json;

    public SectionData(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public String getSectId() { return JsonUtils.getStr(json, "sectId"); }
    public String getSectName() { return JsonUtils.getStr(json, "sectName"); }
    public JSONObject toJson() { return json; }
}
