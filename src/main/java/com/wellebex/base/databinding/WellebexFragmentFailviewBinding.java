/*
 * Binds the views of R.layout.wellebex_fragment_failview, a LinearLayout root holding a hint image
 * and a hint text. inflate builds the tree, attaches it to a parent only on request, and passes
 * the root to bind. bind finds the two children by id and returns the binding, or throws
 * NullPointerException naming the first id not found.
 */
package com.wellebex.base.databinding;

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

import com.wellebex.base.R;

/**
 * Holds the views of R.layout.wellebex_fragment_failview. Both child views are required.
 */
public final class WellebexFragmentFailviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView wellebexIvHint;

  @NonNull
  public final TextView wellebexTvHint;

  private WellebexFragmentFailviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView wellebexIvHint, @NonNull TextView wellebexTvHint) {
    this.rootView = rootView;
    this.wellebexIvHint = wellebexIvHint;
    this.wellebexTvHint = wellebexTvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexFragmentFailviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout_* attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexFragmentFailviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so the layout root is returned; LayoutInflater would
    // return the parent if it attached it.
    View root = inflater.inflate(R.layout.wellebex_fragment_failview, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexFragmentFailviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break the exception names the missing view.
    // wellebexIvHint is checked before wellebexTvHint.
    missingId: {
      id = R.id.wellebexIvHint;
      ImageView wellebexIvHint = ViewBindings.findChildViewById(rootView, id);
      if (wellebexIvHint == null) {
        break missingId;
      }

      id = R.id.wellebexTvHint;
      TextView wellebexTvHint = ViewBindings.findChildViewById(rootView, id);
      if (wellebexTvHint == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a LinearLayout.
      return new WellebexFragmentFailviewBinding((LinearLayout) rootView, wellebexIvHint,
          wellebexTvHint);
    }
    // Turns the failing id into its "package:type/entry" resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
