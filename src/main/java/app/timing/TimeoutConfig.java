/*
 * 60000 ms is 60 seconds, and the constant is inlined wherever it is read.
 */
package app.timing;

public class TimeoutConfig {
    public static final int TIMEOUT_MS = 60000;
}
