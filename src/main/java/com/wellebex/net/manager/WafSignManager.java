/*
 * Puts the app's WAF hooks behind one shared instance, created by reflection from a class name
 * held in a string resource. signRequest receives a request together with its JSON body. The three
 * check methods return integer answers for the feature as a whole, for a URL's parameters and for
 * a URL's headers, and two of them also take the compression flag.
 */
package com.wellebex.net.manager;

import android.content.Context;

import com.wellebex.net.R;
import com.wellebex.net.param.RequestEntity;

import org.json.JSONObject;

/**
 * Waf拦截相关逻辑类，Waf签名相关实现需要在App里自己实现，框架提供类名在String里配置{@link R.string#wellebex_app_waf_manager}
 * 实现后框架通过反射调用该类，得到实例
 * {@link WafSignManager#getInstance(Context)}
 */

public abstract class WafSignManager {

    private static volatile WafSignManager instance;

    /**
     * Any reflection failure gives a fallback that does nothing in signRequest and answers 0 from
     * every check. The context is read only on the first call.
     */
    public static WafSignManager getInstance(Context context) {
        if (instance == null) {
            synchronized (WafSignManager.class) {
                if (instance == null) {
                    try {
                        instance = (WafSignManager) Class.forName(context.getString(R.string.wellebex_app_waf_manager)).newInstance();
                    } catch (Exception e) {
                        instance = new WafSignManager() {
                            @Override
                            public void signRequest(RequestEntity requestEntity, JSONObject bodyJson) {

                            }

                            @Override
                            public int checkWafEnabled(boolean compressed) {
                                return 0;
                            }

                            @Override
                            public int checkWafParam(String requestUrl, boolean compressed) {
                                return 0;
                            }

                            @Override
                            public int checkWafHeader(String requestUrl) {
                                return 0;
                            }
                        };
                    }
                }
            }
        }
        return instance;
    }

    public abstract void signRequest(RequestEntity requestEntity, JSONObject bodyJson);

    public abstract int checkWafEnabled(boolean compressed);

    /**
     * Takes the request URL, so an implementation can answer per endpoint as well as by
     * compression.
     */
    public abstract int checkWafParam(String requestUrl, boolean compressed);

    public abstract int checkWafHeader(String requestUrl);
}
