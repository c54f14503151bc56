/*
 * Keeps its own copy of a folder list; when ListUtils.isEmpty reports the input empty, folders
 * stays null, so getFolders can return null.
 */
package com.wellebex.imageselect.bean;

import com.wellebex.core.util.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class ImageFolderList {

    private List<ImageFolderBean> folders;

    public ImageFolderList (List<ImageFolderBean> folders) {
        if(!ListUtils.isEmpty(folders)) {
            this.folders = new ArrayList<>();
            this.folders.addAll(folders);
        }
    }

    public List<ImageFolderBean> getFolders() {
        return folders;
    }
}
