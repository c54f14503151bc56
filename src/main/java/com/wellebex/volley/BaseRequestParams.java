/*
 * Collects string fields in insertion order and serialises them as key=value pairs joined by '&',
 * each key and value URL-encoded as UTF-8.
 */
package com.wellebex.volley;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/** Form fields of a request; toString gives them URL-encoded, as a query or a form body. */
public class BaseRequestParams {
    private final Map<String, String> params = new LinkedHashMap<>();

    /**
     * Putting an existing key replaces its value but keeps its first position; a null value is
     * written as an empty value.
     */
    public void put(String key, String value) {
        params.put(key, value);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // URLEncoder turns a space into '+', so the pair q="a b" becomes "q=a+b".
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException ignore) {
        }
        return sb.toString();
    }
}
