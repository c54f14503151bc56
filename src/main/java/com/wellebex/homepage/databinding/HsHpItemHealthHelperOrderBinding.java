/*
 * Wraps the hs_hp_item_health_helper_order layout, a LinearLayout with no child views bound by ID,
 * so the holder keeps just its root. inflate creates the tree and passes it to bind, and bind only
 * null-checks the root and casts it.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellebex.homepage.R;

import java.util.Objects;

public final class HsHpItemHealthHelperOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HsHpItemHealthHelperOrderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpItemHealthHelperOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpItemHealthHelperOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false yields layout params that fit it while leaving attachment to
    // addView below. addView needs the parent to be non-null.
    View root = inflater.inflate(R.layout.hs_hp_item_health_helper_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpItemHealthHelperOrderBinding bind(@NonNull View rootView) {
    // This is the only check made, because no children are bound. A null view throws a
    // NullPointerException with the message rootView before the cast.
    Objects.requireNonNull(rootView, "rootView");

    return new HsHpItemHealthHelperOrderBinding((LinearLayout) rootView);
  }
}
