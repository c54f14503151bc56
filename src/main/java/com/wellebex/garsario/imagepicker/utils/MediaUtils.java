/*
 * Classifies path strings two ways. Media kind is found by matching the lower-cased path, with any
 * query string removed, against fixed extension lists. Location kind is found by checking the
 * scheme prefix.
 */
package com.wellebex.garsario.imagepicker.utils;

import java.util.Locale;

/**
 * Kinds of media path: by file extension (image, video) and by scheme (url, http(s), local file).
 */
public class MediaUtils {

    private static final String[] IMAGE_EXT = {".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp", ".heic"};
    private static final String[] VIDEO_EXT = {".mp4", ".3gp", ".mov", ".avi", ".mkv", ".webm", ".m4v"};

    private static boolean endsWithAny(String path, String[] ext) {
        if (path == null) {
            return false;
        }
        String p = path.toLowerCase(Locale.ROOT);
        // Cutting at '?' lets "clip.mp4?x=1" still count as a video; a path with no '?' is tested
        // whole.
        int q = p.indexOf('?');
        if (q >= 0) {
            p = p.substring(0, q);
        }
        for (String e : ext) {
            if (p.endsWith(e)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isImage(String path) {
        return endsWithAny(path, IMAGE_EXT);
    }

    public static boolean isVideo(String path) {
        return endsWithAny(path, VIDEO_EXT);
    }

    /** http(s), ftp, content or file url; a plain path is not a url. */
    public static boolean isUrl(String path) {
        return path != null && path.matches("^[a-zA-Z][a-zA-Z0-9+.-]*://.*");
    }

    public static boolean isHttpUrl(String path) {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }

    public static boolean isNetworkUrl(String path) {
        return isHttpUrl(path) || (path != null && path.startsWith("ftp://"));
    }

    public static boolean isLocalFile(String path) {
        return path != null && (path.startsWith("/") || path.startsWith("file://"));
    }
}
