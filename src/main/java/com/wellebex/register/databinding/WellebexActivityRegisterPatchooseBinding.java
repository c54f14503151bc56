/*
 * Binds a layout whose LinearLayout root holds one required FrameLayout container. inflate builds
 * the tree, attaches it to the parent only when asked, and passes it to bind. bind finds the
 * container among the root's descendants, then either returns a binding holding both views or
 * throws with the missing id's name.
 */
package com.wellebex.register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wellebex.register.R;

public final class WellebexActivityRegisterPatchooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout patchooseContainer;

  private WellebexActivityRegisterPatchooseBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout patchooseContainer) {
    this.rootView = rootView;
    this.patchooseContainer = patchooseContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexActivityRegisterPatchooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexActivityRegisterPatchooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, and a given parent only supplies layout
    // parameters. attachToParent true needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.wellebex_activity_register_patchoose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WellebexActivityRegisterPatchooseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.wellebexRegisterPatchooseContainer;
      FrameLayout patchooseContainer = ViewBindings.findChildViewById(rootView, id);
      if (patchooseContainer == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout and throws ClassCastException otherwise.
      return new WellebexActivityRegisterPatchooseBinding((LinearLayout) rootView,
          patchooseContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
