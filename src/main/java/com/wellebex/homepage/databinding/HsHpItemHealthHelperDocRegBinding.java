/*
 * Wraps the hs_hp_item_health_helper_doc_reg layout, a LinearLayout with no child views exposed by
 * ID, so the binding carries only its root. inflate builds the tree and passes it to bind, which
 * checks that root and casts it.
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

public final class HsHpItemHealthHelperDocRegBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HsHpItemHealthHelperDocRegBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpItemHealthHelperDocRegBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpItemHealthHelperDocRegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching it gives the root suitable layout params.
    // Adding it is a separate step that needs a non-null parent.
    View root = inflater.inflate(R.layout.hs_hp_item_health_helper_doc_reg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpItemHealthHelperDocRegBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only validation. A null view fails here with a
    // NullPointerException whose message is rootView, before the cast is tried.
    Objects.requireNonNull(rootView, "rootView");

    return new HsHpItemHealthHelperDocRegBinding((LinearLayout) rootView);
  }
}
