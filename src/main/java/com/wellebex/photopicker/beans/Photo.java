package com.wellebex.photopicker.beans;

/**
 * A picture on the device, by file path (null for the camera tile), and whether it is picked.
 */
public class Photo {

    private final String path;
    private boolean selected;

    public Photo(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
