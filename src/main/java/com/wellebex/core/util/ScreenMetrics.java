package com.wellebex.core.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Text files of the log collector: writing a string and reading a file's size.
 */
public class ScreenMetrics {

    /** Writes content as UTF-8, appended or replacing the file; missing folders are created. */
    public static void writeString(String path, String content, boolean append) throws IOException {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(content.getBytes("UTF-8"));
        }
    }

    /** 0 for a missing file. */
    public static long getFileSize(String path) {
        return new File(path).length();
    }
}
