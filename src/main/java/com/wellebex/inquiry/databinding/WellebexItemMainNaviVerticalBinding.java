/*
 * Inflates or wraps the wellebex_item_main_navi_vertical layout and exposes its logo, title and
 * subtitle views. Both inflate overloads end in bind, which checks the three ids one by one and
 * either returns a full binding or throws naming the first missing id.
 */
package com.wellebex.inquiry.databinding;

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

import com.wellebex.inquiry.R;

/**
 * Uses the same three ids as WellebexItemMainNaviHorizontalBinding. Only the root type differs, and
 * here it is a LinearLayout.
 */
public final class WellebexItemMainNaviVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private WellebexItemMainNaviVerticalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView logo, @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.logo = logo;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexItemMainNaviVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexItemMainNaviVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root without attaching it; the addView below is
    // the only attach.
    View root = inflater.inflate(R.layout.wellebex_item_main_navi_vertical, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexItemMainNaviVerticalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed check leaves id on the failing lookup; e.g. with logo and subtitle found but
    // mainNaviTitle missing, the block exits with id equal to R.id.mainNaviTitle.
    missingId: {
      id = R.id.mainNaviLogo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.mainNaviSubTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.mainNaviTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout cast happens last, so a wrong root type surfaces as ClassCastException
      // only when every child exists.
      return new WellebexItemMainNaviVerticalBinding((LinearLayout) rootView, logo, subTitle, title);
    }
    // id here is always the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
