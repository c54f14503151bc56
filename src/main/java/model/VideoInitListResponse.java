package model;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Video init answer listing the room parameters and the call description.
 */
public class VideoInitListResponse {
    private String code;
    private String msg;
    private List<JsonObject> data;

    public VideoInitListResponse(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public List<JsonObject> getData() {
        return data;
    }

    public void setData(List<JsonObject> data) {
        this.data = data;
    }
}
