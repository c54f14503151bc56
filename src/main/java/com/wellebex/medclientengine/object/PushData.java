/*
 * Wraps one push message JSON object and reads its fields from it on each call. The read flag
 * lives in its own field, seeded from the object's "read" key.
 */
package com.wellebex.medclientengine.object;

import com.medutilities.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** One pushed message (server item of request 624 with a taskType other than consultation); read is kept locally. */
public class PushData {
    private final JSONObject json;
    private boolean read;

    public PushData(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
        this.read = this.json.optBoolean("read", false);
    }

    public String getId() { return JsonUtils.getStr(json, "psTempId"); }
    public String getTitle() { return JsonUtils.getStr(json, "title"); }
    public String getContent() { return JsonUtils.getStr(json, "msgContent"); }
    public long getTime() { return json.optLong("sendTime"); }
    public boolean isRead() { return read; }
    public void setRead(boolean read) { this.read = read; }

    /**
     * Writes the read field into the wrapped object itself and returns that same object, not a
     * copy. This is how ToolUtils broadcasts carry the flag.
     */
    public JSONObject toJson() {
        try {
            json.put("read", read);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
