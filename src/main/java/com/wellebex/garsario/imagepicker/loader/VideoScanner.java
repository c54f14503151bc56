/*
 * Queries the media store's external video table for path, date taken and duration, newest first.
 * It builds one item per row with the time and duration set, skipping rows without a path.
 */
package com.wellebex.garsario.imagepicker.loader;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.wellebex.garsario.imagepicker.data.ImageItem;

import config.PickerConfig;

import java.util.ArrayList;

/**
 * The videos of the device's media store, newest first, with their durations; those longer than
 * the config's maximum time (if set) are left out.
 */
public class VideoScanner {

    private final Context context;

    public VideoScanner(Context context) {
        this.context = context;
    }

    public ArrayList<ImageItem> scan() {
        ArrayList<ImageItem> items = new ArrayList<ImageItem>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_TAKEN, MediaStore.Video.Media.DURATION},
                null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");
        if (cursor != null) {
            try {
                // Read once per scan; zero or less means no length limit.
                int maxTime = PickerConfig.getInstance().getVideoMaxTime();
                while (cursor.moveToNext()) {
                    // The media store duration and the configured maximum are compared as plain
                    // numbers, so they must share a unit. For example, a limit of 15000 skips a
                    // 20000 ms video.
                    if (cursor.getString(0) == null || (maxTime > 0 && cursor.getLong(2) > maxTime)) {
                        continue;
                    }
                    ImageItem item = new ImageItem(null, cursor.getString(0));
                    item.setTime(cursor.getLong(1));
                    item.setDuration(cursor.getLong(2));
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
