/*
 * Gives plugins the host Activity, an optional Fragment and a thread pool by wrapping the
 * Activity's base context. onMessage always returns null, and the two activity-result methods have
 * empty bodies.
 */
package com.velsanix.wktinterface;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.velsanix.map.interfaces.MapCallback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CordovaContext extends ContextWrapper implements CordovaInterface {
    Activity activity;
    Fragment mFragment;
    /**
     * A cached pool reuses idle threads and starts new ones on demand; each CordovaContext builds
     * its own pool, which getThreadPool hands out.
     */
    protected final ExecutorService threadPool = Executors.newCachedThreadPool();
    MapCallback mCommandInvokeInterface;

    public CordovaContext(Activity activity) {
        super(activity.getBaseContext());
        this.activity = activity;
    }

    /**
     * Use this form when the plugin lives in a Fragment; the one-argument constructor leaves
     * getFragment returning null.
     */
    public CordovaContext(Activity activity, Fragment fragment) {
        super(activity.getBaseContext());
        this.activity = activity;
        this.mFragment = fragment;
    }

    @Override
    public Activity getActivity() {
        return activity;
    }

    @Override
    public Object onMessage(String id, Object data) {
        return null;
    }

    @Override
    public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {

    }

    @Override
    public void setActivityResultCallback(CordovaPlugin plugin) {

    }

    @Override
    public MapCallback getCommonInvokeInterface() {
        return mCommandInvokeInterface;
    }

    @Override
    public Fragment getFragment() {
        return mFragment;
    }

    @Override
    public ExecutorService getThreadPool() {
        return threadPool;
    }
}
