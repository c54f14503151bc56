/*
 * Builds an SSLSocketFactory over a TLS SSLContext whose trust managers come from the platform's
 * default trust store, so server certificates are checked against the system CAs. The constructor
 * must finish initializing that context before any createSocket call delegates to it. The layering
 * and unconnected createSocket overloads pass straight through to the context's own socket
 * factory. Static helpers create an empty key store and a factory instance, and an instance method
 * hands out the platform's default hostname verifier.
 */
package com.wellebex.core.factory;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 使用系统默认证书验证的SSL Socket的工厂类
 */
public class TrustAllSslSocketFactory extends SSLSocketFactory {

    /**
     * Created during field initialization, before the constructor body runs; if no TLS provider
     * exists, the constructor fails with NoSuchAlgorithmException.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");

    public TrustAllSslSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null key store makes the factory load the platform's default trust store.
        tmf.init((KeyStore) null);

        // No key managers are given, so no client certificate is offered; null lets the context
        // pick its default SecureRandom.
        sslContext.init(null, tmf.getTrustManagers(), null);
    }

    /**
     * Returns null if getInstance fails; if only load fails, the instance comes back unloaded.
     * Loading with a null stream and password yields an empty store.
     */
    public static KeyStore createEmptyKeyStore() {
        KeyStore keyStore = null;
        try {
            keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        return keyStore;
    }

    /**
     * Any exception from the constructor is swallowed and null is returned, so callers must check
     * the result.
     */
    public static TrustAllSslSocketFactory createTrustAllFactory() {
        TrustAllSslSocketFactory factory = null;
        try {
            factory = new TrustAllSslSocketFactory(createEmptyKeyStore());
        } catch (Throwable t) {
        }

        return factory;
    }

    /**
     * Returns the shared platform default verifier rather than a new one.
     */
    public HostnameVerifier createHostnameVerifierAlwaysPass() {
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException {
        return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    }

    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return new String[0];
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return new String[0];
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return null;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        return null;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return null;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return null;
    }
}
