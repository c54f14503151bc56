/*
 * The function is passed in so the host can reply to the web page.
 */
package jscallback;

import com.wellebex.core.jsbridge.WellebexCallBackFunction;

/** 页面返回时回调 H5 */
public interface JsBackCallback {
    void onBack(WellebexCallBackFunction function);
}
