/*
 * Builds the TLS socket factory used for HTTPS from two boolean resources, trust and mutual
 * authentication. create either returns DefaultSslSocketFactory or builds an instance whose
 * SSLContext may hold a client key store decrypted from client.p12, a trust store with the one
 * certificate decrypted from hsever.dat, or neither. With no trust store, a custom trust manager
 * first asks the platform's default trust and, if that rejects the chain, compares the leaf's
 * public key with the bundled certificate's. createSocket and getHostnameVerifier use the
 * inherited targetHost, minus any ':port' suffix, when it is set.
 */
package com.wellebex.net.factory;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

import com.wellebex.dingxiang.manager.HsDingXiangManager;
import com.wellebex.net.R;
import com.wellebex.net.other.ShiftedStringDecoder;
import com.wellebex.volley.BaseSslSocketFactory;
import com.wellebex.volley.DefaultSslSocketFactory;
import com.wellebex.volley.ssl.BaseHostnameVerifier;
import com.wellebex.volley.ssl.FixedHostnameVerifier;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslSocketFactory extends BaseSslSocketFactory {

    /**
     * Field initialisers run before the constructor body, so this context exists when init is
     * called below; every socket this class creates comes from it.
     */
    SSLContext sslContext = SSLContext.getInstance("TLS");
    private boolean trustAllHosts = false;

    /**
     * Creates a new SSL socket factory with the given parameters.
     *
     * @param privateKey the private key for client certificate authentication, or null
     * @param password   the password for the private key, or null
     * @param keystore   the key store with the trusted certificates, or null
     * @throws KeyManagementException
     * @throws UnrecoverableKeyException
     * @throws NoSuchAlgorithmException
     * @throws KeyStoreException
     */
    private SslSocketFactory(Context context,
            KeyStore privateKey,
            String password,
            KeyStore keystore,
            boolean trustAllHosts)
            throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException,
            UnrecoverableKeyException {
        this.trustAllHosts = trustAllHosts;

        TrustManagerFactory trustManagerFactory = null;
        // Only a supplied keystore builds a trust manager factory, and its managers then replace
        // the fallback trust manager, so trust is limited to that store's certificates.
        if (keystore != null) {
            trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(keystore);
        }

        KeyManagerFactory keyManagerFactory = null;
        // Without a client key store, null key managers are passed and SSLContext.init falls back
        // to the provider's default key managers.
        if (privateKey != null) {
            keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(privateKey, password == null ? null : password.toCharArray());
        }

        // The platform default trust manager, backed by the system CAs, is found once and captured
        // by the anonymous manager; it is used only when no keystore was supplied.
        TrustManagerFactory platformFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        platformFactory.init((KeyStore) null);
        final X509TrustManager platformTrust = findX509TrustManager(platformFactory.getTrustManagers());
        final Context certContext = context;

        sslContext.init(
                (keyManagerFactory != null) ? keyManagerFactory.getKeyManagers() : null,
                (trustManagerFactory != null) ? trustManagerFactory.getTrustManagers() : new TrustManager[]{
                        new X509TrustManager() {
                            @Override
                            public void checkClientTrusted(X509Certificate[] chain, String authType)
                                    throws CertificateException {
                                // Client chains are checked only against platform trust; without a
                                // platform manager every client chain is rejected.
                                if (platformTrust == null) {
                                    throw new CertificateException("Not trusted");
                                }
                                platformTrust.checkClientTrusted(chain, authType);
                            }

                            @Override
                            public void checkServerTrusted(X509Certificate[] chain, String authType)
                                    throws CertificateException {
                                // An empty chain is rejected before checkServerCertificate reads
                                // chain[0].
                                if (chain == null || chain.length == 0) {
                                    throw new CertificateException("Not trusted");
                                }
                                if (platformTrust != null) {
                                    try {
                                        // A chain the platform accepts returns at once; a
                                        // rejection is swallowed so the bundled-key comparison can
                                        // still accept the chain, which means either check passing
                                        // is enough.
                                        platformTrust.checkServerTrusted(chain, authType);
                                        return;
                                    } catch (CertificateException e) {
                                        // 回退到应用内置的服务器证书校验
                                    }
                                }
                                checkServerCertificate(certContext, chain);
                            }

                            @Override
                            public X509Certificate[] getAcceptedIssuers() {
                                // An empty array when no platform manager exists, so callers never
                                // receive null.
                                return platformTrust != null ? platformTrust.getAcceptedIssuers()
                                        : new X509Certificate[0];
                            }
                        }
                },
                null
        );
    }

    /**
     * Returns the first X509TrustManager in the array, or null for a null array or when none is
     * found; callers treat null as no platform trust.
     */
    private static X509TrustManager findX509TrustManager(TrustManager[] managers) {
        if (managers != null) {
            for (TrustManager manager : managers) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        }
        return null;
    }

    private static byte[] readAllBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        // Copies in 4 KB chunks until read returns -1; the caller still owns and closes the
        // stream.
        byte[] buf = new byte[4096];
        int n;
        while ((n = inputStream.read(buf, 0, buf.length)) != -1) {
            byteArrayOutputStream.write(buf, 0, n);
        }

        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Pins on the public key only, so a reissued server certificate with the same key still
     * passes. Both encoded keys become unsigned hex strings compared case-insensitively, and any
     * failure to open or parse the bundled certificate ends in CertificateException.
     */
    private void checkServerCertificate(Context context, X509Certificate[] chain)
            throws CertificateException {
        InputStream trustIn;
        try {
            trustIn = openEncryptedServerStream(context);
        } catch (Exception e) {
            throw new CertificateException("Not trusted");
        }

        if (trustIn == null) {
            throw new CertificateException("Not trusted");
        }

        PublicKey trustKey;
        try {
            trustKey =
                    ((X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(
                            trustIn)).getPublicKey();
        } finally {
            try {
                trustIn.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // BigInteger(1, bytes) reads the bytes as a positive number, so leading zero bytes vanish
        // from the hex: bytes {0x00, 0x1A} give "1a". Both sides go through the same conversion,
        // so equal keys still give equal strings.
        String trustHs = new BigInteger(1, trustKey.getEncoded()).toString(16);

        // chain[0] is the server's own certificate; intermediates and the root are not looked at.
        PublicKey serverKey = chain[0].getPublicKey();
        String server = new BigInteger(1, serverKey.getEncoded()).toString(16);

        if (!trustHs.equalsIgnoreCase(server)) {
            throw new CertificateException("Not trusted");
        }
    }

    /**
     * Reads all of client.p12 and passes it through HsDingXiangManager.decrypt; returns null if
     * reading fails or decrypt yields null, so the caller falls back to the raw asset.
     */
    private static InputStream openDecryptedClientCert(Context context) {
        byte[] certIn = null;
        InputStream assetIn = null;
        try {
            assetIn = context.getAssets().open("client.p12");
            certIn = HsDingXiangManager.decrypt(readAllBytes(assetIn));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (assetIn != null) {
                try {
                    assetIn.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (certIn == null) {
            return null;
        }
        return new ByteArrayInputStream(certIn);
    }

    /**
     * Loads the PKCS12 client key store from client.p12, unwrapped first by HsDingXiangManager
     * when hs_app_dx_wb_switch is on, then DES/CBC-decrypted as a stream. Errors are printed, not
     * thrown, so the result may be an unloaded KeyStore or null.
     */
    private static KeyStore loadClientKeyStore(Context context, String password) {
        String nspc = context.getResources().getString(R.string.wellebex_app_net_des_native_key);
        String pw = ShiftedStringDecoder.getInstance().decodeString(nspc);
        CipherInputStream is = null;
        InputStream certIn = null;
        if (context.getResources().getBoolean(R.bool.hs_app_dx_wb_switch)) {
            certIn = openDecryptedClientCert(context);
        }
        KeyStore keyStore = null;
        try {
            keyStore = KeyStore.getInstance("PKCS12");

            // Falls back to the raw asset when the switch is off or the unwrap returned null.
            if (certIn == null) {
                certIn = context.getAssets().open("client.p12");
            }
            // The same decoded bytes serve as key and IV; DES/CBC needs an 8-byte IV, so any other
            // length makes cipher.init throw and the catch returns an unloaded store.
            SecretKeySpec key = new SecretKeySpec(pw.getBytes("UTF-8"), "DES");
            IvParameterSpec iv = new IvParameterSpec(pw.getBytes("UTF-8"));
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            is = new CipherInputStream(certIn, cipher);

            // The same password opens the PKCS12 file here and unlocks the private key in the
            // constructor's KeyManagerFactory.init, so create passes one clientPsw to both.
            keyStore.load(is, password == null ? null : password.toCharArray());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (certIn != null) {
                try {
                    certIn.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return keyStore;
    }

    /**
     * Opens hsever.dat inside a DES/CBC decrypting stream, with key and IV built as in
     * loadClientKeyStore, and returns null on any setup error. Decryption happens as the stream is
     * read, and the caller must close it.
     */
    private static InputStream openEncryptedServerStream(Context context) {
        try {
            String nspc = context.getResources().getString(R.string.wellebex_app_net_des_native_key);
            String pw = ShiftedStringDecoder.getInstance().decodeString(nspc);
            SecretKeySpec key = new SecretKeySpec(pw.getBytes("UTF-8"), "DES");
            IvParameterSpec iv = new IvParameterSpec(pw.getBytes("UTF-8"));
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, iv);
            return new CipherInputStream(context.getAssets().open("hsever.dat"), cipher);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Creates a new SSL socket factory.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static BaseSslSocketFactory create(Context context) {
        // These defaults stand if a resource read throws: trust on, mutual auth off and no
        // password, which selects DefaultSslSocketFactory; a failure part-way keeps the values
        // read before it.
        boolean isTrustHost = true;
        boolean needClientAuth = false;
        String clientPsw = null;

        try {
            isTrustHost = context.getResources().getBoolean(R.bool.wellebex_app_net_ssl_trust);
            needClientAuth = context.getResources().getBoolean(R.bool.wellebex_app_net_ssl_mutual);
            clientPsw = context.getResources().getString(R.string.wellebex_app_net_ssl_mutual_psw);
            // When hs_app_dx_wb_switch is on, the stored password is first unwrapped by
            // HsDingXiangManager, and in either case it then goes through ShiftedStringDecoder.
            if (context.getResources().getBoolean(R.bool.hs_app_dx_wb_switch)) {
                clientPsw =
                        new String(HsDingXiangManager.decrypt("k9", clientPsw.getBytes("UTF-8")),
                                "UTF-8");
            }
            clientPsw = ShiftedStringDecoder.getInstance().decodeString(clientPsw);
        } catch (Exception e) {

        }

        BaseSslSocketFactory factory = null;
        try {
            // The four branches cover every flag pair. Trust without client auth shares
            // DefaultSslSocketFactory. Trust with client auth adds a client key store and uses the
            // platform-then-bundled-key manager. With trust off, the bundled certificate is the
            // only trust anchor, plus a client key store when mutual auth is on.
            if (isTrustHost && !needClientAuth) {//信任所有服务器、不需要客户端验证
                factory = DefaultSslSocketFactory.getInstance();
            } else if (isTrustHost && needClientAuth) {//信任所有服务器且需要客户端验证
                KeyStore pr = loadClientKeyStore(context, clientPsw);
                factory =
                        new SslSocketFactory(context, pr, clientPsw, null, isTrustHost);
            } else if (!isTrustHost && !needClientAuth) {//不信任所有服务器、不需要客户端验证
                KeyStore ks = loadTrustStore(context);
                factory = new SslSocketFactory(context, null, null, ks, isTrustHost);
            } else if (!isTrustHost && needClientAuth) {//不允许信任所有服务器且需要客户端验证
                KeyStore pr = loadClientKeyStore(context, clientPsw);
                KeyStore ks = loadTrustStore(context);
                factory = new SslSocketFactory(context, pr, clientPsw, ks, isTrustHost);
            }
        } catch (Exception e) {
            // Key or trust manager errors become an unchecked IllegalStateException, so callers
            // get either a factory or an exception.
            throw new IllegalStateException("SSL socket factory setup failed", e);
        }
        return factory;
    }

    /**
     * Parses one X.509 certificate and stores it under alias "trust" in a new PKCS12 store from
     * the BC provider; errors are printed and yield null or a store without that entry.
     */
    private static KeyStore loadTrustKeyStore(InputStream trustIn) {
        KeyStore ks = null;
        Certificate ca = null;
        BufferedInputStream bis = null;
        try {
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            bis = new BufferedInputStream(trustIn);
            ca = cf.generateCertificate(bis);
        } catch (CertificateException e) {
            e.printStackTrace();
        } finally {
            try {
                bis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            ks = KeyStore.getInstance("PKCS12", "BC");
            // Loading with null initialises an empty store, which must happen before any entry is
            // set.
            ks.load(null, null);
            ks.setCertificateEntry("trust", ca);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ks;
    }

    /**
     * Any failure here leaves null, and a null keystore makes the constructor install the
     * platform-then-bundled-key trust manager instead of a pinned trust store.
     */
    private static KeyStore loadTrustStore(Context context) {
        KeyStore keystore = null;
        InputStream street = null;
        try {
            street = openEncryptedServerStream(context);
            keystore = loadTrustKeyStore(street);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (street != null) {
                try {
                    street.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return keystore;
    }

    /**
     * Builds a new FixedHostnameVerifier on each call from targetHost with any ':port' cut off, so
     * "host:8443" becomes "host"; a null or empty targetHost gives FixedHostnameVerifier(null).
     */
    @Override
    public HostnameVerifier getHostnameVerifier() {
        BaseHostnameVerifier sslVerifier = null;
        if (targetHost != null && targetHost.length() > 0) {
            if (targetHost.contains(":"))// 包含端口
            {
                sslVerifier =
                        new FixedHostnameVerifier(targetHost.substring(0, targetHost.indexOf(":")));
            } else {
                sslVerifier = new FixedHostnameVerifier(targetHost);
            }
        } else {
            sslVerifier = new FixedHostnameVerifier(null);
        }
        return sslVerifier;
    }

    /**
     * Layers TLS over an existing socket. When targetHost is set, it replaces the host argument as
     * the name given to the TLS layer, while port is passed through unchanged.
     */
    @Override
    public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
            throws IOException {
        Socket targetSocket = null;
        if (targetHost != null && targetHost.length() > 0) {
            if (targetHost.contains(":"))// 包含端口
            {
                try {
                    // The ':port' suffix is cut so only the host name reaches the socket factory.
                    targetSocket = sslContext.getSocketFactory()
                            .createSocket(socket, targetHost.substring(0, targetHost.indexOf(":")), port, autoClose);
                } catch (Exception e) {
                    // Retries with the full targetHost if the stripped form throws; a failure here
                    // propagates to the caller as IOException.
                    targetSocket =
                            sslContext.getSocketFactory().createSocket(socket, targetHost, port, autoClose);
                }
            } else {
                targetSocket = sslContext.getSocketFactory().createSocket(socket, targetHost, port, autoClose);
            }
        } else {
            targetSocket = sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        }
        return targetSocket;
    }
}
