package com.wellebex.abs.manager;

import android.content.Context;

/**
 * 统一管理者
 */
public abstract class AbsManager {

    public static String imManagerName;

    private static AbsManager instance;

    /**
     * Set imManagerName before the first call; whatever is built first, including the fallback, is
     * kept and later imManagerName changes are ignored.
     */
    public static AbsManager getInstance() {
        if (instance == null) {
            synchronized (AbsManager.class) {
                if (instance == null) {
                    try {
                        Class<?> holderClass = Class.forName(imManagerName);
                        instance = (AbsManager) holderClass.newInstance();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // As in the other holders, a failure here is printed; all three
                        // lifecycle calls become no-ops.
                        instance = new AbsManager() {
                            @Override
                            public void config(Context context) {

                            }

                            @Override
                            public void init(Context context) {

                            }

                            @Override
                            public void initSdk(Context context) {

                            }
                        };
                    }
                }
            }
        }
        return instance;
    }

    public abstract void config(Context context);

    public abstract void init(Context context);

    public abstract void initSdk(Context context);
}
