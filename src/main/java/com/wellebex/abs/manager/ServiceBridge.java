/*
 * Lazily creates one ServiceBridge by reflection from className, under double-checked locking; on
 * any failure it prints the error and keeps an instance whose attach does nothing.
 */
package com.wellebex.abs.manager;

import android.content.Context;

/**
 * 通过类名反射创建的桥接单例，创建失败时使用空实现。
 */
public abstract class ServiceBridge {

    public static String className;
    private static ServiceBridge instance;

    public static ServiceBridge getInstance() {
        if (instance == null) {
            synchronized (ServiceBridge.class) {
                if (instance == null) {
                    try {
                        // A null className also throws here and lands in the catch.
                        Class<?> holderClass = Class.forName(className);
                        instance = (ServiceBridge) holderClass.newInstance();
                    } catch (Exception e) {
                        e.printStackTrace();
                        instance = new ServiceBridge() {
                            @Override
                            public void attach(Context context) {

                            }
                        };
                    }
                }
            }
        }
        return instance;
    }

    public abstract void attach(Context context);

    /**
     * Concrete and empty, so subclasses need not override it, and the fallback instance keeps this
     * no-op behaviour.
     */
    public void report(Context context, String positionName, String positionId) {

    }
}
