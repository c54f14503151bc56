package com.wellebex.garsario.imagepicker.loader;

import android.content.Context;

import com.wellebex.garsario.R;
import com.wellebex.garsario.imagepicker.data.ImageFolder;
import com.wellebex.garsario.imagepicker.data.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups scanned media into folders: first one folder with everything (newest first), then one
 * per directory in the order the directories first appear.
 */
public class MediaLoadHelper {

    public static List<ImageFolder> buildImages(Context context, List<ImageItem> images) {
        return build(context.getString(R.string.all_images), images);
    }

    public static List<ImageFolder> buildVideos(Context context, List<ImageItem> videos) {
        return build(context.getString(R.string.all_videos), videos);
    }

    public static List<ImageFolder> buildImagesAndVideos(Context context, List<ImageItem> images, List<ImageItem> videos) {
        List<ImageItem> all = new ArrayList<ImageItem>(images);
        all.addAll(videos);
        Collections.sort(all, new Comparator<ImageItem>() {
            @Override
            public int compare(ImageItem a, ImageItem b) {
                return Long.compare(b.getTime(), a.getTime());
            }
        });
        return build(context.getString(R.string.all_media), all);
    }

    private static List<ImageFolder> build(String allName, List<ImageItem> items) {
        List<ImageFolder> folders = new ArrayList<ImageFolder>();
        if (items.isEmpty()) {
            return folders;
        }
        ImageFolder all = new ImageFolder(allName);
        all.getImageList().addAll(items);
        folders.add(all);
        Map<String, ImageFolder> byDir = new LinkedHashMap<String, ImageFolder>();
        for (ImageItem item : items) {
            File dir = new File(item.getPath()).getParentFile();
            String name = dir == null ? "" : dir.getName();
            String key = dir == null ? "" : dir.getPath();
            ImageFolder folder = byDir.get(key);
            if (folder == null) {
                folder = new ImageFolder(name);
                byDir.put(key, folder);
            }
            folder.getImageList().add(item);
        }
        folders.addAll(byDir.values());
        return folders;
    }
}
