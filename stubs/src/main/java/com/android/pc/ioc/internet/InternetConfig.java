package com.android.pc.ioc.internet;

import com.loopj.android.http.RequestParams;

/**
 * Stand-in for the com.android.pc IoC framework (not served): how one request is sent. request_type 0 = POST, 1 = GET,
 * 5 = DELETE; params, when set, are sent as a form instead of the JSON body; key selects the callbacks (-1: unkeyed).
 */
public class InternetConfig {
    private int request_type;
    private RequestParams params;
    private final int key = -1;

    public static InternetConfig defaultConfig() {
        return new InternetConfig();
    }

    public int getRequest_type() {
        return request_type;
    }

    public void setRequest_type(int request_type) {
        this.request_type = request_type;
    }

    public RequestParams getParams() {
        return params;
    }

    public void setParams(RequestParams params) {
        this.params = params;
    }

    public int getKey() {
        return key;
    }
}
