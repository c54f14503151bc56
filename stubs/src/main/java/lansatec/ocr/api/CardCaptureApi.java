package lansatec.ocr.api;

import java.io.ByteArrayOutputStream;

/**
 * Stand-in for the lansatec card capture (native library with models, not served): no handle can
 * be created, every call answers NOT_AVAILABLE. App types are taken as Object.
 */
public class CardCaptureApi {
    public static final int NOT_AVAILABLE = -1;
    private static final CardCaptureApi instance = new CardCaptureApi();

    public static CardCaptureApi getInstance() {
        return instance;
    }

    public int createHandle(Object handle, String appId, String packageName, String signature, String modelPath) {
        return NOT_AVAILABLE;
    }

    public int setCardKind(Object handle, Object kind) {
        return NOT_AVAILABLE;
    }

    public int capture(Object handle, byte[] data, int width, int height, int format, int angle, int mirror, int lightLevel,
                       int displaySide, ByteArrayOutputStream cardImage, Object cardWidth, Object cardHeight, Object text,
                       ByteArrayOutputStream faceImage, Object faceWidth, Object faceHeight) {
        return NOT_AVAILABLE;
    }

    public int getVersion(StringBuilder version) {
        return NOT_AVAILABLE;
    }

    public int destroyHandle(Object handle) {
        return NOT_AVAILABLE;
    }
}
