/*
 * Wraps an inflated hs_hp_item_more_button view and exposes its FrameLayout root and one TextView.
 * bind looks up that single child and either builds the binding or throws, naming the missing ID.
 */
package com.wellebex.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.homepage.R;

public final class HsHpItemMoreButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView blockTitleTV;

  private HsHpItemMoreButtonBinding(@NonNull FrameLayout rootView,
      @NonNull TextView blockTitleTV) {
    this.rootView = rootView;
    this.blockTitleTV = blockTitleTV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HsHpItemMoreButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent, so the root's layout params are not derived from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HsHpItemMoreButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the return value as the item's FrameLayout rather than the parent. The attaching
    // is done by the explicit addView when requested.
    View root = inflater.inflate(R.layout.hs_hp_item_more_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HsHpItemMoreButtonBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource ID can be reported.
    int id;
    missingId: {
      // findChildViewById checks only descendants, so blockTitleTV must be a child of the
      // FrameLayout, not the root itself.
      id = R.id.blockTitleTV;
      TextView blockTitleTV = ViewBindings.findChildViewById(rootView, id);
      if (blockTitleTV == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here instead of the
      // missing-view error.
      return new HsHpItemMoreButtonBinding((FrameLayout) rootView, blockTitleTV);
    }
    // blockTitleTV is the only lookup, so this always reports R.id.blockTitleTV.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
