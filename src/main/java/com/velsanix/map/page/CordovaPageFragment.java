/*
 * Hosts a Cordova web page inside a map page and passes MapParams messages and indoor position
 * fixes to it. The first onCreateView builds a FrameLayout holding a CordovaFragment, may overlay
 * a LoadingView that onPageInitFinished removes, then flushes the queued messages. Each message
 * goes through enqueueMessage, which stamps building id, margins and view tag on it, and then
 * through dispatchMessage. While the page is not loaded, dispatchMessage loads a URL built from
 * pageUrl and the message. Once it is loaded, messages go over the JS bridge instead. Position
 * fixes reach the page only while it is visible, enabled and active.
 */
package com.velsanix.map.page;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.velsanix.map.interfaces.MapActionListener;
import com.velsanix.map.interfaces.MapConfig;
import com.velsanix.map.interfaces.MapParams;
import com.velsanix.map.interfaces.PageManager;
import com.velsanix.map.interfaces.view.LoadingView;
import com.velsanix.navigation.location.common.PositionResult;
import com.velsanix.wktinterface.CordovaContext;
import com.velsanix.wktinterface.CordovaFragment;
import com.soldalix.IndoorLocationManager;
import com.soldalix.PositionListener;

@SuppressLint("NewApi")
@TargetApi(4)
public class CordovaPageFragment extends BaseFragment2 implements CordovaFragment.OnPageInitListener, PositionListener {
    /**
     * Static, so it is shared by every instance. goBackApp trims it in place and uses it to choose
     * which app to launch.
     */
    public static String targetApp = "";
    public MapActionListener callback = null;
    public String pageUrl = "";
    public boolean loaded = false;
    public boolean showLoading = false;

    private CordovaFragment cordovaFragment = null;
    private FrameLayout cordovaContainer = null;
    FrameLayout rootView = null;
    private RelativeLayout placeholderLayout = null;
    private RelativeLayout headerLayout = null;
    LoadingView loadingView;
    /**
     * A template whose method is goBack. bindCallback sends it as it is, and sendSilent sends a
     * copy with isSilent added.
     */
    protected MapParams initialMessage = null;

    /**
     * pageUrl stays empty with this constructor unless it is assigned later.
     */
    public CordovaPageFragment() {
        this.initialMessage = new MapParams();
        initialMessage.put("method", "goBack");
    }

    public CordovaPageFragment(String pageUrl) {
        this.pageUrl = pageUrl;
        this.initialMessage = new MapParams();
        this.initialMessage.put("method", "goBack");
    }

    public void notifyCallback(MapParams message) {
        if (callback != null) {
            callback.onStop(message);
        }
    }

    public String getTargetApp() {
        return targetApp;
    }

    @Override
    public void onPrepare(MessageHolder msgHolder) {
        PageManager.getInstance().addLocationListener(this);
    }

    /**
     * Until onCreateView has created cordovaFragment this returns without even storing the
     * callback. After that it stores the callback and sends initialMessage when the bridge exists.
     */
    @Override
    public void bindCallback(MapActionListener callback) {
        if (cordovaFragment == null) {
            return;
        }

        this.callback = callback;

        if (cordovaFragment.mJSBridge != null) {
            cordovaFragment.mJSBridge.onMessageTransmitted(initialMessage.params);
        }
    }

    @Override
    public void enqueueMessage(MapParams params) {
        // Changes the caller's params before queueing them. locationCitycode is taken from the
        // building id of the manager's last fix.
        IndoorLocationManager indoorLocationManager = IndoorLocationManager.getInstance();
        params.put("locationCitycode", indoorLocationManager.lastFix.buildingId);
        // Margins are sent as pixel strings. With the defaults 12, 16 and 12 they become "12px",
        // "16px" and "12px".
        params.put("floatTopMargin", String.valueOf(topMargin) + "px");
        params.put("floatBottomMargin", String.valueOf(bottomMargin) + "px");
        params.put("floatLeftRightMargin", String.valueOf(leftRightMargin) + "px");
        params.put("view", tag);
        super.enqueueMessage(params);
    }

