package com.wellebex.volley;

import android.content.Context;

/**
 * Given to the queue, keeps requests off the system proxy unless the "wiresharkConfig" debug
 * setting allows capturing; the app supplies the context the setting is read from.
 */
public abstract class ProxyManager {
    public abstract Context getContext();
}
