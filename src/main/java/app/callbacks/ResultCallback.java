/*
 * Single-method callback that hands back a boxed Boolean, which may be null.
 */
package app.callbacks;

public interface ResultCallback {
    void onResult(Boolean b);
}
