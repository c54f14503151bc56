package com.android.pc.ioc.internet;

import android.app.Activity;
import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.ref.SoftReference;

/**
 * Stand-in for the com.android.pc IoC framework (not served): one response handed to the @InjectHttpOk /
 * @InjectHttpErr methods. status 0 = success, 1 = failure; response is the JSON envelope {result, msg, data ...},
 * content the same envelope, as text until {@link JsonParser} has parsed it.
 */
public class ResponseEntity {
    private int status;
    private int key;
    private String url;
    private Context context;
    private InternetConfig config;
    private JSONObject paramsJson;
    private JSONObject response;
    private Object content;
    private boolean successResult;
    private String message;

    public static ResponseEntity newEntityInstance() {
        return new ResponseEntity();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /** The screen that sent the request, when it was sent from an Activity. */
    public SoftReference<Activity> getBaseActivitySoftReference() {
        return new SoftReference<>(context instanceof Activity ? (Activity) context : null);
    }

    public InternetConfig getConfig() {
        return config;
    }

    public void setConfig(InternetConfig config) {
        this.config = config;
    }

    public JSONObject getParamsJson() {
        return paramsJson;
    }

    public void setParamsJson(JSONObject paramsJson) {
        this.paramsJson = paramsJson;
    }

    public JSONObject getResponse() {
        return response;
    }

    public void setResponse(JSONObject response) {
        this.response = response;
    }

    /** text as it came, or (parse) the JSON value it holds. */
    public void setContent(String text, boolean parse) {
        try {
            content = parse ? new JSONTokener(text).nextValue() : text;
        } catch (JSONException e) {
            content = text;
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T getContent() {
        return (T) content;
    }

    public String getContentAsString() {
        return content == null ? null : content.toString();
    }

    /** The content as a JSONObject or JSONArray (JSON text is parsed), else as it is. */
    @SuppressWarnings("unchecked")
    public <T> T getContentAsType(Class<T> type) {
        if (content instanceof String && (type == JSONObject.class || type == JSONArray.class)) {
            try {
                return (T) (type == JSONObject.class ? new JSONObject((String) content) : new JSONArray((String) content));
            } catch (JSONException e) {
                return null;
            }
        }
        return type.isInstance(content) ? (T) content : null;
    }

    public JSONArray getContentArray() {
        return getContentAsType(JSONArray.class);
    }

    public boolean isSuccessResult() {
        return successResult;
    }

    void setSuccessResult(boolean successResult) {
        this.successResult = successResult;
    }

    public String getMessage() {
        return message;
    }

    void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "ResponseEntity{status=" + status + ", url=" + url + ", response=" + response + "}";
    }
}
