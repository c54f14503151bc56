package com.wellebex.imageselect.utils;

import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Checks external storage state and creates directories.
 */
public class StorageUtils {
    /**
     * Creates the directory if it does not exist.
     *
     * @return false if the external storage is not mounted or the directory could not be created
     */
    public static boolean ensureDirExists(String dir) throws IOException{
        if(!isExternalStorageMounted()){
            return false;
        }
        File folder = new File(dir);
        if (!folder.exists()) {
            // Returns false when mkdirs cannot create the path. A plain file already at dir counts
            // as existing and returns true.
            return folder.mkdirs();
        } else {
            return true;
        }
    }

    /**
     * Returns true if the external storage is mounted.
     * {@link Environment#getExternalStorageState()}
     */
    public static boolean isExternalStorageMounted() {
        // Any state other than MEDIA_MOUNTED returns false, including read-only mounts.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
