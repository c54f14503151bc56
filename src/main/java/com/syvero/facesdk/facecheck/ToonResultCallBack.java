/*
 * Single-method callback delivering a result code together with typed data.
 */
package com.syvero.facesdk.facecheck;

public interface ToonResultCallBack<T> {
    void onResult(int code, T data);
}
