package cn.lansatec;

/**
 * One detected face box, filled by the native detector.
 */
public class FaceResult {
    public int x;
    public int y;
    public int width;
    public int height;
}
