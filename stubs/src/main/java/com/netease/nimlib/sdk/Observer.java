// Stand-in for the NetEase NIM SDK class Observer: listener the services call with each event.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
