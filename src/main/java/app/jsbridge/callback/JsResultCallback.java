/*
 * Declares one method that receives a bridge callback function together with a string.
 */
package app.jsbridge.callback;

import com.wellebex.core.jsbridge.WellebexCallBackFunction;

/**
 * JS结果回调
 */
public interface JsResultCallback {
    void onResult(WellebexCallBackFunction wellebexCallBackFunction, String str);
}
