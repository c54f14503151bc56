/*
 * Checks HTTPS hostnames more strictly than the platform default. verify rejects an empty
 * hostname, and any hostname or session peer host that lacks the expected suffix, before it defers
 * to the default HttpsURLConnection verifier. HttpUtils installs one shared instance on
 * connections made with tlsLevel 2.
 */
package cn.zenbedex.android.http;

import android.text.TextUtils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class LocalHostnameVerifier implements HostnameVerifier {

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
            // Works the same way as in HttpUtils with different constants; for example, seed 12
            // gives key 0x0C ^ 0x42 = 0x4E.
            byte key = (byte) (seed ^ 0x42);
            bytes[0] = (byte) (bytes[0] ^ 0x79);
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

    @Override
    public boolean verify(String hostname, SSLSession session) {
        if (TextUtils.isEmpty(hostname) || !hostname.endsWith(decodeString("", 12))) {
            return false;
        }
        if (!session.getPeerHost().endsWith(decodeString("", 11))) {
            return false;
        }
        // Passing both suffix checks is not enough, because the certificate must still match the
        // hostname under the default rules.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
