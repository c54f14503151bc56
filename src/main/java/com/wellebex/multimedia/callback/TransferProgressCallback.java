/*
 * Reports transfer progress as an integer for the transfer with the given id.
 */
package com.wellebex.multimedia.callback;

public interface TransferProgressCallback {
    void onTransferProgress(String id, int progress);
}
