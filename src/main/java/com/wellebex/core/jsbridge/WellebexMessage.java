/*
 * Converts bridge messages to and from JSON. toJson writes one message as an object of its five
 * string fields, and toArrayList reads a JSON array of such objects back into messages. Both
 * directions use the same key constants, so text written by one side parses on the other.
 */
package com.wellebex.core.jsbridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One message of the JS bridge queue, in its JSON form: callbackId, responseId, responseData,
 * data, handlerName.
 */
public class WellebexMessage {

    private static final String CALLBACK_ID = "callbackId";
    private static final String RESPONSE_ID = "responseId";
    private static final String RESPONSE_DATA = "responseData";
    private static final String DATA = "data";
    private static final String HANDLER_NAME = "handlerName";

    private String callbackId;
    private String responseId;
    private String responseData;
    private String data;
    private String handlerName;

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            // org.json's put drops a key whose value is null, so unset fields are left out of the
            // JSON rather than written as null.
            json.put(CALLBACK_ID, callbackId);
            json.put(DATA, data);
            json.put(HANDLER_NAME, handlerName);
            json.put(RESPONSE_DATA, responseData);
            json.put(RESPONSE_ID, responseId);
        } catch (JSONException e) {
            // Gives null instead of throwing when a value cannot be stored.
            return null;
        }
        return json.toString();
    }

    /** Parses the page's queue, a JSON array of messages; an unreadable text gives an empty list. */
    public static List<WellebexMessage> toArrayList(String jsonStr) {
        List<WellebexMessage> list = new ArrayList<WellebexMessage>();
        try {
            JSONArray array = new JSONArray(jsonStr);
            for (int i = 0; i < array.length(); i++) {
                // getJSONObject throws for an element that is not an object; the catch then ends
                // parsing, and messages added before it are still returned.
                JSONObject json = array.getJSONObject(i);
                WellebexMessage m = new WellebexMessage();
                // optString with a null fallback leaves a missing key as null, matching toJson,
                // which drops null fields.
                m.handlerName = json.optString(HANDLER_NAME, null);
                m.callbackId = json.optString(CALLBACK_ID, null);
                m.responseData = json.optString(RESPONSE_DATA, null);
                m.responseId = json.optString(RESPONSE_ID, null);
                m.data = json.optString(DATA, null);
                list.add(m);
            }
        } catch (JSONException ignore) {
        }
        // Never null, so callers can loop over the result directly.
        return list;
    }
}
