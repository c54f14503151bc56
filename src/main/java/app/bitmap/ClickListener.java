/*
 * Callback with one parameterless onClick method.
 */
package app.bitmap;

public interface ClickListener {
    void onClick();
}
