/*
 * Holds the ScrimInsetsFrameLayout root of one layout plus its contentFrame child. Callers get an
 * instance only through inflate or bind. bind checks the single required child and either
 * constructs the binding or throws with that child's resource name.
 */
package com.wellebex.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.ui.layout.ScrimInsetsFrameLayout;
import com.wellebex.user.R;

/**
 * Binding for wellebex_activity_user_register, whose root is a ScrimInsetsFrameLayout holding
 * contentFrame.
 */
public final class WellebexActivityUserRegisterBinding implements ViewBinding {
  @NonNull
  private final ScrimInsetsFrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  private WellebexActivityUserRegisterBinding(@NonNull ScrimInsetsFrameLayout rootView,
      @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public ScrimInsetsFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexActivityUserRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexActivityUserRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root, with params derived from parent, is returned
    // instead of parent.
    View root = inflater.inflate(R.layout.wellebex_activity_user_register, parent, false);
    // parent must not be null on this path, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexActivityUserRegisterBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    // If userRegFlContent is absent, the break skips the return and leaves id set for the error
    // message.
    missingId: {
      id = R.id.userRegFlContent;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a ScrimInsetsFrameLayout; otherwise it
      // throws ClassCastException.
      return new WellebexActivityUserRegisterBinding((ScrimInsetsFrameLayout) rootView, contentFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
