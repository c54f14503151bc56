package com.wellebex.bridge.utils;

/** Names from the server as shown in the lists. */
public class TextFormatUtils {

    /** The name without surrounding blanks, "" for none. */
    public static String format(String text) {
        return text == null ? "" : text.trim();
    }
}
