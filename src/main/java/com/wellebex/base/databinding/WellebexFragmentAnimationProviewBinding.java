/*
 * Binds the views of R.layout.wellebex_fragment_animation_proview, a FrameLayout root holding an
 * image and a LinearLayout container. Each inflate overload ends in bind, after an optional
 * addView to the given parent. bind finds both children by id and returns the binding, or throws
 * NullPointerException naming the missing id. The root and both children are held in final fields.
 */
package com.wellebex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.base.R;

/**
 * Holds the views of R.layout.wellebex_fragment_animation_proview. Both child views are required.
 */
public final class WellebexFragmentAnimationProviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView wellebexAnimProBar;

  @NonNull
  public final LinearLayout wellebexLlContainer;

  private WellebexFragmentAnimationProviewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView wellebexAnimProBar, @NonNull LinearLayout wellebexLlContainer) {
    this.rootView = rootView;
    this.wellebexAnimProBar = wellebexAnimProBar;
    this.wellebexLlContainer = wellebexLlContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexFragmentAnimationProviewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's XML layout_* attributes get no layout params and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexFragmentAnimationProviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false so the layout root, not the parent, is returned and passed
    // to bind.
    View root = inflater.inflate(R.layout.wellebex_fragment_animation_proview, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexFragmentAnimationProviewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break the exception names the missing view.
    // wellebexAnimProBar is checked before wellebexLlContainer.
    missingId: {
      id = R.id.wellebexAnimProBar;
      ImageView wellebexAnimProBar = ViewBindings.findChildViewById(rootView, id);
      if (wellebexAnimProBar == null) {
        break missingId;
      }

      id = R.id.wellebexLlContainer;
      LinearLayout wellebexLlContainer = ViewBindings.findChildViewById(rootView, id);
      if (wellebexLlContainer == null) {
        break missingId;
      }

      // The FrameLayout cast of the root can throw ClassCastException, and it runs only after both
      // children are found.
      return new WellebexFragmentAnimationProviewBinding((FrameLayout) rootView, wellebexAnimProBar,
          wellebexLlContainer);
    }
    // getResourceName gives the full "package:type/entry" name of whichever lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
