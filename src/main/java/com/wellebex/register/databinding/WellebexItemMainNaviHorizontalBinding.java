/*
 * Inflates or wraps the horizontal main-navigation item layout and keeps typed references to its
 * logo image and its title and subtitle texts. Both inflate overloads end in bind, which looks up
 * each child once so callers read fields instead of searching the tree again. A layout lacking any
 * of the three ids makes bind throw.
 */
package com.wellebex.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.register.R;

public final class WellebexItemMainNaviHorizontalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView mainNaviLogo;

  @NonNull
  public final TextView mainNaviSubTitle;

  @NonNull
  public final TextView mainNaviTitle;

  private WellebexItemMainNaviHorizontalBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView mainNaviLogo, @NonNull TextView mainNaviSubTitle,
      @NonNull TextView mainNaviTitle) {
    this.rootView = rootView;
    this.mainNaviLogo = mainNaviLogo;
    this.mainNaviSubTitle = mainNaviSubTitle;
    this.mainNaviTitle = mainNaviTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexItemMainNaviHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexItemMainNaviHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The parent is passed only so the root's layout params
    // are built for it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.wellebex_item_main_navi_horizontal, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexItemMainNaviHorizontalBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by resource name.
    int id;
    missingId: {
      id = R.id.mainNaviLogo;
      ImageView mainNaviLogo = ViewBindings.findChildViewById(rootView, id);
      if (mainNaviLogo == null) {
        break missingId;
      }

      id = R.id.mainNaviSubTitle;
      TextView mainNaviSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainNaviSubTitle == null) {
        break missingId;
      }

      id = R.id.mainNaviTitle;
      TextView mainNaviTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainNaviTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new WellebexItemMainNaviHorizontalBinding((RelativeLayout) rootView, mainNaviLogo,
          mainNaviSubTitle, mainNaviTitle);
    }
    // id still holds the lookup that failed. For example, if the logo and subtitle are found but
    // the title is not, the message names the mainNaviTitle resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
