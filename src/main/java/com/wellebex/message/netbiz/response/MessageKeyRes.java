/*
 * Holds one switch for one message type and serialises it to an org.json object with the keys
 * "type" and "status". Callers set the fields through the setters before calling toJson.
 */
package com.wellebex.message.netbiz.response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One message switch: its type (e.g. "sys") and whether it is on.
 */
public class MessageKeyRes {
    private String type;
    private boolean status;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Builds a new JSONObject on each call. A null type removes the mapping, so the "type" key is
     * then absent.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("status", status);
        } catch (JSONException e) {
            // put declares the checked JSONException, so it is rethrown unchecked and callers need
            // no try block.
            throw new IllegalStateException(e);
        }
        return json;
    }
}
