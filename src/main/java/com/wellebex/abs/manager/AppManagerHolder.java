/*
 * Lazily creates one AppManagerHolder by reflection from className, under double-checked locking;
 * on any failure it prints the error and keeps an instance whose cancelRequests does nothing.
 */
package com.wellebex.abs.manager;

import android.content.Context;

/**
 * 统一app管理器
 */
public abstract class AppManagerHolder {

    public static String className;

    private static AppManagerHolder instance;

    public static AppManagerHolder getInstance() {
        if (instance == null) {
            synchronized (AppManagerHolder.class) {
                if (instance == null) {
                    try {
                        // Set className before the first call; a null or unknown name, or a class
                        // that is not an AppManagerHolder, yields the do-nothing instance, which
                        // is then kept for good.
                        Class<?> holderClass = Class.forName(className);
                        instance = (AppManagerHolder) holderClass.newInstance();
                    } catch (Exception e) {
                        e.printStackTrace();
                        instance = new AppManagerHolder() {
                            @Override
                            public void cancelRequests(Context context) {

                            }
                        };
                    }
                }
            }
        }
        return instance;
    }

    public abstract void cancelRequests(Context context);
}
