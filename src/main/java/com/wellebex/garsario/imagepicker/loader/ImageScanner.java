/*
 * Queries the media store's external image table for each picture's file path and date taken,
 * sorted by date taken descending. Each row becomes an item carrying that time. Rows without a
 * path are skipped, and so are gif files when the picker config filters them.
 */
package com.wellebex.garsario.imagepicker.loader;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.wellebex.garsario.imagepicker.data.ImageItem;

import config.PickerConfig;

import java.util.ArrayList;

/**
 * The pictures of the device's media store, newest first (gifs left out if the config says so).
 */
public class ImageScanner {

    private final Context context;

    public ImageScanner(Context context) {
        this.context = context;
    }

    public ArrayList<ImageItem> scan() {
        ArrayList<ImageItem> items = new ArrayList<ImageItem>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN}, null, null,
                MediaStore.Images.Media.DATE_TAKEN + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(0);
                    // The extension test is lower-cased, so "photo.GIF" is dropped as well.
                    if (path == null || (PickerConfig.getInstance().isFilterGif() && path.toLowerCase().endsWith(".gif"))) {
                        continue;
                    }
                    ImageItem item = new ImageItem(null, path);
                    item.setTime(cursor.getLong(1));
                    items.add(item);
                }
            } finally {
                // Closing in finally releases the cursor even if reading a row throws.
                cursor.close();
            }
        }
        return items;
    }
}
