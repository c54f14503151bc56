/*
 * Builds Apache HttpClient SSL socket factories whose sockets come from a private TLS context,
 * configured from two boolean app resources. With trust on, server chains are checked against the
 * platform trust store and a browser-compatible hostname verifier is set. With trust off, a
 * certificate bundled as a raw resource becomes the trust anchor and the strict verifier is used.
 * A PKCS12 client keystore is added when mutual TLS is on. The static getWellebexSSLSocketFactory
 * is the entry point: a constructor fills sslContext, and both createSocket overrides read it.
 */
package com.android.pc.utilsplus;

import android.content.Context;

import com.wellebex.core.R;
import com.loopj.android.http.MySSLSocketFactory;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.conn.ssl.SSLSocketFactory;

public class WellebexSSLSocketFactory extends SSLSocketFactory {
    /**
     * Copy of the flag that chose the trust managers in the constructor.
     */
    private boolean isSSLTrust;
    /**
     * TLS context set up in each constructor; both createSocket overrides take their sockets from
     * it.
     */
    SSLContext sslContext;

    /**
     * Reads three resources, then picks a constructor from the two flags. Trust only uses
     * MySSLSocketFactory.getKeystore() with the platform trust manager. Trust plus mutual adds the
     * PKCS12 client store from R.raw.client, opened with keyStorePsw. Mutual without trust pairs
     * that client store with a trust store built from R.raw.sever. Neither flag uses only the
     * R.raw.sever trust store. Any exception while building ends in
     * MySSLSocketFactory.getFixedSocketFactory(), so failures return that factory instead of
     * propagating.
     */
    public static SSLSocketFactory getWellebexSSLSocketFactory(Context context) {
        SSLSocketFactory factory;
        // With no readable resources, these defaults select the first branch below.
        boolean isSSLTrust = true;
        boolean isSSLMutual = false;
        String keyStorePsw = null;
        try {
            isSSLTrust = context.getResources().getBoolean(R.bool.wellebex_app_net_ssl_trust);
            isSSLMutual = context.getResources().getBoolean(R.bool.wellebex_app_net_ssl_mutual);
            keyStorePsw = context.getResources().getString(R.string.wellebex_app_net_ssl_mutual_psw);
        } catch (Exception e) {
            // missing resources keep the defaults read so far
        }
        try {
            if (isSSLTrust && !isSSLMutual) {
                factory = new WellebexSSLSocketFactory(MySSLSocketFactory.getKeystore(), isSSLTrust);
            } else if (isSSLTrust && isSSLMutual) {
                factory = new WellebexSSLSocketFactory(getClientKeyStore(context, R.raw.client, keyStorePsw), keyStorePsw, MySSLSocketFactory.getKeystore(), isSSLTrust);
            } else if (isSSLTrust || isSSLMutual) {
                factory = new WellebexSSLSocketFactory(getClientKeyStore(context, R.raw.client, keyStorePsw), keyStorePsw, getTrustKeyStore(context, R.raw.sever), isSSLTrust);
            } else {
                factory = new WellebexSSLSocketFactory(getTrustKeyStore(context, R.raw.sever), isSSLTrust);
            }
            // The verifier depends on the trust flag alone, whatever isSSLMutual is. For example,
            // trust false with mutual true gets the bundled server certificate plus the strict
            // verifier.
            if (isSSLTrust) {
                factory.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            } else {
                factory.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
            }
        } catch (Exception e3) {
            // Catching Exception also covers the IllegalStateException thrown by the trust
            // managers and any failure caused by the keystores passed in.
            factory = MySSLSocketFactory.getFixedSocketFactory();
        }
        return factory;
    }

    /**
     * Single-store constructor, used by both branches that have no client keystore. sslContext
     * gets no key managers, so no client certificate is offered, and a null SecureRandom, so the
     * default source is used.
     */
    public WellebexSSLSocketFactory(KeyStore truststore, boolean isSSLTrust) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException, CertificateException, FileNotFoundException, IOException {
        super(truststore);
        this.isSSLTrust = isSSLTrust;
        this.sslContext = SSLContext.getInstance("TLS");
        TrustManager[] trustManagers;
        // With trust on, truststore is ignored and the platform-delegating manager is installed.
        // With trust off, a TrustManagerFactory uses the certificates in truststore as its
        // anchors.
        if (isSSLTrust) {
            trustManagers = new TrustManager[]{new WellebexSSLSocketFactory$1(this)};
        } else {
            // verify the server against the given trust store
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(truststore);
            trustManagers = tmf.getTrustManagers();
        }
        this.sslContext.init(null, trustManagers, null);
    }

