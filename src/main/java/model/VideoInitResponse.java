package model;

import com.google.gson.JsonObject;

/**
 * Video init answer with one set of room parameters.
 */
public class VideoInitResponse {
    private String code;
    private JsonObject data;

    public String getCode() {
        return code;
    }

    public JsonObject getData() {
        return data;
    }
}
