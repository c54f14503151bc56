package facecallback;

/** Exchanges the device meta info for a verification id. */
public interface VerifyService {
    void verify(String metaInfo, MetaInfoCallback callback);
}
