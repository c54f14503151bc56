package com.webank.mbank.wehttp;

import java.io.IOException;

/** Stand-in for the WeBank HTTP request type (not served); only its callback is used. */
public interface WeReq {
    interface WeCallback<T> {
        void onStart(WeReq req);

        void onSuccess(WeReq req, T result);

        void onFailed(WeReq req, int errorCode, int httpCode, String msg, IOException e);

        void onFinish();
    }
}
