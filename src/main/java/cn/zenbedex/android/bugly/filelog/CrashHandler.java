/*
 * Writes a throwable's stack trace to a new file in the app's cache log directory when
 * handleException decides the crash should be recorded. The decision passes if AppInfo reports a
 * valid app id, or else if the package name appears in the exception message or in any stack
 * frame. The file path comes from FileCache, whose directory is created before the file.
 */
package cn.zenbedex.android.bugly.filelog;

import android.content.Context;
import android.text.TextUtils;

import cn.zenbedex.android.http.AppContextHolder;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

public class CrashHandler {

    private void saveCrashLog(Throwable ex) {
        Context context = AppContextHolder.getContext();
        // The directory must exist before createLogFile calls createNewFile; otherwise file
        // creation throws an IOException, which is caught below.
        cn.zenbedex.android.bugly.filelog.FileCache.createCacheDir(context);
        try {
            File logFile = cn.zenbedex.android.bugly.filelog.FileCache.createLogFile(context,
                    cn.zenbedex.android.bugly.device.AppInfo.getPackageName());
            writeStackTrace(ex, logFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void writeStackTrace(Throwable ex, File logFile) throws IOException {
        // FileWriter opened without append starts the file empty, and createLogFile gives each
        // call a timestamped name.
        FileWriter fw = new FileWriter(logFile);
        BufferedWriter bw = new BufferedWriter(fw);
        PrintWriter pw = new PrintWriter(bw);
        ex.printStackTrace(pw);
        pw.flush();
        // Closing the PrintWriter also closes the BufferedWriter and FileWriter beneath it.
        pw.close();
    }

    private boolean isCrashLogEnabled() {
        return cn.zenbedex.android.bugly.device.AppInfo.isAppIdValid();
    }

    private boolean shouldHandle(Throwable ex) {
        // With a valid app id, every throwable is saved and the package-name search is skipped.
        return isCrashLogEnabled() || isFromThisApp(ex);
    }

    private boolean isFromThisApp(Throwable ex) {
        String txt = ex.getMessage();
        String pgMarker = cn.zenbedex.android.bugly.device.AppInfo.getPackageName();
        // A null or empty message is skipped, and the text of each non-null stack frame is
        // searched instead.
        if (!TextUtils.isEmpty(txt) && txt.contains(pgMarker)) {
            return true;
        }
        StackTraceElement[] stes = ex.getStackTrace();
        for (int i=0; i<stes.length; i++) {
            StackTraceElement ste = stes[i];
            if (ste != null && ste.toString().contains(pgMarker)) {
                return true;
            }
        }
        return false;
    }

    public void handleException(Throwable ex) {
        if (shouldHandle(ex)) {
            saveCrashLog(ex);
        }
    }
}
