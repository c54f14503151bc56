package cn.lansatec;

/**
 * The best frame of a liveness run, filled by the native detector: whole image, encrypted image
 * and face crop, each JPEG bytes or null.
 */
public class BestFaceResult {
    public byte[] bestFaceImage;
    public byte[] bestFaceEncrypted;
    public byte[] bestFaceCrop;
}
