/*
 * Holds the host and port of an XMPP server, given either directly or parsed out of a URL string.
 */
package com.wellebex.push.entity;

import java.net.URL;

public class XmppConnectConfig {

    private String xmppHost;

    private int xmppPort;


    public XmppConnectConfig(String xmppHost, int xmppPort){
        this.xmppHost = xmppHost;
        this.xmppPort = xmppPort;
    }

    public String getXmppHost() {
        return xmppHost;
    }

    public int getXmppPort() {
        return xmppPort;
    }

    // Takes host and port from a URL string
    public XmppConnectConfig(String urlSource) throws Exception{
        // A malformed string throws MalformedURLException; a URL with no explicit port yields -1
        // from getPort, not the scheme's default port.
        URL url = new URL(urlSource);
        xmppHost = url.getHost();
        xmppPort = url.getPort();
    }

}
