package com.wellebex.medclientengine.object;

import org.json.JSONObject;

/** One hospital card of a patient: the card fields (cardName, hosPatCardNo, psvFlag) of the patient item. */
public class CardData extends PatientDataNew {
    private static final long serialVersionUID = 1L;

    public CardData() {
    }

    public CardData(JSONObject json) {
        super(json);
    }
}
