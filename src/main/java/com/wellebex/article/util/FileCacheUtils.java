/*
 * Builds paths for cached images and PDFs and turns a file or content Uri into a file system path.
 * Generated names use the current time in milliseconds. The PDF path helper creates its cache
 * directory before returning a path inside it, while the image directory helper only builds a
 * string.
 */
package com.wellebex.article.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.wellebex.core.app.AppManager;

import java.io.File;

public class FileCacheUtils {
    /**
     * With external storage mounted the result is "<external
     * storage>/Android/data/<package>/cacheImage/". Otherwise rootDir stays "/data/data/" and the
     * result is "/data/data/<package>/cacheImage/". Both forms end in a separator, so a file name
     * can be appended directly.
     */
    public static String getCacheImageDir(Context context) {
        String path;
        String rootDir = "/data/data/";
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // 我们定义的文件全路径是 根目录+特定目录+包名+自定义目录
            rootDir = new StringBuffer()
                    .append(Environment.getExternalStorageDirectory())
                    .append(File.separator).append("Android")
                    .append(File.separator).append("data").toString();
            path = new StringBuffer().append(rootDir).append(File.separator)
                    .append(context.getPackageName()).append(File.separator)
                    .append("cacheImage").toString();

            File file = new File(path);
            // Appends the trailing "/" so this branch ends with a separator like the other one.
            path = file.getAbsolutePath() + "/";
        } else {
            path = new StringBuffer(rootDir).append(context.getPackageName())
                    .append(File.separator).append("cacheImage")
                    .append(File.separator).toString();
        }
        return path;

    }

    /**
     * At 1000 ms this gives "article_1000.png"; two calls in the same millisecond return the same
     * name.
     */
    public static String createImageFileName() {
        return new StringBuffer("article_").append(System.currentTimeMillis())
                .append(".png").toString();
    }

    public static String createPdfFileName() {
        return new StringBuffer("pdf_").append(System.currentTimeMillis()).append(".pdf").toString();
    }


    /**
     * Returns "<app cache dir>/xh/cache/".
     */
    public static String getXhCacheDir(Context context) {
        String path = new StringBuffer().append(context.getCacheDir().getAbsolutePath())
                .append("/xh/cache/").toString();
        return path;
    }

    /**
     * pdf文件的全路径
     */
    public static String getPdfPath(String fileName) {
        // mkdirs also creates any missing parent directories, so the returned path's directory
        // exists on first use.
        String cacheDir = getXhCacheDir(AppManager.getInstance().getApplication());
        File file = new File(cacheDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        String pdfName = createPdfFileName();
        // A non-empty fileName replaces the timestamp name and gets ".pdf" appended, so "report"
        // gives "<app cache dir>/xh/cache/report.pdf".
        if (!TextUtils.isEmpty(fileName)) {
            pdfName = fileName + ".pdf";
        }
        return cacheDir + pdfName;
    }

    /**
     * Returns null for a null Uri and for any scheme other than none, file or content. For content
     * it queries the media DATA column and returns the first row's value. It also returns null
     * when the cursor is null or empty or lacks the column, and it closes any cursor it gets.
     */
    public static String getFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) {
            // A Uri without a scheme is treated as a plain path, the same as a file Uri.
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

}
