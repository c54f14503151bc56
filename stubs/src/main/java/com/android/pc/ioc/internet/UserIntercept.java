package com.android.pc.ioc.internet;

import android.content.Context;

import com.android.pc.ioc.app.Ioc;

import org.json.JSONObject;

/**
 * Stand-in for the com.android.pc IoC framework (not served): may hold a request back before it is sent (e.g. until
 * the user signs in). The instance is of the class that config value "userIntercept" names; this base one holds
 * nothing back.
 */
public class UserIntercept {
    private static UserIntercept instance;

    public static synchronized UserIntercept getInstace() {
        if (instance == null)
            instance = SessionManager.Loader.create(Ioc.getIoc().getConfigValue("userIntercept"), new UserIntercept());
        return instance;
    }

    public boolean needOperation() {
        return false;
    }

    public void operation(String url, JSONObject jsonData, InternetConfig config, boolean isExisting, Context context,
            Object entity) {
    }
}
