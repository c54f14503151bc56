/*
 * Shares one static Context across the process; getAppContext returns null until setAppContext, or
 * a direct write to the public field, supplies one.
 */
package appcontext;

import android.content.Context;

/**
 * 保存全局 Context 的持有者
 */
public class AppContextHolder {
    public static Context mAppContext;

    public static Context getAppContext() {
        return mAppContext;
    }

    public static void setAppContext(Context appContext) {
        mAppContext = appContext;
    }

}
