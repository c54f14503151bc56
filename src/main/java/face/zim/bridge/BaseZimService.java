/*
 * Gives ZimService implementations defaults, so a subclass must write only zimInit and
 * zimValidate. Every other operation is a stub that it overrides as needed.
 */
package face.zim.bridge;

import android.content.Context;

import com.dtf.face.network.APICallback;

import java.util.Map;

public abstract class BaseZimService implements ZimService {
    /**
     * Setup does nothing here and ignores both the context and the registry, so a subclass that
     * needs network state must override it.
     */
    @Override
    public void initNetwork(Context context, Map<String, Object> registry) {}

    @Override
    public abstract boolean zimInit(Map<String, Object> params, APICallback<Map<String, Object>> callback);

    @Override
    public abstract boolean zimValidate(Map<String, Object> params, APICallback<Map<String, Object>> callback);

    /**
     * This and each optional operation below return false and never call the callback, so a caller
     * waiting on the callback gets nothing from these defaults.
     */
    @Override
    public boolean zimFileUpload(byte[] zimBytes, APICallback<Map<String, Object>> callback) {
        return false;
    }

    @Override
    public boolean zimOCRIdentify(Map<String, Object> params, APICallback<Map<String, Object>> callback) {
        return false;
    }

    @Override
    public boolean zimUploadLog(Map<String, Object> params, APICallback<Map<String, Object>> callback) {
        return false;
    }

    @Override
    public boolean requestSMSVerifyCode(Map<String, Object> params, APICallback<Map<String, Object>> callback) {
        return false;
    }

    @Override
    public boolean checkSMSCode(Map<String, Object> params, APICallback<Map<String, Object>> callback) {
        return false;
    }
}
