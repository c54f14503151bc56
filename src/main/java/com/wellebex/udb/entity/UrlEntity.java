/*
 * Holds a URL's protocol, host, port and path as separate fields with plain accessors; nothing
 * here joins or parses them, and port stays 0 when never set.
 */
package com.wellebex.udb.entity;

/** A server URL split into its parts. */
public class UrlEntity {
    private String protocol;
    private String host;
    private int port;
    private String path;

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
