/*
 * Callback for TokenService.fetchToken: a value on success, an error message otherwise.
 */
package facecallback;

public interface TokenCallback {
    void onSuccess(String value);

    void onFailed(String errorMessage);
}
