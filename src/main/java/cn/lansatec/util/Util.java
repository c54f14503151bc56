package cn.lansatec.util;

import android.content.Context;

import java.io.File;

public class Util {
    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /** The app's external files directory, or its internal one when there is no external storage. */
    public static String getPackageFileBaseDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }
}
