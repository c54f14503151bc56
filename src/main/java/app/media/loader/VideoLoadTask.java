/*
 * Runnable that runs a VideoScanner on the thread that executes it. It converts the results with
 * MediaLoadHelper.buildVideos and delivers them through the image-selection callback. The scanner
 * is created in the constructor and used only in run. With a null callback the scan result is
 * discarded.
 */
package app.media.loader;

import android.content.Context;

import com.wellebex.garsario.imagepicker.loader.MediaLoadHelper;
import com.wellebex.garsario.imagepicker.loader.VideoScanner;

import java.util.ArrayList;

import picker.callback.ImagesSelectedCallback;

/**
 * 异步加载视频任务
 */

public class VideoLoadTask implements Runnable {
    private Context context;
    private ImagesSelectedCallback callback;

    private VideoScanner videoScanner;

    public VideoLoadTask(Context context, ImagesSelectedCallback imagesSelectedCallback) {
        this.context = context;
        this.callback = imagesSelectedCallback;

        videoScanner = new VideoScanner(context);
    }

    @Override
    public void run() {
        ArrayList videos = new ArrayList();
        if (videoScanner != null) {
            videos = videoScanner.scan();
        }

        if (callback != null) {
            callback.onImagesSelected(MediaLoadHelper.buildVideos(context, videos));
        }
    }
}
