/*
 * Single process-wide holder for the selected picker items; the getter and setter pass the list by
 * reference, so callers share whichever list object was last set.
 */
package com.wellebex.garsario.imagepicker.utils;

import com.wellebex.garsario.imagepicker.data.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class SelectedImageHolder {
    private List<ImageItem> selectedImages;
    private static volatile SelectedImageHolder instance;

    private SelectedImageHolder() {
        // 私有构造的时候将之初始化，免得需要判空
        selectedImages = new ArrayList<>();
    }

    public static SelectedImageHolder getInstance() {
        // Double-checked locking: volatile publishes the built instance safely, and the inner
        // check stops two threads from each creating one.
        if (instance == null) {
            synchronized (SelectedImageHolder.class) {
                if (instance == null) {
                    instance = new SelectedImageHolder();
                }
            }
        }
        return instance;
    }

    public List<ImageItem> getSelectedImages() {
        return selectedImages;
    }

    public void setSelectedImages(List<ImageItem> selectedImages) {
        this.selectedImages = selectedImages;
    }
}
