package com.android.pc.base;

import android.app.Application;

import com.android.pc.ioc.app.Ioc;

/** Stand-in for the com.android.pc IoC framework (not served): the application, kept for code with no context at hand. */
public class BaseApplication extends Application {
    public static Application application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        Ioc.getIoc().init(this);
    }
}
