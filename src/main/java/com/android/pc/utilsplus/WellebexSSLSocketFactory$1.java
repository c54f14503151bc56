/*
 * An X509TrustManager that hands every check to the platform's own trust manager, which it looks
 * up once when the object is built. Client and server chains pass or fail exactly as the system
 * trust store decides, and the accepted issuers are the platform's.
 */
package com.android.pc.utilsplus;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

// Checks certificates against the platform's default trust store; used when SSL trust is configured.
class WellebexSSLSocketFactory$1 implements X509TrustManager {
    /**
     * Factory that installs this object as its only trust manager, passed in by the constructor.
     */
    WellebexSSLSocketFactory factory;
    private final X509TrustManager platformTrustManager;

    WellebexSSLSocketFactory$1(WellebexSSLSocketFactory factory) {
        this.factory = factory;
        this.platformTrustManager = platformTrustManager();
    }

    /**
     * Calling init with a null KeyStore loads the system default trust store, and the first X509
     * manager in the returned array is kept. A GeneralSecurityException, or an array with no X509
     * manager, becomes an unchecked IllegalStateException. That exception reaches whoever called
     * the outer factory's constructor.
     */
    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    return (X509TrustManager) tm;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // A failed check throws CertificateException from the delegate, which aborts the TLS
        // handshake.
        platformTrustManager.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        platformTrustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return platformTrustManager.getAcceptedIssuers();
    }
}
