/*
 * Supplies the proxy base class with the application context from AppManager rather than an
 * activity context.
 */
package com.wellebex.udb.manager;

import android.content.Context;

import com.wellebex.core.app.AppManager;
import com.wellebex.volley.ProxyManager;

public class HsProxyManager extends ProxyManager {
    @Override
    public Context getContext() {
        return AppManager.getInstance().getApplication().getApplicationContext();
    }
}
