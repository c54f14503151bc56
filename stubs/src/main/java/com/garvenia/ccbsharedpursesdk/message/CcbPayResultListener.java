// Stand-in for the CCB shared-purse pay SDK (not served): the merchant's result listener.
package com.garvenia.ccbsharedpursesdk.message;

public interface CcbPayResultListener {
    void onResult(String result);
}
