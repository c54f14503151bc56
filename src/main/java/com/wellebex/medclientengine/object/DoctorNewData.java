package com.wellebex.medclientengine.object;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/** A doctor of the legacy doctor lists, filled by Gson from the server's fields. */
public class DoctorNewData {
    public String docId;
    public String name;
    public String title;
    public String headPhoto;
    public int isExpert;
    public String goodAt;
    public String sectName;
    public String resume;
    public String sectId;
    public String usStoreupFlag;

    public JSONObject toJson() {
        try {
            return new JSONObject(new Gson().toJson(this));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
