/*
 * Reports reset and text changes and answers whether the implementer is ready.
 */
package com.wellebex.multimedia.callback;

/**
 * IM状态回调
 */
public interface ImStatusCallback {
    void onReset();

    void onTextChanged(String text);

    boolean isReady();
}
