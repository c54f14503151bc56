package com.wellebex.medclientengine.object;

import org.json.JSONObject;

/** One patient of the user's patient list: the server's patient item (PatientDataNew). */
public class PatientListNewData extends PatientDataNew {
    private static final long serialVersionUID = 1L;

    public PatientListNewData() {
    }

    public PatientListNewData(JSONObject json) {
        super(json);
    }
}
