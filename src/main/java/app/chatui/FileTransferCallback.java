/*
 * Reports a File's outcome: success with an object, failure, or a Throwable.
 */
package app.chatui;

import java.io.File;

public interface FileTransferCallback {
    void onSuccess(File file, Object object);

    void onFailed(File file);

    void onFailure(File file, Throwable throwable);
}
