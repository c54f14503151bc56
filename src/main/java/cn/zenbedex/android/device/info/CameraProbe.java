/*
 * Counts the camera ids CameraManager lists; an access error or missing service gives null.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;
import android.hardware.camera2.CameraManager;

final class CameraProbe {

    static Object collect(Context context) {
        return DataCollector.collect(() -> ((CameraManager) context.getSystemService(Context.CAMERA_SERVICE)).getCameraIdList().length);
    }
}
