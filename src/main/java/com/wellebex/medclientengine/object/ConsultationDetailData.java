/*
 * Wraps one consultation message's JSON and reads each field on demand, keeping the unread flag
 * and state beside it. A null JSON is replaced by an empty object, so the getters can run on it.
 * The list parser builds one message per element of "data", marking each as read with state -1.
 */
package com.wellebex.medclientengine.object;

import com.medutilities.JsonUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * One consultation message: room "id", "user" (id, name, type: 0 the patient, else the doctor, image.url),
 * "created", "content"; unread and its state as the push gave them.
 */
public class ConsultationDetailData {
    private final JSONObject json;
    private final boolean unread;
    private final int state;

    public ConsultationDetailData(JSONObject json, boolean unread, int state) {
        this.json = json == null ? new JSONObject() : json;
        this.unread = unread;
        this.state = state;
    }

    public static List<ConsultationDetailData> parseConsultationDetailData(JSONObject json) {
        return DataArray.parse(JsonUtils.getJsonArray(json, "data"), o -> new ConsultationDetailData(o, false, -1));
    }

    /**
     * Falls back to an empty object when "user" is absent, so the name and type reads have an
     * object to look in; a missing type reads as 0, a patient.
     */
    private JSONObject user() { return json.optJSONObject("user") == null ? new JSONObject() : json.optJSONObject("user"); }
    public String getRoomId() { return JsonUtils.getStr(json, "id"); }
    public String getUserName() { return JsonUtils.getStr(user(), "name"); }
    public boolean isDoctor() { return user().optInt("type") != 0; }
    public String getUserAvatarUrl() { return JsonUtils.getStr(user().optJSONObject("image"), "url"); }
    public String getCreatedTime() { return JsonUtils.getStr(json, "created"); }
    public String getContent() { return JsonUtils.getStr(json, "content"); }
    public boolean isUnread() { return unread; }
    public int getState() { return state; }
    public JSONObject toJson() { return json; }
}
