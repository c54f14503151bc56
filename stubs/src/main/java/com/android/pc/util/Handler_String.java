package com.android.pc.util;

/** Stand-in for the com.android.pc IoC framework (not served). */
public class Handler_String {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }
}
