package com.wellebex.volley.error;

/** A request that ended without a usable answer: no connection, an HTTP error status, ... */
public class VolleyError extends Exception {
    public final int statusCode;

    public VolleyError(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }
}
