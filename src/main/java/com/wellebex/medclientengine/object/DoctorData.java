/*
 * Wraps a doctor's JSON object and reads each field from it on every call. toJson hands out that
 * same object, so the getters reflect any later change made to it.
 */
package com.wellebex.medclientengine.object;

import com.medutilities.JsonUtils;

import org.json.JSONObject;

/** A doctor as the older API gives it (id, name, title, image, department, expert, good-at). */
public class DoctorData {
    private final JSONObject json;

    public DoctorData(JSONObject json) {
        // A null object becomes an empty one, so every getter has an object to read.
        this.json = json == null ? new JSONObject() : json;
    }

    public String getID() { return JsonUtils.getStr(json, "id"); }
    public String getName() { return JsonUtils.getStr(json, "name"); }
    public String getTitle() { return JsonUtils.getStr(json, "title"); }
    public String getImage() { return JsonUtils.getStr(json, "image"); }
    public String getDepId() { return JsonUtils.getStr(json, "depId"); }
    public String getDepName() { return JsonUtils.getStr(json, "depName"); }
    public int getExpert() { return JsonUtils.getInt(json, "expert"); }
    public String getGoogAt() { return JsonUtils.getStr(json, "goodAt"); }
    public JSONObject toJson() { return json; }
}
