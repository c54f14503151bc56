package com.wellebex.volley.ssl;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Checks the certificate against a fixed host (the real host when the URL was rewritten to an IP),
 * or against the connected host when none is fixed.
 */
public class FixedHostnameVerifier extends BaseHostnameVerifier {
    private final String host;

    public FixedHostnameVerifier(String host) {
        this.host = host;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(host != null ? host : hostname, session);
    }
}
