package facecallback;

/** Asks the server for a value of the liveness SDK, e.g. its temporary grant code. */
public interface LiveSdkClient {
    void request(String paramKey, GrantCodeCallback callback);
}
