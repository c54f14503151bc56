// Stand-in for the positioning enabler SDK (com.external.enabler, not served): result of enabling a map mode, 0 = enabled.
package com.external.enabler;

public interface EnableResultListener {
    void onEnableResult(int result);
}
