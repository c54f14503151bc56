/*
 * Binds a layout whose root is itself the CustomWebView, so getRoot and the webView field return
 * the same instance. inflate always inflates unattached, adds the result to the parent only when
 * attachToParent is true, then hands it to bind.
 */
package com.wellebex.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellebex.article.R;
import com.wellebex.bridge.view.CustomWebView;

public final class WellebexFragmentArticleDetailBinding implements ViewBinding {
  @NonNull
  private final CustomWebView rootView;

  @NonNull
  public final CustomWebView webView;

  private WellebexFragmentArticleDetailBinding(@NonNull CustomWebView rootView,
      @NonNull CustomWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public CustomWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexFragmentArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexFragmentArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wellebex_fragment_article_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexFragmentArticleDetailBinding bind(@NonNull View rootView) {
    // A null argument gets a NullPointerException with the message "rootView". No child lookup
    // exists that would otherwise fail on it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup happens; the root itself is the web view, so a root of any other class throws
    // ClassCastException here.
    CustomWebView webView = (CustomWebView) rootView;

    return new WellebexFragmentArticleDetailBinding((CustomWebView) rootView, webView);
  }
}
