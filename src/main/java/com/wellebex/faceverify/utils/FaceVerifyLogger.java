/*
 * Appends a text string to a log file in a faceVerify folder at the external storage root and
 * returns the file name used, or null when storage is not mounted or any step throws. A blank name
 * is replaced by one built from the current time, so each such call starts a new file, while a
 * given name is appended to on every call.
 */
package com.wellebex.faceverify.utils;

import android.app.Activity;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FaceVerifyLogger {
    private static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);

    private static String getStoragePath()
    {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String saveLog(Activity activity, String logFileName, String content)
    {
        try {
            long currentTimeMillis = System.currentTimeMillis();
            String datetime = dateFormat.format(new Date());
            String fileName = logFileName;
            if (TextUtils.isEmpty(fileName)) {
                fileName = "faceVerify-" + datetime + "-" + currentTimeMillis + ".log";
            }

            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String logFilePath = getStoragePath() + "/faceVerify/";
                File dir = new File(logFilePath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                // The true flag opens the file in append mode, so a repeated name adds to the end
                // of the file instead of replacing it.
                FileOutputStream fileOutputStream = new FileOutputStream(logFilePath + fileName, true);
                try {
                    fileOutputStream.write(content.getBytes());
                } finally {
                    fileOutputStream.close();
                }
                return fileName;
            }
        }
        catch (Exception e) {
            e.getMessage();
        }

        return null;
    }
}
