package com.android.volley;

/** Stand-in for Volley's Response (the library is not served): the listener type that the older shell's tag pickers answer through. */
public class Response<T> {
    public interface Listener<T> {
        void onResponse(T response);
    }
}
