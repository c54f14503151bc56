/*
 * Receives either a successful response or a failure with a request code, message and cause.
 */
package com.syvero.facesdk.net;

public interface HttpCallback<ResponseType> {

    void onResponse(ResponseType s);

    void onFailure(int requestCode, String message, Throwable e);
}
