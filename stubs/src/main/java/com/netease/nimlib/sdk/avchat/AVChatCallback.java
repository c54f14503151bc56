// Stand-in for the NetEase NIM SDK class AVChatCallback: result of a call operation.
package com.netease.nimlib.sdk.avchat;

public interface AVChatCallback<T> {
    void onSuccess(T t);

    void onFailed(int code);

    void onException(Throwable exception);
}
