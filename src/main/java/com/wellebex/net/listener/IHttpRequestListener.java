package com.wellebex.net.listener;

import java.util.List;

/**
 * Result of one request after CommonCallBack has unpacked the envelope: the parsed object (or the
 * list when data is an array) and the raw body, or the error code and message.
 */
public interface IHttpRequestListener<T> {
    void onSuccess(T data, List<T> list, String content);

    void onFail(String errorCode, String errorMsg);
}
