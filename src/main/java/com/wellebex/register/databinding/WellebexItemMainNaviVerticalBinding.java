/*
 * Inflates or wraps the vertical main-navigation item layout and holds its logo image and its
 * title and subtitle texts on a LinearLayout root. Inflation always passes through bind, which
 * resolves all three children at once. A layout without one of them raises an exception that names
 * the absent id.
 */
package com.wellebex.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.register.R;

public final class WellebexItemMainNaviVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mainNaviLogo;

  @NonNull
  public final TextView mainNaviSubTitle;

  @NonNull
  public final TextView mainNaviTitle;

  private WellebexItemMainNaviVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mainNaviLogo, @NonNull TextView mainNaviSubTitle,
      @NonNull TextView mainNaviTitle) {
    this.rootView = rootView;
    this.mainNaviLogo = mainNaviLogo;
    this.mainNaviSubTitle = mainNaviSubTitle;
    this.mainNaviTitle = mainNaviTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexItemMainNaviVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no container-specific layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexItemMainNaviVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching. The parent still shapes the root's layout
    // params, and attachment happens by hand below.
    View root = inflater.inflate(R.layout.wellebex_item_main_navi_vertical, parent, false);
    // attachToParent true with a null parent fails here, so callers that attach must supply a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexItemMainNaviVerticalBinding bind(@NonNull View rootView) {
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

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new WellebexItemMainNaviVerticalBinding((LinearLayout) rootView, mainNaviLogo,
          mainNaviSubTitle, mainNaviTitle);
    }
    // If only the logo lookup fails, id equals R.id.mainNaviLogo, and the subtitle and title are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
