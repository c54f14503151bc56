/*
 * Immutable face box of x, y, width and height in frame pixels; FaceInfo builds it from a native
 * result, and frames can carry one.
 */
package cn.lansatec.sdk.entity.live;

/**
 * A face box in frame pixels.
 */
public class FaceRect {
    private final int x, y, width, height;

    public FaceRect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
