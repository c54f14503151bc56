/*
 * Carries one download's state from the loader to EventBus subscribers: the URL, the target file,
 * a status and byte counts.
 */
package com.wellebex.core.download;

import java.io.File;

/**
 * Download state posted on EventBus. status: 0 progress, 1 started, 2 failed (file null: no storage), 3 finished.
 */
public class FileResultEntity {
    public static final int STATUS_PROGRESS = 0;
    public static final int STATUS_START = 1;
    public static final int STATUS_FAIL = 2;
    public static final int STATUS_FINISH = 3;

    private String url;
    private File file;
    /**
     * Defaults to 0, STATUS_PROGRESS, so a fresh instance reads as progress until its status is
     * set.
     */
    private int status;
    /**
     * The server's Content-Length, which is -1 when unknown; it stays 0 until the connection
     * answers.
     */
    private long length;
    /**
     * The bytes written so far; only progress events fill it in.
     */
    private long loadedLength;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public long getLoadedLength() {
        return loadedLength;
    }

    public void setLoadedLength(long loadedLength) {
        this.loadedLength = loadedLength;
    }
}
