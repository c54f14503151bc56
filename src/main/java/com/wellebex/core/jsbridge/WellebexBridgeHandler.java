package com.wellebex.core.jsbridge;

/**
 * Handles one named call from the page's JS bridge.
 */
public interface WellebexBridgeHandler {
    void handler(String data, WellebexCallBackFunction function);

    void onDestroy();
}
