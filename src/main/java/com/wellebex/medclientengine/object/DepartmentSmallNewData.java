/*
 * Holds a sub-department's id and name as Gson fills them. toJson serializes the fields back
 * through Gson and gives an empty object if that text cannot be parsed.
 */
package com.wellebex.medclientengine.object;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/** A sub-department of the legacy department lists, filled by Gson. */
public class DepartmentSmallNewData {
    private String deptId;
    private String deptName;

    public String getDeptId() { return deptId; }
    public String getDeptName() { return deptName; }

    public JSONObject toJson() {
        try {
            return new JSONObject(new Gson().toJson(this));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
