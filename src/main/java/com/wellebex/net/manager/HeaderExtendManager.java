/*
 * Holds the app's header-extension hook. The class named in a string resource is loaded by
 * reflection once and cached, and extendHeaders is then called on that shared instance.
 */
package com.wellebex.net.manager;

import android.content.Context;

import com.wellebex.net.R;
import com.wellebex.net.param.RequestEntity;

/**
 * 如果App对请求头有额外的处理，继承该类完成具体实现，并在string文件里配置继承自该类的类名
 */

public abstract class HeaderExtendManager {

    private static volatile HeaderExtendManager instance;

    /**
     * The context is read only on the first call. Any failure to find, construct or cast the
     * configured class falls back to an implementation that leaves the request untouched, so
     * callers never get null.
     */
    public static HeaderExtendManager getInstance(Context context) {
        if (instance == null) {
            synchronized (HeaderExtendManager.class) {
                if (instance == null) {
                    try {
                        instance = (HeaderExtendManager) Class.forName(context.getString(R.string.wellebex_app_header_extend_manager)).newInstance();
                    } catch (Exception e) {
                        instance = new HeaderExtendManager() {
                            @Override
                            public void extendHeaders(RequestEntity requestEntity, Long networkStartTime, Long systemReallyTime) {

                            }
                        };
                    }
                }
            }
        }
        return instance;
    }

    /**
     * 对请求头进行扩展
     */
    public abstract void extendHeaders(RequestEntity requestEntity, Long networkStartTime, Long systemReallyTime);
}
