// Stand-in for the chinaums unified pay plugin (not served): its result callback.
package com.chinaums.pppay.unify;

public interface UnifyPayListener {
    void onResult(String resultCode, String resultInfo);
}
