/*
 * Contract for loading a path into an ImageView in two ways and for clearing the memory cache;
 * implementations are Serializable.
 */
package com.wellebex.garsario.imagepicker.utils;

import android.widget.ImageView;

import java.io.Serializable;

public interface PickerImageLoader extends Serializable {

    void loadImage(ImageView imageView, String path);

    void loadPreImage(ImageView imageView, String path);

    void clearMemoryCache();
}
