/*
 * Base for the TLS socket factories handed to the request queue. Each convenience createSocket
 * overload opens a plain TCP socket and passes it, with autoClose true, to the subclass's layering
 * createSocket. Cipher suite lists come from the platform's default HTTPS factory. The queue sets
 * targetHost before each HTTPS connection and installs the subclass's host name verifier.
 */
package com.wellebex.volley;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * The TLS layer of the queue: subclasses wrap a connected socket (createSocket with the target host)
 * and name the host name verifier. targetHost is the real host:port when the URL goes to an IP.
 */
public abstract class BaseSslSocketFactory extends SSLSocketFactory {
    /**
     * Written by RequestQueue before each HTTPS connection; it is null when the request names no
     * target host.
     */
    protected String targetHost;

    public void setTargetHost(String targetHost) {
        this.targetHost = targetHost;
    }

    public abstract HostnameVerifier getHostnameVerifier();

    @Override
    public abstract Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException;

    @Override
    public String[] getDefaultCipherSuites() {
        return HttpsURLConnection.getDefaultSSLSocketFactory().getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return HttpsURLConnection.getDefaultSSLSocketFactory().getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return createSocket(new Socket(host, port), host, port, true);
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return createSocket(new Socket(host, port, localHost, localPort), host, port, true);
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        // For the address overloads, the host name comes from InetAddress.getHostName, which may
        // perform a reverse lookup when the address was built from a bare IP.
        return createSocket(new Socket(host, port), host.getHostName(), port, true);
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return createSocket(new Socket(address, port, localAddress, localPort), address.getHostName(), port, true);
    }
}
