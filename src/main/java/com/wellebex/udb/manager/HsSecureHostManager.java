/*
 * Singleton holding the secure-host switch and the list of url fragments it applies to, both
 * filled by fetchSecureHost from a server config request. Until a fetch returns a result, isSecure
 * is false and getFilter gives an empty list. HsSecureRequestBodyManager reads both to decide
 * which urls to encrypt.
 */
package com.wellebex.udb.manager;

import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.ListUtils;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.udb.entity.SecureHostEntity;
import com.wellebex.udb.request.UserSecurityRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 安全域配置
 *
 */
public class HsSecureHostManager {

    private boolean secure;
    private List<String> filter;
    private static HsSecureHostManager instance;

    public static HsSecureHostManager getInstance() {
        if (instance == null) {
            synchronized (HsSecureHostManager.class) {
                if (instance == null) {
                    instance = new HsSecureHostManager();
                }
            }
        }
        return instance;
    }

    /**
     * An empty list yields a fresh empty list that callers may iterate directly; a non-empty list
     * is returned as the stored instance.
     */
    public List<String> getFilter() {
        if (ListUtils.isEmpty(filter)) {
            return new ArrayList<>();
        }
        return filter;
    }

    public boolean isSecure() {
        return secure;
    }

    public void fetchSecureHost(IGetSecureHostListener callback) {
        UserSecurityRequest.getSecureHostConfig(AppManager.getInstance().getApplication(), new IHttpRequestListener<SecureHostEntity>() {
            @Override
            public void onSuccess(SecureHostEntity result, List<SecureHostEntity> list, String traceId) {
                // A null result still reports success and keeps the previous values.
                if (result != null) {
                    secure = result.isSecure();
                    filter = result.getFilter();
                }
                if (callback != null) {
                    callback.onResult(true);
                }
            }

            @Override
            public void onFail(String errorCode, String errorMessage) {
                // Failure leaves the current switch and filter unchanged.
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        });
    }

    public interface IGetSecureHostListener {

        void onResult(boolean success);
    }
}
