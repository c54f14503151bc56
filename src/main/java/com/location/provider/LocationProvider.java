// Stand-in for the indoor positioning SDK's com.location.provider (not served): a positioning session.
package com.location.provider;

import android.content.Intent;

public interface LocationProvider {
    void init(ProviderCallback callback, ProviderStatusCallback statusCallback);

    void start();

    void stop();

    void release();

    void onConfigChanged(boolean indoor, ProviderStatusCallback callback);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
