package app.callback2;

/**
 * Answer of a confirm dialog: a dialog calls one of the two, the caller overrides the one it gets.
 */
public abstract class ConfirmCallback {
    public void onResult(boolean confirmed) {
    }

    public void onConfirm(boolean confirmed) {
    }
}
