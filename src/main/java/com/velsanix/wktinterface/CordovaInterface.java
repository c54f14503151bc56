/*
 * Host services a plugin reaches through its cordova field: the activity and fragment, message
 * dispatch by id, activity results routed back to a plugin, the map callback, and a shared
 * executor for background work.
 */
package com.velsanix.wktinterface;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.velsanix.map.interfaces.MapCallback;

import java.util.concurrent.ExecutorService;

/** What a map page plugin sees of its host. */
public interface CordovaInterface {
    Activity getActivity();

    Object onMessage(String id, Object data);

    void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode);

    void setActivityResultCallback(CordovaPlugin plugin);

    MapCallback getCommonInvokeInterface();

    Fragment getFragment();

    ExecutorService getThreadPool();
}
