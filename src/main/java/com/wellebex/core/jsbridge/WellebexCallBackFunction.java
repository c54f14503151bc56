package com.wellebex.core.jsbridge;

/**
 * Hands a handler's reply back to the page.
 */
public interface WellebexCallBackFunction {
    void onCallBack(String data);
}
