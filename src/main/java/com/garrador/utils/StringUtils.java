package com.garrador.utils;

public class StringUtils {
    /** True for a string that is neither null nor empty. */
    public static boolean isNotNull(String s) {
        return s != null && !s.isEmpty();
    }
}
