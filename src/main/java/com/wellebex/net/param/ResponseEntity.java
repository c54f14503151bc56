/*
 * Mutable holder for one HTTP exchange, filled through setters and read through getters, several
 * of which are aliases of the same field. status tells success, failure and timeout apart. code
 * and message carry the server's result, rawData holds the body text, data holds the parsed
 * object, and costTime and nowTime hold timing values.
 */
package com.wellebex.net.param;

import android.content.Context;

import org.json.JSONObject;

import java.util.Map;

/**
 * One HTTP exchange as CloudUtil hands it to the parser and the listeners: the request (url, body,
 * context), the raw answer and what the parser made of it (status, code, message, data).
 */
public class ResponseEntity {

    public enum ResponseStatus { RES_SUCCESS, RES_FAIL, TIME_OUT }

    private ResponseStatus status;
    private String code;
    private String url;
    private Context context;
    private JSONObject requestJson;
    private String message;
    private String rawData;
    private Map<String, String> headers;
    private Object data;
    private String kind;
    private String nowTime;
    private Object errorInfo;
    private long costTime;

    public ResponseStatus getStatus() { return status; }
    /**
     * An alias of getStatus; both read the same field.
     */
    public ResponseStatus getResponseStatus() { return status; }
    public void setStatus(ResponseStatus status) { this.status = status; }
    public String getCode() { return code; }
    /**
     * Returns the same value as getCode, whether or not the exchange failed.
     */
    public String getErrorCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getUrl() { return url; }
    /**
     * An alias of getUrl.
     */
    public String getRequestUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public Context getContext() { return context; }
    public void setContext(Context context) { this.context = context; }
    /**
     * getParams, getJsonParams and getRequestParam all return the one JSON object stored by
     * setRequestJson.
     */
    public JSONObject getParams() { return requestJson; }
    public JSONObject getJsonParams() { return requestJson; }
    public JSONObject getRequestParam() { return requestJson; }
    public void setRequestJson(JSONObject requestJson) { this.requestJson = requestJson; }
    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public String getRawData() { return rawData; }
    /**
     * getRawData and getContent both return the body stored by setBody; there is no setter under
     * either of their names.
     */
    public String getContent() { return rawData; }
    public void setBody(String body) { this.rawData = body; }
    public Map<String, String> getHeaders() { return headers; }
    public void setHeaders(Map<String, String> headers) { this.headers = headers; }
    /**
     * Typed as Object, so a reader has to cast it to whatever type was set.
     */
    public Object getData() { return data; }
    public void setData(Object data) { this.data = data; }
    public String getKind() { return kind; }
    public void setKind(String kind) { this.kind = kind; }
    public String getNowTime() { return nowTime; }
    public void setNowTime(String nowTime) { this.nowTime = nowTime; }
    /**
     * Also typed as Object and stored without any conversion.
     */
    public Object getErrorInfo() { return errorInfo; }
    public void setErrorInfo(Object errorInfo) { this.errorInfo = errorInfo; }
    public long getCostTime() { return costTime; }
    public void setCostTime(long costTime) { this.costTime = costTime; }
    /** the server's time of the answer ("yyyy-MM-dd HH:mm:ss", the parser's nowTime), for the time listeners */
    public String getRequestTime() { return nowTime; }
}
