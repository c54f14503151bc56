/*
 * Builds request bodies for secure requests through one shared implementation. buildBody produces
 * the body and finishBody can post-process it with the header map.
 */
package com.wellebex.net.manager;

import android.content.Context;

import com.wellebex.net.R;

import java.util.HashMap;

/**
 * 安全请求的实现类，App已经实现的时候配置实现类的名称在String里 {@link R.string#hs_app_secure_request_body_manager}，
 * 框架通过反射调用得到实例
 * {@link SecureRequestBodyManager#getInstance(Context)}
 */

public abstract class SecureRequestBodyManager {

    private static volatile SecureRequestBodyManager instance;

    /**
     * Any reflection failure yields a fallback whose buildBody returns an empty string for every
     * input, so callers get an empty body rather than null. The context is read only on the first
     * call.
     */
    public static SecureRequestBodyManager getInstance(Context context) {
        if (instance == null) {
            synchronized (SecureRequestBodyManager.class) {
                if (instance == null) {
                    try {
                        instance = (SecureRequestBodyManager) Class.forName(context.getString(R.string.hs_app_secure_request_body_manager)).newInstance();
                    } catch (Exception e) {
                        instance = new SecureRequestBodyManager() {
                            @Override
                            public String buildBody(HashMap<String, String> body, String requestCode, String ecluster) {
                                return "";
                            }
                        };
                    }
                }
            }
        }
        return instance;
    }

    public abstract String buildBody(HashMap<String, String> body, String requestCode, String ecluster);

    /**
     * By default returns the body unchanged and ignores the headers. Subclasses can override it to
     * rewrite the body using the header map.
     */
    public String finishBody(HashMap<String, String> header, String body) {
        return body;
    }

}
