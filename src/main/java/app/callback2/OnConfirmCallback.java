package app.callback2;

/** Told that the user went on past a tip dialog. */
public interface OnConfirmCallback {
    void onConfirm();
}
