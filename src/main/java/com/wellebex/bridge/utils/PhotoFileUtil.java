package com.wellebex.bridge.utils;

import android.hardware.Camera;
import android.os.Environment;

import com.wellebex.core.app.AppManager;

import java.io.File;

/** Where a taken photo is written, and whether the device has a camera facing a given way. */
public class PhotoFileUtil {

    /** A new file path on every call, in the app's pictures folder (the folder may not exist yet). */
    public static String getPhotoFilePath() {
        File dir = AppManager.getInstance().getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getPath();
    }

    /** @param facing Camera.CameraInfo.CAMERA_FACING_BACK (0) or CAMERA_FACING_FRONT (1) */
    public static boolean isCameraAvailable(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return true;
            }
        }
        return false;
    }
}
