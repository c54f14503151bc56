/*
 * Static wrappers around URL handling. toUrl and parseUrl build a java.net.URL, and the is* checks
 * delegate to the scheme tests in android.webkit.URLUtil.
 */
package com.wellebex.net.util;

import java.net.URL;

/** URL checks and parsing; a malformed URL gives null. */
public class URLUtil {

    public static URL toUrl(String url) {
        try {
            // Any exception, including a malformed or null string, gives null, so callers must
            // check the result before using it.
            return new URL(url);
        } catch (Exception e) {
            return null;
        }
    }

    public static URL parseUrl(String url) {
        return toUrl(url);
    }

    public static boolean isHttpUrl(String url) {
        return android.webkit.URLUtil.isHttpUrl(url);
    }

    public static boolean isHttpsUrl(String url) {
        return android.webkit.URLUtil.isHttpsUrl(url);
    }

    public static boolean isNetworkUrl(String url) {
        return android.webkit.URLUtil.isNetworkUrl(url);
    }

    public static boolean isValidUrl(String url) {
        return android.webkit.URLUtil.isValidUrl(url);
    }
}
