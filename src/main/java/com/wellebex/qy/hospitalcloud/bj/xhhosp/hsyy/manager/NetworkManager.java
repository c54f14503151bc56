/*
 * Reports true only when the system has an active network and it is connected. A missing
 * connectivity service or no active network both give false.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Whether the device has a connected network. */
public class NetworkManager {
    public static boolean checkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
