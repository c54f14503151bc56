// Stand-in for the NetEase NIM SDK class AbortableFuture: future of a transfer or login.
package com.netease.nimlib.sdk;

public class AbortableFuture<T> extends InvocationFuture<T> {
    public AbortableFuture(int code, T result) {
        super(code, result);
    }
}
