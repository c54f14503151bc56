/*
 * Queries the MediaStore image table on background threads and hands lists of ImageFolderBean to a
 * Handler. Each list arrives as a Message whose what is the caller's msgProcessor and whose obj is
 * the list. loadFolders builds one bean per bucket, and asyncLoadFolders puts an all-photos entry
 * in front of them. asyncLoadAllImages and asyncLoadImages scan directories through
 * loadImagesInFolder, which also matches each found image against the selection held by
 * ImageSelectManager. getInstance keeps a single lazily created BitmapLoadListener.
 */
package com.wellebex.imageselect.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.wellebex.R;
import com.wellebex.imageselect.bean.ImageFolderBean;
import com.wellebex.imageselect.core.BitmapLoadListener;
import com.wellebex.imageselect.core.ImageSelectManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MediaStoreHelper {
    /**
     * Marker stored through setTotalImages on the all-photos entry that asyncLoadFolders builds.
     */
    public static final int ALL_PHOTOS_ID = -1;

    private static BitmapLoadListener instance;

    /**
     * Created on the first call; the same instance is returned afterwards.
     */
    public static BitmapLoadListener getInstance() {
        if(instance == null){
            instance = new BitmapLoadListener();
        }
        return instance;
    }

    /**
     * Returns one bean per bucket. Each bean holds a sample image path, that row's _ID passed to
     * setTotalImages, the bucket name as title and the bucket's image count. Query errors are
     * printed and the method returns whatever it has collected, possibly an empty list.
     */
    @NonNull
    private static ArrayList<ImageFolderBean> loadFolders(Context context) {
        ArrayList<ImageFolderBean> imageFolderBeans = new ArrayList<ImageFolderBean>();

        ContentResolver contentResolver = context.getContentResolver();

        String[] projection = new String[]{
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                "COUNT(1) AS " + "count"};

        // The provider wraps the selection in parentheses, so closing one here appends a GROUP BY
        // on bucket id. This turns the COUNT(1) column into a per-bucket image count.
        String where = "0==0) GROUP BY (" + MediaStore.Images.Media.BUCKET_ID;
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, where, null, MediaStore.Images.Media.DATE_MODIFIED);
            if (cursor != null && cursor.moveToFirst()) {
                int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                int idIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                int bucketDisplayNameIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                int countIndex = cursor.getColumnIndex("count");
                do {
                    ImageFolderBean folderBean = new ImageFolderBean();
                    String data = cursor.getString(dataIndex);
                    int id = cursor.getInt(idIndex);

                    folderBean.setPath(data);
                    folderBean.setTotalImages(id);

                    int count = cursor.getInt(countIndex);
                    folderBean.setPhotoCount(count);

                    String folderName = cursor.getString(bucketDisplayNameIndex);
                    folderBean.setTitle(folderName);
                    // A bucket whose display name appears in the external storage root path is
                    // left out; with a root of /storage/emulated/0, a bucket named 0 is skipped.
                    // Inserting at index 0 reverses the cursor order.
                    if(!Environment.getExternalStorageDirectory().getPath().contains(folderName)){
                        imageFolderBeans.add(0, folderBean);
                    }
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return imageFolderBeans;
    }

    /**
     * The all-photos entry goes first. It takes the path of the first folder that has a non-empty
     * path, and its count is the sum of all folder counts, so folders of 3 and 5 images give 8.
     */
    public static void asyncLoadFolders(final Context context, final Handler handler, final int msgProcessor) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<ImageFolderBean> folderBeans = loadFolders(context);

                ImageFolderBean allFolderBean = new ImageFolderBean();
                allFolderBean.setTitle(context.getResources().getString(R.string.photo_all));
                allFolderBean.setTotalImages(ALL_PHOTOS_ID);

                for (ImageFolderBean bean : folderBeans) {
                    //和第一个文件夹的图片一致
                    if(TextUtils.isEmpty(allFolderBean.getPath())){
                        allFolderBean.setPath(bean.getPath());
                    }
                    allFolderBean.setPhotoCount(allFolderBean.getPhotoCount() + bean.getPhotoCount());
                }

                folderBeans.add(0, allFolderBean);
                android.os.Message msg= new android.os.Message();
                msg.what=msgProcessor;
                msg.obj=folderBeans;
                handler.sendMessage(msg);
            }
        }).start();



    }

    /**
     * Loads every image by scanning the parent directory of each bucket's sample image, in bucket
     * order. A directory lying inside another bucket's directory is covered by that scan.
     */
    public static void asyncLoadAllImages(final Context context, final Handler handler, final int msgProcessor) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<ImageFolderBean> folderBeans = loadFolders(context);
                ArrayList<ImageFolderBean> allImages = new ArrayList<ImageFolderBean>();

                for (ImageFolderBean bean : folderBeans) {
                    // Scanning starts at the directory that holds the bucket's sample image.
                    String dir = new File(bean.getPath()).getParent();
                    if (!isInsideOtherFolder(dir, folderBeans)) {
                        loadImagesInFolder(context, allImages, dir);
                    }
                }
                android.os.Message msg= new android.os.Message();
                msg.what=msgProcessor;
                msg.obj=allImages;
                handler.sendMessage(msg);
            }
        }).start();


    }

    /**
     * True when dir lies strictly below another bucket's directory: /a/b/c is inside /a/b, but
     * /a/b itself and /a/bc are not, because of the appended slash. A null dir returns false.
     */
    private static boolean isInsideOtherFolder(String dir, List<ImageFolderBean> folderBeans) {
        for (ImageFolderBean other : folderBeans) {
            String otherDir = new File(other.getPath()).getParent();
            if (dir != null && otherDir != null && dir.startsWith(otherDir + "/")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Appends each image under galleryPath, newest added first, to the given list and returns that
     * same list. The LIKE pattern galleryPath/% also matches files in subdirectories, which is why
     * asyncLoadAllImages skips nested directories.
     */
    @NonNull
    private static ArrayList<ImageFolderBean> loadImagesInFolder(final Context context, ArrayList<ImageFolderBean> imageFolderBeans, String galleryPath) {

        String[] projection = new String[]{
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATA};

        String selection = MediaStore.Images.Media.DATA + " like ?";
        String[] selectionArgs = new String[]{galleryPath + "/%"};


        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("galleryPath:").append(galleryPath);

        List<ImageFolderBean> selectedList = ImageSelectManager.getInstance().getSelectedImages();

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    String data = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                    ImageFolderBean folderBean = new ImageFolderBean();
                    folderBean.setPath(data);
                    folderBean.setTotalImages(id);

                    // When an image is already selected, its selectedIndex is copied and the
                    // shared selection entry is replaced by this new bean, which moves it to the
                    // end of the selection list. Breaking right after the change stops the loop
                    // from using the cached length on the altered list.
                    for(int i = 0, len = selectedList.size();i<len;i++){
                        if(selectedList.get(i).getPath().equals(folderBean.getPath())){
                            folderBean.setSelectedIndex(selectedList.get(i).getSelectedIndex());
                            selectedList.remove(i);
                            selectedList.add(folderBean);
                            break;
                        }
                    }
                    imageFolderBeans.add(folderBean);

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return imageFolderBeans;
    }

    public static void asyncLoadImages(final Context context,
                                       final String galleryPath,
                                       final Handler handler, final int msgProcessor) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A new list is built for each call and passed to the handler as msg.obj.
                ArrayList<ImageFolderBean> imageFolderBeans = new ArrayList<ImageFolderBean>();
                loadImagesInFolder(context, imageFolderBeans, galleryPath);
                Message msg= new Message();
                msg.what=msgProcessor;
                msg.obj=imageFolderBeans;
                handler.sendMessage(msg);

            }
        }).start();
    }
}
