/*
 * Holds the root of the wellebex_headerview_registerlist_tip layout together with
 * loadReglisttipTV. inflate creates the views and runs bind, which returns the holder when that id
 * is found and throws otherwise.
 */
package com.wellebex.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.register.R;

/**
 * Binds R.layout.wellebex_headerview_registerlist_tip: a FrameLayout root with one required
 * TextView.
 */
public final class WellebexHeaderviewRegisterlistTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView loadReglisttipTV;

  /**
   * Private, so only bind creates instances, and only after the text view lookup succeeded.
   */
  private WellebexHeaderviewRegisterlistTipBinding(@NonNull FrameLayout rootView,
      @NonNull TextView loadReglisttipTV) {
    this.rootView = rootView;
    this.loadReglisttipTV = loadReglisttipTV;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexHeaderviewRegisterlistTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without a parent and without layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexHeaderviewRegisterlistTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.wellebex_headerview_registerlist_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexHeaderviewRegisterlistTipBinding bind(@NonNull View rootView) {
    int id;
    // There is a single lookup, so a break here always means loadReglisttipTV was not found.
    missingId: {
      id = R.id.loadReglisttipTV;
      TextView loadReglisttipTV = ViewBindings.findChildViewById(rootView, id);
      if (loadReglisttipTV == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a FrameLayout.
      return new WellebexHeaderviewRegisterlistTipBinding((FrameLayout) rootView, loadReglisttipTV);
    }
    // Uses the full resource name of the id in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
