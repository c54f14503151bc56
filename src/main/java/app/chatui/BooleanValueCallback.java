/*
 * Single-method callback that reports a new boolean through onValueChanged.
 */
package app.chatui;

public interface BooleanValueCallback {
    void onValueChanged(boolean value);
}
