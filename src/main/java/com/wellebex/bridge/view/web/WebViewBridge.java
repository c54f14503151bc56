/*
 * Holds the hosting activity and a CustomWebView for a bridge object; both setters only store
 * references, and onDestroy does nothing here.
 */
package com.wellebex.bridge.view.web;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.bridge.view.CustomWebView;

public class WebViewBridge {

    protected WellebexBaseActivity mParent;

    protected CustomWebView customWebView;

    public void setContext(WellebexBaseActivity parent) {
        mParent = parent;
    }

    public void setCustomWebView(CustomWebView customWebView) {
        this.customWebView = customWebView;
    }

    public void onDestroy() {

    }
}
