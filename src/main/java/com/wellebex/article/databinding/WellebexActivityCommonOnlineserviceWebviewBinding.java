/*
 * Binds the online service web view layout. Its LinearLayout root holds a CustomWebView found by
 * the id webView. inflate creates the view unattached, optionally adds it to the parent and passes
 * it to bind. bind either returns a binding with both views or throws a NullPointerException
 * naming the missing id's resource.
 */
package com.wellebex.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.article.R;
import com.wellebex.bridge.view.CustomWebView;

/**
 * Binding for wellebex_activity_common_onlineservice_webview. The root is a LinearLayout holding
 * one CustomWebView with the id webView.
 */
public final class WellebexActivityCommonOnlineserviceWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomWebView webView;

  private WellebexActivityCommonOnlineserviceWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexActivityCommonOnlineserviceWebviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexActivityCommonOnlineserviceWebviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; attaching is done on the following
    // lines when requested.
    View root = inflater.inflate(R.layout.wellebex_activity_common_onlineservice_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexActivityCommonOnlineserviceWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out reaches the throw below with id still set to webView, so the message names that
    // id.
    missingId: {
      id = R.id.webView;
      CustomWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a root that is not a LinearLayout.
      return new WellebexActivityCommonOnlineserviceWebviewBinding((LinearLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
