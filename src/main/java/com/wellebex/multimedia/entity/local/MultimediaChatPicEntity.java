/*
 * Image message bean on the shared custom-message base. It holds the image and thumbnail urls, the
 * local path, the pixel size, the byte size and the md5 of one picture.
 */
package com.wellebex.multimedia.entity.local;

import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity;

/**
 * 图片消息的实体
 */
public class MultimediaChatPicEntity extends BaseCustomMessageEntity {
    private String imageUrl;
    private String thumbUrl;
    private String path;
    /**
     * width and height are primitive ints and read 0 until set.
     */
    private int width;
    private int height;
    private long size;
    private String md5;

    public MultimediaChatPicEntity() {
    }

    /**
     * Sets only the four given fields. thumbUrl and md5 stay null and size stays 0.
     */
    public MultimediaChatPicEntity(String imageUrl, String path, int width, int height) {
        this.imageUrl = imageUrl;
        this.path = path;
        this.width = width;
        this.height = height;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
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
