/*
 * Closes a Closeable if it is non-null, swallowing anything close throws, Errors included.
 */
package com.wellebex.core.db.sqlite;

import java.io.Closeable;

public class IOUtils {

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable ignore) {
            }
        }
    }
}
