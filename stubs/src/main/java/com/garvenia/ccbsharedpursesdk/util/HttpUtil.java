// Stand-in for the CCB shared-purse pay SDK's HTTP helper (not served): the bank's pay server
// can't be reached here, so every request fails through the callback.
package com.garvenia.ccbsharedpursesdk.util;

import java.io.IOException;

public class HttpUtil {
    public interface SendCallBack {
        void failed(Exception e);

        void success(String msg);
    }

    public static void httpSendPost(String url, String params, SendCallBack callBack) {
        callBack.failed(new IOException("CCB shared purse pay is not available"));
    }
}
