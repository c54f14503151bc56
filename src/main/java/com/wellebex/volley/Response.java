package com.wellebex.volley;

import com.wellebex.volley.error.VolleyError;

import java.util.Map;

/** The callbacks of a request, called on the main thread with the response headers. */
public class Response {
    public interface Listener<T> {
        void onResponse(T response, Map<String, String> headers);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error, Map<String, String> headers);
    }
}
