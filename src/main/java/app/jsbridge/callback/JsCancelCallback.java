package app.jsbridge.callback;

import com.wellebex.core.jsbridge.WellebexCallBackFunction;

public interface JsCancelCallback {
    /**
     * Keeps the callback for the QR scan result; null clears it.
     */
    void setQrCodeCallback(WellebexCallBackFunction wellebexCallBackFunction);
}
