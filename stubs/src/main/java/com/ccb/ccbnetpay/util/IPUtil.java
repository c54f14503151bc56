// Replaces the CCB pay SDK's IP helper (not served): finds the device's first non-loopback IPv4 address.
package com.ccb.ccbnetpay.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class IPUtil {
    public interface GetPhoneIPListener {
        void success(String phoneIP);

        void failed(String msg);
    }

    public static void getIPAddress(GetPhoneIPListener listener) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        listener.success(address.getHostAddress());
                        return;
                    }
                }
            }
            // Reached only when no interface has a non-loopback IPv4 address; lookup errors go to
            // failed below.
            listener.failed("no IP address");
        } catch (Exception e) {
            listener.failed(e.getMessage());
        }
    }
}
