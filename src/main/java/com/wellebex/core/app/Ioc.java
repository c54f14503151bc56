package com.wellebex.core.app;

import android.app.Application;

/**
 * Gives the Kotlin constants and decorations the application that AppManager holds.
 */
public class Ioc {
    private static final Ioc ioc = new Ioc();

    public static Ioc getIoc() {
        return ioc;
    }

    public Application getApplication() {
        return AppManager.getInstance().getApplication();
    }
}
