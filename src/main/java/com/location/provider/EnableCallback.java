// Stand-in for the indoor positioning SDK's com.location.provider (not served): result of enabling positioning, 0 = enabled.
package com.location.provider;

public interface EnableCallback {
    void onEnableResult(int code);
}
