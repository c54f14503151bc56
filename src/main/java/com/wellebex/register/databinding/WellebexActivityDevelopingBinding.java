/*
 * Gives typed access to a layout whose root LinearLayout holds one required FrameLayout child.
 * inflate creates the view tree and hands it to bind, which performs a single lookup and then
 * either returns the binding or throws.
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

/**
 * Binding for wellebex_activity_developing, holding only the root and developContainer. bind fails
 * if developContainer is absent from the layout.
 */
public final class WellebexActivityDevelopingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout developContainer;

  private WellebexActivityDevelopingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout developContainer) {
    this.rootView = rootView;
    this.developContainer = developContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WellebexActivityDevelopingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WellebexActivityDevelopingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes the root's layout params, while false stops the inflater from
    // attaching. Attaching happens below only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.wellebex_activity_developing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout lacking the container makes inflate throw too, after the root may already have been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static WellebexActivityDevelopingBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a failed lookup can report its name.
    int id;
    missingId: {
      id = R.id.developContainer;
      FrameLayout developContainer = ViewBindings.findChildViewById(rootView, id);
      if (developContainer == null) {
        break missingId;
      }

      // Casts the root, so a root that is not a LinearLayout throws ClassCastException even when
      // developContainer was found.
      return new WellebexActivityDevelopingBinding((LinearLayout) rootView, developContainer);
    }
    // id can only be R.id.developContainer at this point, so the message always ends with
    // id/developContainer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
