/*
 * Parcelable picture entry holding a fixed path plus selected and camera flags; writeToParcel and
 * CREATOR move the three values in the same order, so a round trip restores all of them.
 */
package com.wellebex.photopicker.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture on the device, by file path, or the camera tile (no path) of the grid; and whether it
 * is picked. Its id is taken from the path.
 */
public class Photo implements Parcelable {

    private final String path;
    private boolean selected;
    private boolean camera;

    public Photo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /**
     * The id is the path's hashCode, so two Photos with equal paths share an id, and a null path
     * gives 0.
     */
    public int getId() {
        return path == null ? 0 : path.hashCode();
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isCamera() {
        return camera;
    }

    public void setIsCamera(boolean camera) {
        this.camera = camera;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        // Booleans go out as 1 or 0 ints; the creator reads them back in this same order, so any
        // new field must be added at the same position in both.
        dest.writeInt(selected ? 1 : 0);
        dest.writeInt(camera ? 1 : 0);
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel source) {
            Photo photo = new Photo(source.readString());
            photo.selected = source.readInt() == 1;
            photo.camera = source.readInt() == 1;
            return photo;
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
