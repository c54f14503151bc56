package com.wellebex.core.manager;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The open pages by page key (in opening order) and the page in front: finishing one, all but one,
 * or all of them on exit (with the services started through putService).
 */
public class ActivityManager {
    private static final ActivityManager INSTANCE = new ActivityManager();
    private final LinkedHashMap<String, Activity> activitys = new LinkedHashMap<>();
    private final List<String> serviceActions = new ArrayList<>();
    private final Map<String, Activity> unmanagedActivitys = new HashMap<>();
    private String currentKey;

    public static ActivityManager getActivityManager() {
        return INSTANCE;
    }

    /** keeps the page under key when managed; an unmanaged page is only known as the current one */
    public void putActivity(String key, Activity activity, boolean managed) {
        if (managed) {
            activitys.put(key, activity);
        } else {
            unmanagedActivitys.put(key, activity);
        }
    }

    public void setCurrentActivity(String key) {
        currentKey = key;
    }

    public Activity getCurrentActivity() {
        if (currentKey == null) {
            return null;
        }
        Activity a = activitys.get(currentKey);
        return a != null ? a : unmanagedActivitys.get(currentKey);
    }

    public Map<String, Activity> getActivitys() {
        return activitys;
    }

    public boolean isActivityExist(String key) {
        return activitys.containsKey(key);
    }

    /** forgets the page (it is finishing itself) */
    public void finish(String key) {
        activitys.remove(key);
        unmanagedActivitys.remove(key);
    }

    /** finishes every page except the one under key */
    public void only(String key) {
        for (Map.Entry<String, Activity> e : new ArrayList<>(activitys.entrySet())) {
            if (!e.getKey().equals(key)) {
                e.getValue().finish();
                activitys.remove(e.getKey());
            }
        }
    }

    public void putService(String action) {
        serviceActions.add(action);
    }

    /** finishes all pages and stops the services started by action */
    public void exit() {
        for (Activity a : new ArrayList<>(activitys.values())) {
            if (!serviceActions.isEmpty()) {
                for (String action : serviceActions) {
                    a.stopService(new Intent(action).setPackage(a.getPackageName()));
                }
                serviceActions.clear();
            }
            a.finish();
        }
        activitys.clear();
    }
}
