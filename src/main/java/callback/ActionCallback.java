package callback;

/** An action that runs once the user has confirmed a dialog. */
public interface ActionCallback {
    void onConfirm();
}
