package com.wellebex.medclientengine.object;

import org.json.JSONException;
import org.json.JSONObject;

/** A symptom of a body part: id and name; both are required. */
public class SymptomData {
    public String ID;
    public String name;

    public SymptomData(JSONObject json) throws JSONException {
        ID = json.getString("id");
        name = json.getString("name");
    }
}
