package jsbridge;

import com.wellebex.core.jsbridge.WellebexCallBackFunction;

/** A web page asks its host screen to share; the host answers the page through function. */
public interface JsShareCallback {
    void onShare(WellebexCallBackFunction function);
}
