/*
 * A broadcast receiver that, on each delivery, logs the event and passes the current count of all
 * unread messages to DataMaskUtil.
 */
package com.wellebex.main.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellebex.bridge.utils.BridgeSettings;
import com.wellebex.bridge.utils.DataMaskUtil;
import com.wellebex.core.app.AppManager;

/**
 * 程序进入后台调用
 */
public class AppBackgroundReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AppManager.getInstance().getLogger().logMessage("AppBackgroundReceiver onReceive");
        // Any Throwable from counting or updating is caught and printed, so onReceive returns
        // normally instead of crashing the app.
        try {
            DataMaskUtil.updateUnreadCount(context, BridgeSettings.countUnreadAllMessages());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
