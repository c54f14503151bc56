/*
 * Builds and reads log files in a subdirectory of the app cache directory. createCacheDir and
 * createLogFile share getCacheDirPath. A log path is that directory plus a decoded lead text, a
 * cleaned name, a separator, the current millis and a decoded ending. listFilesByPrefix finds
 * files whose names start with a decoded lead text plus a cleaned prefix, and hasLogSuffix tests a
 * name's ending. readFileText returns a whole file and readFileLimited stops after about 60 KB,
 * both swallowing errors and returning what they read.
 */
package cn.zenbedex.android.bugly.filelog;

import android.content.Context;

import cn.zenbedex.android.bugly.codec.IoUtils2;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class FileCache {
    // Decoded at class load; not referenced in this class.
    private static final String FIRST_SPARE_TEXT = decode("", 39);
    private static final String SECOND_SPARE_TEXT = decode("", 39);
    private static final String THIRD_SPARE_TEXT = decode("", 98);
    /**
     * Counts characters, not bytes. It is checked after each appended line, so readFileLimited's
     * result can pass 61440 by up to one line plus its separator.
     */
    private static final int MAX_LOG_VIEW_SIZE = 60 * 1024;

    public static File createLogFile(Context context, String fileNameSuffix) throws IOException {
        String dirPath = getCacheDirPath(context);
        long currentTimeMillis = System.currentTimeMillis();
        // Every occurrence of a decoded text is removed from the suffix before it becomes part of
        // the file name.
        String fileName = fileNameSuffix.replace(decode("", 66), "");

        // The millisecond timestamp separates names across calls; two calls in the same
        // millisecond with the same suffix resolve to one path and share the existing file.
        String filePath = dirPath + File.separator + decode("", 54)
                + fileName
                + decode("", 57) + currentTimeMillis
                + decode("", 82);

        File logFile = new File(filePath);
        if (!logFile.exists()) {
            // The boolean result is ignored, and an IOException is thrown if the parent directory
            // is missing, so createCacheDir runs first.
            logFile.createNewFile();
        }
        return logFile;
    }

    public static String getCacheDirPath(Context context) {
        return context.getCacheDir().getAbsolutePath() + File.separator + decode("", 29);
    }

    public static String readFileText(File logFile) {
        StringBuilder content = new StringBuilder();
        FileInputStream is = null;
        BufferedInputStream bis = null;
        byte[] buffer = new byte[1024];
        int len = 0;

        try {
            is = new FileInputStream(logFile);
            bis = new BufferedInputStream(is);
            // Reads 1024-byte chunks until read returns -1, converting each chunk with the
            // platform default charset; unlike readFileLimited, this method has no size limit.
            while ((len = bis.read(buffer)) != -1) {
                content.append(new String(buffer, 0, len));
            }
        } catch (Throwable t) {
        } finally {
            // Any error ends reading silently and returns the text gathered so far, which is empty
            // if the file could not be opened.
            IoUtils2.closeQuietly(is);
            IoUtils2.closeQuietly(bis);
        }
        return content.toString();
    }

    // Hex-decodes the input, then undoes a chained XOR over the bytes.
    private static String decode(String encoded, int key) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // Follows the same scheme as ContentScanner.decode but with the constants 0x4b and
            // 0x69, so the same input and key decode differently here.
            byte k = (byte) (key ^ 0x4b);
            bytes[0] ^= 0x69;
            byte prev = bytes[0];
            for (int i = 1; i < length; i++) {
                bytes[i] = (byte) (prev ^ bytes[i] ^ k);
                prev = bytes[i];
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static ArrayList listFilesByPrefix(String dirPath, String prefixWithDelim) {
        ArrayList result = new ArrayList();
        File dir = new File(dirPath);
        // A missing directory, or listFiles returning null because the path is not a readable
        // directory, gives an empty list.
        if (!dir.exists()) return result;
        File[] files = dir.listFiles();
        if (files == null) return result;
        for (File f: files) {
            // The match text is rebuilt for every file: a decoded lead text followed by
            // prefixWithDelim with every occurrence of another decoded text removed.
            boolean prefixMatch = f.getName()
                    .startsWith(decode("", 72) + prefixWithDelim.replace(decode("", 124), ""));
            // Only regular files qualify, so directories with a matching name are skipped; entries
            // keep the order listFiles returned them in.
            if (f.isFile() && prefixMatch) {
                result.add(f);
            }
        }
        return result;
    }

    public static boolean hasLogSuffix(String fileName) {
        return fileName.endsWith(decode("", 70));
    }

    public static String readFileLimited(File logFile) {

        StringBuilder content = new StringBuilder();
        FileInputStream is = null;
        InputStreamReader isReader = null;
        BufferedReader br = null;

        try {
            is = new FileInputStream(logFile);
            isReader = new InputStreamReader(is);
            br = new BufferedReader(isReader);
            String s;
            while ((s = br.readLine()) != null) {
                // readLine drops line endings, so a decoded separator is appended after each line.
                content.append(s).append(decode("", 59));
                if (content.length() > MAX_LOG_VIEW_SIZE) {
                    break;
                }
            }
        } catch (Throwable t) {
        } finally {
            IoUtils2.closeQuietly(is);
            IoUtils2.closeQuietly(isReader);
            IoUtils2.closeQuietly(br);
        }
        return content.toString();
    }

    public static void createCacheDir(Context context) {
        String cacheDirPath = getCacheDirPath(context);
        File cacheDir = new File(cacheDirPath);
        // mkdirs also creates missing parent directories; its result is ignored, so a failure only
        // shows up later when createLogFile runs.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
    }
}
