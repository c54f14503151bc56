/*
 * Binds the views of R.layout.wellebex_dialog_animation_probarinfo, a RelativeLayout root holding
 * an image and a hint text. The inflate overloads produce the root, add it to a parent only when
 * asked, and pass it to bind. bind finds both children by id, then returns the binding or throws.
 * Callers reach the children through the public final fields and the root through getRoot.
 */
package com.wellebex.base.databinding;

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

import com.wellebex.base.R;

/**
 * Holds the views of R.layout.wellebex_dialog_animation_probarinfo. Both child views are required.
 */
public final class WellebexDialogAnimationProbarinfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView wellebexAnimProBar;

  @NonNull
  public final TextView wellebexTvHint;

  private WellebexDialogAnimationProbarinfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView wellebexAnimProBar, @NonNull TextView wellebexTvHint) {
    this.rootView = rootView;
    this.wellebexAnimProBar = wellebexAnimProBar;
    this.wellebexTvHint = wellebexTvHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexDialogAnimationProbarinfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexDialogAnimationProbarinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value; LayoutInflater would return the
    // parent if it attached it.
    View root = inflater.inflate(R.layout.wellebex_dialog_animation_probarinfo, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexDialogAnimationProbarinfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break the exception names the missing view.
    // wellebexAnimProBar is checked before wellebexTvHint.
    missingId: {
      id = R.id.wellebexAnimProBar;
      ImageView wellebexAnimProBar = ViewBindings.findChildViewById(rootView, id);
      if (wellebexAnimProBar == null) {
        break missingId;
      }

      id = R.id.wellebexTvHint;
      TextView wellebexTvHint = ViewBindings.findChildViewById(rootView, id);
      if (wellebexTvHint == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a RelativeLayout throws
      // ClassCastException after both lookups succeed.
      return new WellebexDialogAnimationProbarinfoBinding((RelativeLayout) rootView,
          wellebexAnimProBar, wellebexTvHint);
    }
    // Produces a "package:type/entry" name for the failing id, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
