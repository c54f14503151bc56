/*
 * Declares one method that receives only a bridge callback function, with no other data.
 */
package app.jsbridge.callback;

import com.wellebex.core.jsbridge.WellebexCallBackFunction;

/**
 * JS信号回调
 */
public interface JsSignalCallback {
    void onSignal(WellebexCallBackFunction wellebexCallBackFunction);
}
