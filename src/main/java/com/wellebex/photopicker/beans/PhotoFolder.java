/*
 * Serializable bean for one photo directory: its path, display name, list of photos, and a
 * selected flag. The folder adapter reads the name, the photo list (whose first entry supplies the
 * cover and whose size is shown as the count) and the selected flag to mark the current folder.
 */
package com.wellebex.photopicker.beans;

import java.io.Serializable;
import java.util.List;

public class PhotoFolder implements Serializable {

    private String dirPath;
    private String name;
    private List<Photo> photoList;
    /**
     * Read by the folder list to show the selection mark on this folder's row.
     */
    private boolean isSelected;

    public String getDirPath() {
        return dirPath;
    }

    public String getName() {
        return name;
    }

    public List<Photo> getPhotoList() {
        return photoList;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotoList(List<Photo> photoList) {
        this.photoList = photoList;
    }
}
