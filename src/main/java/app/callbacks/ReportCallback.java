package app.callbacks;

/** Check-in done and the illness is still to be described. */
public interface ReportCallback {
    void onSuccess();
}
