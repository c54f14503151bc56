/*
 * Callback giving a grant code on success or a message on failure.
 */
package facecallback;

public interface GrantCodeCallback {
    void onSuccess(String grantCode);

    void onFail(String message);
}
