/*
 * File message bean on the shared custom-message base. It holds the names and extension, the url
 * and local path, the size and the md5 of one file, each set and read independently.
 */
package com.wellebex.multimedia.entity.local;

import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

/**
 * 文件消息的实体
 */
public class MultimediaChatFileEntity extends BaseCustomMessageEntity {
    /**
     * displayName and fileName are separate strings; neither is derived from the other here.
     */
    private String displayName;
    private String fileName;
    /**
     * Stored on its own and not taken from fileName, so the two can disagree unless the filler
     * keeps them in step.
     */
    private String extension;
    /**
     * url and path are independent, and either can be null while the other is set.
     */
    private String url;
    private String path;
    /**
     * A primitive long, so an unset size reads 0.
     */
    private long size;
    /**
     * Stored as given; nothing here computes it or compares it with the file.
     */
    private String md5;

    public MultimediaChatFileEntity() {
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }
}
