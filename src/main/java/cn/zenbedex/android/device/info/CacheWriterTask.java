/*
 * Writes the device id held in a DeviceIdStore to both preferences and a file; `store.deviceId` is
 * read when the task runs, not when it is built.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

class CacheWriterTask implements Runnable {

    final DeviceIdStore store;
    final Context context;

    CacheWriterTask(DeviceIdStore store, Context context) {
        this.store = store;
        this.context = context;
    }


    @Override
    public void run() {
        // Any exception from either write is swallowed, so a failed preference write also skips
        // the file write.
        try
        {
            DeviceIdStore.writePrefId(context, store.deviceId);
            DeviceIdStore.writeIdToFile(context, store.deviceId);
        }
        catch (Exception ignored) {
        }
    }
}
