/*
 * Callback giving a string value on success or an error message.
 */
package facecallback;

public interface MetaInfoCallback {
    void onSuccess(String value);

    void onFailed(String errorMessage);
}
