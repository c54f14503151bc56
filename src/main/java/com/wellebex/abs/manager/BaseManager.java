package com.wellebex.abs.manager;

import android.content.Context;

import com.wellebex.net.R;

/**
 * Base of the managers that need the application: attach (from AppManager, through the server
 * manager named in resources) keeps the context for all of them, reads the encryption switch and
 * lets the subclass load its configuration in init.
 */
public abstract class BaseManager extends ServiceBridge {
    public static Context root;
    public static Context appContext;
    public static boolean securityEnabled;

    @Override
    public void attach(Context context) {
        root = context;
        appContext = context;
        securityEnabled = context.getResources().getBoolean(R.bool.wellebex_app_net_encrypt_switch);
        init(context);
    }

    public void init(Context context) {
    }
}
