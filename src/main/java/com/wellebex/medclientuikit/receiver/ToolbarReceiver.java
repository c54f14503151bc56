/*
 * Delivers the toolbar broadcasts ToolUtils sends on getAction, each carrying one of the two
 * extras as a JSON string. onReceive calls the matching listener method when the context it
 * receives implements that interface.
 */
package com.wellebex.medclientuikit.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.wellebex.medclientuikit.listener.IConsultationListener;
import com.wellebex.medclientuikit.listener.IMessageListener;

/**
 * Registered by a screen on getAction: hands the message / consultation info of the broadcast to that screen
 * when it listens for it.
 */
public class ToolbarReceiver extends BroadcastReceiver {
    public static final String EXTRA_MESSAGE = "messageInfo";
    public static final String EXTRA_CONSULTATION = "consultationInfo";

    public static String getAction(Context context) {
        // Prefixed with the package name so the action belongs to this app only.
        return context.getPackageName() + ".TOOLBAR_UPDATE";
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra(EXTRA_MESSAGE) && context instanceof IMessageListener) {
            ((IMessageListener) context).updateMessageInfo(intent.getStringExtra(EXTRA_MESSAGE));
        }
        // Checked apart from the message extra, so one intent can update both.
        if (intent.hasExtra(EXTRA_CONSULTATION) && context instanceof IConsultationListener) {
            ((IConsultationListener) context).updateConsultationInfo(intent.getStringExtra(EXTRA_CONSULTATION));
        }
    }
}
