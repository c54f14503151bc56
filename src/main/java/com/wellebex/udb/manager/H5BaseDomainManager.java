/*
 * Process-wide singleton that caches an H5 base domain fetched over the network and rewrites URL
 * queries into an SM4-encrypted form. getH5BaseDomain answers from the cache when it holds a
 * value, otherwise requests the domain and stores it for later callers. encryptUrlQuery does not
 * use that cache.
 */
package com.wellebex.udb.manager;

import android.net.Uri;
import android.text.TextUtils;

import com.wellebex.core.app.AppManager;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.net.manager.SM4Manager;
import com.wellebex.udb.request.UserSecurityRequest;
import com.wellebex.udb.response.H5Res;

import java.util.List;

public class H5BaseDomainManager {

    private String h5BaseDomain;

    private static H5BaseDomainManager instance;

    /**
     * Double-checked creation of the single instance, which holds the only cached domain.
     */
    public static H5BaseDomainManager getInstance() {
        if (instance == null) {
            synchronized (H5BaseDomainManager.class) {
                if (instance == null) {
                    instance = new H5BaseDomainManager();
                }
            }
        }
        return instance;
    }

    /**
     * url的query部分中的参数值加密
     *
     * @param url   原url（query部分参数未加密前）
     * @param flags url中包含此标识时才加密
     * @return 加密后的url，不需加密时为原url
     */
    public String encryptUrlQuery(String url, String flags) {
        if (TextUtils.isEmpty(flags) || TextUtils.isEmpty(url)) {
            return url;
        }
        String query = Uri.parse(url).getQuery();
        if (TextUtils.isEmpty(query)) {
            return url;
        }
        if (url.contains(flags)) {
            String encryptedUrlQuery = SM4Manager.getInstance(AppManager.getInstance().getApplication()).encryptString(query, "sm4EncryptUrl");
            return url.substring(0, url.indexOf("?") + 1) + "_yt=" + encryptedUrlQuery;
        }
        return url;
    }

    public void getH5BaseDomain(IGetH5BaseDomainListener listener) {
        // A failed request leaves the cache null, so the next call requests again; calls made
        // before the first reply each start their own request.
        if (h5BaseDomain == null) {
            requestH5BaseDomain(listener);
        } else {
            if (listener != null) {
                listener.onResult(true, h5BaseDomain);
            }
        }
    }


    private void requestH5BaseDomain(final IGetH5BaseDomainListener callback) {
        UserSecurityRequest.getH5Page(AppManager.getInstance().getApplication(), new IHttpRequestListener<H5Res>() {
            @Override
            public void onSuccess(H5Res h5Res, List<H5Res> list, String s) {
                if (h5Res != null) {
                    // The domain in the response may itself be null, which reports success with a
                    // null url and keeps later calls refetching.
                    h5BaseDomain = h5Res.getH5BaseDomain();
                    if (callback != null) {
                        callback.onResult(true, h5BaseDomain);
                    }
                } else {
                    if (callback != null) {
                        callback.onResult(false, null);
                    }
                }
            }

            @Override
            public void onFail(String s, String s1) {
                if (callback != null) {
                    callback.onResult(false, null);
                }
            }
        });
    }

    /**
     * result is false with a null url when the request fails or returns no body.
     */
    public interface IGetH5BaseDomainListener {

        void onResult(boolean result, String url);
    }
}
