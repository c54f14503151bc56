/*
 * Declares one method that receives a JS bridge callback function object.
 */
package app.jsbridge.callback;

import com.wellebex.core.jsbridge.WellebexCallBackFunction;

public interface JsActionCallback {
    void onAction(WellebexCallBackFunction wellebexCallBackFunction);
}
