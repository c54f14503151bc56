/*
 * Single callback that takes no arguments and returns nothing.
 */
package app.bitmap;

public interface VoidCallback {
    void callback();
}
