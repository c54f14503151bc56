package com.wellebex.garsario.camera.util;

import android.app.Application;
import android.graphics.Bitmap;

import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.FileHashUtils;
import com.wellebex.garsario.common.GarsaRioHelper;

import java.io.File;

/**
 * Folders and files of the camera, the downloads and the video thumbnails, under the app's own storage.
 */
public class CameraFileUtils {

    public static String getRootDir() {
        Application app = AppManager.getInstance().getApplication();
        File dir = app.getExternalFilesDir(null);
        return new File(dir != null ? dir : app.getFilesDir(), "garsario").getPath();
    }

    public static String getThumbnailDir() {
        return getRootDir() + "/thumbnail";
    }

    /** The same video path always gives the same name. */
    public static String getThumbnailName(String videoPath) {
        return FileHashUtils.hash(videoPath) + ".jpg";
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    public static void deleteFile(String path) {
        if (fileExists(path)) {
            new File(path).delete();
        }
    }

    /** Saves bitmap as a JPEG in dirName under the root folder; null when there is no bitmap or the write fails. */
    public static String saveBitmap(String dirName, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        String path = getRootDir() + "/" + dirName + "/IMG_" + System.currentTimeMillis() + ".jpg";
        try {
            GarsaRioHelper.saveBitmap(bitmap, path);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return fileExists(path) ? path : null;
    }
}
