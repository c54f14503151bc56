// Stand-in for the indoor positioning SDK's com.location.provider (not served): status of a positioning session.
package com.location.provider;

public interface ProviderStatusCallback {
    void onStatusChanged(int code);
}
