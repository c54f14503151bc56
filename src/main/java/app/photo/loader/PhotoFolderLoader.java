/*
 * Builds a photo picker's folder view from the device image store. It queries MediaStore for JPEG
 * and PNG images, newest modified first, and groups each file under its parent directory. The
 * result is a map keyed by absolute directory path, plus one entry keyed "所有图片" that collects
 * every photo. Returns null when the query gives no cursor.
 */
package app.photo.loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.wellebex.photopicker.beans.Photo;
import com.wellebex.photopicker.beans.PhotoFolder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoFolderLoader {

    public static Map<String,PhotoFolder> loadPhotoFolders(Context context){

        Map<String,PhotoFolder> resultMap = new HashMap<>();

        PhotoFolder allPhotoFolder = new PhotoFolder();
        allPhotoFolder.setName("所有图片");
        allPhotoFolder.setDirPath("所有图片");
        allPhotoFolder.setPhotoList(new ArrayList<Photo>());
        resultMap.put("所有图片",allPhotoFolder);

        Uri mAllImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // The two placeholders in the selection are bound to the two MIME types. The descending
        // date sort keeps every folder list, and the combined list, newest first.
        Cursor cursor = context.getContentResolver().query(mAllImageUri,null, MediaStore.Images.Media.MIME_TYPE + " in(?, ?)",
                new String[]{"image/jpeg", "image/png",}, MediaStore.Images.Media.DATE_MODIFIED + " desc");

        if (cursor == null){
            return null;
        }
        try {
        int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);

        if (cursor.moveToFirst()) {
            do {
                String photoPath = cursor.getString(index);

                File dirFile = new File(photoPath).getParentFile();
                if (dirFile==null){
                    // Inside a do-while, continue jumps to the moveToNext test, so a path with no
                    // parent is skipped and the scan goes on.
                    continue;
                }

                String dirPath = dirFile.getAbsolutePath();
                if (resultMap.containsKey(dirPath)){
                    Photo photo = new Photo(photoPath);
                    // The same Photo object goes into its folder and into the combined list.
                    resultMap.get(dirPath).getPhotoList().add(photo);
                    resultMap.get("所有图片").getPhotoList().add(photo);
                }else {
                    PhotoFolder photoFolder = new PhotoFolder();
                    List<Photo> photoList = new ArrayList<>();
                    Photo photo = new Photo(photoPath);
                    photoList.add(photo);
                    photoFolder.setPhotoList(photoList);
                    photoFolder.setDirPath(dirPath);
                    // Keeps the text after the last separator, e.g. "/sdcard/DCIM/Camera" gives
                    // "Camera".
                    String dirName = dirPath.substring(dirPath.lastIndexOf(File.separator)+1,dirPath.length());
                    photoFolder.setName(dirName);

                    resultMap.put(dirPath,photoFolder);
                    resultMap.get("所有图片").getPhotoList().add(photo);
                }
            } while (cursor.moveToNext());
        }

        } finally {
            cursor.close();
        }

        return resultMap;
    }

}
