/*
 * Answer of VersionChecker.check: code, token and flow id, or a failure message.
 */
package facecallback;

public interface VersionCallback {
    void onSuccess(String code, String token, String flowId);

    void onFailed(String message);
}
