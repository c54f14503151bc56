package com.wellebex.garsario.imagepicker.data;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of the picker: its name and its media, newest first; the first item is its cover.
 */
public class ImageFolder {

    private final String folderName;
    private final List<ImageItem> imageList = new ArrayList<ImageItem>();

    public ImageFolder(String folderName) {
        this.folderName = folderName;
    }

    public String getFolderName() {
        return folderName;
    }

    public List<ImageItem> getImageList() {
        return imageList;
    }
}
