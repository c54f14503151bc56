/*
 * Runnable that runs an image scan and then a video scan on the thread that executes it. It merges
 * both lists with MediaLoadHelper.buildImagesAndVideos and passes the result to the callback. Both
 * scanners are created in the constructor. With a null callback both scans still run and the
 * result is dropped.
 */
package app.media.loader;

import android.content.Context;

import com.wellebex.garsario.imagepicker.loader.ImageScanner;
import com.wellebex.garsario.imagepicker.loader.MediaLoadHelper;
import com.wellebex.garsario.imagepicker.loader.VideoScanner;

import java.util.ArrayList;

import picker.callback.ImagesSelectedCallback;

/**
 * 异步加载图片和视频任务
 */

public class ImageVideoLoadTask implements Runnable {
    private Context context;
    private ImagesSelectedCallback callback;

    private ImageScanner imageScanner;
    private VideoScanner videoScanner;

    public ImageVideoLoadTask(Context context, ImagesSelectedCallback imagesSelectedCallback) {
        this.context = context;
        this.callback = imagesSelectedCallback;

        imageScanner = new ImageScanner(context);
        videoScanner = new VideoScanner(context);
    }

    @Override
    public void run() {
        ArrayList images = new ArrayList();
        if (imageScanner != null) {
            images = imageScanner.scan();
        }

        // The video scan starts only after the image scan returns, so the total time is the sum of
        // the two.
        ArrayList videos = new ArrayList();
        if (videoScanner != null) {
            videos = videoScanner.scan();
        }

        if (callback != null) {
            callback.onImagesSelected(MediaLoadHelper.buildImagesAndVideos(context, images, videos));
        }
    }
}
