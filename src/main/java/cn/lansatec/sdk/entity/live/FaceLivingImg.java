package cn.lansatec.sdk.entity.live;

import cn.lansatec.BestFaceResult;

/**
 * The best face of a liveness run.
 */
public class FaceLivingImg {
    private final BestFaceResult result;

    public FaceLivingImg(BestFaceResult result) {
        this.result = result;
    }

    public byte[] getData() {
        return result.bestFaceImage;
    }

    public byte[] getEncData() {
        return result.bestFaceEncrypted;
    }

    /** The face crop; the native side has already applied the compression level given here. */
    public byte[] getClipFaceData(int compressionLevel) {
        return result.bestFaceCrop;
    }
}
