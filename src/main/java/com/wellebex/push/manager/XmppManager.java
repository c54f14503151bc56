/*
 * Keeps one XMPPConnection for push, built on the first connect from the connect config and logged
 * in with the login config; both setters must be called first or connect does nothing. connect and
 * disconnect are synchronized on this object, while sendAuthBeat checks the connection without the
 * lock. Packets of type NotificationIQ go to a NotificationPacketListener given this manager.
 */
package com.wellebex.push.manager;

import android.content.Context;

import com.wellebex.core.app.AppManager;
import com.wellebex.push.entity.XmppConnectConfig;
import com.wellebex.push.entity.XmppLoginConfig;
import com.wellebex.push.iq.NotificationIQ;
import com.wellebex.push.iq.provider.NotificationIQProvider;
import com.wellebex.push.listener.NotificationPacketListener;
import com.wellebex.push.service.BaseNotificationService;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.filter.PacketTypeFilter;
import org.jivesoftware.smack.packet.IQ;
import org.jivesoftware.smack.provider.ProviderManager;

/**
 * The XMPP push connection: connects, logs in, listens for notification IQs and sends the auth beat.
 */
public class XmppManager {
    private final Context context;
    private final BaseNotificationService service;
    private XmppConnectConfig connectConfig;
    private XmppLoginConfig loginConfig;
    private XMPPConnection connection;

    public XmppManager(Context context, BaseNotificationService service) {
        this.context = context;
        this.service = service;
    }

    public void setXmppConnectConfig(XmppConnectConfig connectConfig) {
        this.connectConfig = connectConfig;
    }

    public void setXmppLoginConfig(XmppLoginConfig loginConfig) {
        this.loginConfig = loginConfig;
    }

    public Context getContext() {
        return context;
    }

    public XMPPConnection getConnection() {
        return connection;
    }

    public synchronized void connect() {
        // Skips when a config is missing or the connection is already authenticated, so a repeat
        // call after login returns at once.
        if (connectConfig == null || loginConfig == null || (connection != null && connection.isAuthenticated())) {
            return;
        }
        try {
            if (connection == null) {
                // The provider is registered only when the connection is first built, letting
                // Smack parse broadcast elements in this namespace into NotificationIQ.
                connection = new XMPPConnection(new ConnectionConfiguration(connectConfig.getXmppHost(), connectConfig.getXmppPort()));
                ProviderManager.getInstance().addIQProvider(NotificationIQ.ELEMENT, NotificationIQ.NAMESPACE, new NotificationIQProvider());
            }
            // Connecting is skipped when already connected, so a call after a failed login goes
            // straight to login again.
            if (!connection.isConnected()) {
                connection.connect();
                connection.addPacketListener(new NotificationPacketListener(this), new PacketTypeFilter(NotificationIQ.class));
            }
            connection.login(loginConfig.getUserName(), loginConfig.getUserPsw(), loginConfig.getResource());
            // The auth beat is asked for only after login succeeds; any exception is logged and
            // swallowed, so callers see no error.
            service.sendAuthBeat();
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
        }
    }

    public synchronized void disconnect() {
        if (connection != null && connection.isConnected()) {
            connection.disconnect();
        }
    }

    public void sendAuthBeat(final String auth) {
        // Nothing is sent unless logged in; the auth text goes unchanged inside an auth element of
        // the push namespace, as an IQ of type SET.
        if (connection == null || !connection.isAuthenticated()) {
            return;
        }
        IQ iq = new IQ() {
            @Override
            public String getChildElementXML() {
                return "<auth xmlns=\"" + NotificationIQ.NAMESPACE + "\">" + auth + "</auth>";
            }
        };
        iq.setType(IQ.Type.SET);
        connection.sendPacket(iq);
    }
}
