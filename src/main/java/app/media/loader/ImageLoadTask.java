/*
 * Runnable that runs an ImageScanner on whatever thread executes it. It converts the raw results
 * with MediaLoadHelper.buildImages and passes them to the callback. The scanner is created in the
 * constructor, on the creating thread, while scanning happens in run. With a null callback the
 * scan still runs and its result is dropped.
 */
package app.media.loader;

import android.content.Context;

import com.wellebex.garsario.imagepicker.loader.ImageScanner;
import com.wellebex.garsario.imagepicker.loader.MediaLoadHelper;

import java.util.ArrayList;

import picker.callback.ImagesSelectedCallback;

/**
 * 异步加载图片任务
 */
public class ImageLoadTask implements Runnable {
    private Context context;
    private ImagesSelectedCallback callback;

    private ImageScanner imageScanner;

    public ImageLoadTask(Context context, ImagesSelectedCallback imagesSelectedCallback) {
        this.context = context;
        this.callback = imagesSelectedCallback;

        imageScanner = new ImageScanner(context);
    }

    @Override
    public void run() {
        ArrayList images = new ArrayList();
        if (imageScanner != null) {
            images = imageScanner.scan();
        }

        if (callback != null) {
            callback.onImagesSelected(MediaLoadHelper.buildImages(context, images));
        }
    }
}
