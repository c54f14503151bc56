package facecallback;

/** Sends the face component versions and answers with the enrollment code, token and flow id. */
public interface VersionChecker {
    void check(String cardReaderVersion, String liveVersion, String ocAndroidVersion, VersionCallback callback);
}
