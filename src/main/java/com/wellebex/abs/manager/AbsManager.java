package com.wellebex.abs.manager;

import android.content.Context;

/**
 * 统一管理者
 */
public abstract class AbsManager {

    public static String className;

    private static AbsManager instance;

    /**
     * Set className before the first call; whatever is built first, including the fallback, is
     * kept and later className changes are ignored.
     */
    public static AbsManager getInstance() {
        if (instance == null) {
            synchronized (AbsManager.class) {
                if (instance == null) {
                    try {
                        Class<?> holderClass = Class.forName(className);
                        instance = (AbsManager) holderClass.newInstance();
                    } catch (Exception e) {
                        // Unlike the other holders, a failure here prints nothing; all three
                        // lifecycle calls become no-ops.
                        instance = new AbsManager() {
                            @Override
                            public void onCreate(Context context) {

                            }

                            @Override
                            public void onStart(Context context) {

                            }

                            @Override
                            public void onStop(Context context) {

                            }
                        };
                    }
                }
            }
        }
        return instance;
    }

    public abstract void onCreate(Context context);

    public abstract void onStart(Context context);

    public abstract void onStop(Context context);
}