    /**
     * Has the same precondition as bindCallback. The message sent is the goBack template with
     * isSilent set to the given flag.
     */
    @Override
    public void sendSilent(boolean isSilent, MapActionListener callback) {
        if (cordovaFragment == null) {
            return;
        }

        this.callback = callback;

        if (cordovaFragment.mJSBridge != null) {
            MapParams message = initialMessage.copy();
            message.put("isSilent", isSilent);
            cordovaFragment.mJSBridge.onMessageTransmitted(message.params);
        }
    }

    /**
     * Unloads the web view without destroying it and stops position updates. It does nothing once
     * stopped is set. Clearing loaded makes the next dispatchMessage load the page URL again
     * instead of using the bridge.
     */
    public void releaseView() {
        if (stopped) return;

        if (viewCreated) {
            cordovaFragment.unloadViewNoDestory();
            PageManager.getInstance().removeLocationListener(this);
        }

        this.loaded = false;
    }

    /**
     * Like releaseView, but the location listener stays registered, so onPositionResult keeps
     * being called.
     */
    public void hideView() {
        if (stopped) return;

        if (viewCreated) {
            cordovaFragment.unloadViewNoDestory();
        }

        this.loaded = false;
    }

    /**
     * With viewCreated false, the next dispatchMessage loads the URL even when loaded is still
     * true.
     */
    public void resetViewCreated() {
        viewCreated = false;
    }

    public void onAfterUnload() {

    }


    /**
     * Undoes the listener registration made in onPrepare.
     */
    @Override
    public void onRecycle(MessageHolder msgHolder) {

        PageManager.getInstance().removeLocationListener(this);
    }

    /**
     * Goes through enqueueMessage, so it gets the same stamped fields and is queued until the view
     * exists.
     */
    public void stopNavigation() {
        enqueueMessage(MapParams.forAction("stopNavigation"));
    }

    @Override
    public void dispatchMessage(MapParams message) {

        // If cordovaFragment does not exist yet, the message is dropped here. The flush still
        // clears it from the queue.
        if (cordovaFragment == null) {
            return;
        }

        // When both flags are set the page is live. The message is copied, its action is set as
        // method, and the copy is sent over the bridge. With no bridge the message is dropped.
        if (viewCreated && loaded) {
            if (cordovaFragment.mJSBridge != null) {
                MapParams m = message.copy();
                m.put("method", message.action);
                cordovaFragment.mJSBridge.onMessageTransmitted(m.params);
            }

            return;
        }

        long m = System.currentTimeMillis();
        String ss = String.valueOf(m);
        // Otherwise the message becomes part of the URL that loads the page. Setting both flags
        // then sends any later message down the bridge path. For example, a flush of three queued
        // messages loads the URL from the first and sends the other two over the bridge.
        String url = MapConfig.getInstance().buildUrl(pageUrl, message);
        this.cordovaFragment.loadUrl(url);
        PageManager.getInstance().addLocationListener(this);

        viewCreated = true;
        loaded = true;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view tree and the CordovaFragment are built only on the first call. Later calls
        // reuse rootView and first detach it from its old parent, because a View that still has a
        // parent cannot be added to another.
        if (rootView == null) {
            rootView = new FrameLayout(PageManager.getInstance().activity);

            FrameLayout.LayoutParams containerParam = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rootView.setLayoutParams(containerParam);

            cordovaContainer = new FrameLayout(new CordovaContext(PageManager.getInstance().activity));
            FrameLayout.LayoutParams cordovaParam = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            rootView.addView(cordovaContainer, cordovaParam);

            // The inner fragment gets this fragment's arguments and tag. Registering this fragment
            // as page-init listener is what makes onPageInitFinished remove the loading overlay.
            cordovaFragment = CordovaFragment.newInstance(getArguments());
            cordovaFragment.mTag = tag;
            cordovaFragment.initFragment(PageManager.getInstance().activity,
                    getArguments(), cordovaContainer, PageManager.getInstance());

            cordovaFragment.setPageInitListener(this);

        } else {
            ViewGroup containerViewGroup = (ViewGroup) rootView.getParent();
            if (containerViewGroup != null) {
                containerViewGroup.removeView(rootView);
            }
        }

        // A new LoadingView is added on every call while showLoading is set. Because the field
        // keeps only the latest one, onPageInitFinished removes only that one.
        if (showLoading) {
            loadingView = new LoadingView(PageManager.getInstance().activity);
            FrameLayout.LayoutParams loadingLayoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            loadingLayoutParams.gravity = Gravity.CENTER;
            rootView.addView(loadingView, loadingLayoutParams);
            loadingView.startLoading();
        }


        onInitView();
        // Flushing before viewCreated is set means that, on first creation, dispatchMessage takes
        // the URL-loading path.
        flushPendingMessages();
        viewCreated = true;
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Fully unloads the web view, which needs cordovaFragment to exist.
        super.onDestroyView();
        cordovaFragment.unloadView();
    }