    /**
     * Mutual-TLS constructor: it makes the same trust choice as the single-store one and adds key
     * managers from keystore, so a client certificate can be presented when the server asks.
     */
    public WellebexSSLSocketFactory(KeyStore keystore, String keystorePassword, KeyStore truststore, boolean isSSLTrust) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
        super(keystore, keystorePassword, truststore);
        this.isSSLTrust = isSSLTrust;
        this.sslContext = SSLContext.getInstance("TLS");
        TrustManager[] trustManagers;
        if (isSSLTrust) {
            trustManagers = new TrustManager[]{new WellebexSSLSocketFactory$2(this)};
        } else {
            // verify the server against the given trust store
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(truststore);
            trustManagers = tmf.getTrustManagers();
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        // A null password passes null rather than an empty char array. The same string is used to
        // load the PKCS12 file and to recover its key.
        kmf.init(keystore, keystorePassword == null ? null : keystorePassword.toCharArray());
        this.sslContext.init(kmf.getKeyManagers(), trustManagers, null);
    }

    /**
     * Loads a PKCS12 store from the raw resource with the given password. Failures are printed and
     * swallowed. The result is null if the PKCS12 type is unavailable, or an instance that was
     * never loaded if opening or loading fails. Once opened, the stream is closed in every case.
     */
    private static KeyStore getClientKeyStore(Context context, int keystoreid, String keyStorePsw) {
        KeyStore keyStore = null;
        InputStream ksIn = null;
        try {
            keyStore = KeyStore.getInstance("PKCS12");
            ksIn = context.getResources().openRawResource(keystoreid);
            keyStore.load(ksIn, keyStorePsw == null ? null : keyStorePsw.toCharArray());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ksIn != null) {
                try {
                    ksIn.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        return keyStore;
    }

    /**
     * Opens the raw certificate resource and wraps it in a one-entry trust store. The result is
     * null when the resource cannot be opened, because the exception is printed and swallowed.
     */
    private static KeyStore getTrustKeyStore(Context context, int certificateId) {
        KeyStore keyStore = null;
        InputStream ksIn = null;
        try {
            ksIn = context.getResources().openRawResource(certificateId);
            keyStore = getKeystoreOfCA(ksIn);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ksIn != null) {
                try {
                    ksIn.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        return keyStore;
    }

    /**
     * Parses one X.509 certificate from the stream and stores it under the alias "trust" in a
     * fresh keystore, emptied by load(null, null). A parse error is printed and leaves ca null.
     * Errors while creating or filling the store are printed too, so the returned keystore may be
     * null or may hold no entry.
     */
    private static KeyStore getKeystoreOfCA(InputStream cerInputStream) {
        InputStream caInput = null;
        Certificate ca = null;
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            caInput = new BufferedInputStream(cerInputStream);
            ca = cf.generateCertificate(caInput);
        } catch (CertificateException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing this buffered wrapper also closes cerInputStream, before
                // getTrustKeyStore closes it again.
                caInput.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        KeyStore keystore = null;
        try {
            // Prefers the "BC" provider and uses the platform default keystore type without it.
            try {
                keystore = KeyStore.getInstance("PKCS12", "BC");
            } catch (Exception ex) {
                keystore = KeyStore.getInstance(KeyStore.getDefaultType());
            }
            keystore.load(null, null);
            keystore.setCertificateEntry("trust", ca);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return keystore;
    }

    /**
     * Returns an unconnected socket from the private TLS context; no hostname check happens here,
     * since no host is given.
     */
    @Override
    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }

    /**
     * Layers TLS over an already connected socket, then checks host against the peer certificate.
     * The verifier throws on a mismatch, so the socket is returned only after a passing check or
     * when no verifier is set.
     */
    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        if (getHostnameVerifier() != null) {
            getHostnameVerifier().verify(host, sslSocket);
        }
        return sslSocket;
    }
}
