package com.wellebex.core.util;

import android.content.Context;

import com.wellebex.core.app.AppManager;

/** Reads a value that SpUtils.saveSetting stored. */
public class ItemInfo {

    /** The value under key in the preferences file, of the type it was saved with; null when absent. */
    public static Object getValue(String file, String key) {
        return AppManager.getInstance().getApplication().getSharedPreferences(file, Context.MODE_PRIVATE).getAll().get(key);
    }
}