    @Override
    public void onHiddenChanged(boolean isHidden) {
        super.onHiddenChanged(isHidden);

        // Hiding a page tagged NavigationPage, compared without regard to case, queues a
        // stopNavigation message.
        if (isHidden) {
            if ("NavigationPage".equalsIgnoreCase(this.tag)) {
                stopNavigation();
            }
        }
    }

    @Override
    public void onPageInitFinished() {
        // The loading view is removed on the UI thread through RemoveLoadingViewRunnable.
        PageManager.getInstance().activity.runOnUiThread(new RemoveLoadingViewRunnable(this));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPageShow() {

    }

    @Override
    public void onPageHide() {

    }

    /**
     * A fix reaches the page's indoor location handler only when the fragment is not hidden,
     * locationEnabled and active are true, and both cordovaFragment and its mIndoorLocation exist.
     */
    @Override
    public void onPositionResult(PositionResult pr) {
        if (isHidden()) {
            return;
        }

        if (!locationEnabled) {
            return;
        }

        if (!active) {
            return;
        }

        if (this.cordovaFragment == null) {
            return;
        }

        if (cordovaFragment == null) {
            return;
        }

        if (cordovaFragment.mIndoorLocation != null) {
            cordovaFragment.mIndoorLocation.onPositionChanged(pr);
        }
    }

    /**
     * Launches one of two fixed apps chosen by targetApp, compared without regard to case. It
     * returns without launching when targetApp is null, empty after trimming, or any other value.
     */
    public void goBackApp(Context context) {
        ComponentName componentName = null;
        new StringBuilder("goBackApp ").append(CordovaPageFragment.targetApp);

        if (CordovaPageFragment.targetApp == null) {
            return;
        }

        CordovaPageFragment.targetApp = CordovaPageFragment.targetApp.trim();
        if (CordovaPageFragment.targetApp.equals("")) {
            return;
        }

        new Intent("android.intent.action.MAIN", null).addCategory(Intent.CATEGORY_LAUNCHER);

        if (CordovaPageFragment.targetApp.equalsIgnoreCase("alipay")) {
            componentName = new ComponentName("com.eg.android.AlipayGphone", "com.eg.android.AlipayGphone.AlipayLogin");
        } else if (CordovaPageFragment.targetApp.equalsIgnoreCase("wechat")) {
            componentName = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        } else {
            return;
        }

        Intent launchIntent = new Intent();
        // When the release string starts with "4", only the component and FLAG_ACTIVITY_NEW_TASK
        // are set. Other releases also get the MAIN action and LAUNCHER category. NEW_TASK lets
        // startActivity run from a Context that is not an Activity.
        if (Build.VERSION.RELEASE.startsWith("4")) {
            launchIntent.setComponent(componentName);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            launchIntent.setAction("android.intent.action.MAIN");
            launchIntent.addCategory("android.intent.category.LAUNCHER");
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchIntent.setComponent(componentName);
        }

        context.startActivity(launchIntent);
    }

    /**
     * Like releaseView, but it destroys the web view with unloadView. The stopped guard applies
     * only when isOnDestory is true.
     */
    public void unloadAndRelease(boolean isOnDestory) {
        if (isOnDestory && stopped) {
            return;
        }

        if (viewCreated) {
            cordovaFragment.unloadView();
            PageManager.getInstance().removeLocationListener(this);
        }

        this.loaded = false;
    }

    /**
     * Queues a goBack message through enqueueMessage and always returns 0.
     */
    public int goBackAction(boolean captureBack) {
        enqueueMessage(MapParams.forAction("goBack"));
        return 0;
    }
}
