/*
 * Sets up the process: multidex is installed when the base context attaches, then onCreate
 * configures the app manager, crash handler, toasts and activity tracking before calling the
 * superclass.
 */
package com.wellebex.base.application;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.wellebex.base.R;
import com.wellebex.base.manager.AppForegroundManager;
import com.wellebex.base.manager.CrashHandler;
import com.wellebex.core.app.AppManager;
import com.wellebex.ui.supertoasts.ToastInitializer;

/**
 * 应用初始化类
 */
public class WellebexApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate so that classes in secondary dex files can load on older runtimes.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        // Done first, since PageConstants reads the application through AppManager.
        AppManager.getInstance().initWithOptions(this,
                R.drawable.wellebex_app_small_image_loading,
                R.drawable.wellebex_app_small_image_null);
        CrashHandler.getInstance().init(getApplicationContext());
        // 初始化吐司
        ToastInitializer.init(this);
        // 全局页面跟踪
        registerActivityLifecycleCallbacks(AppForegroundManager.INSTANCE);

        super.onCreate();
    }
}
