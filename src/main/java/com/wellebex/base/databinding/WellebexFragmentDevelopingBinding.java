/*
 * Wraps R.layout.wellebex_fragment_developing, whose root is a single ImageView with no child
 * views to bind. inflate creates the view, optionally adds it to a parent, and bind stores the
 * cast root.
 */
package com.wellebex.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.wellebex.base.R;

public final class WellebexFragmentDevelopingBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private WellebexFragmentDevelopingBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexFragmentDevelopingBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view created with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexFragmentDevelopingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wellebex_fragment_developing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexFragmentDevelopingBinding bind(@NonNull View rootView) {
    // Lookups are what fail in the other bindings; with none here, this explicit check turns a
    // null argument into a NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView throws ClassCastException.
    return new WellebexFragmentDevelopingBinding((ImageView) rootView);
  }
}
