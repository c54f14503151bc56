/*
 * Static helpers that turn strings into and out of Base64 text and send a response entity to a
 * listener's success or error callback according to its status.
 */
package com.wellebex.net.util;

import android.text.TextUtils;
import android.util.Base64;

import com.wellebex.net.listener.IHttpResponseListener;
import com.wellebex.net.param.ResponseEntity;

public class ContextUtil {

    public static String decodeBase64(String input) {
        // Null or empty input returns an empty string, and both directions convert through the
        // platform default charset.
        if (TextUtils.isEmpty(input)) return "";
        String ret = new String(Base64.decode(input.getBytes(), Base64.DEFAULT));
        return ret;
    }

    public static String encodeBase64(String input) {
        if (TextUtils.isEmpty(input)) return "";
        return Base64.encodeToString(input.getBytes(), Base64.DEFAULT);
    }

    public static void dispatchResponse(ResponseEntity res,
                                        IHttpResponseListener responseListener) {
        ResponseEntity.ResponseStatus resStatus = res.getStatus();
        // Any status other than RES_SUCCESS, including null, goes to onError.
        if (resStatus == ResponseEntity.ResponseStatus.RES_SUCCESS) {
            responseListener.onSuccess(res);
        } else {
            responseListener.onError(res);
        }
    }

}
