/*
 * Holds the picker's shared state in one lazily created instance: the full image list, the
 * selected images and a list of selected paths that addSelectedPath keeps free of nulls and
 * duplicates. Setters replace list contents in place instead of swapping the lists, so references
 * handed out by getImages and getSelectedImages stay live. Observers learn of changes through
 * notifyChanged.
 */
package com.wellebex.imageselect.core;

import com.wellebex.imageselect.bean.ImageFolderBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Observable;

public class ImageSelectManager extends Observable {

    private static volatile ImageSelectManager instance;

    private static List<String> selectedPaths = new ArrayList<>();
    public static Object changeToken = new Object();
    private List<ImageFolderBean> images = new ArrayList<>();
    private List<ImageFolderBean> selectedImages = new ArrayList<>();

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads.
     */
    public static ImageSelectManager getInstance() {
        if(instance == null) {
            synchronized(ImageSelectManager.class) {
                if(instance == null) {
                    instance = new ImageSelectManager();
                }
            }
        }
        return instance;
    }

    private ImageSelectManager() {}

    public void addSelectedPath(String path) {
        if(path != null && !selectedPaths.contains(path)) {
            selectedPaths.add(path);
        }
    }

    public void setImages(Collection<? extends ImageFolderBean> images) {
        this.images.clear();
        if(images != null) {
            this.images.addAll(images);
        }
    }

    /**
     * A null collection just empties the selection.
     */
    public void setSelectedImages(Collection<? extends ImageFolderBean> selectedImages) {
        this.selectedImages.clear();
        if(selectedImages != null) {
            this.selectedImages.addAll(selectedImages);
        }
    }

    public void clearAll() {
        images.clear();
        selectedImages.clear();
        // Also drops the image loader's in-memory bitmap cache.
        ImageLoader.getInstance().clearMemoryCache();
    }

    public void clearImages() {
        images.clear();
    }

    public void clearSelectedImages() {
        selectedImages.clear();
    }

    public void removeSelectedPath(String path) {
        if(path != null) {
            selectedPaths.remove(path);
        }
    }

    public List<ImageFolderBean> getImages() {
        return images;
    }

    public List<ImageFolderBean> getSelectedImages(){
        return selectedImages;
    }

    public void notifyChanged() {
        // setChanged must come first, because Observable only notifies when the changed flag is
        // set; observers receive changeToken as the argument.
        setChanged();
        notifyObservers(changeToken);
    }
}
