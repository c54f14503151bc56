/*
 * Holds one camera frame with its size, orientation, detection settings and optional flash colour,
 * stamped at creation so frames can be sorted oldest first.
 */
package cn.lansatec.sdk.entity.live;

/**
 * A camera frame queued for detection; frames order by their time of creation.
 */
public class FaceDetectFrame implements Comparable<FaceDetectFrame> {
    private byte[] data;
    private final int length, width, height, mirror, angle, ops, stage, maxFaceNum;
    private int format;
    /**
     * Colour values of the flash stage; they stay 0 when the first constructor is used.
     */
    private int r, g, b;
    /**
     * Milliseconds at construction; compareTo uses this alone, so two frames made in the same
     * millisecond compare equal.
     */
    private final long timestamp = System.currentTimeMillis();
    private FaceRect faceRect;

    public FaceDetectFrame(byte[] data, int length, int width, int height, int mirror, int format, int angle,
                           int ops, int stage, int maxFaceNum) {
        this.data = data;
        this.length = length;
        this.width = width;
        this.height = height;
        this.mirror = mirror;
        this.format = format;
        this.angle = angle;
        this.ops = ops;
        this.stage = stage;
        this.maxFaceNum = maxFaceNum;
    }

    /** A frame as the camera hands it over, with the colour values r, g, b of the flash stage. */
    public FaceDetectFrame(byte[] data, int length, int angle, int width, int mirror, int height, int format,
                           int maxFaceNum, int stage, int ops, int r, int g, int b) {
        // Parameters arrive in a different order from the first constructor's (angle, width,
        // mirror, height, format, maxFaceNum, stage, ops) and are passed on by name to match it.
        this(data, length, width, height, mirror, format, angle, ops, stage, maxFaceNum);
        this.r = r;
        this.g = g;
        this.b = b;
    }

    @Override
    public int compareTo(FaceDetectFrame o) {
        // Long.compare avoids the overflow a subtraction could cause; for timestamps 1000 and 1005
        // the result is negative, so the earlier frame sorts first.
        return Long.compare(timestamp, o.timestamp);
    }

    public byte[] getData() {
        return data;
    }

    /**
     * Replaces the pixel buffer; width, height and length stay as given at construction.
     */
    public void setData(byte[] data) {
        this.data = data;
    }

    public int getFormat() {
        return format;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public void setFaceRect(FaceRect faceRect) {
        this.faceRect = faceRect;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getMirror() {
        return mirror;
    }

    public int getAngle() {
        return angle;
    }

    public int getOps() {
        return ops;
    }

    public int getStage() {
        return stage;
    }

    public int getMaxFaceNum() {
        return maxFaceNum;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getR() {
        return r;
    }

    public int getG() {
        return g;
    }

    public int getB() {
        return b;
    }
}
