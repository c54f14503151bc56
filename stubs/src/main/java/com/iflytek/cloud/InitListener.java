// Stand-in for iFlytek's speech SDK (com.iflytek.cloud, not served): init callback of the synthesizer.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
