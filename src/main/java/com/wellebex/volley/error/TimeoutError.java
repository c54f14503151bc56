package com.wellebex.volley.error;

/** The connection or the read timed out on every attempt the retry policy allowed. */
public class TimeoutError extends VolleyError {
    public TimeoutError(String message) {
        super(message, -1);
    }
}
