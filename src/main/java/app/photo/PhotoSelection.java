/*
 * Process-wide holder of the full photo list and the current selection, shared through one lazily
 * created instance. Setters adopt the caller's list by reference and getters return the live
 * lists. Every holder of a list therefore sees later adds and clearAll.
 */
package app.photo;

import com.wellebex.photopicker.beans.Photo;

import java.util.ArrayList;
import java.util.List;

public class PhotoSelection {

    private static volatile PhotoSelection instance;

    private ArrayList<Photo> photos = new ArrayList();
    private ArrayList<Photo> selectedPhotos = new ArrayList();

    /**
     * Uses double-checked locking. Because instance is volatile, a thread on the unsynchronized
     * path never sees a partly built object.
     */
    public static PhotoSelection getInstance(){
        if (instance==null){
            synchronized (PhotoSelection.class){
                if (instance==null){
                    instance = new PhotoSelection();
                }
            }
        }
        return instance;
    }

    public void setPhotos(ArrayList<Photo> photos){
        if (photos!=null){
            this.photos = photos;
        }
    }

    public void setSelectedPhotos(ArrayList<Photo> selectedPhotos){
        if (selectedPhotos == null){
            return;
        }
        this.selectedPhotos = selectedPhotos;
        if (selectedPhotos==null){
            this.selectedPhotos = new ArrayList<Photo>();
        }
    }

    public void addSelectedPhoto(Photo photo){
        if (photo==null){
            return;
        }
        if (selectedPhotos==null){
            selectedPhotos = new ArrayList();
        }
        selectedPhotos.add(photo);
    }

    /**
     * Empties the lists in place instead of replacing them, so lists taken earlier from the
     * getters become empty too.
     */
    public void clearAll(){
        if (photos!=null){
            photos.clear();
        }
        if (selectedPhotos!=null){
            selectedPhotos.clear();
        }

    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public ArrayList<Photo> getSelectedPhotos() {
        return selectedPhotos;
    }
}
