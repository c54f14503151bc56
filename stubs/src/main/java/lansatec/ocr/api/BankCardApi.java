package lansatec.ocr.api;

/**
 * Stand-in for the lansatec bank card OCR (native library with models, not served): no handle can
 * be created, every call answers NOT_AVAILABLE. App types are taken as Object.
 */
public class BankCardApi {
    public static final int NOT_AVAILABLE = -1;
    private static final BankCardApi instance = new BankCardApi();

    public static BankCardApi getInstance() {
        return instance;
    }

    public int createHandle(Object handle, String appId, String packageName, String signature, String modelPath) {
        return NOT_AVAILABLE;
    }

    public int recognize(Object handle, byte[] data, int width, int height, byte format, Object result) {
        return NOT_AVAILABLE;
    }

    public int getVersion(StringBuilder version) {
        return NOT_AVAILABLE;
    }

    public int destroyHandle(Object handle) {
        return NOT_AVAILABLE;
    }
}
