package app.bitmap;

/**
 * Events of the capture button: a tap takes a picture, a long press records (zoomed by sliding up).
 */
public interface CaptureListener {
    void takePictures();

    void recordShort(long duration);

    void recordStart();

    void recordEnd(long duration);

    void recordZoom(float zoom);

    void recordError();
}
