/*
 * Declares a client that sends a request named by a Method code and a tag, with string parameters
 * and optional headers, and reports the string body or a failure through an HttpCallback.
 */
package com.syvero.facesdk.net;

import java.util.Map;

public interface HttpClient {

    interface Method {
        //method: 请求方式:-1=默认方式(GET/POST)，0=GET，1=POST，2=PUT，3=DELETE，4=HEAD，
        // 5=OPTIONS，6=TRACE，7=PATCH
        int DEPRECATED_GET_OR_POST = -1;
        int GET = 0;
        int POST = 1;
        int PUT = 2;
        int DELETE = 3;
        int HEAD = 4;
        int OPTIONS = 5;
        int TRACE = 6;
        int PATCH = 7;
    }

    void call(final int method, final String tag,final Map<String, String> params, final HttpCallback<String> callback);

    /**
     * Same as the four-argument call, but with a map of request headers as well.
     */
    void call(final int method, final String tag,final Map<String, String> headers , final Map<String, String> params ,  final HttpCallback<String> callback);
}
