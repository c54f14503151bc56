// Stand-in for the NetEase NIM SDK class InvocationFuture: the result of a call, handed to the callback set on it (at once when the call has finished).
package com.netease.nimlib.sdk;

public class InvocationFuture<T> {
    private final int code;
    private final T result;

    public InvocationFuture(int code, T result) {
        this.code = code;
        this.result = result;
    }

    public void setCallback(RequestCallback<T> callback) {
        if (callback == null) return;
        if (code == 200) callback.onSuccess(result);
        else callback.onFailed(code);
    }
}
