package app.callbacks;

/** Confirm button of a notice dialog. */
public interface ConfirmCallback {
    void onConfirm();
}
