/*
 * Builds the broadcast that a call notification triggers. When DataMaskUtil allows it, call-event
 * observing is switched on and the text is posted through MessageNotificationUtil.
 */
package com.wellebex.bridge.utils;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.wellebex.avchat.manager.HsAVChatManager;
import com.wellebex.bridge.constants.MessageActionConstants;

public class MessageUtils {

    public static void showNotification(Context context, NotificationManager mNotificationManger, String value) {
        Intent intent = new Intent(MessageActionConstants.ACTION_MESSAGE_BRINGTOFRONT_RECEIVER_A1.val());
        intent.putExtra("type", "avchat");
        // The broadcast is limited to this app's own package. With request code 0 and
        // FLAG_UPDATE_CURRENT, each new PendingIntent updates the extras of the one before it.
        intent.setPackage(context.getPackageName());
        if (DataMaskUtil.shouldShowNotification(context)) {
            HsAVChatManager.getInstance().observeCallEvents(true);
            MessageNotificationUtil.showNotification(context, mNotificationManger, value, PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
        }
    }
}
