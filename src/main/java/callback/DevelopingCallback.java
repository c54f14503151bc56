package callback;

/** Told when the module check passes (the module is open). */
public interface DevelopingCallback {
    void onPass();
}
