/*
 * Binds R.layout.wellebex_fragment_proview, a FrameLayout root with one required LinearLayout
 * child. inflate creates the tree, adds it to a parent only on request, and calls bind. bind
 * either wraps the root and child or throws NullPointerException naming the missing id.
 */
package com.wellebex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.base.R;

/**
 * Holds the views of R.layout.wellebex_fragment_proview. Only wellebexLlContainer is looked up, and
 * it is required.
 */
public final class WellebexFragmentProviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout wellebexLlContainer;

  private WellebexFragmentProviewBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout wellebexLlContainer) {
    this.rootView = rootView;
    this.wellebexLlContainer = wellebexLlContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexFragmentProviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexFragmentProviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the layout root as the return value for bind.
    View root = inflater.inflate(R.layout.wellebex_fragment_proview, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexFragmentProviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.wellebexLlContainer;
      LinearLayout wellebexLlContainer = ViewBindings.findChildViewById(rootView, id);
      if (wellebexLlContainer == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the layout root has another type.
      return new WellebexFragmentProviewBinding((FrameLayout) rootView, wellebexLlContainer);
    }
    // Only wellebexLlContainer can be named here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
