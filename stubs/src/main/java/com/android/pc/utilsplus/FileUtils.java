package com.android.pc.utilsplus;

import android.content.Context;

import java.io.File;

/** Stand-in for the com.android.pc IoC framework (not served): the app's file folders (root = external files dir, else files dir). */
public class FileUtils {
    private static String root;

    public static void setRootFilePathWithOutMkdir(Context context) {
        File dir = context.getExternalFilesDir(null);
        root = (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    /** Sets the root and makes the folder root/name/sub. */
    public static void setRootFilePath(Context context, String name, String sub) {
        setRootFilePathWithOutMkdir(context);
        new File(getImageFilePath(name), sub).mkdirs();
    }

    public static String getImageFilePath(String name) {
        return root + "/" + name;
    }
}
