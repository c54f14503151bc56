/*
 * Two getters through which an implementer exposes its custom web view and a file chooser client.
 */
package app.jsbridge.callback;

import com.wellebex.bridge.view.CustomWebView;
import com.wellebex.bridge.view.web.FileChooserClient;

/**
 * JS WebView宿主接口
 * 用于获取WebView相关组件
 */
public interface JsWebHost {
    FileChooserClient getWebHandler();
    CustomWebView getWebView();
}
