/*
 * Supplies one process-wide parser that fills a ResponseEntity from a reply. The concrete subclass
 * is picked by a class name held in a string resource and is built by reflection on first use.
 */
package com.wellebex.net.parser;

import android.content.Context;

import com.wellebex.net.R;
import com.wellebex.net.factory.base.AbstractSecurityState;
import com.wellebex.net.param.RequestEntity;
import com.wellebex.net.param.ResponseEntity;

public abstract class JsonParser {
    private static volatile JsonParser instance;

    /**
     * 返回单例对象
     * @param context 上下文
     * @return JsonParser对象
     */
    public static JsonParser getInstance(Context context) {
        // Double-checked locking on the volatile field; the context is only read on the first
        // call, and later calls get the same instance whatever they pass.
        if (instance == null) {
            synchronized (JsonParser.class) {
                if (instance == null) {
                    try {
                        // The named class needs a public no-arg constructor. A missing class, a
                        // class that cannot be instantiated, one of the wrong type, or a null
                        // context all land in the catch, and the resulting no-op parser then stays
                        // for the whole process.
                        String className = context.getString(R.string.wellebex_app_json_parser);
                        Class<?> cl = Class.forName(className);
                        instance = (JsonParser) cl.newInstance();
                    } catch (Exception e) {
                        // 配置的解析类无法加载时使用空实现
                        instance = new JsonParser() {
                            @Override
                            public void parseResponse(ResponseEntity responseEntity, RequestEntity requestEntity,
                                AbstractSecurityState securityState) {
                            }
                        };
                    }
                }
            }
        }
        return instance;
    }

    /**
     * 将responseEntity中的结果解析存入responseEntity中
     * @param responseEntity 请求返回结果
     * @param requestEntity 请求体
     * @param securityState 安全策略
     */
    public abstract void parseResponse(ResponseEntity responseEntity, RequestEntity requestEntity,
                                       AbstractSecurityState securityState);
}
