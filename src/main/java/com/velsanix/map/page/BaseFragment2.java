/*
 * Base map page that holds MapParams messages until its view exists. enqueueMessage appends to
 * pendingMessages, and it flushes at once only after viewCreated is true. onCreateView calls
 * onInitView, flushes the queue and then sets viewCreated. A flush hands each message to
 * dispatchMessage, which does nothing here and is overridden by subclasses, then clears the list.
 * The other hooks are empty defaults for subclasses.
 */
package com.velsanix.map.page;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.velsanix.map.interfaces.MapActionListener;
import com.velsanix.map.interfaces.MapParams;

import java.util.ArrayList;

public class BaseFragment2 extends Fragment {
    Context context = null;
    public String tag = "";
    public boolean loading = false;
    public boolean stopped = false;
    public boolean paused = false;
    public boolean active = true;
    public boolean locationEnabled = false;

    protected RelativeLayout rootLayout;

    protected int backgroundColor = 0x0F010001;
    protected int topMargin = 12;
    protected int bottomMargin = 16;
    protected int leftRightMargin = 12;

    /**
     * Messages waiting for dispatchMessage; only a flush that meets no null entry empties it.
     */
    public ArrayList<MapParams> pendingMessages = new ArrayList<>();
    public boolean viewCreated = false;


    public void setLocationEnabled(boolean locationEnabled) {
        this.locationEnabled = locationEnabled;
    }

    public void onRecycle(MessageHolder msgHolder) {

    }

    public void onPrepare(MessageHolder msgHolder) {

    }

    public void bindCallback(MapActionListener callback) {
    }

    /**
     * Before the first onCreateView, viewCreated is false, so messages only pile up here until
     * that first flush.
     */
    public void enqueueMessage(MapParams message) {
        this.pendingMessages.add(message);
        if (viewCreated) {
            flushPendingMessages();
        }
    }

    public void dispatchMessage(MapParams message) {

    }

    /**
     * The walk is by index, so a message added during a dispatch is also sent in the same pass. A
     * null entry returns before clear(): the entries dispatched before it stay in the list and are
     * dispatched again on the next flush.
     */
    protected void flushPendingMessages() {
        MapParams params;
        for (int ni = 0; ni < pendingMessages.size(); ni++) {
            params = pendingMessages.get(ni);
            if (params == null) {
                return;
            }

            dispatchMessage(params);
        }
        pendingMessages.clear();
    }

    public boolean isCacheable() {
        return true;
    }

    public void sendSilent(boolean isSilent, MapActionListener callback) {
    }

    /**
     * 初始化界面
     */
    public void onInitView() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();

        // Subclass setup runs first, so queued messages are dispatched against an initialised
        // page. viewCreated is set only after the flush.
        onInitView();
        flushPendingMessages();
        viewCreated = true;
        // rootLayout stays null unless onInitView assigns it.
        return rootLayout;
    }

    public void onPageShow() {

    }

    public void onPageHide() {

    }
}
