/*
 * Hosts a WebView inside a container view that it is handed, rather than in a layout of its own.
 * initFragment must run first: it creates the web view and the two bridge objects. loadUrl, the
 * unload methods and call all use the web view that initFragment created. Native code calls window
 * functions on the page through call, posting each script to the web view's thread.
 */
package com.velsanix.wktinterface;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.velsanix.map.interfaces.MapCallback;
import com.velsanix.navigation.location.common.PositionResult;

import org.json.JSONObject;

import java.util.Map;

/** Hosts the map page's web view inside a container of the native page. */
public class CordovaFragment extends Fragment {
    /**
     * Told when a page load in the web view finishes.
     */
    public interface OnPageInitListener {
        void onPageInitFinished();
    }

    /** Hands native messages to the page. */
    public class JSBridge {
        public void onMessageTransmitted(Map<String, Object> params) {
            // The map keys become the JSON object's fields, passed as the single argument of
            // window.onMessageTransmitted.
            call("onMessageTransmitted", new JSONObject(params));
        }
    }

    /** Hands located positions to the page. */
    public class IndoorLocation {
        public void onPositionChanged(PositionResult pr) {
            try {
                // A JSONException, such as one from a NaN coordinate, drops this update without
                // telling the page.
                call("onPositionChanged", new JSONObject().put("buildingId", pr.buildingId).put("floorId", pr.floorId)
                        .put("x", pr.positionX).put("y", pr.positionY).put("heading", pr.heading).put("accuracy", pr.accuracy));
            } catch (org.json.JSONException ignored) {
            }
        }
    }

    public String mTag;
    public JSBridge mJSBridge;
    public IndoorLocation mIndoorLocation;
    private WebView webView;
    private ViewGroup container;
    private OnPageInitListener pageInitListener;

    public static CordovaFragment newInstance(Bundle args) {
        CordovaFragment fragment = new CordovaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void initFragment(Activity activity, Bundle args, ViewGroup container, MapCallback commonInvoke) {
        this.container = container;
        // Built from the container's context, so the page lives in the container's window rather
        // than in a view of this fragment.
        webView = new WebView(container.getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Fires after each finished page load, not only the first one.
                if (pageInitListener != null) pageInitListener.onPageInitFinished();
            }
        });
        container.addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mJSBridge = new JSBridge();
        mIndoorLocation = new IndoorLocation();
    }

    public void setPageInitListener(OnPageInitListener listener) {
        this.pageInitListener = listener;
    }

    public void loadUrl(String url) {
        // Puts the web view back after unloadViewNoDestory removed it, so the same view can be
        // reused.
        if (webView.getParent() == null) container.addView(webView);
        webView.loadUrl(url);
    }

    /** Takes the page off screen; the web view stays for the next load. */
    public void unloadViewNoDestory() {
        // Loading a blank page clears the current page before the view is detached.
        webView.loadUrl("about:blank");
        container.removeView(webView);
    }

    public void unloadView() {
        unloadViewNoDestory();
        // After this, loadUrl would use a destroyed web view, so initFragment must run again
        // first.
        webView.destroy();
    }

    private void call(String function, JSONObject data) {
        // For function "f" and data {"a":1} this builds "window.f&&window.f({"a":1})", so a page
        // without that function raises no script error.
        String js = "window." + function + "&&window." + function + "(" + data + ")";
        // evaluateJavascript must run on the web view's thread, while position and message updates
        // may arrive from other threads.
        webView.post(() -> webView.evaluateJavascript(js, null));
    }
}
