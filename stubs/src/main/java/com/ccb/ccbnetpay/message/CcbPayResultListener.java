// Stand-in for the CCB pay SDK (not served): the result listener the SDK calls back.
package com.ccb.ccbnetpay.message;

import java.util.Map;

public interface CcbPayResultListener {
    void onSuccess(Map<String, String> resultMap);

    void onFailed(String failMsg);
}
