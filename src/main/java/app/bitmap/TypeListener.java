package app.bitmap;

/**
 * Cancel or confirm of a taken picture or recorded video.
 */
public interface TypeListener {
    void cancel();

    void confirm();
}
