package app.jsbridge.callback;

import com.wellebex.core.jsbridge.WellebexCallBackFunction;

public interface JsCancelCallback {
    /**
     * The method name carries the 2 suffix; implementers must match it exactly.
     */
    void onCancel2(WellebexCallBackFunction wellebexCallBackFunction);
}
