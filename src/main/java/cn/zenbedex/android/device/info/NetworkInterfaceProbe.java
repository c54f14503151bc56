/*
 * Hands DataCollector.collect a lambda that counts the network interfaces
 * NetworkInterface.getNetworkInterfaces enumerates.
 */
package cn.zenbedex.android.device.info;

import java.net.NetworkInterface;
import java.util.Collections;

final class NetworkInterfaceProbe {

    static Object collect() {
        return DataCollector.collect(() -> Collections.list(NetworkInterface.getNetworkInterfaces()).size());
    }
}
