/*
 * Turns one patient JSON object into a serializable value and back. The constructor reads four
 * keys once into final fields and the getters return them. toJson writes the same four keys, so
 * its result can be passed to the constructor again.
 */
package com.wellebex.medclientengine.object;

import com.medutilities.JsonUtils;

import java.io.Serializable;

import org.json.JSONObject;

/** A patient of the user's list (patId, patientName, cardNo, phoneNo). Passed between screens as a Serializable. */
public class PatientData implements Serializable {
    /**
     * Kept fixed so serialized instances passed between screens still match this class.
     */
    private static final long serialVersionUID = 1L;
    private final String ID;
    private final String name;
    private final String card;
    private final String phone;

    public PatientData(JSONObject json) {
        ID = JsonUtils.getStr(json, "patId");
        name = JsonUtils.getStr(json, "patientName");
        card = JsonUtils.getStr(json, "cardNo");
        phone = JsonUtils.getStr(json, "phoneNo");
    }

    public String getID() { return ID; }
    public String getName() { return name; }
    public String getCard() { return card; }
    public String getPhone() { return phone; }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        JsonUtils.put(json, "patId", ID);
        JsonUtils.put(json, "patientName", name);
        JsonUtils.put(json, "cardNo", card);
        JsonUtils.put(json, "phoneNo", phone);
        return json;
    }
}
