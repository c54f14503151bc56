/*
 * Sends form-style HTTP or HTTPS requests and returns the response text. postForm turns a
 * parameter map into a query string on a base URL, and request opens a direct connection with no
 * proxy, writes a byte payload as the body, and reads the reply. applyHeaders and applySsl set up
 * each connection before it is used. applySsl installs a TlsSocketFactory, which builds sockets
 * from its own SSLContext and limits their protocols while Config.tlsEnabled is set. Literal
 * strings are produced at run time by decodeString, and a ResponseHeaderCallback sees the headers
 * only of 200 responses.
 */
package cn.zenbedex.android.http;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import cn.zenbedex.android.http.AppContextHolder.StateFlags;
import cn.zenbedex.android.http.archive.Config;

public class HttpUtils {

    // Decodes a hex-encoded string chained with XOR against the seed
    private static String decodeString(String encoded, int seed) {
        try {
            // Each output byte comes from two input characters, so an odd trailing character is
            // ignored; for example, a 6-character input gives 3 bytes.
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; ++i) {
                // The position of each character in the lookup table supplies a 4-bit nibble, and
                // the first character of a pair is the high nibble.
                int high = "".indexOf(chars[i * 2]) << 4;
                int low = "".indexOf(chars[i * 2 + 1]);
                bytes[i] = (byte) (high | low);
            }
            // The key mixes the seed with a per-class constant; for example, seed 19 gives 0x13 ^
            // 0x15 = 0x06.
            byte key = (byte) (seed ^ 0x15);
            bytes[0] = (byte) (bytes[0] ^ 0x42);
            byte prev = bytes[0];
            for (int i = 1; i < length; ++i) {
                // Each byte is unmasked with the byte decoded just before it and the key, so
                // decoding has to run in order from index 1.
                bytes[i] = (byte) (prev ^ bytes[i] ^ key);
                prev = bytes[i];
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    private final static String defaultLabel = decodeString("", 19);
    /**
     * Decoded once when the class loads; every socket made by TlsSocketFactory gets this protocol
     * list while Config.tlsEnabled is true.
     */
    private final static String[] enabledProtocols = {decodeString("", 51)};

    /**
     * One instance is shared by every HTTPS connection made with tlsLevel 2.
     */
    protected final static HostnameVerifier hostnameVerifier = new LocalHostnameVerifier();

    /**
     * Entries with null values are skipped, keys are appended as given and values are URL-encoded;
     * keys and values must be Strings, or the casts throw ClassCastException.
     */
    static public String postForm(String baseUrl, Map formParams, byte[] payload,
                              int tlsLevel, ResponseHeaderCallback headerCallback) throws Exception {
        StringBuilder queryBuilder = new StringBuilder();
        for (Map.Entry entry : (Set<Map.Entry>) formParams.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            queryBuilder.append((String) entry.getKey())
                    .append(decodeString("", 114))
                    .append(URLEncoder.encode((String) entry.getValue(), decodeString("", 96)));
            queryBuilder.append(decodeString("", 68));
        }
        if (!formParams.isEmpty()) {
            // Removes the separator left after the last appended pair.
            queryBuilder.deleteCharAt(queryBuilder.length() - 1);
        }
        // A single separator always joins the base URL and the query, even when the query is
        // empty.
        String fullUrl = baseUrl + decodeString("", 20) + queryBuilder.toString();
        URL url = new URL(fullUrl);
        String headerValue = decodeString("", 70);
        return request(url, payload, headerValue, tlsLevel, headerCallback);
    }

    /**
     * The payload is always written as the request body, so it must be non-null, since
     * OutputStream.write(byte[]) dereferences it.
     */
    private static String request(URL url, byte[] payload, String headerValue,
                           int tlsLevel, ResponseHeaderCallback callback) throws Exception {
        HttpURLConnection connection;

        // Only URLs whose protocol equals the decoded scheme get the custom SSL setup, and every
        // other URL opens as a plain HttpURLConnection; Proxy.NO_PROXY bypasses any system proxy
        // in both cases.
        if (decodeString("", 99).equals(url.getProtocol())) {
            HttpsURLConnection httpsConnection = (HttpsURLConnection) url.openConnection(Proxy.NO_PROXY);
            applySsl(httpsConnection, tlsLevel);
            connection = httpsConnection;
        } else {
            connection = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
        }
        // Headers, timeouts and doOutput must be set before getOutputStream, because that call
        // starts the connection.
        applyHeaders(connection, headerValue);
        connection.setRequestMethod(decodeString("", 77));

        BufferedReader reader;
        OutputStream outputStream = connection.getOutputStream();
        outputStream.write(payload);
        outputStream.flush();
        int statusCode = connection.getResponseCode();
        // Any status other than 200, including other 2xx codes, is returned as a message string
        // rather than thrown, so callers get a String in both cases and must tell it apart by
        // content.
        if (statusCode != HttpURLConnection.HTTP_OK) {
            String errorMessage = decodeString("", 35) + statusCode;
            StateFlags.logDebug(errorMessage);
            return errorMessage;
        }
        // Exceptions from the callback are swallowed, so a failing callback cannot stop the body
        // from being read.
        if (callback != null) {
            try {
                callback.onHeadersReceived(connection.getHeaderFields());
            } catch (Exception ignored) {}
        }
        InputStream inputStream = connection.getInputStream();
        reader = new BufferedReader(new InputStreamReader(inputStream, decodeString("", 60)));
        StringBuilder responseBuilder = new StringBuilder();
        String line;
        // readLine strips line terminators, so a multi-line body comes back with its lines joined
        // without separators.
        while ((line = reader.readLine()) != null) {
            responseBuilder.append(line);
        }
        inputStream.close();
        outputStream.close();
        return responseBuilder.toString();
    }

    /**
     * Config.httpTimeout serves as both the connect and the read timeout, in milliseconds as
     * HttpURLConnection expects, and doOutput allows the body to be written.
     */
    protected static void applyHeaders(HttpURLConnection connection, String headerValue) {
        connection.setRequestProperty(decodeString("", 2), headerValue);
        connection.setConnectTimeout(Config.httpTimeout);
        connection.setReadTimeout(Config.httpTimeout);
        connection.setDoOutput(true);
    }

    /**
     * Only tlsLevel 2 replaces the hostname verifier; each call creates a new TlsSocketFactory
     * with default key managers, trust managers and randomness.
     */
    protected static void applySsl(HttpsURLConnection connection, int tlsLevel) {
        TlsSocketFactory socketFactory;
        if (tlsLevel == 2) {
            connection.setHostnameVerifier(hostnameVerifier);
            socketFactory = new TlsSocketFactory(null, null, null);
        } else {
            socketFactory = new TlsSocketFactory(null, null, null);
        }
        connection.setSSLSocketFactory(socketFactory);
    }

    /**
     * Wraps an SSLContext's socket factory so that each socket it creates can be limited to
     * enabledProtocols.
     */
    public static class TlsSocketFactory extends SSLSocketFactory {

        // Decodes a hex-encoded string chained with XOR against the seed
        private static String decodeString(String encoded, int seed) {
            try {
                int length = encoded.length() / 2;
                char[] chars = encoded.toCharArray();
                byte[] bytes = new byte[length];
                for (int i = 0; i < length; ++i) {
                    int high = "".indexOf(chars[i * 2]) << 4;
                    int low = "".indexOf(chars[i * 2 + 1]);
                    bytes[i] = (byte) (high | low);
                }
                byte key = (byte) (seed ^ 0x33);
                bytes[0] = (byte) (bytes[0] ^ 0x53);
                byte prev = bytes[0];
                for (int i = 1; i < length; ++i) {
                    bytes[i] = (byte) (prev ^ bytes[i] ^ key);
                    prev = bytes[i];
                }
                return new String(bytes, "");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        private SSLContext sslContext;

        public TlsSocketFactory(KeyManager[] keyManagers, TrustManager[] trustManagers, SecureRandom secureRandom) {
            try {
                // The arguments go straight to SSLContext.init, where nulls select the installed
                // defaults.
                sslContext = SSLContext.getInstance(decodeString("", 87));
                sslContext.init(keyManagers, trustManagers, secureRandom);
            } catch (Exception ignored) {}
        }

        @Override
        public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
            SSLSocket socket = (SSLSocket) sslContext.getSocketFactory().createSocket(host, port);
            // Each overload applies the same restriction and reads Config.tlsEnabled when the
            // socket is created, so changing the flag affects only sockets created later.
            if (Config.tlsEnabled) {
                socket.setEnabledProtocols(enabledProtocols);
            }
            return socket;
        }

        @Override
        public Socket createSocket(String host, int port, InetAddress localAddr, int localPort)
                throws IOException, UnknownHostException {
            SSLSocket socket = (SSLSocket) sslContext.getSocketFactory().createSocket(host, port, localAddr, localPort);
            if (Config.tlsEnabled) {
                socket.setEnabledProtocols(enabledProtocols);
            }
            return socket;
        }

        @Override
        public Socket createSocket(InetAddress host, int port) throws IOException {
            SSLSocket socket = (SSLSocket) sslContext.getSocketFactory().createSocket(host, port);
            if (Config.tlsEnabled) {
                socket.setEnabledProtocols(enabledProtocols);
            }
            return socket;
        }

        @Override
        public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
            SSLSocket socket = (SSLSocket) sslContext.getSocketFactory().createSocket(address, port, localAddress, localPort);
            if (Config.tlsEnabled) {
                socket.setEnabledProtocols(enabledProtocols);
            }
            return socket;
        }

        @Override
        public Socket createSocket(Socket socket, String host, int port, boolean autoClose)
                throws IOException {
            // Layers TLS over a socket that is already connected; autoClose decides whether
            // closing the SSL socket also closes the one underneath.
            SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
            if (Config.tlsEnabled) {
                sslSocket.setEnabledProtocols(enabledProtocols);
            }
            return sslSocket;
        }

        @Override
        public String[] getDefaultCipherSuites() {
            // Cipher suite queries go unchanged to the wrapped factory.
            return sslContext.getSocketFactory().getDefaultCipherSuites();
        }

        @Override
        public String[] getSupportedCipherSuites() {
            return sslContext.getSocketFactory().getSupportedCipherSuites();
        }
    }

    /**
     * request calls this with the raw header map after a 200 status and before it reads the body.
     */
    public interface ResponseHeaderCallback {
        void onHeadersReceived(Map headers);
    }
}
