package com.dtf.face.network;

/** Stand-in for the DTF face SDK (not served): answer of a zim network call. */
public interface APICallback<T> {
    void onSuccess(T result);

    void onError(String code, String message);
}
