/*
 * Public static slots for a shared Context and an enabled flag.
 */
package com.wellebex.abs.manager;

import android.content.Context;

public abstract class AppContextHolder {

    public static Context context;

    public static boolean enabled;

}
