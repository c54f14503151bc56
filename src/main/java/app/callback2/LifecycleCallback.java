/*
 * Callback pair invoked when something starts and when it stops.
 */
package app.callback2;

public interface LifecycleCallback {
    public void onStart();
    public void onStop();
}
