/*
 * Builds the hospital introduction from one JSON object by reading its name, summary and logo keys
 * once into public, mutable fields.
 */
package com.wellebex.medclientengine.object;

import com.medutilities.JsonUtils;

import org.json.JSONObject;

/** The hospital's introduction: name, summary and logo URL. */
public class HospitalInfoData {
    public String name;
    public String summary;
    public String logo;

    public HospitalInfoData(JSONObject json) {
        name = JsonUtils.getStr(json, "name");
        summary = JsonUtils.getStr(json, "summary");
        logo = JsonUtils.getStr(json, "logo");
    }
}
