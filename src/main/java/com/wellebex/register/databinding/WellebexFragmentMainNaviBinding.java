/*
 * Wraps the root of wellebex_fragment_main_navi and does no id lookups, so bind cannot fail on a
 * missing view. inflate creates the tree and passes it to bind, which only checks for null and
 * casts.
 */
package com.wellebex.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellebex.register.R;

import java.util.Objects;

/**
 * Binds R.layout.wellebex_fragment_main_navi. It has no child ids, only the root, which must be a
 * LinearLayout.
 */
public final class WellebexFragmentMainNaviBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public alias of the root; reading it gives the same LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView1;

  private WellebexFragmentMainNaviBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootView1) {
    this.rootView = rootView;
    this.rootView1 = rootView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexFragmentMainNaviBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexFragmentMainNaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wellebex_fragment_main_navi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexFragmentMainNaviBinding bind(@NonNull View rootView) {
    // On null this throws a NullPointerException with the message rootView. No other check is
    // made, since no child is required.
    Objects.requireNonNull(rootView, "rootView");

    // This cast throws ClassCastException for any root that is not a LinearLayout.
    LinearLayout rootView1 = (LinearLayout) rootView;

    // rootView and rootView1 end up as the same object.
    return new WellebexFragmentMainNaviBinding((LinearLayout) rootView, rootView1);
  }
}
