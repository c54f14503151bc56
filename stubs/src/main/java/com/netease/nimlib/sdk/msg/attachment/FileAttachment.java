// Stand-in for the NetEase NIM SDK class FileAttachment: a file: local path, and the url it was uploaded to.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import org.json.JSONException;
import org.json.JSONObject;

public class FileAttachment implements MsgAttachment {
    private String path;
    private long size;
    private String md5;
    private String url;
    private String displayName;

    public FileAttachment(File file, String displayName) {
        path = file.getPath();
        size = file.length();
        md5 = md5(file);
        this.displayName = displayName != null ? displayName : file.getName();
    }

    private static String md5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) digest.update(buf, 0, n);
            return String.format("%032x", new BigInteger(1, digest.digest()));
        } catch (Exception e) {
            return null;
        }
    }

    /** The local file, or null while it is not (yet) on this device. */
    public String getPath() { return path != null && new File(path).exists() ? path : null; }

    public void setPath(String path) { this.path = path; }

    public long getSize() { return size; }

    public String getMd5() { return md5; }

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }

    public String getDisplayName() { return displayName; }

    public String getFileName() { return md5 != null ? md5 : displayName; }

    public String getExtension() {
        int dot = displayName.lastIndexOf('.');
        return dot < 0 ? "" : displayName.substring(dot + 1);
    }

    @Override
    public String toJson(boolean send) {
        try {
            JSONObject json = new JSONObject().put("size", size).put("md5", md5).put("url", url).put("name", displayName);
            return (send ? json : json.put("path", path)).toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
