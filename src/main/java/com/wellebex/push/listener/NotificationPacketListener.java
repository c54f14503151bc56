/*
 * Turns incoming push notification IQs into an app-internal broadcast. Packets that are
 * NotificationIQ instances whose child XML contains the push namespace are decoded from Base64 for
 * title and message. The result is sent with the jid and apiKey as extras, using the context held
 * by the XmppManager.
 */
package com.wellebex.push.listener;

import android.content.Intent;

import com.wellebex.push.iq.NotificationIQ;
import com.wellebex.push.manager.XmppManager;

import org.jivesoftware.smack.PacketListener;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.util.Base64;

public class NotificationPacketListener implements PacketListener {
    private XmppManager xmppManager;

    public NotificationPacketListener(XmppManager xmppManager) {
        this.xmppManager = xmppManager;
    }

    @Override
    public void processPacket(Packet packet) {
        // instanceof already fails for null, so any non-notification packet is ignored.
        if (packet != null && packet instanceof NotificationIQ) {
            NotificationIQ notification = (NotificationIQ) packet;

            // Only notifications whose child XML contains this namespace string are handled;
            // others are dropped silently.
            if (notification.getChildElementXML().contains("rest:iq:push")) {
                String apiKey = notification.getApiKey();
                String jid = notification.getJid();
                String title = null;
                String message = null;

                // A decode failure is swallowed and leaves the value null, which stops the
                // broadcast below.
                try {
                    title = new String(Base64.decode(notification.getTitle()));
                    message = new String(Base64.decode(notification.getMsg()));
                } catch (Exception e) {
                }

                // Both title and message must decode, or nothing is sent.
                if (title != null && message != null) {
                    String packageName = xmppManager.getContext().getPackageName();
                    // The action is the app's package name plus a fixed suffix, for example
                    // a.b.SHOW_NOTIFICATION for package a.b.
                    Intent intent = new Intent(String.format("%s.SHOW_NOTIFICATION", packageName));
                    // Setting the package limits delivery to receivers inside this app.
                    intent.setPackage(packageName);
                    intent.putExtra("NOTIFICATION_ID", jid);
                    intent.putExtra("NOTIFICATION_TITLE", title);
                    intent.putExtra("NOTIFICATION_MESSAGE", message);
                    intent.putExtra("NOTIFICATION_API", apiKey);
                    // Broadcast the notification within this app
                    xmppManager.getContext().sendBroadcast(intent);
                }
            }

        }
    }
}
