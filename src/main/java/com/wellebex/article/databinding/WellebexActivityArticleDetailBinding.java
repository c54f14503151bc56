/*
 * Maps the article detail activity layout to typed fields for a content container, three image
 * views and a title text view. Both inflate overloads end in bind, which looks up each child id in
 * turn and builds the immutable binding only when every lookup succeeds. Callers set getRoot as
 * the activity content and use the public fields directly.
 */
package com.wellebex.article.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.article.R;
import com.wellebex.ui.layout.ScrimInsetsFrameLayout;

/**
 * Binding for wellebex_activity_article_detail. The root must be a ScrimInsetsFrameLayout, and all
 * five child ids must be present or bind throws.
 */
public final class WellebexActivityArticleDetailBinding implements ViewBinding {
  @NonNull
  private final ScrimInsetsFrameLayout rootView;

  @NonNull
  public final FrameLayout articleContainer;

  @NonNull
  public final ImageView backIV;

  @NonNull
  public final ImageView closeIV;

  @NonNull
  public final ImageView rightButtonIV;

  @NonNull
  public final TextView titleTV;

  private WellebexActivityArticleDetailBinding(@NonNull ScrimInsetsFrameLayout rootView,
      @NonNull FrameLayout articleContainer, @NonNull ImageView backIV,
      @NonNull ImageView closeIV, @NonNull ImageView rightButtonIV, @NonNull TextView titleTV) {
    this.rootView = rootView;
    this.articleContainer = articleContainer;
    this.backIV = backIV;
    this.closeIV = closeIV;
    this.rightButtonIV = rightButtonIV;
    this.titleTV = titleTV;
  }

  @Override
  @NonNull
  public ScrimInsetsFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the view gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, so a given parent only supplies layout params. Attaching happens
    // by addView when asked, which keeps the value passed to bind the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.wellebex_activity_article_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexActivityArticleDetailBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labelled block to one shared throw. Because id holds
    // the last id tried, the message names exactly the missing view; if only titleTV is absent, it
    // names titleTV's resource.
    missingId: {
      id = R.id.articleContainer;
      FrameLayout articleContainer = ViewBindings.findChildViewById(rootView, id);
      if (articleContainer == null) {
        break missingId;
      }

      id = R.id.backIV;
      ImageView backIV = ViewBindings.findChildViewById(rootView, id);
      if (backIV == null) {
        break missingId;
      }

      id = R.id.closeIV;
      ImageView closeIV = ViewBindings.findChildViewById(rootView, id);
      if (closeIV == null) {
        break missingId;
      }

      id = R.id.rightButtonIV;
      ImageView rightButtonIV = ViewBindings.findChildViewById(rootView, id);
      if (rightButtonIV == null) {
        break missingId;
      }

      id = R.id.titleTV;
      TextView titleTV = ViewBindings.findChildViewById(rootView, id);
      if (titleTV == null) {
        break missingId;
      }

      // Casting throws ClassCastException when bind receives a root of any other class.
      return new WellebexActivityArticleDetailBinding((ScrimInsetsFrameLayout) rootView,
          articleContainer, backIV, closeIV, rightButtonIV, titleTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
