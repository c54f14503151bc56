/*
 * A lazily created singleton. Its TLS context uses a trust manager whose checks accept every
 * certificate chain, and its verifier accepts every host name. Sockets are layered over the
 * already connected socket with that context's factory.
 */
package com.wellebex.volley;

import java.io.IOException;
import java.net.Socket;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/** Trusts every server certificate and host name (the "trust all servers" setting). */
public class DefaultSslSocketFactory extends BaseSslSocketFactory {
    private static DefaultSslSocketFactory instance;
    private final SSLContext sslContext;

    private DefaultSslSocketFactory() throws Exception {
        sslContext = SSLContext.getInstance("TLS");
        // Null key managers mean no client certificate is offered; a null SecureRandom uses the
        // platform default.
        sslContext.init(null, new TrustManager[]{new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }}, null);
    }

    /**
     * synchronized, so concurrent first calls build one instance. A failure to create the TLS
     * context surfaces as IllegalStateException, and a later call tries again because instance is
     * still null.
     */
    public static synchronized DefaultSslSocketFactory getInstance() {
        if (instance == null) {
            try {
                instance = new DefaultSslSocketFactory();
            } catch (Exception e) {
                throw new IllegalStateException("TLS not available", e);
            }
        }
        return instance;
    }

    @Override
    public HostnameVerifier getHostnameVerifier() {
        return (hostname, session) -> true;
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    }
}
