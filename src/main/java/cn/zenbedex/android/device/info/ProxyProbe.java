/*
 * Hands DataCollector.collect a lambda that reads the http.proxyHost system property, which is
 * null when unset.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

final class ProxyProbe {

    static Object collect(Context context) {
        return DataCollector.collect(() -> System.getProperty("http.proxyHost"));
    }
}
