/*
 * Declares the service contract: a setup call, then requests that each take a parameter map or
 * bytes plus an APICallback typed to a result map, and return a boolean.
 */
package face.zim.bridge;

import android.content.Context;

import com.dtf.face.network.APICallback;

import java.util.Map;

public interface ZimService {

    /**
     * BaseZimService leaves this empty.
     */
    void initNetwork(Context context, Map<String, Object> registry);

    boolean zimInit(Map<String, Object> params, APICallback<Map<String, Object>> callback);

    boolean zimValidate(Map<String, Object> params, APICallback<Map<String, Object>> callback);

    /**
     * The only request that takes raw bytes instead of a parameter map.
     */
    boolean zimFileUpload(byte[] zimBytes, APICallback<Map<String, Object>> callback);

    boolean zimOCRIdentify(Map<String, Object> params, APICallback<Map<String, Object>> callback);

    boolean zimUploadLog(Map<String, Object> params, APICallback<Map<String, Object>> callback);

    boolean requestSMSVerifyCode(Map<String, Object> params, APICallback<Map<String, Object>> callback);

    boolean checkSMSCode(Map<String, Object> params, APICallback<Map<String, Object>> callback);
}
