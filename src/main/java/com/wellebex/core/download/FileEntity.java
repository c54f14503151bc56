package com.wellebex.core.download;

/**
 * A download task: the URL, where it is saved and how many attempts it has left.
 */
public class FileEntity {
    private String url;
    private String localPath;
    private int retryCount;

    public FileEntity(String url, String localPath, int retryCount) {
        this.url = url;
        this.localPath = localPath;
        this.retryCount = retryCount;
    }

    public String getUrl() {
        return url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public int getRetryCount() {
        return retryCount;
    }
}
